/*
 * Collects app-wide values: request and result codes, intent extras and actions, notification
 * channel and ID pairs, upload status and failure strings, gallery view types, map zoom levels,
 * timeouts and list sizes. Most members are const val, so their values are inlined at each use
 * site and code that uses them must be rebuilt when one changes. Nothing here holds state or needs
 * calls in any order.
 */
package org.garvovia.android.utils.constants

/**
 * Object used to house general app constants.
 */
object AppConstants {

    // Upload Service Constants ...
    const val AUTHORIZATION = "Authorization"
    /**
     * Holds the scheme only, with no trailing space, so a header value is built as BEARER, then a
     * space, then the token.
     */
    const val BEARER = "Bearer"
    /**
     * This is the HTTP header name, not a language code.
     */
    const val LANGUAGE = "Accept-Language"
    const val GALLERY_UPLOAD_REQUEST_CODE = 101
    /**
     * Result codes 1 to 6 are unique across the gallery upload, camera upload and crop flows, so
     * one code identifies both the flow and its outcome.
     */
    const val GALLERY_UPLOAD_RESULT_ACTION_CANCEL_CODE = 1
    const val GALLERY_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE = 2

    /**
     * Evaluated at compile time to 100000.0, a Double, unlike the Int radii further down in this
     * object.
     */
    const val FETCH_CHALLENGE_DISTANCE = ((1000.0) * 100)

    const val CAMERA_UPLOAD_REQUEST_CODE = 102
    const val CAMERA_UPLOAD_RESULT_ACTION_CANCEL_CODE = 3
    const val CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE = 4

    const val GALLERY_CROP_REQUEST_CODE = 103
    const val GALLERY_CROP_RESULT_ACTION_CANCEL_CODE = 5
    const val GALLERY_CROP_RESULT_ACTION_SUCCESSFUL_CODE = 6

    const val LITTER_DETAIL_REQUEST_CODE = 104
    const val LITTER_DETAIL_RESULT_CODE = 7

    const val DURATION_REQUEST_CODE = 105
    const val LOCATION_REQUEST_CODE = 104


    const val EXTRA_IS_GLOBAL = "EXTRA_IS_GLOBAL"
    const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
    const val EXTRA_CHALLENGE_DETAIL = "EXTRA_CHALLENGE_DETAIL"

    /**
     * Namespaced with the package root, while the three keys below use the utils.constants
     * package, so keep each string exactly as written.
     */
    const val KEY_DID_USER_COME_FROM_LOGIN_SCREEN =
        "org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN"
    const val KEY_ANONYMOUS_USER_JOINED_CHALLENGE_CODE =
        "org.garvovia.android.utils.constants.CHALLENGE_CODE"
    const val KEY_ANONYMOUS_USER_JOINED_CHALLENGE_NAME =
        "org.garvovia.android.utils.constants.CHALLENGE_NAME"

    const val KEY_ANONYMOUS_HAS_USER_JOINED_WITHOUT_CHALLENGE_CODE =
        "org.garvovia.android.utils.constants.WITHOUT_CHALLENGE_CODE"

    /**
     * Each channel ID pairs with its own notification ID (1010 here); posting again with the same
     * ID replaces the shown notification instead of adding a second one.
     */
    const val NOTIFICATION_UPLOAD_CHANNEL_ID = "litter_p_channel_id_for_upload"
    const val UPLOAD_NOTIFICATION_ID = 1010
    const val NOTIFICATION_CHANNEL_NAME = "Cleanup"

    const val NOTIFICATION_LOCATION_CHANNEL_ID = "litter_p_channel_id_for_location"
    const val LOCATION_NOTIFICATION_ID = 2000

    const val NOTIFICATION_SAVE_TAG_CHANNEL_ID ="litter_p_channel_id_for_sav_tagg"
    const val SAVE_TAG_NOTIFICATION_ID = 2010

