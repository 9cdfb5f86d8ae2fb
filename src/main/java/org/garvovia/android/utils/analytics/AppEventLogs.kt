/*
 * Sends named events to Firebase Analytics, each tagged with the acting user's ID. Every sender
 * except the password-reset one builds a map of string keys to values, turns it into a Bundle of
 * strings through generateFireBasePayload, and passes it to publishEvent. publishEvent sets the
 * Firebase user ID and then logs the event. Two senders choose between a pair of event names from
 * a Boolean flag. The Firebase instance is fetched from the application object on every call
 * rather than kept here.
 */
package org.garvovia.android.utils.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.garvovia.android.GarvoviaApp

object AppEventLogs {

    /**
     * Each non-null value is stored as its toString() under the same key, so a user ID of 42
     * becomes "42", a Long of 7 becomes "7", and a Boolean becomes "true" or "false". Null values
     * are dropped, and an empty map gives an empty Bundle.
     */
    private fun generateFireBasePayload(eventValue: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for (key in eventValue.keys) {
            eventValue[key]?.let {
                bundle.putString(key, eventValue[key].toString())
            }
        }
        return bundle
    }

    /**
     * The user ID is set from its string form before the event is logged, so an Int 42 and a Long
     * 42 give the same ID.
     */
    private fun publishEvent(eventName: String, userID: Number, bundle: Bundle?) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(GarvoviaApp.instance)
        // A null bundle would skip both calls, but every sender here passes the non-null Bundle
        // from generateFireBasePayload, so their events are always logged.
        bundle?.let {
            firebaseAnalytics.setUserId(userID.toString())
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    /**
     * The user ID goes both into the payload under user_id and into publishEvent as the Firebase
     * user ID. The senders below follow the same pattern.
     */
    fun sendChallengeShareEvent(userID: Number) {
        val eventName = "Challenge_Share"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendClickPictureEvent(userID: Number) {
        val eventName = "click_picture"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendCreateChallengeEvent(userID: Number, challengeID: String) {
        val eventName = "create_challenge"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["challenge_id"] = challengeID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    /**
     * challengeID is a Long here but a String in sendCreateChallengeEvent, and both arrive as
     * string parameters.
     */
    fun sendCreateCustomCodeEvent(userID: Number, challengeID: Long, challengeCode: String) {
        val eventName = "Create_custom_code"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["challenge_id"] = challengeID
        map["code"] = challengeCode
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendCustomTagEvent(userID: Number, litterID: String, tag: String) {
        val eventName = "custom_tag"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["litter_id"] = litterID
        map["custom_tag"] = tag
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendDeleteGalleryPictureEvent(userID: Number) {
        val eventName = "Delete_Tempcontainer"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendDeleteImpactEvent(userID: Number, litterID: String) {
        val eventName = "Delete_Gallery"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["litter_id"] = litterID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendHelpRequestEvent(userID: Number) {
        val eventName = "Request_Help"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendJoinChallengeEvent(userID: Number, challengeID: String) {
        val eventName = "join_challenges"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["challenge_id"] = challengeID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendJoinChallengeViaCodeAnonymousUserEvent(userID: Number, challengeCode: String) {
        val eventName = "join_challenge_by_code_guest"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["code"] = challengeCode
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendJoinChallengeViaCodeRegularUserEvent(userID: Number, challengeCode: String) {
        val eventName = "join_challenge_by_code"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["code"] = challengeCode
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendLitterAIEvent(userId: Number, isAIOn: Boolean) {
        // The flag picks one of two event names and is also sent as a parameter, where it arrives
        // as "true" or "false".
        val eventName = if (isAIOn) {
            "LitterAi_ON"
        } else {
            "LitterAi_OFF"
        }
        val map = HashMap<String, Any>()
        map["user_id"] = userId
        map["challenge_id"] = isAIOn
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userId, bundle)
    }

    fun sendLoginEvent(userID: Number) {
        val eventName = "Login"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendOpenCameraEvent(userID: Number) {
        val eventName = "open_camera"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    /**
     * Unlike the other senders, this one builds no payload and does not set the user ID.
     */
    fun sendResetPasswordEvent() {
        val eventName = "ResetPW"
        FirebaseAnalytics.getInstance(GarvoviaApp.instance).logEvent(eventName, null)
    }

    /**
     * Only the event name differs between start and stop, and the payload holds just the user ID.
     */
    fun sendSegmentEvent(userID: Number, isStart: Boolean) {
        val eventName = if (isStart) {
            "Segment_Start"
        } else {
            "Segment_Stop"
        }
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendShareCustomCodeEvent(userID: Number, challengeID: Long, challengeCode: String) {
        val eventName = "Share_custom_code"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["challenge_id"] = challengeID
        map["code"] = challengeCode
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendSignUpEvent(userID: Number) {
        val eventName = "Sign_up"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendTagPictureEvent(userID: Number, litterID: String) {
        val eventName = "tag_picture"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        map["litter_id"] = litterID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    /**
     * Event names differ in letter case across senders, for example "Login" and "open_camera".
     * Firebase treats names as case-sensitive, so changing a name's case starts a separate event.
     */
    fun sendUploadNativeGalleryEvent(userID: Number) {
        val eventName = "upload_native_picture"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }

    fun sendUploadPictureEvent(userID: Number) {
        val eventName = "upload_picture"
        val map = HashMap<String, Any>()
        map["user_id"] = userID
        val bundle = generateFireBasePayload(map)
        publishEvent(eventName, userID, bundle)
    }
}
