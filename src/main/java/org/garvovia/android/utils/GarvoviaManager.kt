/*
 * Keeps the app's persisted state in one preferences store, one Kotlin property per key: login
 * tokens and login flag, one-time prompt and tooltip flags, user settings, counters, server and
 * media hosts, service states, and two values saved as Gson JSON. The settings setters for AI,
 * high-accuracy location, Wi-Fi-only upload and open data access also reset the server-sync flag
 * to false, so the pending upload of settings is recorded together with the change.
 * clearPreference wipes the store but carries some settings across the wipe. Instances come from
 * the companion's getAppManager, which reads GarvoviaApp.instance.
 */
package org.garvovia.android.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.data.model.AppPermissionsRequest
import org.garvovia.android.data.model.PlaceSearch
import org.garvovia.android.services.timer.TimerServiceState
import org.garvovia.android.ui.home.leaderboard.LeaderboardDuration

/**
 * Wraps the "GarvoviaPreferences" SharedPreferences file. Getters fall back to per-key defaults,
 * so a cleared or never-written key reads as that default. Most setters share one editor and write
 * with apply().
 */
class GarvoviaManager private constructor(private val context: GarvoviaApp?) {

    private var PRIVATE_MODE = 0
    /**
     * One Gson instance serves both JSON-backed properties, currentAppPermissions and
     * recentPlacesSearch.
     */
    private val gson = Gson()
    private val pref: SharedPreferences = context!!.getSharedPreferences("GarvoviaPreferences", PRIVATE_MODE)
    /**
     * Created once and reused by most setters; an editor accumulates changes, so each apply() on
     * it writes every change pending on this editor, not only the key set in that call.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    /**
     * Clears every key with commit(), which writes synchronously, so the wipe has already landed
     * when clearPreference restores values afterwards.
     */
    private fun clear() {
        editor.clear()
        editor.commit()
    }

    /**
     * Path of the app-specific external directory named "Garvovia" with File.separator appended;
     * it is resolved again on every read.
     */
    val appRootFolder: File
        get() = File(
                context!!.getExternalFilesDir("Garvovia")?.absolutePath + File.separator
        )

    /**
     * Values must be read before clear(), because afterwards the getters would only return their
     * defaults.
     */
    fun clearPreference() {
        // We need to save these values. So we store in temp. and then restore on new force storing data.
        val isTermsUpdateShownToUser = isTermsUpdateShownToUser
        val useHighAccuracyLocation = useHighAccuracyLocation
        val isAIEnabled = isAIEnabled
        val wifiOnly = wifiOnlyUpload

        clear()

        // Writing back through the setters also sets userSettingsUpdatedOnServer to false; for
        // example wifiOnlyUpload true before the wipe reads false after it, its default, and is
        // set back to true here.
        this.useHighAccuracyLocation = useHighAccuracyLocation
        this.isAIEnabled = isAIEnabled
        wifiOnlyUpload = wifiOnly

        // Written only when true, since false is already what the cleared key reads as.
        if (isTermsUpdateShownToUser) {
            this.isTermsUpdateShownToUser = true
        }
    }

    /**
     * Resolves a string resource through the app context, returning "" when there is no context.
     */
    fun getString(stringResId: Int): String {

        if (context == null)
            return ""
        return context.getString(stringResId)

    }

    // Token
    var accessToken: String
        get() {
            // The "" default plus the elvis below mean callers get "" instead of null when no
            // token is stored.
            val bearerToken = pref.getString("PREF_KEY_TOKEN", "")

            return bearerToken ?: ""
        }
        set(token) {
            editor.putString("PREF_KEY_TOKEN", token).apply()
        }

    // Token
    var refreshToken: String
        get() {
            val refreshToken = pref.getString("PREF_KEY_REFRESH_TOKEN", "")

            return refreshToken ?: ""
        }
        set(refreshToken) {
            editor.putString("PREF_KEY_REFRESH_TOKEN", refreshToken).apply()
        }