    const val ACTION_START_UPLOAD_SERVICE = "ACTION_START_UPLOAD_SERVICE"
    const val ACTION_STOP_UPLOAD_SERVICE = "ACTION_STOP_UPLOAD_SERVICE"
    const val ACTION_RESUME_UPLOAD_SERVICE = "ACTION_RESUME_UPLOAD_SERVICE"

    const val ACTION_CREATED_CHALLENGE = "ACTION_CREATE_CHALLENGE"
    const val ACTION_CHALLENGE_UNPARTICIPATED = "ACTION_CHALLENGE_UNPARTICIPATED"
    const val ACTION_CREATED_CAMPAIGN = "ACTION_CREATED_CAMPAIGN"

    // Gallery Display Related Constants ...

    const val ITEM_PROGRESS_VIEW = 11
    /**
     * View-type codes 10 to 13 must stay distinct from one another; GALLERY_CLASSIC and
     * GALLERY_MODERN are a separate choice and use 0 and 1.
     */
    const val GALLERY_ITEM_VIEW = 10
    const val GALLERY_PLACE_HOLDER_VIEW = 13
    const val GALLERY_HEADER_VIEW = 12
    const val GALLERY_CLASSIC = 0
    const val GALLERY_MODERN = 1
    const val INITIAL_LOAD_SIZE_HINT = 600
    const val DISABLE_PAGINATION_COUNT = -1L
    const val PRE_FETCH_DISTANCE = 60
    const val INITIAL_PAGE = 0
    const val RECENT_LIMIT = 60

    const val GRID_SPAN_ITEM_COUNT = 3

    /**
     * Plain val rather than const val, so these are read through the object at run time and cannot
     * appear where a compile-time constant is required, such as annotation arguments.
     */
    val LITTER_SCHEMA_TYPE_OBJECT = "OBJECT"
    val LITTER_SCHEMA_TYPE_MATERIAL = "MATERIAL"
    val LITTER_SCHEMA_TYPE_BRAND = "BRAND"
    val LITTER_SCHEMA_TYPE_OTHER = "OTHER"

    // Web View Related Constants ...

    const val WEB_ACTION_TEL = "tel:"
    /**
     * URI scheme prefixes that include the colon; a full URI is the prefix followed directly by
     * the number or address.
     */
    const val WEB_ACTION_MAIL_TO = "mailto:"
    const val PRIVACY_POLICY_URL = "https://www.app.example/privacy-policy"

    /**
     * 1 marks a request cancelled on purpose and -1 an unknown error, so the two outcomes stay
     * apart.
     */
    const val API_MANUAL_CANCEL_REQUEST_ERROR_CODE = 1
    const val API_UNKNOWN_REQUEST_ERROR_CODE = -1
    const val LITTER_MAP_DEFAULT_ZOOM_LEVEL = 12
    const val LITTER_MAP_USER_LOCATION_ZOOM_LEVEL = 8
    const val LITTER_MAP_CHALLENGE_ZOOM_LEVEL = 12

    /**
     * A Float, unlike the Int zoom levels above, so it can be passed where a fractional zoom is
     * taken.
     */
    const val LITTER_MAP_CHALLENGE_GLOBAL_ZOOM_LEVEL = 2.0f
    const val RECORD_LIMIT = 200

    const val LITTER_MAP_USER_STATE = 1
    const val LITTER_MAP_CHALLENGE_STATE = 2
    const val LITTER_MAP_PROFILE_VIEW_STATE = 3
    const val MAX_UPLOAD_PERCENTAGE = 100


    const val APP_DOWNLOAD_LINK =
        "https://play.google.com/store/apps/details?id=org.garvovia.android"

    // Notification Related Constants ...

    const val NOTIFICATION_TYPE_RESEARCH_PLACE = "RESEARCH_PLACE"
    const val NOTIFICATION_TYPE_RESEARCH_PLACE_LIST_TODO = "RESEARCH_PLACE_LIST_TODO"
    const val NOTIFICATION_TYPE_VIEW_CHALLENGE = "VIEW_CHALLENGE"
    const val NOTIFICATION_RECORD_LIMIT = 12
    const val DETECTION_INTERVAL_IN_MILLISECONDS = 1000L
    const val REQUEST_CHECK_SETTINGS = 1010
    const val BROADCAST_DETECTED_ACTIVITY = "activity_intent"


