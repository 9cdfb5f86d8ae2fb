/*
 * Lists permissions as enum constants, each carrying a fixed string key. A key's wording often
 * differs from its constant's name, so code that matches by key must use the string rather than
 * the name. All 44 keys here are distinct.
 */
package org.garvovia.android.database.model

enum class PermissionType(val key: String) {
    CREATE_LOCAL_CHALLENGE("challenge_local_create"),
    CREATE_MULTIPLE_LOCAL_CHALLENGE("challenge_multiple_local_create"),
    CREATE_FEATURED_CHALLENGE("challenge_featured_create"),
    CREATE_CONNECTED_CHALLENGE("challenge_connected_create"),
    USER_PROFILE_EDIT("user_profile_edit"),
    VIEW_LITTER_FAB("litter_fab_view"),
    BOOKMARK_CHALLENGE("challenge_bookmark_create"),
    PARTICIPATE_CHALLENGE("challenge_participate_create"),
    VIEW_SEGMENT("segment_view"),
    VIEW_CREATED_CHALLENGE("challenge_created_list"),
    VIEW_CONNECTED_CHALLENGE("challenge_connected_list"),
    VIEW_FEATURED_CHALLENGE("challenge_featured_list"),
    VIEW_LOCAL_CHALLENGE("challenge_local_list"),
    VIEW_SAVED_CHALLENGE("challenge_saved_list"),
    VIEW_PARTICIPATING_CHALLENGE("challenge_participating_list"),
    VIEW_LITTER_SUGGESTIONS("litter_suggestions_list"),
    /**
     * The key names a litter tag view, not a photo action.
     */
    TAG_PHOTO("litter_tag_view"),
    /**
     * Logout is keyed as a view permission.
     */
    LOGOUT("user_logout_view"),
    CLAIM_PROFILE("user_profile_claim"),
    CREATE_CHALLENGE_CODE("challenge_code_create"),
    /**
     * Multi and single litter lists use separate keys, multi_litter_list and single_litter_list.
     */
    VIEW_MULTIPLE_LITTER("multi_litter_list"),
    VIEW_SINGLE_LITTER("single_litter_list"),
    PARTNER_PROFILE_EDIT("partner_profile_edit"),
    LOCAL_CHALLENGE_LOCATION_SKIP("local_challenge_location_skip"),
    CONNECTED_CHALLENGE_LOCATION_SKIP("connected_challenge_location_skip"),
    VIEW_RESOURCES("resources_view"),
    VIEW_FAQ("resources_faq_view"),
    /**
     * The privacy entries use private_<kind>_view keys, which reverse the constant's word order.
     */
    CHALLENGE_PRIVACY_LOCAL("private_local_view"),
    CHALLENGE_PRIVACY_CONNECTED("private_connected_view"),
    CHALLENGE_PRIVACY_FEATURED("private_featured_view"),
    UPDATE_OPEN_DATA_SETTINGS("settings_opendata_update"),
    LITTER_NATIVE_GALLERY("litter_native_gallery_view"),
    VIEW_LITTER_DOWNLOAD("litter_image_download_view"),
    CHALLENGE_CAMPAIGN_CREATE("challenge_campaign_create"),
    CHALLENGE_CAMPAIGN_JOIN("challenge_campaign_join"),
    CHALLENGE_CAMPAIGN_VIEW("challenge_campaign_view"),
    CHALLENGE_CAMPAIGN_LIST("challenge_campaign_list"),
    BASIC_SEGMENT_FLOW("basic_segment_view"),
    NOTIFICATION_LIST("notification_list"),
    /**
     * Notification keys put the challenge kind first and notification last, unlike the constant
     * names.
     */
    NOTIFICATION_LIST_FEATURED_CHALLENGE("featured_challenge_list_notification"),
    NOTIFICATION_LIST_CONNECTED_CHALLENGE("connected_challenge_list_notification"),
    NOTIFICATION_LIST_LOCAL_CHALLENGE("local_challenge_list_notification"),
    UPGRADE_ACCOUNT("upgrade_user_view"),
    /**
     * This is the last entry, and its key names research management rather than tasks.
     */
    TASKS_VIEW("research_management_view")
}