    /**
     * Stores both tokens through the shared editor and marks the user as logged in. A null token
     * goes to putString, which the Android API treats as removing the key, so the matching getter
     * then reads "".
     */
    fun updateLoginDetail(accessToken: String?, refreshToken: String?) {
        editor.putString("PREF_KEY_TOKEN", accessToken).apply()
        editor.putString("PREF_KEY_REFRESH_TOKEN", refreshToken).apply()
        isLogin = true
    }

    /**
     * Set true by updateLoginDetail; defaults to false, so a cleared store reads as logged out.
     */
    var isLogin: Boolean
        get() = pref.getBoolean("PREF_KEY_IS_USER_LOGIN", false)
        set(login) {
            editor.putBoolean("PREF_KEY_IS_USER_LOGIN", login).apply()
        }

    /**
     * Defaults to true, so the flag reads as a first visit until false is stored.
     */
    var isOpenedForFirstTime: Boolean
        get() = pref.getBoolean("PREF_KEY_PROFILE_GALLERY_VISIT_FIRST_TIME", true)
        set(isOpenedForFirstTime) {
            editor.putBoolean("PREF_KEY_PROFILE_GALLERY_VISIT_FIRST_TIME", isOpenedForFirstTime).apply()
        }

    var litterGalleryCount: Long
        get() = pref.getLong("PREF_LITTER_GALLERY_COUNT", 0)
        set(count) {
            editor.putLong("PREF_LITTER_GALLERY_COUNT", count).apply()
        }

    // 10 Uploads
    var tenUploadsMesgShown: Boolean
        get() = pref.getBoolean("PREF_10_UPLOADS_MESG_SHOWN", false)
        set(isSent) {
            editor.putBoolean("PREF_10_UPLOADS_MESG_SHOWN", isSent).apply()
        }

    // APP Permissions
    var appPermissionsSentFor_3_11_user: Boolean
        get() = pref.getBoolean("PREF_APP_PERMISSIONS_SENT_FOR_3_11_USER", false)
        set(isSent) {
            editor.putBoolean("PREF_APP_PERMISSIONS_SENT_FOR_3_11_USER", isSent).apply()
        }

    // Leaderboard Duration
    var selectedLeaderboardDuration: Int
        get() = pref.getInt("PREF_KEY_SELECTED_LEADERBOARD_DURATION", LeaderboardDuration.LAST_24_HOURS.value)
        set(count) {
            editor.putInt("PREF_KEY_SELECTED_LEADERBOARD_DURATION", count).apply()
        }


    // whats new
    var isTermsUpdateShownToUser: Boolean
        get() = pref.getBoolean("PREF_KEY_IS_TERMS_UPDATE_SHOWN", false)
        set(isTermsUpdateShown) {
            editor.putBoolean("PREF_KEY_IS_TERMS_UPDATE_SHOWN", isTermsUpdateShown).apply()
        }

    // onboarding

    var isOnboardingShownToAnonymousUser: Boolean
        get() = pref.getBoolean("PREF_KEY_IS_ONBOARDING_SHOWN_TO_ANONYMOUS_USER", false)
        set(checked) {
            editor.putBoolean("PREF_KEY_IS_ONBOARDING_SHOWN_TO_ANONYMOUS_USER", checked).apply()
        }


    // GOOGLE PLAY INSTALL
    var isGooglePlayInstallReferrerChecked: Boolean
        get() = pref.getBoolean("PREF_KEY_GOOGLE_PLAY_INSTALL_REFERRER_CHECKED", false)
        set(checked) {
            editor.putBoolean("PREF_KEY_GOOGLE_PLAY_INSTALL_REFERRER_CHECKED", checked).apply()
        }

