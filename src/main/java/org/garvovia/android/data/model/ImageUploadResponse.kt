/*
 * Response that Gson fills with an ImageUploadResponseRevamp from "data", null when absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class ImageUploadResponse(

    @SerializedName("data")
    val data: ImageUploadResponseRevamp? = null

) : BaseResponse()
