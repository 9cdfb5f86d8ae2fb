/*
 * Shows one challenge's details and lets the user bookmark it, join or leave it, share it, create
 * challenge codes and browse its linked campaigns. The challenge id comes either from an intent
 * extra or from the last path segment of a deep link. onResume first draws the copy cached in the
 * local database through setupView, then observes the repository's detail LiveData and redraws
 * when the server copy arrives. Each user action calls a ChallengeRepository method, observes the
 * returned LiveData and passes every Resource to a status handler that toggles the progress
 * dialog, updates challengeDetail in memory and mirrors the change into the local database. The
 * scroll position sets calculatedAlpha, which picks light or dark toolbar icons and the header's
 * opacity.
 */
package org.garvovia.android.ui.challenge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wunderlist.slidinglayer.SlidingLayer
import java.util.Date
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.data.model.CampaignListingMainReponse
import org.garvovia.android.data.model.CampaignResponse
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengeType
import org.garvovia.android.data.model.ChallengeUser
import org.garvovia.android.data.model.Contributors
import org.garvovia.android.data.model.CreateChallengeCodeMainResponse
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.database.addChallengesCodeInDB
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityChallengeDetailBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
import org.garvovia.android.interfaces.LeaderBoardItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.ChallengeCodeAdapter
import org.garvovia.android.ui.adapters.TopContributorsAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.ViewUtils
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.asContributor
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.dpToPx
import org.garvovia.android.utils.extension.openEmailComposeForLitterHelp
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.getDateTime
import org.garvovia.android.utils.getMapZoomLevel
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.shareChallengeCodeIntent
import org.garvovia.android.utils.getShareIntent
import org.garvovia.android.utils.validateChallengeCode
import timber.log.Timber

/**
 * Acts as its own View.OnClickListener: setupView registers this activity on the toolbar icons and
 * buttons, and onClick dispatches on the clicked view's id.
 */
