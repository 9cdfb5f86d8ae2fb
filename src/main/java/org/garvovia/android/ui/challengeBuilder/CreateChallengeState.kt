/*
 * Holds the shared form state for creating or editing a challenge as LiveData on a singleton. It
 * also derives formatted dates, day-boundary timestamps, validation messages and button-enabled
 * flags from that state. Screens write the raw fields directly, or setupEditChallengeDetails fills
 * them from an existing ChallengeModel; Transformations.map and combine then recompute the derived
 * values. A validation message only reaches the *ErrorState outputs after the matching *ErrorShow
 * event has been posted, so empty fields stay silent until errors are requested. Because the
 * object outlives any screen, clearChallengeCreateState must be called between sessions to null
 * most inputs.
 */
package org.garvovia.android.ui.challengeBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Date
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.PlaceSearch
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.getDateTime
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.meterToKm
import org.garvovia.android.utils.extension.combine
import org.garvovia.android.utils.ui.calenderView.view.CalendarView

object CreateChallengeState {

    // This is needed to set up edit challenge details.
    var challengeIDLiveData = MutableLiveData<Int>()

    /**
     * Holds the challenge type string: the error mappers compare it against
     * "CHALLENGE_TYPE_CAMPAIGN", and editing sets it to "CHALLENGE_TYPE_GLOBAL" or
     * "CHALLENGE_TYPE_LOCAL".
     */
    var startedChallengeLiveData = MutableLiveData<String>()

    var parentChallengeName = MutableLiveData<String>()
    var parentChallengeCreatorPicture = MutableLiveData<String>()
    var parentChallengeID = MutableLiveData<Int>()

    // Flag to check if a challenge is "Active", i.e. its start date has already passed.
    var hasChallengeStarted = false

    /**
     * Either bound may be null while the user is still picking; every derived date below then
     * yields null for that side.
     */
    data class ChallengeDate(val start: Date? = null, val end: Date? = null)

    @JvmField
    var challengeDateLiveData: MutableLiveData<ChallengeDate> = MutableLiveData()

    /**
     * Start formatters pass true and end formatters pass false to the same helpers; a null
     * ChallengeDate or null bound maps to null, which isShortDateEnable and isDateEnable treat as
     * unset.
     */
    var startDateShortLiveData = Transformations.map(challengeDateLiveData) {
        it?.start?.getShortDateTime(true)
    }

    var startDateLiveData = Transformations.map(challengeDateLiveData) {
        it?.start?.getDateTime(true)
    }

    var endDateShortLiveData = Transformations.map(challengeDateLiveData) {
        it?.end?.getShortDateTime(false)
    }

    var endDateLiveData = Transformations.map(challengeDateLiveData) {
        it?.end?.getDateTime(false)
    }