    /**
     * A literal three-question-mark string stands for missing image metadata, so a check for it
     * must compare against this exact value.
     */
    const val IMAGE_META_DATA_EMPTY = "???"
    /**
     * Zero-based positions: TOP_RANK_ONE is index 0 of a ranked list and TOP_RANK_THREE is index
     * 2.
     */
    const val TOP_RANK_ONE = 0
    const val TOP_RANK_TWO = 1
    const val TOP_RANK_THREE = 2
    const val RANKING_DISPLAY_MAX_LIMIT = 999


    // Profile Related Constants ...

    const val PROFILE_MAP_FRAGMENT_TAG = "profile_map"


    // Segment Related Constants ...

    const val SEGMENT_ANDROID = "segment_android_"
    /**
     * SEGMENT_ANDROID ends with an underscore, so it is a prefix to which an identifier is
     * appended; for example, SEGMENT_ANDROID plus 42 gives segment_android_42.
     */
    const val SEGMENT_NOTIFICATION_ID = 1030
    const val SEGMENT_NOTIFICATION_CHANNEL_NAME = "Cleanup Segment"
    const val SEGMENT_NOTIFICATION_UPLOAD_CHANNEL_ID = "litter_p_channel_id_for_segment"

    // File Upload Api Constants ...

    const val FILE_WRITE_TIMEOUT = 6L
    /**
     * Timeout amounts are Longs with no unit attached; the unit is set wherever each one is
     * applied.
     */
    const val FILE_READ_TIMEOUT = 6L
    const val WEB_CONNECTION_TIMEOUT = 5L
    const val WEB_READ_TIMEOUT = 60L
    const val WEB_WRITE_FILE_TIMEOUT = 3L

    const val DEVICE_TYPE_ANDROID = "Android"

    const val CONFIDENCE = 70

    const val CHALLENGE_SLIDER_DISPLAY_LIMIT = 5

    // Partner Specific Constants ...

    const val PARTNER_PROFILE_URL = "avatar/profile_image_partner_"
    const val PARTNER_BANNER_URL = "avatar/profile_banner_partner_"

    const val FILE_BATCH_UPLOAD_PICK_COUNT = 15
    const val MAX_COUNT_CREATE_CHALLENGE_CODE = 2

    const val CONNECTIVITY_MODE_NONE = 0
    const val CONNECTIVITY_MODE_MOBILE = 1
    const val CONNECTIVITY_MODE_WIFI = 2

    const val CONNECTIVITY_MODE_VPN = 3

    // Upload Notification Status along with Progress Constants ...
    const val STATUS_UPLOAD_IDLE = "STATUS_UPLOAD_IDLE"
    const val STATUS_UPLOAD_COMPLETED = "STATUS_UPLOAD_COMPLETED"
    const val STATUS_UPLOAD_STARTED = "STATUS_UPLOAD_STARTED"
    const val STATUS_UPLOAD_FAILED = "STATUS_UPLOAD_FAILED"
    const val STATUS_FILE_UPLOADED = "STATUS_FILE_UPLOADED"
    const val STATUS_UPLOAD_INPROGRESS = "STATUS_UPLOAD_INPROGRESS"

    const val STATUS_UPLOAD_STOPPED = "STATUS_UPLOAD_STOPPED"
    const val STATUS_UPLOAD_INITIATED = "STATUS_UPLOAD_INITIATED"
    const val EXTRA_FILE_UPLOAD_PROGRESS = "EXTRA_FILE_UPLOAD_PROGRESS"
    const val EXTRA_FILE_UPLOAD_FAILURE = "EXTRA_FILE_UPLOAD_FAILURE"