    // Selected litter type
    var selectedLitterType: Int
        get() = pref.getInt("PREF_LITTER_TYPE", 0)
        set(count) {
            editor.putInt("PREF_LITTER_TYPE", count).apply()
        }

    /**
     * first is kept under PREF_SELECTED_FILTER_TEXT and second under PREF_SELECTED_FILTER; either
     * reads as null when never written, and setting a null component removes that key.
     */
    var gallerySelectedFilter: Pair<String?, String?>
        get() {
            val pairValue = pref.getString("PREF_SELECTED_FILTER_TEXT", null)
            val pairTitle = pref.getString("PREF_SELECTED_FILTER", null)
            return Pair(pairValue, pairTitle)
        }
        set(pairValue) {

            editor.putString("PREF_SELECTED_FILTER_TEXT", pairValue.first).apply()
            editor.putString("PREF_SELECTED_FILTER", pairValue.second).apply()

        }


    // AI permission prompt shown
    var isAIPermissionDisplayed: Boolean
        get() = pref.getBoolean("PREF_KEY_IS_USER_AI_DISPLAY", false)
        set(enable) {
            editor.putBoolean("PREF_KEY_IS_USER_AI_DISPLAY", enable).apply()
        }

    /**
     * Defaults to true, so AI reads as enabled until it is turned off.
     */
    var isAIEnabled: Boolean
        get() = pref.getBoolean("PREF_KEY_IS_USER_AI", true)
        set(enable) {
            // Marks settings as not yet synced before storing the change, the same order used in
            // the other three settings setters.
            userSettingsUpdatedOnServer = false
            editor.putBoolean("PREF_KEY_IS_USER_AI", enable).apply()
        }

    // Clear User invalid DB Cache data
    var userClearCache: Boolean
        get() = pref.getBoolean("PREF_KEY_USER_INVALID_DATA_CACHE_CLEAR", true)
        set(cacheCleared) {
            editor.putBoolean("PREF_KEY_USER_INVALID_DATA_CACHE_CLEAR", cacheCleared).apply()
        }


    var unTaggedImagesCount: Long
        get() = pref.getLong("PREF_KEY_UNTAGGED_IMAGES_COUNT", 0)
        set(count) = editor.putLong("PREF_KEY_UNTAGGED_IMAGES_COUNT", count).apply()


    /**
     * Stores the boolean value. Used for settings sync to track the pending sync SETTINGS UPLOAD
     * when there was no internet during the toggle of settings.
     */
    var userSettingsUpdatedOnServer: Boolean
        get() = pref.getBoolean("PREF_KEY_USER_SETTINGS_SYNC", false)
        set(isSent) {
            // Defaults to false, which is also what the settings setters write, so only an
            // explicit true records a finished sync.
            editor.putBoolean("PREF_KEY_USER_SETTINGS_SYNC", isSent).apply()
        }


    // GPS
    var useHighAccuracyLocation: Boolean
        get() = pref.getBoolean("PREF_KEY_USE_HIGH_ACCURACY_LOCATION", true)
        set(useHighAccuracy) {
            userSettingsUpdatedOnServer = false
            editor.putBoolean("PREF_KEY_USE_HIGH_ACCURACY_LOCATION", useHighAccuracy).apply()
        }

    // WIFI Only
    var wifiOnlyUpload: Boolean
        get() = pref.getBoolean("PREF_KEY_WIFI_UPLOAD_ONLY", false)
        set(onlyUploadViaWifi) {
            userSettingsUpdatedOnServer = false
            editor.putBoolean("PREF_KEY_WIFI_UPLOAD_ONLY", onlyUploadViaWifi).apply()
        }

    // Open data sharing
    var openDataAccess: Boolean
        get() = pref.getBoolean("PREF_OPEN_DATA_ACCESS", false)
        set(openData) {
            userSettingsUpdatedOnServer = false
            editor.putBoolean("PREF_OPEN_DATA_ACCESS", openData).apply()
        }