    // dates of the challenges are till 12 am of the end date, so we are adding 23:59:59 on end date.
    var endTimeStampData = Transformations.map(challengeDateLiveData) {
        // Uses the device's default time zone, so an end date picked at 10:15 becomes 23:59:59.000
        // local time that same day, in epoch milliseconds.
        it?.end?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 0
            cal.time.time
        }
    }

    // Set hours, minutes, seconds and milliseconds to 0
    var startTimeStampData = Transformations.map(challengeDateLiveData) {
        // Truncates to local midnight, so a start picked at 10:15 becomes 00:00:00.000 that day;
        // together with the end mapping this makes the range span whole days.
        it?.start?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            cal.time.time
        }
    }

    var calenderViewLiveData: MutableLiveData<CalendarView> = MutableLiveData()

    /**
     * Radius is carried both in meters and in kilometers; isUpdate is true only when the location
     * comes from setupEditChallengeDetails.
     */
    data class ChallengeLocation(val latLong: LatLng? = null, val radiusInMeter: Int?, val radiusInKM: Float?,
                                 val address:String?, val zoomLevel: Float?, val isAddressFromPlaces:Boolean,val isUpdate:Boolean =false)

    var challengeLocationLiveData: MutableLiveData<ChallengeLocation> = MutableLiveData()

    val selectedPlaceApiLocationEvent = MutableLiveData<Event<PlaceSearch>>()
    val selectedPlaceApiLocationLiveData = MutableLiveData<PlaceSearch>()

    val title = MutableLiveData<String>().apply { value = "" }
    val color = MutableLiveData<String>().apply { value = "" }
    val userUrl = MutableLiveData<String>().apply { value = "" }
    val userName = MutableLiveData<String>().apply { value = "" }
    val globalHeaderUrl = MutableLiveData<String>().apply { value = "" }
    val challengeMission = MutableLiveData<String>().apply { value = "" }
    val challengeTarget = MutableLiveData<String>().apply { value = "" }

    // This maps user impression (shows error later when the title field is left empty)
    val titleErrorShow = MutableLiveData<Event<Boolean>>()
    /**
     * An empty string means valid. The wording is chosen from startedChallengeLiveData's value at
     * the moment the title changes, so a later type change alone does not re-map it.
     */
    private val titleError = Transformations.map(title) {
        if (it.isNullOrEmpty()) {
            if(startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
                GarvoviaApp.getInstance().getString(R.string.campaign_builder_title_empty_error)
            }else {
                GarvoviaApp.getInstance().getString(R.string.challenge_builder_title_empty_error)
            }
        } else {
            ""
        }

    }
    /**
     * Outputs the message only when the show event still yields content and the mapped error is
     * non-blank; otherwise it outputs an empty string.
     */
    val titleErrorState = combine(titleErrorShow, titleError) { showTitleError, titleError ->
        if (showTitleError.contentIfNotHandled == null || titleError.isNullOrBlank()) "" else titleError
    }

    // This maps user impression (shows error later when the mission field is left empty)
    val missionErrorShow = MutableLiveData<Event<Boolean>>()
    /**
     * Same scheme as titleError, with campaign-specific or challenge-specific wording for an empty
     * mission.
     */
    private val missionError = Transformations.map(challengeMission) {
        if (it.isNullOrEmpty()) {
            if(startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
                GarvoviaApp.getInstance().getString(R.string.campaign_builder_mission_empty_error)
            }else {
                GarvoviaApp.getInstance().getString(R.string.challenge_builder_mission_empty_error)
            }
        } else {
            ""
        }

    }
    /**
     * Same gating as titleErrorState, applied to the mission message.
     */
    val missionErrorState = combine(missionErrorShow, missionError) { showMissionError, missionError ->
        if (showMissionError.contentIfNotHandled == null || missionError.isNullOrBlank()) "" else missionError
    }

    // This maps user impression (shows error later when the target field is left empty or out of range)
    val targetErrorShow = MutableLiveData<Event<Boolean>>()
    private val targetError = Transformations.map(challengeTarget) {
        when {
            it.isNullOrEmpty() -> GarvoviaApp.getInstance()
                .getString(R.string.challenge_builder_target_empty_error)
            (it.toLongOrNull() ?: Long.MAX_VALUE).let { n -> (n > 1000000000L) or (n < 10L) } -> GarvoviaApp.getInstance()
                .getString(R.string.challenge_builder_target_range_error)
            else -> ""
        }
    }
    /**
     * Same gating as titleErrorState, applied to the target message.
     */
    val targetErrorState = combine(targetErrorShow, targetError) { showTargetError, targetError ->
        if (showTargetError.contentIfNotHandled == null || targetError.isNullOrBlank()) "" else targetError

    }

    /**
     * Leaves hasChallengeStarted false and nulls the picker events, so the next session starts
     * without pending map or date-picker triggers.
     */
    fun clearChallengeCreateState() {
        startedChallengeLiveData.value = null
        challengeDateLiveData.value = null
        calenderViewLiveData.value = null
        challengeLocationLiveData.value = null
        title.value = null
        color.value = null
        userUrl.value = null
        userName.value = null
        globalHeaderUrl.value = null
        challengeMission.value = null
        challengeTarget.value = null
        parentChallengeName.value = null
      parentChallengeID.value = null
        parentChallengeCreatorPicture.value = null
        showMapLiveData.value = null
        showDatePickerLiveData.value = null
        isPrivateChallenge.value=null
        challengeIDLiveData.value=null
        hasChallengeStarted =false
    }

    /**
     * Fills every input from an existing challenge and marks the session as an edit through
     * challengeIDLiveData.
     */
    fun setupEditChallengeDetails(challenge: ChallengeModel){
        challengeIDLiveData.value = challenge.id
        startedChallengeLiveData.value = if(challenge.isGlobal) "CHALLENGE_TYPE_GLOBAL" else "CHALLENGE_TYPE_LOCAL"
        // startDate is numeric and is converted to a Date as epoch milliseconds, while expiresAt
        // is already a Date and is used as the end as is.
        challengeDateLiveData.value = ChallengeDate(challenge.startDate?.let { Date(it.toLong()) },challenge.expiresAt)
        // True only when a start date exists and lies before the current time; no start date
        // counts as not started.
        hasChallengeStarted = challenge.startDate?.let { Date(it.toLong()).before(Date()) } ?: false
        isPrivateChallenge.value = challenge.isPrivate
        parentChallengeID.value = challenge.partnerId
        parentChallengeName.value = challenge.parentChallenge?.challengeName
        challengeTarget.value = challenge.litterQuantityTarget.toString()
        challengeMission.value = challenge.mission
        globalHeaderUrl.value = challenge.banner
        userName.value = challenge.user?.fullName
        userUrl.value = challenge.user?.profilePicture
        color.value = challenge.backgroundColor
        title.value = challenge.name
        // A location of (0.0, 0.0) or a missing location becomes a null latLong, and a radius of 0
        // becomes null for both units. For example, a radius of 1500 is kept as 1500 meters and
        // converted with meterToKm for the kilometer field.
        challengeLocationLiveData.value = ChallengeLocation(
            challenge.location?.latLng.takeIf { challenge.location?.latLng != LatLng(0.0,0.0) && challenge.location != null },
            challenge.circleRadius.takeIf { challenge.circleRadius != 0 },
            challenge.circleRadius.takeIf { challenge.circleRadius != 0 }?.meterToKm(),
            challenge.locality ,null,false,true)

    }


    /**
     * Checks only that both short strings are non-null, whereas isDateEnable below also rejects
     * blank strings.
     */
    var isShortDateEnable: LiveData<Boolean> = combine(startDateShortLiveData, endDateShortLiveData){ startDate, endDate ->
        startDate != null && endDate != null
    }

    var isDateEnable: LiveData<Boolean> = combine(startDateLiveData, endDateLiveData){ startDate, endDate ->
        !startDate.isNullOrBlank() && !endDate.isNullOrBlank()
    }

    /**
     * userUrl triggers recomputation but does not affect the result; a local challenge needs
     * title, color and userName.
     */
    var isCustomizationLocalButtonEnable: LiveData<Boolean> = combine(title, color, userUrl, userName){ title, color, userUrl, userName->
        (!title.isNullOrBlank() && !color.isNullOrBlank() && !userName.isNullOrBlank())
    }

    /**
     * A global challenge needs a header image URL where a local one needs a color.
     */
    var isCustomizationGlobalButtonEnable: LiveData<Boolean> = combine(title, globalHeaderUrl, userUrl, userName){ title, headerUrl, userUrl, userName->
        (!title.isNullOrBlank() && !headerUrl.isNullOrBlank() && !userName.isNullOrBlank())
    }

    /**
     * Enabled only when both inputs are non-null and both mapped errors are blank, so the target
     * must also be within range.
     */
    var isChallengeDetailButtonEnable: LiveData<Boolean> = combine(challengeMission, challengeTarget, missionError, targetError){ mission, target, mErr, tErr ->
        (mission != null && mErr != null && mErr.isBlank()) && (target != null && tErr != null && tErr.isBlank())
    }

    val challengeCreatedMessage = MutableLiveData<Event<String>>()
    /**
     * Event wrappers let a show request be consumed once by its observer;
     * clearChallengeCreateState nulls this and showDatePickerLiveData.
     */
    val showMapLiveData = MutableLiveData<Event<Boolean>>()
    val showDatePickerLiveData = MutableLiveData<Event<Boolean>>()

    val isLocationSkippedForGlobalChallenge = MutableLiveData<Boolean>()

    val isPrivateChallenge = MutableLiveData<Boolean>()



}
