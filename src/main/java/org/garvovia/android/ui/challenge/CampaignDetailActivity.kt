/*
 * Shows the detail screen for a single campaign. onCreate takes the campaign id either from intent
 * extras or from the last path segment of a deep-link URI. Each onResume then draws the locally
 * stored campaign through setupView and observes a repository request for the same id. A
 * successful result replaces campaignDetail and redraws the screen. Scrolling drives the header's
 * opacity and icon colours, while flags read from the extras decide whether tapping the owner's
 * logo opens a profile.
 */
package org.garvovia.android.ui.challenge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.databinding.ActivityChallengeDetailBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeBuilder.CampaignListingActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getDateTime
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.extension.openEmailComposeForLitterHelp
import org.garvovia.android.utils.extension.openProfileView
import timber.log.Timber

class CampaignDetailActivity : MvvmBaseActivity<ActivityChallengeDetailBinding>() {

    private val TAG = "ChallengeDetailActivity"

    private var CHALLENGE_TYPE = ""

    /**
     * Raw scroll ratio, stored unclamped; readers go through getCalculatedAlpha, which keeps it
     * within 0 to 1.
     */
    private var calculatedAlpha: Float = 0.0f
    /**
     * Stays 0 when no id arrives or the deep-link segment is not numeric, and 0 is then still
     * passed to the local lookup and the repository request.
     */
    private var campaignId = 0
    private var campaignDetailLiveData: LiveData<*>? = null
    /**
     * Profile the user came from, with 0 meaning none; the profile-click checks use it to avoid
     * reopening that same profile.
     */
    private var currentViewingProfileUserID = 0
    private var currentViewingChallengeUserID = 0

    private var isProfileClickable = true
    private var shouldShowCommunicationSheet = false
    private var shouldOpenProfile = false

    private var campaignTitle = ""
    private var campaignUserPic = ""

    /**
     * Set only by a deep link with a non-empty last path segment; back navigation then relaunches
     * HomeActivity when no home screen is alive.
     */
    private var IS_FROM_DEEPLINK = false

    private var isComingFromProfileScreen = false

    @set:Inject
    lateinit var challengeRepository: ChallengeRepository

    private var campaignDetail: ChallengeModel? = null

    /**
     * No callbacks are posted to it here; onDestroy still empties its queue.
     */
    private val handlerForSlider = Handler()


    /**
     * Runs on every scroll change and on each resume, so the back arrow, edit icon and header
     * opacity always match the current scroll position.
     */
    private fun changeUiBasedOnScrollAlpha() {
        supportActionBar?.setHomeAsUpIndicator(getBackDrawable())
        dataBinding?.imageViewEdit?.setImageResource(getEditDrawable())

        dataBinding?.headerBackground?.alpha = getCalculatedAlpha()
    }

