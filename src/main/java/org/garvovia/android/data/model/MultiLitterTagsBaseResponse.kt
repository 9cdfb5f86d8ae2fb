/*
 * Envelope whose "data" key holds a MultiLitterTagsMainResponse beside the BaseResponse fields;
 * data is null if the key is missing.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class MultiLitterTagsBaseResponse(
        @SerializedName("data")
        @Expose
        var data: MultiLitterTagsMainResponse? = null
) : BaseResponse() {

}
