/*
 * Holds the string keys used to put values into a Bundle and read them back between screens. A
 * value is found only when the writer and the reader use the same key string, so the mixed styles
 * here (snake case, camelCase, upper case) must be kept exactly as written.
 */
package org.garvovia.android.utils.constants

object BundleConstants {

    const val FILTER_LITTER_TAGGING_STATE = "filter_litter_tagging_state"
    const val LITTER_ORIGIN_LIST = "litter_origin_list"

    const val LITTER_DETAIL_CURRENT_ITEM_POSITION = "litter_detail_current_item_position"
    const val LITTER_DETAIL_ITEM_COUNT = "litter_detail_item_count"
    const val UPLOAD_GALLERY_DETAIL_CURRENT_ITEM_POSITION = "upload_gallery_detail_current_item_position"

    const val CAMPAIGN_ID = "CAMPAIGN_ID"

    /**
     * The value uses the singular "challenge", and UPLOAD_GALLERY_DISPLAY_MODE below stores under
     * upload_gallery_display_view, so trace these keys by value, not by name.
     */
    const val DISPLAY_CHALLENGES_FROM_NETWORK_ONLY = "display_challenge_from_network_only"

    const val UPLOAD_GALLERY_REQUEST_TAG = "upload_gallery_request_tag"
    const val UPLOAD_GALLERY_DISPLAY_MODE = "upload_gallery_display_view"
    const val DISPLAY_TYPE_CHALLENGE_LIST = "display_type_challenge_list"
    const val SHOW_CAMPAIGN_VIEW = "SHOW_CAMPAIGN_VIEW"

    /**
     * These four keys are camelCase, unlike the snake-case keys above.
     */
    const val CHALLENGE_COUNT = "challengeCount"
    const val CHALLENGE_PROGRESS = "challengeProgress"
    const val ENFORCE_HIGH_ACCURACY_CHECK = "enforceHighAccuracyCheck"
    const val CONTINUOUS_TRACKING = "continuousTracking"
    const val FAQ_AND_RESOURCE = "faqAndResources"
    const val CROP_GALLERY_ITEMS_TAG = "crop_gallery_item_tag"

    const val LITTER_TAG_STATUS_CHANGED = "litter_tag_status_changed"

    // Edit of Challenge Constants ...
    const val EDIT_CHALLENGE_ID = "EDIT_CHALLENGE_ID"

    const val SHOULD_OPEN_PROFILE = "should_open_profile"

    const val USER_PROFILE_ID ="user_profile_id"

    const val USER_ROLE_ID = "user_role_id"
    const val USER_ROLE_TYPE = "user_role_type"

    // Used to control profile image tap on different view(deep link etc.)
    const val PROFILE_CLICKABLE = "profile_clickable"


    const val WEBVIEW_URL = "webViewUrl"
    const val WEBVIEW_TOOLBAR_TITLE = "webviewTitle"

    const val SHOULD_SHOW_COMMUNICATION_SHEET = "SHOULD_SHOW_COMMUNICATION_SHEET"

    const val LITTER_MAP_DISPLAY_CONFIG_TAG = "litter_map_display_config_tag"

    /**
     * The value ends in _screen, unlike the constant name.
     */
    const val IS_COMING_FROM_PROFILE ="is_coming_from_profile_screen"


    // Constants for filter tasks

    const val SEARCH_PARTICIPATING ="SEARCH_PARTICIPATING"

    const val GALLERY_TYPE ="gallery_type"
}