    private fun clearHandlerCallbacks() {
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Switches to the black arrow only once the header is fully opaque, for example from scrollY
     * 260 onward; below that the light arrow is used.
     */
    private fun getBackDrawable(): Int {
        return if (getCalculatedAlpha() >= 1) R.drawable.ic_left_black else R.drawable.ic_left
    }

    private fun getCalculatedAlpha(): Float {
        // Clamps to the range 0 to 1; for example, scrollY 390 gives 1.5, which becomes 1.
        return max(min(calculatedAlpha, 1.0f), 0.0f)
    }

    private fun getEditDrawable(): Int {
        return if (getCalculatedAlpha() >= 1) R.drawable.ic_edit_black else R.drawable.ic_edit_white
    }

    /**
     * Only the first campaign of a successful list is used. An empty or missing list hides the
     * dialog but leaves the current view as it is. Errors only hide the dialog, and a null
     * resource falls through to the debug log.
     */
    private fun handleCampaignDetailResponse(challengeDetail: Resource<List<ChallengeModel>>?) {
        when (challengeDetail?.status) {
            Status.LOADING -> showProgressDialog()
            Status.SUCCESS -> {
                hideProgressDialog()
                challengeDetail?.data?.let {

                    if (it.isEmpty())
                        return
                    campaignDetail = it[0]
                    setupView()

                }
            }
            Status.ERROR,
            Status.HOST_ERROR -> {
                hideProgressDialog()
            }
            else ->
                Timber.d("Challenge Detail Error")
        }


    }

    /**
     * Coming from a profile screen with a known profile id, a tap on that same user does nothing.
     * Every other case is passed to openProfileScreen, which applies its own checks.
     */
    private fun handleProfileViewClickEvent(userID: Int, partnerID: Int?, userKey: String) {
        if (isComingFromProfileScreen) {
            if (currentViewingProfileUserID != 0) {
                if (currentViewingProfileUserID != userID) {
                    openProfileScreen(userID, partnerID, userKey)
                }
            } else {
                openProfileScreen(userID, partnerID, userKey)
            }
        } else {
            openProfileScreen(userID, partnerID, userKey)
        }
    }

    /**
     * shouldOpenProfile always opens the profile. Otherwise the profile opens only when the
     * current profile matches neither the user nor the partner. For example, with current 12,
     * userID 12 is ignored, while userID 5 with partner null opens.
     */
    private fun openProfileScreen(userID: Int, partnerID: Int?, userRoleType: String) {
        if (shouldOpenProfile) {
            openProfileView(this, userID, partnerID, userRoleType)
        } else {
            if (currentViewingProfileUserID != userID && (partnerID == null || currentViewingProfileUserID != partnerID)) {
                openProfileView(this, userID, partnerID, userRoleType)
            }
        }
    }

    /**
     * Does nothing while campaignDetail is null. It runs again on every setupView call, so the
     * listeners below are replaced each time and capture the latest campaign.
     */
    private fun populateView() {
        campaignDetail?.let { challengeDetail ->

            campaignTitle = challengeDetail.name ?: ""
            // Stored only for later use; falls back to an empty string when there is no owner or
            // picture.
            campaignUserPic = challengeDetail.user?.profilePicture ?: ""

            dataBinding?.imageviewHeaderBackgroundOverlay?.background =
                resources.getDrawable(
                    getBannerBackgroundResource(challengeDetail.backgroundColor),
                    null
                )
            dataBinding?.textviewTitle?.text = challengeDetail.name
            dataBinding?.textviewDescription?.text = challengeDetail.mission
            dataBinding?.textviewSlug?.text = challengeDetail.user?.fullName
            // The target appears twice: once alone and once after the slash following the pickup
            // count.
            dataBinding?.textviewTotalCount?.text = getFormattedNumberString(challengeDetail.litterQuantityTarget)
            dataBinding?.textviewPickupCount?.text =
                resources.getString(R.string.pickups) + " " + getFormattedNumberString(challengeDetail.litterCount)
            dataBinding?.textViewTotalPickupCount?.text =
                " /" + getFormattedNumberString(challengeDetail.litterQuantityTarget)
            // The progress bar takes the helper's result directly, so its scale depends on
            // calculatePercentage.
            dataBinding?.progressBar?.progress =
                calculatePercentage(challengeDetail.litterCount, challengeDetail.litterQuantityTarget)
            dataBinding?.textviewDate?.text =
                getDateTime(challengeDetail.startDate.toString()) + " - " + getDateTime(challengeDetail.expiresAt)


            dataBinding?.imageviewLogo?.let { imageView ->
                Glide
                    .with(this)
                    .load(challengeDetail.user?.profilePicture)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            }

            // The tap is silently ignored unless the owner, their id and their user type are all
            // present.
            dataBinding?.imageviewLogo?.setOnClickListener {
                challengeDetail.user?.let { user ->
                    user.id?.toInt()?.let { userID ->
                        user.userType?.let { userType ->
                            handleProfileViewClickEvent(userID, challengeDetail.partnerId, userType)
                        }
                    }
                }
            }

            // Passes the id this screen was opened with, not the id field of the loaded campaign.
            dataBinding?.btnJoinCampaigns?.setOnClickListener {
                val screenTitleText = getString(R.string.join_campaigns)
                CampaignListingActivity.startActivity(this, screenTitleText, true, campaignId)
            }

            // Without a banner, the header shows the background colour's banner resource
            dataBinding?.imageviewHeaderBackground?.let { imageView ->
                Glide
                    .with(this)
                    .load(
                        if (challengeDetail.banner.isNullOrEmpty())
                            getBannerBackgroundResource(challengeDetail.backgroundColor)
                        else
                            challengeDetail.banner
                    )
                    .centerCrop()
                    .into(imageView)
            }

            dataBinding?.imageViewBlackOverlay?.visibility = View.VISIBLE

            // The email subject combines the report label, the campaign name and its id in
            // parentheses.
            dataBinding?.btnReport?.setOnClickListener {
                openEmailComposeForLitterHelp(
                    this,
                    "${getString(R.string.report)} ${challengeDetail.name} (${challengeDetail.id})"
                )
            }
        }
    }

    /**
     * Styles the tag chip by giving it a solid text colour and a tinted background.
     */
    private fun setupPreviewForChallengeTypeTag(textColorId: Int, backgroundColorId: Int) {
        dataBinding?.textviewGlobalChallenge?.setTextColor(
            ContextCompat.getColor(
                this,
                textColorId
            )
        )
        dataBinding?.textviewGlobalChallenge?.backgroundTintList =
            ContextCompat.getColorStateList(this, backgroundColorId)
    }

    /**
     * Called from onResume, from onNewIntent and after every successful response. It therefore
     * rebuilds the toolbar, scroll listener and content each time, and hides every challenge-only
     * section, which a campaign never shows.
     */
    private fun setupView() {
        makeTranslucentStatusBar(window)
        setSupportActionBar(dataBinding?.toolbar)
        dataBinding?.toolbar?.setNavigationOnClickListener {
            // finish runs first, so when the home screen is not alive, the newly started
            // HomeActivity replaces this screen instead of stacking above it.
            finish()
            if (IS_FROM_DEEPLINK) {
                if (!HomeActivity.IS_HOME_ACTIVITY_ALIVE) {
                    val intent = Intent(this, HomeActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(getBackDrawable())
        }
        dataBinding?.scrollview?.setOnScrollChangeListener(
            View.OnScrollChangeListener { view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

                // The header becomes fully opaque after 260px of scrolling
                calculatedAlpha = scrollY / 260f

                changeUiBasedOnScrollAlpha()

            })
        // Runs after the toolbar setup, so the content is drawn with the action bar already in
        // place.
        populateView()


        dataBinding?.textviewGlobalChallenge?.text = getString(R.string.campaign)
        dataBinding?.textviewLabel?.text = getString(R.string.aspiring_campaign)

        setupPreviewForChallengeTypeTag(R.color.primary_darker_shade, R.color.primary_darker_shade_alpha)

        dataBinding?.imageViewBookmark?.visibility = View.GONE
        dataBinding?.containerParticipants?.visibility = View.GONE

        dataBinding?.textviewChallengeCodeLabel?.visibility = View.GONE
        dataBinding?.txtChallengeCodeDesc?.visibility = View.GONE
        dataBinding?.recyclerViewChallengeCodes?.visibility = View.GONE

        dataBinding?.textviewTopContributorsLabel?.visibility = View.GONE
        dataBinding?.recyclerViewTopContributors?.visibility = View.GONE

        dataBinding?.textviewLocationLabel?.visibility = View.GONE
        dataBinding?.containerLocation?.visibility = View.GONE

        dataBinding?.buttonChallengeParticipate?.visibility = View.GONE

        dataBinding?.btnCreateNewCode?.visibility = View.GONE
    }

    /**
     * Tells the base activity how to inflate this screen's binding; dataBinding is accessed
     * null-safely throughout.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityChallengeDetailBinding get() =
        ActivityChallengeDetailBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Explicit extras take priority; the deep-link URI is read only when EXTRA_CHALLENGE_ID is
        // absent.
        intent?.let {
            if (it.hasExtra("EXTRA_CHALLENGE_ID")) {

                if (it.extras != null) {
                    val args = it.extras
                    args?.apply {
                        // Any key missing from the bundle reads as 0 or false, so unspecified
                        // flags default to disabled.
                        campaignId = getInt("EXTRA_CHALLENGE_ID")
                        currentViewingProfileUserID = getInt("user_profile_id")
                        isProfileClickable = getBoolean("profile_clickable")
                        shouldShowCommunicationSheet = getBoolean("SHOULD_SHOW_COMMUNICATION_SHEET")
                        shouldOpenProfile = getBoolean("should_open_profile")
                        isComingFromProfileScreen = getBoolean("is_coming_from_profile_screen")
                    }
                }

            } else {

                // The campaign id is taken from the last segment of the link, for example the
                // final numeric part of the path.
                it.data?.apply {
                    val pathSegment = lastPathSegment
                    pathSegment?.let { id ->
                        if (id.isNotEmpty()) {
                            IS_FROM_DEEPLINK = true
                            if (GarvoviaManager.getAppManager().isLogin) {

                                // A non-numeric segment such as "abc" becomes 0.
                                campaignId = id.toIntOrNull() ?: 0
                            } else {
                                // Logged-out users are sent to MainActivity instead of seeing the
                                // campaign.
                                finish()
                                startActivity(Intent(this@CampaignDetailActivity, MainActivity::class.java))
                            }


                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes every queued callback and message so nothing posted to the handler runs after
        // the activity is gone.
        clearHandlerCallbacks()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Reuses the stored campaignId; the new intent's extras only change the viewed profile id,
        // which is updated after the redraw.
        campaignDetail = getChallengeByID(campaignId)
        setupView()
        // Falls back to 0 when the new intent or its extras are null.
        currentViewingProfileUserID = intent?.extras?.getInt("user_profile_id") ?: 0
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the icons and opacity for the scroll position kept across a pause.
        changeUiBasedOnScrollAlpha()
        // The locally stored copy is shown at once, and the observed request below redraws the
        // screen again when it succeeds.
        campaignDetail = getChallengeByID(campaignId)
        currentViewingChallengeUserID = campaignDetail?.user?.id?.toInt() ?: 0
        setupView()

        // Each resume starts a new detail request bound to this activity's lifecycle; the previous
        // request's observer is removed first.
        campaignDetailLiveData?.removeObservers(this)
        val liveData = challengeRepository.getCampaignDetail(campaignId)
        campaignDetailLiveData = liveData
        liveData.observe(this) {
            handleCampaignDetailResponse(it)
        }


    }

}
