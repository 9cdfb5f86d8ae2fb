/*
 * Holds the fixed strings used for analytics: KeysAttributes names the attributes attached to an
 * event, and EventKeys names the events themselves. Changing a value changes the string that is
 * sent, while renaming a constant does not.
 */
package org.garvovia.android.utils.constants

/**
 * Object used to house all constants related to Analytics.
 */
object AnalyticsConstants {


    object KeysAttributes {
        const val USER_ID = "user_id"
        const val LITTER_ID = "litter_id"

        const val CUSTOM_CHALLENGE_CODE = "code"
        const val CHALLENGE_ID = "challenge_id"
        /**
         * Same string as EventKeys.CUSTOM_TAG, but here it names an attribute rather than an
         * event.
         */
        const val CUSTOM_TAG = "custom_tag"
    }


    object EventKeys {
        const val SHARE_CHALLENGE = "Challenge_Share"
        const val JOIN_CHALLENGES = "join_challenges"
        const val CLICK_PICTURE = "click_picture"
        const val UPLOAD_PICTURE = "upload_picture"
        const val UPLOAD_NATIVE_PICTURE = "upload_native_picture"
        const val TAG_PICTURE = "tag_picture"
        const val CUSTOM_TAG = "custom_tag"
        const val SIGN_UP = "Sign_up"
        const val LOGIN = "Login"
        const val REQUEST_HELP = "Request_Help"
        const val RESET_PASSWORD = "ResetPW"
        const val SEGMENT_START = "Segment_Start"
        const val SEGMENT_STOP = "Segment_Stop"
        /**
         * The values do not follow the names: DELETE_GALLERY_PICTURE sends "Delete_Tempcontainer"
         * and DELETE_IMPACT sends "Delete_Gallery", so look these events up by value.
         */
        const val DELETE_GALLERY_PICTURE = "Delete_Tempcontainer"
        const val DELETE_IMPACT = "Delete_Gallery"
        const val CREATE_CHALLENGE = "create_challenge"
        const val SHARE_CUSTOM_CODE = "Share_custom_code"
        const val CREATE_CUSTOM_CODE = "Create_custom_code"
        const val OPEN_CAMERA = "open_camera"
        const val JOIN_CHALLENGE_BY_CODE_GUEST= "join_challenge_by_code_guest"
        const val JOIN_CHALLENGE_BY_CODE = "join_challenge_by_code"

        // LitterAI event keys
        const val LITTER_AI = "LitterAi"
        /**
         * ON and OFF extend the LitterAi prefix of LITTER_AI, so all three are distinct event
         * names.
         */
        const val LITTER_AI_ON = "LitterAi_ON"
        const val LITTER_AI_OFF = "LitterAi_OFF"
    }
}
