/*
 * Request body that sends the litter IDs to delete as an array under "id".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class DeleteLitterRequest(
        @SerializedName("id") val idArray: Array<Long>
)