    // Show Camera Tooltip
    var showCameraTooltip: Boolean
        get() = pref.getBoolean("PREF_KEY_SHOW_CAMERA_TOOLTIP", true)
        set(showCameraTooltip) {
            editor.putBoolean("PREF_KEY_SHOW_CAMERA_TOOLTIP", showCameraTooltip).apply()
        }

    var showUploadButtonTooltip: Boolean
        get() = pref.getBoolean("PREF_KEY_SHOW_UPLOAD_BUTTON_TOOLTIP", true)
        set(showUploadButtonTooltip) {
            editor.putBoolean("PREF_KEY_SHOW_UPLOAD_BUTTON_TOOLTIP", showUploadButtonTooltip).apply()
        }


    // Latest notification payload
    var latestNotificationPayload: String?
        get() = pref.getString("PREF_LATEST_NOTIFICATION_PAYLOAD", null)
        set(payload) {
            editor.putString("PREF_LATEST_NOTIFICATION_PAYLOAD", payload).apply()
        }


    // Current app permissions stored as JSON
    var currentAppPermissions: AppPermissionsRequest?
        get() {
            // Returns null when the key is absent; otherwise Gson rebuilds an
            // AppPermissionsRequest from the stored JSON.
            val currentUserDetails = pref.getString("PREF_KEY_CURRENT_APP_PERMISSIONS", null) ?: return null
            return gson.fromJson(currentUserDetails, AppPermissionsRequest::class.java)
        }
        set(permissions) {
            // Writes through its own fresh editor rather than the shared one. Gson serializes a
            // null value as the JSON literal null, which the getter reads back as null.
            val editor = pref.edit()
            val userJson = gson.toJson(permissions)
            editor.putString("PREF_KEY_CURRENT_APP_PERMISSIONS", userJson)
            editor.apply()
        }

    // API data
    var baseURL: String
        get() {
            // The default host applies when the key is unset; the elvis repeats it only to give a
            // non-null String.
            val baseUrl = pref.getString("PREF_KEY_BASE_URL", "https://apiv3.app.example/v6/")
            return baseUrl ?: "https://apiv3.app.example/v6/"
        }
        set(cacheCleared) {
            // A stored value overrides the default host until the store is cleared.
            editor.putString("PREF_KEY_BASE_URL", cacheCleared).apply()
        }

    // Host the uploaded photos are served from (generateS3URL)
    var mediaURL: String
        get() = pref.getString("PREF_KEY_MEDIA_URL", "https://media.sampleapp.example/") ?: "https://media.sampleapp.example/"
        set(url) {
            // A stored value overrides the default media host until the store is cleared.
            editor.putString("PREF_KEY_MEDIA_URL", url).apply()
        }

    // Current user profile fetch
    var fetchUserProfileOnAppLaunch: Boolean
        get() = pref.getBoolean("PREF_KEY_FETCH_PROFILE_ON_APP_LAUNCH", true)
        set(fetchProfile) {
            // Defaults to true, so the profile fetch is on until false is stored.
            editor.putBoolean("PREF_KEY_FETCH_PROFILE_ON_APP_LAUNCH", fetchProfile).apply()
        }

    // Current firebase cloud messaging token
    var currentFirebaseToken: String
        get() {
            val firebaseToken = pref.getString("PREF_CURRENT_FIREBASE_TOKEN", "")

            return firebaseToken ?: ""
        }
        set(firebaseToken) {
            editor.putString("PREF_CURRENT_FIREBASE_TOKEN", firebaseToken).apply()
        }

    /**
     * Defaults to -1 rather than 0, so a stored count of 0 can be told apart from a key that was
     * never written.
     */
    var basicGalleryLitterCount: Long
        get() = pref.getLong("PREF_BASIC_GALLERY_LITTER_COUNT", -1)
        set(count) = editor.putLong("PREF_BASIC_GALLERY_LITTER_COUNT", count).apply()

