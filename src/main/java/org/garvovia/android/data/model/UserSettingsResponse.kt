/*
 * Reads the JSON "data" object into settings; because the setter is private, only parsing sets it.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserSettingsResponse : BaseResponse() {
    @SerializedName("data")
    var settings: UserSettings? = null
        private set
}
