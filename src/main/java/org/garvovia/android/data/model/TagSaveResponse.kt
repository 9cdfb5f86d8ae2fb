/*
 * Gson model that uses the request class TagsRequest as the shape of the reply's "data" field,
 * which defaults to null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.data.model.request.TagsRequest

class TagSaveResponse(
    @Expose
    @SerializedName("data")
    var data: TagsRequest? = null

):BaseResponse()