    // Keeps track of the claimed profile in real time.
    var hasUserClaimedProfileRightNow: Boolean
        get() = pref.getBoolean("PREF_KEY_HAS_USER_CLAIMED_PROFILE_RIGHT_NOW", false)
        set(userClaimedProfileRightNow) {
            editor.putBoolean("PREF_KEY_HAS_USER_CLAIMED_PROFILE_RIGHT_NOW", userClaimedProfileRightNow).apply()
        }

    // PLACE SEARCH
    // Recent Search list
    var recentPlacesSearch: List<PlaceSearch>
        get() {
            // An absent key yields a new empty ArrayList instead of null.
            val recentSearchesJson = pref.getString("PREF_KEY_RECENT_PLACES_SEARCH", null)
                    ?: return ArrayList()
            // The TypeToken subclass keeps the generic element type at runtime, which a plain
            // class literal would lose, so Gson builds PlaceSearch items instead of untyped maps.
            val itemType = object : TypeToken<ArrayList<PlaceSearch>>() {
            }.type
            return gson.fromJson(recentSearchesJson, itemType)
        }
        set(listOfRecentSearch) {
            // Like currentAppPermissions, writes through a fresh editor; each set replaces the
            // whole list with one JSON array string.
            val editor = pref.edit()
            val json = gson.toJson(listOfRecentSearch)
            editor.putString("PREF_KEY_RECENT_PLACES_SEARCH", json)
            editor.apply()
        }


    // anonymous claimed Users Category Priority
    var anonymouseUserPriority: String?
        get() = pref.getString("PREF_ANONYMOUS_USER_PRIORITY", null)
        set(priority) {
            editor.putString("PREF_ANONYMOUS_USER_PRIORITY", priority).apply()
        }

    // is re-config session required
    var reConfigDatabase: Boolean
        get() = pref.getBoolean("PREF_RE_CREATE_DB_CONFIG", true)
        set(shouldReCreateConfig) {
            // Defaults to true, so a fresh or cleared store reads as needing the database config
            // rebuilt.
            editor.putBoolean("PREF_RE_CREATE_DB_CONFIG", shouldReCreateConfig).apply()
        }

    // Upload service status
    var serviceUploadStatus: String
        get() = pref.getString("PREF_KEY_SERVICE_UPLOAD_STATUS", "STATUS_UPLOAD_IDLE") ?: "STATUS_UPLOAD_IDLE"
        set(serviceUploadStatus) {
            // An unset key reads as "STATUS_UPLOAD_IDLE".
            editor.putString("PREF_KEY_SERVICE_UPLOAD_STATUS", serviceUploadStatus).apply()
        }

    // Timer service running state
    var timeServiceState: String
        get() = pref.getString("PREF_KEY_TIMER_SERVICE_STATE", TimerServiceState.STOPPED.name)
                ?: TimerServiceState.STOPPED.name
        set(timerState) {
            // Stores an enum constant's name as text; an unset key reads as
            // TimerServiceState.STOPPED.name.
            editor.putString("PREF_KEY_TIMER_SERVICE_STATE", timerState).apply()
        }


    /**
     * Each getAppManager() call builds a fresh instance from GarvoviaApp.instance. The state
     * lives in the shared preferences file, so every instance reads the same stored values.
     */
    companion object {

        /**
         * Assigned by initialize on every getAppManager call before it is returned, so that path
         * never reads it uninitialized.
         */
        private lateinit var manager: GarvoviaManager


        private fun initialize(context: GarvoviaApp) {
            manager = GarvoviaManager(context)
        }

        val appManager: GarvoviaManager
            @JvmName("appManager") get() = getAppManager()

        fun getAppManager(): GarvoviaManager {
            // Reads GarvoviaApp.instance on every call, so that instance must be set before the
            // first use.
            initialize(GarvoviaApp.instance)
            return manager
        }
    }
}
