/*
 * Same ID array as DeleteLitterRequest, but serialized under "litterIds" instead of "id".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class DeleteMultiLitterRequest(
        @SerializedName("litterIds") val idArray: Array<Long>
)