class ChallengeDetailActivity : MvvmBaseActivity<ActivityChallengeDetailBinding>(),
    View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * participation code is used whenever the sliding layer reaches its opened state.
     */
    private companion object {
        private const val REQUEST_CODE_PARTICIPATE_ACTIVITY = 10101
        private const val REQUEST_CODE_CHALLENGE_BUILDER_ACTIVITY = 10103
    }

    private val TAG = "ChallengeDetailActivity"

    /**
     * Set by setupView from challenge.isGlobal to CHALLENGE_TYPE_GLOBAL or CHALLENGE_TYPE_LOCAL
     * and empty until a challenge is loaded, in which case neither header style is applied.
     * populateView runs earlier in setupView than that assignment, so populateView reads the value
     * left by the preceding setupView call.
     */
    private var CHALLENGE_TYPE = ""
    /**
     * Zero when no id was supplied; a deep link whose last segment is not a number also leaves it
     * at 0.
     */
    internal var challengeId = 0
    /**
     * Creator of the loaded challenge, read in onResume from the cached copy and 0 when there is
     * none; setupView hides the bookmark icon when it equals the logged-in user's id.
     */
    private var currentViewingChallengeUserID: Int = 0
    /**
     * Profile the caller was showing, 0 when unknown. It keeps profile taps from reopening the
     * same profile and is forwarded to ParticipationDetailActivity.
     */
    private var currentViewingProfileUserID: Int = 0
    /**
     * Only forwarded to ParticipationDetailActivity; nothing in this activity reads it otherwise.
     */
    private var isProfileClickable: Boolean = true
    /**
     * Caller's half of the condition for the communication sheet after the detail response; the
     * server's showCommunicationSheet flag must also be true.
     */
    private var shouldShowCommunicationSheet: Boolean = false
    /**
     * When true, openProfileScreen opens every tapped profile, skipping the same-profile checks.
     */
    private var shouldOpenProfile: Boolean = false
    /**
     * Lets handleProfileViewClickEvent skip reopening the profile the user arrived from.
     */
    private var isComingFromProfileScreen: Boolean = false
    /**
     * Holds the delayed posts from closeSliderLayer; onDestroy removes them so no layer close runs
     * after the activity is gone.
     */
    private val handlerForSlider: Handler = Handler()
    private var showCampaignView: Boolean = false
    /**
     * Set from the campaign response when the server reports more campaigns than were returned;
     * populateCampaignView reads it to show or hide the view-all link.
     */
    private var showCampaignViewAll: Boolean = false

    // This is to track if we have come in from a deep link.
    private var IS_FROM_DEEPLINK = false
    // The code entered in the create-code sheet.
    private lateinit var challengeCodeCreatedValue: String

    /**
     * Kept so fetchChallengeCampaigns can remove the observers of the previous request before it
     * replaces the LiveData.
     */
    private var liveDataForCampaignsList: LiveData<Resource<CampaignListingMainReponse?>>? = null
    /**
     * Kept so each onResume can drop the previous detail observer before it starts a new request;
     * without this, every resume would add another observer and redraw the screen once more per
     * response.
     */
    private var challengeDetailLiveData: LiveData<*>? = null

    /**
     * Raw scroll ratio of scrollY / 260. It can exceed 1, so readers go through
     * getCalculatedAlpha.
     */
    private var calculatedAlpha: Float = 0.toFloat()
    /**
     * Rebuilt by every setupView call; createChallengeCodeObserver notifies it when a code is
     * added.
     */
    private var challengeCodeAdapter: ChallengeCodeAdapter? = null
    /**
     * Guard that keeps the communication sheet from stacking; onClickParticipate resets it so a
     * fresh join can ask again.
     */
    private var isCommunicationSheetShown: Boolean = false
    /**
     * challengeTitle and challengeUserPic are cached by populateView and handed to
     * CreateChallengeState when the user starts a connected challenge.
     */
    private var challengeTitle: String = ""
    private var challengeUserPic: String = ""
    /**
     * Read from the role permissions in checkRolePermissions; every place that shows the
     * participate button checks it first, so a user without the permission never sees the button.
     */
    private var isParticipationAllowed: Boolean = true

    /**
     * In-memory copy of the challenge. onResume and onNewIntent replace it from the database, the
     * detail response replaces it with the server copy, and the action handlers change isMember,
     * isBookmark and challengeCodes on it directly.
     */
    private var challengeDetail: ChallengeModel? = null

    /**
     * A single map fragment reused across redraws; each getMapAsync call registers another ready
     * callback on the same instance.
     */
    private var mapFragment: SupportMapFragment = SupportMapFragment.newInstance()

    /**
     * Created anew on every click of the create-code button; createChallengeCodeObserver dismisses
     * it, which can only happen after such a click has assigned it.
     */
    private lateinit var bottomSheetDialogCreateNewChallengeCode: BottomSheetDialog

    @Inject
    lateinit var challengeRepository: ChallengeRepository

    /**
     * Overrides the base class property with the generated inflate function of this screen's
     * layout.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityChallengeDetailBinding get() =
        ActivityChallengeDetailBinding::inflate

    //<editor-fold desc="Methods for UX/UI purposes" defaultstate="collapsed">
    private fun getCalculatedAlpha(): Float {
        // Clamps the scroll ratio to the range 0 to 1. With scrollY 130 the ratio is 0.5; with
        // scrollY 520 it is 2.0 and comes out as 1.0; a negative ratio comes out as 0.
        return max(min(calculatedAlpha, 1.0f), 0.0f)
    }

    /**
     * This getter and the ones after it return the dark icon variants only once the header is
     * fully opaque (scrollY of 260 or more), and the light variants for every smaller value, so
     * the icons stay readable over the header image.
     */
    private fun getUnfilledBookmarkDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_bookmark_black else R.drawable.ic_bookmark
    }

    private fun getFilledBookmarkDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_bookmark_black_filled else R.drawable.ic_bookmark_blue_filled
    }

    private fun getBackDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_left_black else R.drawable.ic_left
    }

    private fun getShareDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_share_black else R.drawable.ic_share
    }

    private fun getEditDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_edit_black else R.drawable.ic_edit_white
    }

    private fun getNotificationDrawable(): Int {
        return if (getCalculatedAlpha() >= 1.0f) R.drawable.ic_bell_black_unfilled else R.drawable.ic_bell_white_unfilled
    }
    //</editor-fold>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity must be set up first, because checkRolePermissions touches dataBinding
        // right afterwards.
        super.onCreate(savedInstanceState)

        // Only hides buttons; methods that show the participate button later check
        // isParticipationAllowed themselves.
        checkRolePermissions()

        intent?.let {
            // When the extra is present, every navigation flag comes from the bundle, and keys
            // that are missing read as 0 or false.
            if (it.hasExtra("EXTRA_CHALLENGE_ID")) {
                it.extras?.let { bundle ->
                    challengeId = bundle.getInt("EXTRA_CHALLENGE_ID")
                    currentViewingProfileUserID = bundle.getInt("user_profile_id")
                    isProfileClickable = bundle.getBoolean("profile_clickable")
                    shouldShowCommunicationSheet =
                        bundle.getBoolean("SHOULD_SHOW_COMMUNICATION_SHEET")
                    shouldOpenProfile = bundle.getBoolean("should_open_profile")
                    isComingFromProfileScreen =
                        bundle.getBoolean("is_coming_from_profile_screen")
                    showCampaignView = bundle.getBoolean("SHOW_CAMPAIGN_VIEW")
                }
            } else {
                // Deep link path: a link ending in /57 gives challengeId 57, while a segment such
                // as abc gives 0.
                val deepLinkData = it.data
                deepLinkData?.lastPathSegment?.let { path ->
                    if (path.isNotEmpty()) {
                        IS_FROM_DEEPLINK = true
                        // Logged-out users are sent to MainActivity and this activity is finished;
                        // challengeId stays 0.
                        if (GarvoviaManager.getAppManager().isLogin) {
                            challengeId = path.toIntOrNull() ?: 0
                        } else {
                            finish()
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the participate and create-code buttons that the user's role may not use, and records
     * the participation permission for later checks.
     */
    private fun checkRolePermissions() {
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
        if (!isParticipationAllowed) {
            dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
        }

        if (userHasPermission(PermissionType.CREATE_CHALLENGE_CODE).not()) {
            dataBinding?.btnCreateNewCode?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Clearing the handler here drops any pending delayed layer close, which would otherwise
        // touch the binding after destroy.
        super.onDestroy()
        clearHandlerCallbacks()
    }

    /**
     * Replaces the default back handling with finish, then starts HomeActivity when the screen was
     * opened from a deep link and the home screen is not running, so the back stack is not left
     * empty.
     */
    override fun onBackPressed() {
        finish()
        // If this is from a deep link and there is no activity running.
        if (IS_FROM_DEEPLINK && HomeActivity.IS_HOME_ACTIVITY_ALIVE.not()) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    //<editor-fold desc="ONCREATE METHODS" defaultstate="collapsed">
    override fun onNewIntent(intent: Intent?) {
        // Handles a deep link delivered to an existing instance. Unlike onCreate it ignores
        // EXTRA_CHALLENGE_ID; for an intent without link data challengeId stays as it was, and the
        // cached challenge is reloaded for that id.
        super.onNewIntent(intent)

        intent?.let {
            val deepLinkData = it.data
            deepLinkData?.lastPathSegment?.let { path ->
                if (path.isNotEmpty()) {
                    IS_FROM_DEEPLINK = true
                    if (GarvoviaManager.getAppManager().isLogin) {
                        challengeId = path.toIntOrNull() ?: 0
                    } else {
                        finish()
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
            }
            // Reload after the id may have changed, so setupView draws the challenge the link
            // names.
            challengeDetail = getChallengeByID(challengeId)
        }

        setupView()

        // Read after setupView, so the new profile id only affects later profile taps; a missing
        // extra resets it to 0.
        currentViewingProfileUserID = intent?.extras?.getInt("user_profile_id") ?: 0
    }

    /**
     * Draws the cached challenge first, then starts a fresh server request whose response redraws
     * the screen.
     */
    override fun onResume() {
        super.onResume()

        // Runs before challengeDetail is reloaded, so the bookmark icon here reflects the previous
        // copy; the first resume skips it because the copy is still null.
        changeUiBasedOnScrollAlpha()

        challengeDetail = getChallengeByID(challengeId)

        // Taken from the cached copy only; a later server response does not refresh it.
        currentViewingChallengeUserID = challengeDetail?.user?.id ?: 0

        setupView()

        // The old LiveData loses its observer before the new request starts, so one response per
        // resume reaches handleChallengeDetailResponse.
        challengeDetailLiveData?.removeObservers(this)
        val liveData = challengeRepository.getChallengeDetail(challengeId)
        challengeDetailLiveData = liveData
        liveData.observe(this) {
            handleChallengeDetailResponse(it)
        }

        // Registers the create-code click listener again on every resume, replacing the previous
        // one.
        setupCreateChallengeCodeUI()
    }

    override fun onStart() {
        super.onStart()
    }
    //</editor-fold>

    //<editor-fold desc="Click Events" defaultstate="collapsed">
    override fun onClick(view: View) {
        when (view.id) {
            // Toggles the bookmark based on the in-memory flag and does nothing before a challenge
            // is loaded. Every click observes a new LiveData returned by the repository.
            R.id.imageView_bookmark -> {
                challengeDetail?.let { challengeModel ->
                    if (!challengeModel.isBookmark) {
                        challengeRepository.bookmarkChallenge(challengeId)
                            .observe(this) { resource ->
                                onClickBookmark(
                                    this,
                                    challengeModel,
                                    resource,
                                    true
                                )
                            }
                    } else {
                        challengeRepository.unBookmarkChallenge(challengeId)
                            .observe(this) { resource ->
                                onClickBookmark(
                                    this,
                                    challengeModel,
                                    resource,
                                    false
                                )
                            }
                    }
                }
            }
            // Joins when the user is not a member and leaves directly otherwise; both requests
            // carry the logged-in user's id from the database.
            R.id.button_challenge_participate -> {
                if (challengeDetail!!.isMember.not()) {
                    challengeRepository.participateInChallenge(
                        challengeId,
                        getLoggedInUserIDFromDB()
                    ).observe(this) { resource -> onClickParticipate(this, resource) }
                } else {
                    challengeRepository.unParticipateInChallenge(
                        challengeId,
                        getLoggedInUserIDFromDB()
                    ).observe(this) { resource -> onClickUnParticipate(this, resource) }
                }
            }
            R.id.imageView_share -> shareIntent()
            // Opens the builder in edit mode with this challenge's id; the extra is null when no
            // challenge is loaded yet.
            R.id.imageView_edit -> {
                val intent = Intent(this@ChallengeDetailActivity, ChallengeBuilderActivity::class.java)
                intent.putExtra("EDIT_CHALLENGE_ID", challengeDetail?.id)
                startActivity(intent)
            }
            // The view with id button_no opens the leave confirmation instead of leaving at once.
            R.id.button_no -> {
                showConfirmationBottomSheet()
            }
            R.id.imageView_notifications -> {
                NotificationListingActivity.startActivity(this, false,challengeId)
            }
            R.id.btnReport -> {
                // The email subject combines the report label, the challenge name and the
                // challenge id in parentheses.
                openEmailComposeForLitterHelp(
                    this,
                    "${getString(R.string.report)} ${challengeDetail?.name ?: null} (${challengeDetail?.id ?: null})"
                )
            }
            R.id.btnWebsite -> {
                // Opens the website through ACTION_VIEW only when the challenge has one.
                challengeDetail?.website?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
        }
    }

    // Updates the UI once the participate request has completed.
    private fun onClickParticipate(activity: ChallengeDetailActivity, resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                challengeDetail?.isMember = true

                AppEventLogs.sendJoinChallengeEvent(getLoggedInUserIDFromDB(),
                    challengeId.toString()
                )

                saveChallengeParticipatedToDB(challengeId, true)
                dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                dataBinding?.slidingLayer?.openPreview(true)
                // A fresh listener replaces the one set by setupView; both react the same way.
                dataBinding?.slidingLayer?.setOnInteractListener(slidingListener())

                // Only the server flag is checked here, unlike after the detail response, where
                // the caller's flag must also be set. Resetting the guard lets the sheet appear
                // again after a new join.
                if (challengeDetail?.showCommunicationSheet == true) {
                    isCommunicationSheetShown = false
                    showConfirmationBottomSheetForCommunicationUpdates()
                }
            }
            Status.LOADING -> {
                Timber.d("Display Loader $resource")
                // LOADING carries its own flag: true shows the progress dialog and false hides it.
                if (resource.loading!!) activity.showProgressDialog() else activity.hideProgressDialog()
            }
            Status.ERROR -> {
                // Both error kinds show the server message as a toast and hide the dialog; the
                // in-memory model is left unchanged.
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    // Updates the UI once the leave request has completed.
    private fun onClickUnParticipate(activity: ChallengeDetailActivity, resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                dataBinding?.slidingLayer?.closeLayer(true)
                challengeDetail?.isMember = false

                saveChallengeParticipatedToDB(challengeId, false)
            }
            Status.LOADING -> {
                Timber.d("Display Loader $resource")
                if (resource.loading!!) activity.showProgressDialog() else activity.hideProgressDialog()
            }
            Status.ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    /**
     * The icon is picked against the current scroll alpha, so it matches the toolbar's light or
     * dark state. The model and the database change only on success, so a failed request keeps the
     * previous bookmark state.
     */
    private fun onClickBookmark(
        activity: ChallengeDetailActivity,
        challengeModel: ChallengeModel,
        resource: Resource<*>,
        bookmark: Boolean
    ) {
        when (resource.status) {
            Status.SUCCESS -> {
                dataBinding?.imageViewBookmark?.setImageResource(
                    if (bookmark) getFilledBookmarkDrawable() else getUnfilledBookmarkDrawable()
                )
                challengeModel.isBookmark = bookmark

                saveChallengeBookmarkToDB(challengeId, bookmark)
            }
            Status.LOADING -> {
                Timber.d("Display Loader $resource")
                if (resource.loading!!) activity.showProgressDialog() else activity.hideProgressDialog()
            }
            Status.ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    // a listener for the drag up part of the bottom sheet with challenges.
    private fun slidingListener(): SlidingLayer.OnInteractListener {
        return object : SlidingLayer.OnInteractListener {
            override fun onPreviewShowed() {
                Timber.i("onPreviewShowed")
            }

            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                // Forwards the challenge and profile context so the participation screen can
                // handle profile taps the same way; the result returns through onActivityResult.
                startActivityForResult(
                    Intent(this@ChallengeDetailActivity, ParticipationDetailActivity::class.java).apply {
                        putExtra("EXTRA_CHALLENGE_ID", challengeId)
                        putExtra("user_profile_id", currentViewingProfileUserID)
                        putExtra("profile_clickable", isProfileClickable)
                        putExtra("should_open_profile", shouldOpenProfile)
                        putExtra("is_coming_from_profile_screen", isComingFromProfileScreen)
                    }, REQUEST_CODE_PARTICIPATE_ACTIVITY
                )
                // Closes the layer one second later, after the launched activity has started.
                closeSliderLayer()
            }

            override fun onClose() {
                Timber.i("onClose")
            }

            override fun onClosed() {
                Timber.i("onClosed")
                challengeDetail?.let {
                    if (it.isMember) {
                        dataBinding?.slidingLayer?.openPreview(true)
                    }
                }
            }

            override fun onShowPreview() {
                Timber.i("onShowPreview")
            }
        }
    }

    // this is a confirmation to unparticipte from a challenge.
    private fun showConfirmationBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val confirmationBottomSheetBinding = ConfirmationBottomSheetBinding.inflate(
            layoutInflater
        )
        confirmationBottomSheetBinding.textviewMessage.text =
            getString(R.string.stop_participating_confirmation_message)
        confirmationBottomSheetBinding.buttonYes.text = getString(R.string.leave)
        confirmationBottomSheetBinding.buttonYes.setOnClickListener {
            bottomSheetDialog.dismiss()
            challengeRepository.unParticipateInChallenge(challengeId, getLoggedInUserIDFromDB())
                .observe(this@ChallengeDetailActivity) { resource ->
                    showConfirmationBottomSheetResult(
                        this@ChallengeDetailActivity,
                        resource
                    )
                }
        }
        confirmationBottomSheetBinding.buttonNo.text = getString(R.string.stay)
        confirmationBottomSheetBinding.buttonNo.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.setContentView(confirmationBottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * On success it restores the participate button, subject to the role permission, closes the
     * layer, clears isMember and saves the change to the database.
     */
    private fun showConfirmationBottomSheetResult(
        activity: ChallengeDetailActivity,
        resource: Resource<*>
    ) {
        when (resource.status) {
            Status.SUCCESS -> {
                if (!activity.isParticipationAllowed) {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                } else {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.VISIBLE
                }
                dataBinding?.slidingLayer?.closeLayer(true)
                challengeDetail?.isMember = false

                saveChallengeParticipatedToDB(challengeId, false)

            }
            Status.LOADING -> {
                Timber.d("Display Loader $resource")
                if (resource.loading!!) activity.showProgressDialog() else activity.hideProgressDialog()
            }
            Status.ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(resource.message)
                activity.hideProgressDialog()
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    /**
     * Asks whether the user wants to receive communication updates for this challenge.
     * */
    private fun showConfirmationBottomSheetForCommunicationUpdates() {
        // The guard keeps a second sheet from opening while one is already shown in this session.
        if (isCommunicationSheetShown) return
        isCommunicationSheetShown = true
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val confirmationBottomSheetBinding = ConfirmationBottomSheetBinding.inflate(
            layoutInflater
        )
        confirmationBottomSheetBinding.textviewMessage.text =
            getString(R.string.communication_updates_mesg)
        // Button styling for this sheet is delegated to ViewUtils.
        ViewUtils.setInverseButtonsOnConfirmationSheet(
            this@ChallengeDetailActivity,
            confirmationBottomSheetBinding
        )
        confirmationBottomSheetBinding.buttonYes.setOnClickListener {
            // Opts the user in. The dialog is dismissed only on success, so after an error it
            // stays open and Yes can be pressed again; No dismisses without any request.
            challengeRepository.communicateChallenge(challengeId, true)
                .observe(this@ChallengeDetailActivity) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            bottomSheetDialog.dismiss()
                        }
                        Status.LOADING -> {
                            Timber.d("Display Loader $resource")
                            if (resource.loading!!) showProgressDialog() else hideProgressDialog()
                        }
                        Status.ERROR -> {
                            CustomToast().error(resource.message)
                            hideProgressDialog()
                        }
                        Status.HOST_ERROR -> {
                            CustomToast().error(resource.message)
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("Line Delete had error")
                        }
                    }
                }

        }
        confirmationBottomSheetBinding.buttonNo.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.setContentView(confirmationBottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Offline, it puts a network error on the input and disables the action button until the text
     * changes again. Online, it attaches the observer before starting the request so the result is
     * delivered to this sheet's binding.
     */
    private fun createChallengeCode(
        binding: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding?
    ) {
        if (!checkNetworkStatus()) {
            binding?.edtChallengeCode?.setErrorMessage(getString(R.string.networkError))
            binding?.btnAction?.isEnabled = false
        } else {
            // The repository keeps one shared LiveData for code creation; observers from earlier
            // sheets are removed so a result updates only the current binding.
            challengeRepository.createChallengeCodeLiveData.removeObservers(this)
            challengeRepository.createChallengeCodeLiveData.observe(this) { resource ->
                createChallengeCodeObserver(
                    this, binding!!, resource
                )
            }
            challengeRepository.createChallengeCode(challengeId.toLong(), challengeCodeCreatedValue)
        }
    }

    /**
     * On success with a non-null payload it clears the error, closes the sheet, appends the code
     * to the in-memory list, refreshes the code button and heading, saves the code to the database
     * and logs the event.
     */
    private fun createChallengeCodeObserver(
        activity: ChallengeDetailActivity, binding: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding,
        resource: Resource<*>?,
    ) {
        resource?.let { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    val createProfile = res.data as CreateChallengeCodeMainResponse?
                    createProfile?.let { response ->
                        response.data?.let {
                            binding.edtChallengeCode?.setErrorMessage("")
                            bottomSheetDialogCreateNewChallengeCode.dismiss()

                            // Update the UI after creating the code.
                            challengeDetail?.let { challenge ->
                                challenge.challengeCodes?.let { codes ->
                                    codes.add(challengeCodeCreatedValue)
                                    // The new code sits at the end of the list: with one existing
                                    // code the list grows to two and position 1 is announced.
                                    challengeCodeAdapter?.notifyItemInserted(codes.size - 1)
                                    showHideCreateChallengeCodeButton()

                                    // After the append the list is non-empty, so the heading
                                    // becomes visible.
                                    makeChallengeCodeHeadingVisible(if(codes.size <= 0) false else true)
                                }
                            }

                            // Save the new code to the latest challenge being loaded.
                            addChallengesCodeInDB(challengeDetail?.id, challengeCodeCreatedValue)
                            challengeRepository.challengeCodeCreatedSuccessfully()

                            // Track the creation of a challenge code.
                            AppEventLogs.sendCreateCustomCodeEvent(getLoggedInUserIDFromDB().toLong(), challengeId.toLong(), challengeCodeCreatedValue)
                        }
                    }
                }

                Status.LOADING -> {
                    Timber.d("Display Loader $res")
                    if (res.loading!!) activity.showProgressDialog() else activity.hideProgressDialog()
                }

                Status.ERROR -> {
                    // Both error kinds show the server message on the input, falling back to a
                    // generic text, and disable the button until the next edit.
                    binding.edtChallengeCode?.setErrorMessage(res.message ?: this.getString(R.string.unknownError))
                    binding.btnAction?.isEnabled = false
                    activity.hideProgressDialog()
                }

                Status.HOST_ERROR -> {
                    binding.edtChallengeCode?.setErrorMessage(res.message ?: this.getString(R.string.unknownError))
                    binding.btnAction?.isEnabled = false
                    activity.hideProgressDialog()
                }

                else -> {
                    Timber.d("Line Delete had error")
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="View Handling Due to API Response" defaultstate="collapsed">
    /*
    *   Handles the challenge detail response.
    * */
    private fun handleChallengeDetailResponse(challengeDetail: Resource<List<ChallengeModel>>?) {
        when (challengeDetail?.status) {
            Status.SUCCESS -> {
                hideProgressDialog()
                challengeDetail?.data?.let {
                    if (it.isEmpty()) return
                    // The server copy replaces the cached one before redrawing;
                    // currentViewingChallengeUserID keeps the value read in onResume.
                    this.challengeDetail = it[0]
                    setupView()
                    /*Populate Campaign View layout from challengeDetail*/
                    this.challengeDetail?.let {
                        // The challenge's partnerId is passed as the creator id; missing values
                        // fall back to 0 and an empty type, which populateCampaignView ignores.
                        populateCampaignView(
                            it.campaignCount,
                            it.startDate?.toLong() ?: 0,
                            it.type ?: "",
                            it.partnerId ?: 0
                        )
                    }
                    // show confirmation only if both the server and the caller ask for it
                    if (this.challengeDetail?.showCommunicationSheet == true && shouldShowCommunicationSheet) {
                        showConfirmationBottomSheetForCommunicationUpdates()
                    }
                }
            }
            // Errors only hide the dialog here, with no toast, so the cached view stays on screen.
            Status.LOADING -> showProgressDialog()
            Status.ERROR -> hideProgressDialog()
            Status.HOST_ERROR -> hideProgressDialog()
            else -> {
                Timber.d("Challenge Detail Error")
            }
        }
    }

    /*
    *   This method handles the view for profile click.
    * */
    private fun handleProfileViewClickEvent(userID: Int, partnerID: Int?, userKey: String) {
        if (isComingFromProfileScreen) {
            if (currentViewingProfileUserID != 0) {
                if (currentViewingProfileUserID != userID) {
                    openProfileScreen(userID, partnerID, userKey)
                }
            } else openProfileScreen(userID, partnerID, userKey)
        } else openProfileScreen(userID, partnerID, userKey)
    }
    //</editor-fold>

    private fun setupView() {
        setSupportActionBar(dataBinding?.toolbar)
        // Mirrors onBackPressed so the toolbar arrow and the system back behave alike for deep
        // links.
        dataBinding?.toolbar?.setNavigationOnClickListener { view ->
            finish()

            // If this is from a deep link and there is no activity running.
            if (IS_FROM_DEEPLINK && HomeActivity.IS_HOME_ACTIVITY_ALIVE.not()) {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(getBackDrawable())
        }

        dataBinding?.scrollview?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            calculatedAlpha = scrollY / 260f
            changeUiBasedOnScrollAlpha()
        })
        populateView()
        dataBinding?.imageViewBookmark?.setOnClickListener(this)
        dataBinding?.buttonChallengeParticipate?.setOnClickListener(this)
        // The sliding-layer listener below matches the one slidingListener builds.
        dataBinding?.buttonChallengeParticipate?.setOnClickListener(this)
        dataBinding?.includeParticipateBottomSheet?.buttonParticipate?.setOnClickListener(this)
        dataBinding?.imageViewShare?.setOnClickListener(this)
        dataBinding?.imageViewEdit?.setOnClickListener(this)
        dataBinding?.imageViewNotifications?.setOnClickListener(this)
        dataBinding?.btnReport?.setOnClickListener(this)
        dataBinding?.btnWebsite?.setOnClickListener(this)
        dataBinding?.slidingLayer?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onPreviewShowed() {
                Timber.i("onPreviewShowed")
            }

            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                startActivityForResult(
                    Intent(this@ChallengeDetailActivity, ParticipationDetailActivity::class.java)
                        .apply {
                            putExtra("EXTRA_CHALLENGE_ID", challengeId)
                            putExtra("user_profile_id", currentViewingProfileUserID)
                            putExtra("profile_clickable", isProfileClickable)
                            putExtra("should_open_profile", shouldOpenProfile)
                            putExtra("is_coming_from_profile_screen",
                                isComingFromProfileScreen)
                        }, REQUEST_CODE_PARTICIPATE_ACTIVITY
                )
                closeSliderLayer()
            }

            override fun onClose() {
                Timber.i("onClose")
            }

            override fun onClosed() {
                Timber.i("onClosed")
                challengeDetail?.let {
                    if (it.isMember) {
                        dataBinding?.slidingLayer?.openPreview(true)
                    }
                }
            }

            override fun onShowPreview() {
                Timber.i("onShowPreview")
            }
        })

        // Derives the header type and the edit, bookmark and overlay visibility from the loaded
        // challenge; none of it runs before a challenge exists.
        challengeDetail?.let { challenge ->
            CHALLENGE_TYPE =
                if (challenge.isGlobal) "CHALLENGE_TYPE_GLOBAL" else "CHALLENGE_TYPE_LOCAL"

            if (challenge.isEditable) {
                dataBinding?.imageViewEdit?.visibility = View.VISIBLE
            } else {
                dataBinding?.imageViewEdit?.visibility = View.GONE
            }

            // Bookmark is hidden without the role permission or when the logged-in user created
            // the challenge.
            if (!userHasPermission(PermissionType.BOOKMARK_CHALLENGE)) {
                dataBinding?.imageViewBookmark?.visibility = View.GONE
            } else if (currentViewingChallengeUserID == getLoggedInUserIDFromDB()) {
                dataBinding?.imageViewBookmark?.visibility = View.GONE
            } else {
                dataBinding?.imageViewBookmark?.visibility = View.VISIBLE
            }

            // The black overlay is only ever made visible here; nothing in this method hides it
            // again.
            if(challenge.isGlobal) dataBinding?.imageViewBlackOverlay?.visibility = View.VISIBLE
        }

        // Local challenges get a 160 dp header with an overlay and a blue tag; global ones get a
        // pink tag; an empty type leaves the header as it was.
        if(CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL") {
            dataBinding?.imageviewHeaderBackground?.layoutParams?.height = 160f.dpToPx()
            dataBinding?.imageviewHeaderBackgroundOverlay?.visibility = View.VISIBLE

            dataBinding?.textviewGlobalChallenge?.text = getString(R.string.local_challenge)
            setupPreviewForChallengeTypeTag(R.color.primaryBlue, R.color.primaryBlueAlpha)
        }

        else if(CHALLENGE_TYPE == "CHALLENGE_TYPE_GLOBAL") {
            dataBinding?.textviewGlobalChallenge?.text = getString(R.string.global_challenge)
            setupPreviewForChallengeTypeTag(R.color.accentPink, R.color.accentPinkAlpha)
        }


        challengeDetail?.let { challenge ->
            challenge.location?.let {
                // Coordinates of exactly 0,0 count as no location, and the whole location block
                // then stays in its layout state.
                if(it.lat != 0.0 || it.lng != 0.0) {
                    dataBinding?.textviewLocationLabel?.visibility = View.VISIBLE
                    dataBinding?.textviewPickupLocation?.visibility = View.VISIBLE
                    dataBinding?.containerLocation?.visibility = View.VISIBLE

                    /*
                    * Disable all interaction on the map preview.
                    * */
                    mapFragment.getMapAsync(OnMapReadyCallback {
                        val settings: UiSettings = it.uiSettings
                        settings.setAllGesturesEnabled(false)
                        settings.setZoomControlsEnabled(false)
                        settings.setZoomGesturesEnabled(false)
                        settings.setMyLocationButtonEnabled(false)
                        settings.setScrollGesturesEnabled(false)
                        it.mapType = GoogleMap.MAP_TYPE_TERRAIN
                    })

                    // Puts the same fragment instance into the map container on each redraw.
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.map_fragment, mapFragment)
                        .commit()
                }
            }

            /*
            * Setup Adapter for top contributors if list is not empty.
            * */
            challenge.topContributors?.let { topContributors ->
                if(topContributors.isNotEmpty()) {
                    dataBinding?.textviewTopContributorsLabel?.visibility = View.VISIBLE

                    // Shows at most the first ten contributors.
                    var paginatedList = if (topContributors.size > 10) {
                        topContributors.asContributor().subList(0, 10)
                    } else {
                        topContributors.asContributor()
                    }

                    val adapter = TopContributorsAdapter(
                        paginatedList.toMutableList(),
                        object : LeaderBoardItemClickListener {
                            // Contributors open as individual profiles with partner id 0.
                            override fun profilePressed(item: Contributors, position: Int) {
                                handleProfileViewClickEvent(
                                    item.id.toInt(), 0, UserRole.INDIVIDUAL.roleType
                                )
                            }

                            override fun displayItemPressed(item: Contributors, position: Int) {
                            }
                        })
                    dataBinding?.recyclerViewTopContributors?.adapter = adapter
                }
            }

            // Sharing a code logs the share event first, then opens the share intent with the code
            // and challenge name.
            dataBinding?.recyclerViewChallengeCodes?.let{ recyclerView ->
                challengeCodeAdapter = ChallengeCodeAdapter(challenge.challengeCodes, ChallengeCodeAdapter.ChallengeCodeAdapterListener {
                    AppEventLogs.sendShareCustomCodeEvent(getLoggedInUserIDFromDB(), challengeId.toLong(), it)
                    shareChallengeCodeIntent(this, it, challengeDetail?.name)
                })
                recyclerView.adapter = challengeCodeAdapter
            }

            // The heading shows only while at least one code exists; the create button follows its
            // own rule.
            makeChallengeCodeHeadingVisible(if(challenge.challengeCodes.size <= 0) false else true)
            showHideCreateChallengeCodeButton()
        }
    }

    /**
     * Fills texts, images and buttons from challengeDetail and does nothing when no challenge is
     * loaded.
     */
    private fun populateView() {
        challengeDetail?.let { challenge ->
            if (challenge.type == ChallengeType.FEATURED.name && userHasPermission(PermissionType.NOTIFICATION_LIST_FEATURED_CHALLENGE)) {
                dataBinding?.imageViewNotifications?.visibility = View.VISIBLE
            } else if (challenge.type == ChallengeType.LOCAL.name && userHasPermission(PermissionType.NOTIFICATION_LIST_LOCAL_CHALLENGE)) {
                dataBinding?.imageViewNotifications?.visibility = View.VISIBLE
            } else if (challenge.type == ChallengeType.CONNECTED.name && userHasPermission(PermissionType.NOTIFICATION_LIST_CONNECTED_CHALLENGE)){
                dataBinding?.imageViewNotifications?.visibility = View.VISIBLE
            }

            challengeTitle = challenge.name ?: ""
            challengeUserPic = challenge.user?.profilePicture ?: ""

            dataBinding?.imageviewHeaderBackgroundOverlay?.background =
                resources.getDrawable(getBannerBackgroundResource(challenge.backgroundColor),null)
            dataBinding?.textviewTitle?.text = challenge.name
            dataBinding?.textviewDescription?.text = challenge.mission
            dataBinding?.textviewSlug?.text = challenge.user?.fullName
            dataBinding?.textviewTotalCount?.text =
                getFormattedNumberString(challenge.litterQuantityTarget)
            dataBinding?.textviewPickupCount?.text =
                resources.getString(R.string.pickups) + " " +
                        getFormattedNumberString(challenge.litterCount)
            dataBinding?.textViewTotalPickupCount?.text =
                " /" + getFormattedNumberString(challenge.litterQuantityTarget)

            // Progress is calculatePercentage of the pickup count against the target.
            dataBinding?.progressBar?.progress =
                calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)

            dataBinding?.textviewDate?.text =
                getDateTime(challenge.startDate.toString()) + " - " + getDateTime(challenge.expiresAt)

            dataBinding?.imageviewLogo?.let {
                Glide.with(this)
                    .load(challenge.user?.profilePicture)
                    .apply(RequestOptions.circleCropTransform()).into(it)
            }
            // Profile View
            dataBinding?.imageviewLogo?.setOnClickListener {
                challenge.user?.let { user ->
                    user.id?.let { id ->
                        user.userType?.let { userType ->
                            handleProfileViewClickEvent(id, challenge.partnerId, userType)
                        }
                    }
                }
            }

            // Local challenges use a map image of their location as the header; every other type
            // uses the banner URL, or a background resource chosen from the challenge colour when
            // the banner is null or empty.
            if (CHALLENGE_TYPE == "CHALLENGE_TYPE_LOCAL") {
                challenge.location?.let { location ->
                    dataBinding?.imageviewHeaderBackground?.let {
                        Glide.with(this)
                            .load(
                                generateMapImageURL(
                                    this@ChallengeDetailActivity,
                                    location.lat,
                                    location.lng
                                )
                            )
                            .centerCrop()
                            .into(it)
                    }
                }
            } else {
                dataBinding?.imageviewHeaderBackground?.let {
                    val banner: Any? = if (challenge.banner.isNullOrEmpty()) {
                        getBannerBackgroundResource(challenge.backgroundColor)
                    } else {
                        challenge.banner
                    }

                    Glide.with(this)
                        .load(banner)
                        .centerCrop()
                        .into(it)
                }
            }

            // Counts above one use the plural text; 0 and 1 both use the singular text.
            dataBinding?.textviewParticipants?.text =
                if (challenge.memberCount > 1) {
                    resources.getString(
                        R.string.participants,
                        getFormattedNumberString(challenge.memberCount)
                    )
                } else {
                    resources.getString(
                        R.string.participant,
                        getFormattedNumberString(challenge.memberCount)
                    )
                }

            // The parent creator's logo is shown and tappable only when a picture URL exists.
            challenge.parentChallenge?.let { parentChallenge ->
                if (!parentChallenge.creatorProfilePicture.isNullOrEmpty()) {
                    dataBinding?.imageviewParentLogo?.visibility = View.VISIBLE
                    dataBinding?.imageviewParentLogo?.let {
                        Glide.with(this)
                            .load(parentChallenge.creatorProfilePicture)
                            .apply(RequestOptions.circleCropTransform())
                            .into(it)

                        // Profile View
                        it.setOnClickListener {
                            handleProfileViewClickEvent(
                                parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(),
                                parentChallenge.userType ?: ""
                            )
                        }
                    }
                }
            }

            // Loaded through Glide with a drawable resource id, picked against the current scroll
            // alpha.
            dataBinding?.imageViewBookmark?.let {
                Glide.with(this)
                    .load(if (challenge.isBookmark) getFilledBookmarkDrawable() else getUnfilledBookmarkDrawable())
                    .into(it)
            }

            setMapMarkers(challenge)

            // Fills the first child image views of the participant container by index and stops
            // after index 4, so at most five pictures appear.
            for ((count, i) in challenge.topContributors.withIndex()) {
                (dataBinding?.containerParticipantPicture?.getChildAt(count) as ImageView).let { childView ->
                    Glide.with(this)
                        .load(i.profilePicture)
                        .apply(RequestOptions.circleCropTransform())
                        .into(childView)
                    childView.visibility = View.VISIBLE
                }
                // only add 5 images
                if (count == 4) {
                    break
                }
            }


            // Members see only the layer preview. Otherwise, if the shared builder state has
            // started a local connected challenge, the connect button replaces participate;
            // otherwise participate shows when the role allows it.
            if (challenge.isMember) {
                dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                dataBinding?.buttonChallengeConnect?.visibility = View.GONE
                dataBinding?.slidingLayer?.openPreview(false)
            } else if (CreateChallengeState.startedChallengeLiveData
                    .value == "CHALLENGE_TYPE_LOCAL_CONNECTED"
            ) {
                dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                dataBinding?.buttonChallengeConnect?.visibility = View.VISIBLE
                dataBinding?.buttonChallengeConnect?.setOnClickListener {
                    populateViewConnect(this)
                }
            } else {
                if (!isParticipationAllowed) {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                } else {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.VISIBLE
                }
                dataBinding?.buttonChallengeConnect?.visibility = View.GONE
            }

            // Visibility changes only when the website is non-null; a null website leaves the
            // button as the layout had it.
            challenge.website?.let {
                if (it.isNotEmpty()) {
                    dataBinding?.btnWebsite?.visibility = View.VISIBLE
                } else {
                    dataBinding?.btnWebsite?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores this challenge as the parent in CreateChallengeState before starting the builder,
     * returns RESULT_OK to the caller and finishes this screen.
     */
    private fun populateViewConnect(activity: ChallengeDetailActivity) {
        CreateChallengeState.parentChallengeName.value = challengeTitle
        CreateChallengeState.parentChallengeCreatorPicture.value = challengeUserPic
        CreateChallengeState.parentChallengeID.value = challengeId
        setResult(Activity.RESULT_OK, Intent())
        startActivity(Intent(activity, ChallengeBuilderActivity::class.java))
        finish()
    }

    /**
     * Clears the map, centres it at zoom 18, draws the challenge circle, then zooms to the level
     * getMapZoomLevel picks for that circle. The radius text uses the same circleRadius in
     * kilometres.
     */
    private fun setMapMarkers(challengeModel: ChallengeModel?) {
        // Draws the challenge radius on the map and shows it in km.
        try {
            challengeModel?.let {
                mapFragment.getMapAsync(OnMapReadyCallback {
                    it.clear()
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                challengeModel.location!!.lat,
                                challengeModel.location!!.lng
                            ), 18f
                        )
                    )

                    val circleOptions =
                        CircleOptions()
                            .center(
                                LatLng(
                                    challengeModel.location!!.lat,
                                    challengeModel.location!!.lng
                                )
                            )
                            .radius(challengeModel.circleRadius.toDouble())
                            .strokeColor(ContextCompat.getColor(this,R.color.primary_blue_90))
                            .fillColor(ContextCompat.getColor(this,R.color.primary_blue_10))
                            .strokeWidth(3f)

                    val circle = it.addCircle(circleOptions)

                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            circleOptions.center,
                            getMapZoomLevel(circle)
                        )
                    )
                })

                dataBinding?.textviewPickupLocation?.let {
                    // 2500 becomes 2.5; String.format uses the default locale, so the decimal
                    // separator may be a comma.
                    val radiusInKm = String.format("%.1f", (challengeModel.circleRadius / 1000f))
                    it.text = getString(R.string.km_radius_of_placeholder_2, radiusInKm, "\n" + (challengeModel.locality ?: ""))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openProfileScreen(userID: Int, partnerID: Int?, userRoleType: String) {
        // shouldOpenProfile forces the profile to open. Otherwise the profile is skipped when the
        // target matches the viewed profile either as user id or partner id: viewing 42, a creator
        // with partnerId 42 does not open. Viewing 0 (no profile known) never matches a partner id.
        if (shouldOpenProfile) {
            // The slider closes one second later so the layer is shut when the user returns.
            closeSliderLayer()
            openProfileView(this,userID, partnerID, userRoleType)
        } else if (currentViewingProfileUserID != userID && (currentViewingProfileUserID == 0 || currentViewingProfileUserID != partnerID)) {
            closeSliderLayer()
            openProfileView(this ,userID, partnerID, userRoleType)
        }
    }

    /**
     * Swaps the toolbar icons and the header alpha to match the scroll position.
     */
    private fun changeUiBasedOnScrollAlpha() {
        supportActionBar?.setHomeAsUpIndicator(getBackDrawable())

        challengeDetail?.let {
            dataBinding?.imageViewBookmark?.setImageResource(
                if (it.isBookmark) getFilledBookmarkDrawable() else getUnfilledBookmarkDrawable()
            )
        }

        dataBinding?.imageViewShare?.setImageResource(getShareDrawable())
        dataBinding?.imageViewEdit?.setImageResource(getEditDrawable())
        dataBinding?.imageViewNotifications?.setImageResource(getNotificationDrawable())
        // The header opacity follows the clamped ratio, so it is transparent at the top and opaque
        // from 260 pixels down.
        dataBinding?.headerBackground?.alpha = getCalculatedAlpha()
    }

    /**
     * Builds the share text from the challenge name and a share link with its id. The event is
     * logged and the chooser started only when some app can handle the intent.
     */
    private fun shareIntent() {
        val bodyTxt =
            "${resources.getString(R.string.check_out)} ${challengeDetail?.name ?: null}"
        val descriptionTxt =
            "${resources.getString(R.string.check_out)} ${challengeDetail?.name ?: null}\n\n" +
                    "https://apiv3.share.example/v6/share/challenge/${challengeDetail?.id ?: null}"
        val sendIntent = getShareIntent(bodyTxt, descriptionTxt)
        if (sendIntent.resolveActivity(packageManager) != null) {
            // log the share event
            AppEventLogs.sendChallengeShareEvent(getLoggedInUserIDFromDB())
            startActivity(sendIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The participation screen reports a leave through its result action; the participate
        // button then returns, subject to the role permission, and the layer closes after the
        // delay.
        if (requestCode == REQUEST_CODE_PARTICIPATE_ACTIVITY) {
            if (data?.action == "ACTION_CHALLENGE_UNPARTICIPATED") {
                challengeDetail?.isMember = false
                if (!isParticipationAllowed) {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.GONE
                } else {
                    dataBinding?.buttonChallengeParticipate?.visibility = View.VISIBLE
                }
                closeSliderLayer()
            }
        } else if (requestCode == REQUEST_CODE_CHALLENGE_BUILDER_ACTIVITY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Colours the type tag's text and tints its background from the given colour resources.
     */
    private fun setupPreviewForChallengeTypeTag(textColorId: Int, backgroundColorId: Int) {
        dataBinding?.textviewGlobalChallenge?.setTextColor(ContextCompat.getColor(this, textColorId))
        dataBinding?.textviewGlobalChallenge?.backgroundTintList =
            ContextCompat.getColorStateList(this, backgroundColorId)
    }

    /*
    * Shows the create-code button only to the creator while fewer than two codes exist.
    * */
    private fun showHideCreateChallengeCodeButton() {
        if(userHasPermission(PermissionType.CREATE_CHALLENGE_CODE).not()) {
            dataBinding?.btnCreateNewCode?.visibility = View.GONE
            return
        }

        challengeDetail?.let { challenge ->
            var totalCodes = challenge.challengeCodes?.size ?: 0
            val loggedInUser = getLoggedInUserIDFromDB()
            // One code with the creator logged in shows the button; a second code or any other
            // user hides it.
            if(totalCodes < 2 && (loggedInUser == challenge.creatorId)) {
                dataBinding?.btnCreateNewCode?.visibility = View.VISIBLE
            } else {
                dataBinding?.btnCreateNewCode?.visibility = View.GONE
            }

        }
    }

    /**
     * Each click inflates a fresh sheet and reassigns the shared dialog field. Submitting checks
     * the code format, then rejects codes already in the in-memory list, and only then stores the
     * value and sends the request.
     */
    private fun setupCreateChallengeCodeUI() {
        dataBinding?.btnCreateNewCode?.setOnClickListener {
            val bindingDialog =
                LayoutBottomSheetDialogJoinCreateChallengeCodeBinding.inflate(layoutInflater)
            bottomSheetDialogCreateNewChallengeCode = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
            bottomSheetDialogCreateNewChallengeCode.setContentView(bindingDialog.root)
            bottomSheetDialogCreateNewChallengeCode.makeBottomSheetDialogToShowFullLayout()

            bindingDialog.let { binding ->
                binding.txtHeading.text = getString(R.string.create_custom_code)
                binding.txtDesc.text = getString(R.string.create_code_validation)
                binding.txtDesc.visibility = View.VISIBLE
                binding.btnAction.text = getString(R.string.create)

                binding.edtChallengeCode?.getInputField()?.hint = getString(R.string.type_your_code_here)
                // Appends AllCaps to the existing filters so typed letters are upper-cased.
                binding.edtChallengeCode?.getInputField()?.filters = binding.edtChallengeCode?.getInputField()?.filters!! + InputFilter.AllCaps()

                binding.btnAction.setOnClickListener {
                    val code = binding.edtChallengeCode.getInputField().text.toString()
                    if (!validateChallengeCode(code)) {
                        binding.edtChallengeCode.setErrorMessage(resources?.getString(R.string.invalid_code) ?: "")
                    } else {
                        // Comparison is exact, which works here because the input is already
                        // upper-cased; a duplicate disables the button until the next edit.
                        if(isChallengeCodeAlreadyInList(code)) {
                            binding.edtChallengeCode.setErrorMessage(resources?.getString(R.string.challenge_code_already_exists) ?: "")
                            binding.btnAction.isEnabled = false
                            return@setOnClickListener
                        } else {
                            // Assigned before the request because the success observer reads it.
                            challengeCodeCreatedValue = code
                            createChallengeCode(binding)
                        }
                    }
                }
            }

            bottomSheetDialogCreateNewChallengeCode.show()
            bindingDialog?.edtChallengeCode?.getInputField()?.let {
                // After every edit the button is enabled only when the text passes
                // validateChallengeCode, and the error is cleared; this is what re-enables the
                // button after a network, server or duplicate error.
                it.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        bindingDialog.btnAction?.let { button ->
                            button.isEnabled = validateChallengeCode(s.toString())
                            bindingDialog.edtChallengeCode.setErrorMessage("")
                        }
                    }
                    override fun afterTextChanged(s: Editable?) {
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }
                })
            }
        }
    }

    /**
     * Shows or hides the code label and its description together.
     */
    private fun makeChallengeCodeHeadingVisible(visible: Boolean) {
        if(visible) {
            dataBinding?.textviewChallengeCodeLabel?.visibility = View.VISIBLE
            dataBinding?.txtChallengeCodeDesc?.visibility = View.VISIBLE
        } else {
            dataBinding?.textviewChallengeCodeLabel?.visibility = View.GONE
            dataBinding?.txtChallengeCodeDesc?.visibility = View.GONE
        }
    }

    /**
     * Linear scan of the in-memory codes; with no challenge or no code list it reports false.
     */
    private fun isChallengeCodeAlreadyInList(challengeCode: String?): Boolean {
        challengeDetail?.challengeCodes?.let {
            for (code in it) {
                if(code == challengeCode) return true
            }
        }

        return false
    }

    private fun clearHandlerCallbacks() {
        // A null token removes all pending callbacks and messages.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /*
    *   Close the Layer with delay
    * */
    internal fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayer?.closeLayer(false)
        }, 1000)
    }

    /**
     * SUCCESS dismisses the loader, shows the empty state for an empty list, sets the view-all
     * flag, maps the campaigns to ChallengeModel and hands them to the slider.
     */
    private fun handleCampaignApiResponse(response: Resource<CampaignListingMainReponse?>) {
        when (response.status) {
            Status.SUCCESS -> {
                dataBinding?.sliderCampaigns?.dismissLoader()
                response.data?.let {
                    it.data?.let { listing ->

                        if (listing.isEmpty()) {
                            dataBinding?.sliderCampaigns?.showEmptyLayout(getString(R.string.no_result))
                        } else {
                            dataBinding?.sliderCampaigns?.hideEmptyLayout()
                        }

                        // View all appears when the server count exceeds the returned items: 5
                        // returned of 12 gives true; a missing count gives false.
                        showCampaignViewAll = listing.size < (it.meta?.count ?: 0)
                        dataBinding?.sliderCampaigns?.showViewAll(showCampaignViewAll)

                        val mappedList: List<ChallengeModel> = fetchMappedCampaignList(listing)
                        // Two item listeners and one notification listener are passed; the two
                        // item listeners differ only in displayItemPressed, which the second
                        // leaves empty.
                        dataBinding?.sliderCampaigns?.loadData(
                            mappedList, false, GarvoviaChallengesSlider.CreateButtonState.HIDDEN, false, object :
                                LitterChallengeItemClickListener {
                                override fun connectedProfilePressed(
                                    parentChallenge: ParentChallenge,
                                    position: Int,
                                ) {
                                    parentChallenge.userType?.let {
                                        openProfileView(
                                            this@ChallengeDetailActivity, parentChallenge.creatorId.toInt(),
                                            parentChallenge.partnerId.toInt(), it
                                        )
                                    }
                                }

                                override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                    // Opens the campaign's detail only with the campaign view
                                    // permission.
                                    if (userHasPermission(PermissionType.CHALLENGE_CAMPAIGN_VIEW)) {
                                        startActivity(Intent(this@ChallengeDetailActivity, CampaignDetailActivity::class.java).apply {
                                            putExtra("EXTRA_CHALLENGE_ID", item.id)
                                        })
                                    }
                                }

                                override fun profilePressed(
                                    item: ChallengeModel,
                                    position: Int,
                                ) {
                                    item.user?.let {
                                        it.id?.toInt()?.let { itId ->
                                            it.userType?.let { type ->
                                                openProfileView(
                                                    this@ChallengeDetailActivity,
                                                    itId,
                                                    item.partnerId,
                                                    type
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            object :
                                LitterChallengeItemClickListener {
                                override fun connectedProfilePressed(
                                    parentChallenge: ParentChallenge,
                                    position: Int,
                                ) {
                                    parentChallenge.userType?.let {
                                        openProfileView(
                                            this@ChallengeDetailActivity, parentChallenge.creatorId.toInt(),
                                            parentChallenge.partnerId.toInt(), it
                                        )
                                    }
                                }

                                override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                }

                                override fun profilePressed(
                                    item: ChallengeModel,
                                    position: Int,
                                ) {
                                    item.user?.let {
                                        it.id?.toInt()?.let { itId ->
                                            it.userType?.let { type ->
                                                openProfileView(this@ChallengeDetailActivity, itId,
                                                    item.partnerId, type)
                                            }
                                        }
                                    }
                                }
                            },
                            object : LitterChallengeItemNotificationClickListener {
                                override fun notificationsIconPressed(
                                    item: ChallengeModel,
                                    position: Int,
                                ) {
                                    NotificationListingActivity.startActivity(
                                        this@ChallengeDetailActivity,
                                        false,
                                        item.id
                                    )
                                }
                            })
                    }
                }
            }
            Status.LOADING -> {
                dataBinding?.sliderCampaigns?.showLoader()
            }

            // Both error kinds dismiss the loader and show the message as a toast; the slider
            // keeps whatever it showed before.
            Status.ERROR -> {
                dataBinding?.sliderCampaigns?.dismissLoader()
                CustomToast().error(response.message)
            }

            Status.HOST_ERROR -> {
                dataBinding?.sliderCampaigns?.dismissLoader()
                CustomToast().error(response.message)
            }

            else -> {
                Timber.d("Could not fetch campaigns")
            }
        }
    }

    /**
     * Stores the repository's LiveData so fetchChallengeCampaigns can observe it and later detach
     * it.
     */
    private fun fetchCampaignsApiRequest() {
        liveDataForCampaignsList = challengeRepository.actionFetchCampaignsByChallengeId(
            challengeId, 5
        )
    }

    private fun fetchChallengeCampaigns() {
        // Both branches start a new request; only an existing LiveData has its observers removed
        // first, so one observer stays attached at a time.
        liveDataForCampaignsList?.let {
            it.removeObservers(this)
            fetchCampaignsApiRequest()
        } ?: run {
            fetchCampaignsApiRequest()
        }

        liveDataForCampaignsList?.observe(this) {
            handleCampaignApiResponse(it)
        }
    }

    /**
     * Converts campaigns into ChallengeModel items typed CAMPAIGN so the challenge slider can show
     * them; a missing id or count becomes 0.
     */
    private fun fetchMappedCampaignList(list: List<CampaignResponse>): List<ChallengeModel> {
        val challengeList: ArrayList<ChallengeModel> = arrayListOf()

        list.forEach {
            val newChallengeModel = ChallengeModel().apply {
                this.id = it.id ?: 0
                this.name = it.name
                this.mission = it.mission
                this.banner = it.banner
                this.expiresAt = it.expiresAt
                this.startDate = it.startDate.toString()
                this.litterCount = it.litterCount ?: 0
                this.litterQuantityTarget = it.litterQuantityTarget ?: 0
                this.partnerId = it.partnerId
                this.type = ChallengeType.CAMPAIGN.name
                // User fields are copied only when the campaign has a user; otherwise an empty
                // ChallengeUser is attached.
                this.user = ChallengeUser().apply {
                    it.user?.let { campaignUser ->
                        this.id = campaignUser.id
                        this.roleId = campaignUser.roleId ?: 0
                        this.fullName = campaignUser.fullname
                        this.userType = campaignUser.roleType
                        this.partnerId = campaignUser.partnerId ?: 0
                        this.profilePicture = campaignUser.profilePicture
                    }
                }
            }
            challengeList.add(newChallengeModel)
        }
        return challengeList
    }

    /**
     * Acts only on featured challenges; any other type leaves the campaign views as they are.
     */
    private fun populateCampaignView(
        campaignCount: Int,
        startDate: Long,
        type: String,
        creatorId: Int,
    ) {
        when (type) {
            ChallengeType.FEATURED.name -> {
                dataBinding?.sliderCampaigns?.let { slider ->
                    slider.findViewById<AppCompatImageView>(R.id.imgInfoView)?.visibility =
                        View.GONE
                    slider.findViewById<AppCompatTextView>(R.id.tvSliderDesc)
                        ?.text = getString(R.string.connect_campaign_desc)
                }

                // Uses the flag from the latest campaign response, which is false until one has
                // arrived.
                dataBinding?.sliderCampaigns?.showViewAll(showCampaignViewAll)

                dataBinding?.sliderCampaigns?.findViewById<TextView>(R.id.viewAll)
                    ?.setOnClickListener {
                        CampaignListingActivity.startActivity(this,
                            getString(R.string.campaigns), false, challengeId)
                    }

                // With no campaigns yet, the join entry shows only when the role may join
                // campaigns, the start date is still in the future and the logged-in user's
                // partner id equals the challenge's. A start date of 0 is the epoch, which is
                // already past, so the entry stays hidden.
                if (campaignCount == 0) {
                    val date = Date(startDate)
                    /*
                    * User is able to join campaigns
                    * */
                    val user = getLoggedInUserFromDB()
                    val partnerId = user?.partnerId

                    if (userHasPermission(PermissionType.CHALLENGE_CAMPAIGN_JOIN) && date.after(
                            Date()
                        ) && (partnerId != null && partnerId == creatorId)
                    ) {
                        dataBinding?.sliderCampaigns?.visibility = View.VISIBLE
                        dataBinding?.sliderCampaigns?.findViewById<ConstraintLayout>(R.id.slider_descrition)?.visibility =
                            View.VISIBLE
                        dataBinding?.btnJoinCampaigns?.visibility = View.VISIBLE
                        dataBinding?.btnJoinCampaigns?.setOnClickListener {
                            CampaignListingActivity.startActivity(
                                this,
                                getString(R.string.join_campaigns), true,
                                challengeId
                            )
                        }
                    } else {
                        dataBinding?.sliderCampaigns?.visibility = View.GONE
                        dataBinding?.btnJoinCampaigns?.visibility = View.GONE
                    }
                }
                /*
                * Campaigns already connected to this challenge
                * */
                else if (campaignCount > 0 && userHasPermission(PermissionType.CHALLENGE_CAMPAIGN_LIST)) {
                    dataBinding?.sliderCampaigns?.findViewById<ConstraintLayout>(R.id.slider_descrition)?.visibility =
                        View.GONE
                    dataBinding?.sliderCampaigns?.visibility = View.VISIBLE
                    dataBinding?.btnJoinCampaigns?.visibility = View.GONE
                    fetchChallengeCampaigns()
                }
                else {
                    dataBinding?.sliderCampaigns?.visibility = View.GONE
                    dataBinding?.btnJoinCampaigns?.visibility = View.GONE
                }
            }
        }
    }

}
