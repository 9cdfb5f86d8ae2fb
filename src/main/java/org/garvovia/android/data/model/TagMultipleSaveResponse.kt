/*
 * Gson model that uses the request class TagsMultipleRequest as the shape of the reply's "data"
 * field.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.data.model.request.TagsMultipleRequest

/**
 * Data defaults to null, so it stays null when the reply has no "data".
 */
class TagMultipleSaveResponse(

    @Expose
    @SerializedName("data")
    var data: TagsMultipleRequest? = null
):BaseResponse()
