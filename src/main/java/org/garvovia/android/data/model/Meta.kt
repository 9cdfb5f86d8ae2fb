/*
 * Holds a "total" count read from JSON; a missing key leaves it 0.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("total") val total: Long = 0) {

}