    // Upload Failure Constants ...

    const val UPLOAD_FAILURE_API = "UPLOAD_FAILURE_API"
    const val UPLOAD_FAILURE_S3 = "UPLOAD_FAILURE_S3"
    const val UPLOAD_FAILURE_WIFI_ONLY = "UPLOAD_FAILURE_WIFI_ONLY"
    const val UPLOAD_FAILURE_INTERNET = "UPLOAD_FAILURE_INTERNET"

    // Gallery Specific Constants ..

    const val GALLERY_CIRCULAR_PROGRESS_DELAY = 500L

    // Top list size Constants ...

    const val TOP_10_CAMPAIGNS = 10
    const val TOP_20_SUCCESS_STORIES = 20
    const val TOP_FOURTY_CONTRIBUTORS = 40
    const val TOP_TWENTY_CONTRIBUTORS = 20


    // Splash View Related Constants ...

    const val SPLASH_SCREEN_DISPLAY_TIMER = 800L

    const val CHALLENGE_TYPE_GLOBAL = "CHALLENGE_TYPE_GLOBAL"
    const val CHALLENGE_TYPE_CAMPAIGN = "CHALLENGE_TYPE_CAMPAIGN"
    const val CHALLENGE_TYPE_LOCAL = "CHALLENGE_TYPE_LOCAL"
    const val CHALLENGE_TYPE_LOCAL_CONNECTED = "CHALLENGE_TYPE_LOCAL_CONNECTED"

    // Upload Gallery Specific Constants ...

    const val CIRCLE = "CIRCLE"
    const val TIME_BASED = "TIME_BASED"
    /**
     * Filter values do not all match their names: FILTER_SEGMENT holds FILTER_SEGMENTS and
     * FILTER_LITTER holds FILTER_MISSING_LITTERS.
     */
    const val FILTER_SEGMENT = "FILTER_SEGMENTS"
    const val FILTER_UNREVIEWED = "FILTER_UNREVIEWED"
    const val FILTER_LITTER = "FILTER_MISSING_LITTERS"
    const val FILTER_OBJECT = "FILTER_MISSING_OBJECT"
    const val FILTER_MATERIAL = "FILTER_MISSING_MATERIAL"
    const val FILTER_BRAND = "FILTER_MISSING_BRAND"


    // General timer for runnable handler ...
    const val GENERAL_TIME_FOR_RUNNABLE_HANDLER = 1500L

    /**
     * An ORDER BY fragment without the keyword itself: the escaped quotes make createdAt a quoted
     * identifier, so its case is kept, and DESC puts the highest values first.
     */
    const val SORT_BY_CREATED_AT_CLAUSE = "\"createdAt\" DESC"

    // File Upload Activity Related Constants.

    const val LITTER_CREATOR_TYPE_USER = "USER"
    const val LITTER_CREATOR_TYPE_IOD = "IOD"

    const val LITTER_CURRENT_UPLOAD_NUMBER = 1L

    const val FACEBOOK_PROFILE_WIDTH_SIZE = 400
    const val FACEBOOK_PROFILE_HEIGHT_SIZE = 400

    const val CREATE_CHALLENGE_REQUEST_CODE = 10102
    const val CREATE_CHALLENGE_CONNECT_CHALLENGE_CODE = 10103
    const val CREATE_CHALLENGE_CONNECT_SEARCH_CHALLENGE_CODE = 10104
    const val PARTICIPATION_REQUEST_CODE = 10101
    /**
     * The slider range runs from 100 to 500000 in steps of 1, which gives 499901 possible values.
     */
    const val CHALLENGE_MAP_MAX_RADIUS_IN_METER = 500000
    const val CHALLENGE_MAP_MIN_RADIUS_IN_METER = 100
    const val CHALLENGE_MAP_BUILDER_SLIDER_STEP = 1

    /**
     * A time zone ID string, usable for example with TimeZone.getTimeZone.
     */
    const val UTC = "UTC"
}
