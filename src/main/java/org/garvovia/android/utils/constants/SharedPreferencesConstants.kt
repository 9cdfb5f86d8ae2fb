/*
 * Names the shared preferences file and the keys stored in it. Every constant except PREFS_NAME
 * holds a string identical to its own name. The object only supplies names; it neither reads nor
 * writes any value.
 */
package org.garvovia.android.utils.constants

object SharedPreferencesConstants {

    /**
     * This is the preferences file name, not a key, and it is the only constant whose value
     * differs from its name.
     */
    const val PREFS_NAME: String = "GarvoviaPreferences"
    /**
     * A stored value is found again only by the exact key string, so editing any string here
     * leaves the value saved under the old key unread.
     */
    const val PREF_KEY_USER_DATA :String = "PREF_KEY_USER_DATA"

    const val PREF_CURRENT_FIREBASE_TOKEN : String = "PREF_CURRENT_FIREBASE_TOKEN"

    const val PREF_KEY_IS_USER_AI : String = "PREF_KEY_IS_USER_AI"
    const val PREF_KEY_IS_USER_AI_DISPLAY : String = "PREF_KEY_IS_USER_AI_DISPLAY"
    const val PREF_KEY_IS_USER_LOGIN : String = "PREF_KEY_IS_USER_LOGIN"
    /**
     * Declared without a type annotation, but the type is still inferred as String.
     */
    const val PREF_KEY_USE_HIGH_ACCURACY_LOCATION = "PREF_KEY_USE_HIGH_ACCURACY_LOCATION"
    const val PREF_KEY_PROFILE_GALLERY_VISIT_FIRST_TIME : String = "PREF_KEY_PROFILE_GALLERY_VISIT_FIRST_TIME"
    const val PREF_KEY_BASE_URL : String = "PREF_KEY_BASE_URL"
    const val PREF_KEY_SHOW_CAMERA_TOOLTIP: String = "PREF_KEY_SHOW_CAMERA_TOOLTIP"
    const val PREF_KEY_IS_TERMS_UPDATE_SHOWN :String = "PREF_KEY_IS_TERMS_UPDATE_SHOWN"
    const val PREF_KEY_GOOGLE_PLAY_INSTALL_REFERRER_CHECKED :String = "PREF_KEY_GOOGLE_PLAY_INSTALL_REFERRER_CHECKED"
    const val PREF_KEY_HAS_USER_CLAIMED_PROFILE_RIGHT_NOW :String = "PREF_KEY_HAS_USER_CLAIMED_PROFILE_RIGHT_NOW"
    const val PREF_KEY_IS_ONBOARDING_SHOWN_TO_ANONYMOUS_USER :String = "PREF_KEY_IS_ONBOARDING_SHOWN_TO_ANONYMOUS_USER"
    const val PREF_KEY_REFRESH_TOKEN :String = "PREF_KEY_REFRESH_TOKEN"

    /**
     * The key string contains 3_11 just as the constant name does.
     */
    const val PREF_APP_PERMISSIONS_SENT_FOR_3_11_USER :String = "PREF_APP_PERMISSIONS_SENT_FOR_3_11_USER"
    const val PREF_KEY_REFRESH_EMAIL :String = "PREF_KEY_REFRESH_EMAIL"
    const val PREF_KEY_REFRESH_NAME :String = "PREF_KEY_REFRESH_NAME"

    const val PREF_KEY_SHOW_UPLOAD_BUTTON_TOOLTIP :String = "PREF_KEY_SHOW_UPLOAD_BUTTON_TOOLTIP"

    // Installed App Permission Preferences
    const val PREF_KEY_CURRENT_APP_PERMISSIONS :String = "PREF_KEY_CURRENT_APP_PERMISSIONS"

    /**
     * The keys in this group use the prefix PREF_ instead of PREF_KEY_. Because each value copies
     * its name, renaming a constant here would also change the stored key.
     */
    const val PREF_LITTER_TYPE :String = "PREF_LITTER_TYPE"
    const val PREF_LITTER_GALLERY_COUNT :String = "PREF_LITTER_GALLERY_COUNT"
    const val PREF_BASIC_GALLERY_LITTER_COUNT :String = "PREF_BASIC_GALLERY_LITTER_COUNT"
    const val PREF_RE_CREATE_DB_CONFIG :String = "PREF_RE_CREATE_DB_CONFIG"
    const val PREF_KEY_USER_SETTINGS_SYNC :String = "PREF_KEY_USER_SETTINGS_SYNC"
    const val PREF_SELECTED_FILTER :String = "PREF_SELECTED_FILTER"
    const val PREF_SELECTED_FILTER_TEXT :String = "PREF_SELECTED_FILTER_TEXT"
    const val PREF_KEY_RECENT_PLACES_SEARCH :String = "PREF_KEY_RECENT_PLACES_SEARCH"

    const val PREF_OPEN_DATA_ACCESS :String = "PREF_OPEN_DATA_ACCESS"
    const val PREF_LATEST_NOTIFICATION_PAYLOAD :String = "PREF_LATEST_NOTIFICATION_PAYLOAD"
    const val PREF_KEY_SERVICE_UPLOAD_STATUS :String = "PREF_KEY_SERVICE_UPLOAD_STATUS"

    const val PREF_KEY_WIFI_UPLOAD_ONLY :String = "PREF_KEY_WIFI_UPLOAD_ONLY"

    const val PREF_KEY_UNTAGGED_IMAGES_COUNT : String = "PREF_KEY_UNTAGGED_IMAGES_COUNT"

    const val PREF_ANONYMOUS_USER_PRIORITY : String = "PREF_ANONYMOUS_USER_PRIORITY"

    const val PREF_KEY_SELECTED_LEADERBOARD_DURATION : String = "PREF_KEY_SELECTED_LEADERBOARD_DURATION"
    const val PREF_KEY_TIMER_SERVICE_STATE : String = "PREF_KEY_TIMER_SERVICE_STATE"

    const val PREF_KEY_FETCH_PROFILE_ON_APP_LAUNCH : String = "PREF_KEY_FETCH_PROFILE_ON_APP_LAUNCH"

    const val PREF_KEY_USER_INVALID_DATA_CACHE_CLEAR : String = "PREF_KEY_USER_INVALID_DATA_CACHE_CLEAR"
    /**
     * PREF_KEY_TOKEN and PREF_KEY_REFRESH_TOKEN are separate keys, so they never overwrite each
     * other.
     */
    const val PREF_KEY_TOKEN : String = "PREF_KEY_TOKEN"

    /**
     * The spelling MESG is part of both the name and the stored key.
     */
    const val PREF_10_UPLOADS_MESG_SHOWN : String = "PREF_10_UPLOADS_MESG_SHOWN"
}
