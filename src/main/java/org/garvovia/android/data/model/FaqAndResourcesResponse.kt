/*
 * Gson fills the list from "data"; the private setter keeps other code from reassigning it.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class FaqAndResourcesResponse : BaseResponse() {
    @SerializedName("data")
    var resourcesList: List<FaqAndResource>? = null
        private set

}
