/*
 * Shows a user's challenges in tabs for participating and created challenges, plus a sliding
 * bottom sheet with one challenge's details. onCreate reads permission flags, then intent extras,
 * then builds the tab pager from both. openChallengeDetail fills the sheet for a challenge, wires
 * its participate button and layer listener, and opens the layer in preview. Opening the layer
 * fully or joining a challenge starts ChallengeDetailActivity and passes the same profile-context
 * extras on to it. One Handler schedules the delayed layer closes, and onDestroy clears it.
 */
package org.garvovia.android.ui.home.challenge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wunderlist.slidinglayer.SlidingLayer

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityMyChallengeListBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.FragmentPagerAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openGalleryScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.constants.ChallengeDisplayType
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.RtlViewPager

import timber.log.Timber

/**
 * The layout holds a view pager with tabs, a SlidingLayer that hosts the challenge bottom sheet, a
 * background overlay and the bottom navigation bar.
 */
class MyChallengeListActivity:
    MvvmBaseActivity<ActivityMyChallengeListBinding>() {
    /**
     * The base class inflates the layout through this function, and views here are reached through
     * the nullable dataBinding, so every access uses safe calls.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityMyChallengeListBinding
        get() = ActivityMyChallengeListBinding::inflate

    /**
     * Injected repository, used only when the participate button is tapped for a challenge the
     * user hasn't joined yet.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Stays 0 when the intent has no extras; it is compared with the logged-in user ID to choose
     * the tabs and whether a creator's profile is clickable.
     */
    private var currentViewingUserID: Int = 0
    /**
     * Passed unchanged to every list fragment the pager creates.
     */
    private var displayChallengeFromNetworkOnly: Boolean = false
    private var isComingFromProfileView: Boolean = false
    /**
     * Not read here except to be forwarded to the detail screen and checked when deciding whether
     * the participating tab is shown.
     */
    private var shouldOpenProfile: Boolean = false
    /**
     * Defaults to true, but Bundle.getBoolean returns false for a missing key, so any intent with
     * extras but no "profile_clickable" turns this off.
     */
    private var isProfileClickable: Boolean = true
    /**
     * The single handler for every delayed layer close, so one removeCallbacksAndMessages call
     * cancels all of them.
     */
    private val handlerForSlider = Handler()

    /**
     * Replaced with a new adapter each time setUpFragmentPager runs.
     */
    lateinit var adapter: FragmentPagerAdapter
    private var userRole: String = UserRole.INDIVIDUAL.roleType
    /**
     * All three permission flags start as true and are overwritten by checkRolePermissions before
     * the pager is built.
     */
    private var viewParticipating = true
    private var viewCreated = true
    private var isParticipationAllowed = true

    /**
     * Permissions must be read before getBundle, because getBundle builds the pager from them.
     * When extras exist the pager is built inside getBundle and then again here; without extras it
     * is built only here, using the default field values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupBottomNavigationListeners()
        checkRolePermissions()
        getBundle()
        setUpFragmentPager()
    }

    /**
     * Pending layer-close runnables would otherwise run after the activity is gone and reach its
     * binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearHandlerCallbacks()
    }

    /**
     * Each flag gates something: the participating tab, the created tab, and the participate
     * button's visibility.
     */
    private fun checkRolePermissions() {
        viewParticipating = userHasPermission(PermissionType.VIEW_PARTICIPATING_CHALLENGE)
        viewCreated = userHasPermission(PermissionType.VIEW_CREATED_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    /**
     * A null token tells the handler to drop every queued callback and message, not only one of
     * them.
     */
    private fun clearHandlerCallbacks() {
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Closes the sliding layer one second after the call, so an activity started in the meantime
     * can appear first.
     */
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerForChallenge?.closeLayer(false)
        }, 1000)
    }

    /**
     * Missing keys read as false or 0, and a missing or null role falls back to the individual
     * role. Each extra is later forwarded to fragments and to the detail screen.
     */
    private fun getBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            isProfileClickable = bundle.getBoolean("profile_clickable")
            shouldOpenProfile = bundle.getBoolean("should_open_profile")
            isComingFromProfileView = bundle.getBoolean("is_coming_from_profile_screen")
            currentViewingUserID = bundle.getInt("user_profile_id")
            userRole = bundle.getString("user_role_type") ?: UserRole.INDIVIDUAL.roleType
            displayChallengeFromNetworkOnly = bundle.getBoolean("display_challenge_from_network_only")
            setUpFragmentPager()
        }
    }

    /**
     * A global challenge shows its banner URL, or the background-colour drawable when the banner
     * is null or empty. The foreground overlay is cleared because the local layout sets one. "%1s
     * %2s" uses 1 and 2 as minimum widths, so a one-character count such as "5" is padded to " 5".
     */
    private fun handleGlobalChallengeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.run {
            imageviewHeaderBackground.foreground = null
            Glide.with(this@MyChallengeListActivity)
                .load(if (challenge.banner.isNullOrEmpty()) challenge.backgroundColor.getBannerBackgroundResource() else challenge.banner)
                .centerCrop()
                .into(imageviewHeaderBackground)
            textviewGlobalChallenge.run {
                text = getString(R.string.global_challenge)
                setTextColor(ContextCompat.getColor(context, R.color.accentPink))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accentPinkLight)
            }
            textviewPickupCount.visibility = View.VISIBLE
            textviewPickupCount.text = String.format("%1s %2s", resources.getString(R.string.pickups), challenge.litterCount.getFormattedNumberString())
            textviewTotalPickupCount.visibility = View.VISIBLE
            // Appended right after the count text, so the pair reads as count " /" target; the
            // progress bar gets the percentage of the target reached.
            textviewTotalPickupCount.text = String.format(" /%s", challenge.litterQuantityTarget.getFormattedNumberString())
            progressbar.visibility = View.VISIBLE
            progressbar.progress = challenge.litterCount.calculatePercentage(challenge.litterQuantityTarget)
        }
    }

    /**
     * A local challenge shows a map image only when it has a location. The colour drawable is laid
     * over it as a foreground, and the pickup counts and progress bar are hidden.
     */
    private fun handleOtherChallengeTypeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.run {
            challenge.location?.run {
                Glide.with(this@MyChallengeListActivity)
                    .load(generateMapImageURL(this@MyChallengeListActivity, lat, lng))
                    .centerCrop()
                    .into(imageviewHeaderBackground)
            }
            imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(resources, challenge.backgroundColor.getBannerBackgroundResource(), null)
            textviewGlobalChallenge.run {
                text = getString(R.string.local_challenge)
                setTextColor(ContextCompat.getColor(context, R.color.primaryBlue))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.facebookLightBlue)
            }
            textviewPickupCount.visibility = View.GONE
            textviewTotalPickupCount.visibility = View.GONE
            progressbar.visibility = View.GONE
        }
    }

    /**
     * Sets a new click listener for each challenge shown. A non-member triggers a participate
     * request. A member goes straight to the detail screen, with the creator's profile clickable
     * unless the creator is the profile being viewed.
     */
    private fun handleParticipateButtonClick(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.run {
            buttonParticipate.setOnClickListener {
                if (!challenge.isMember) {
                    // The request is observed with this activity as lifecycle owner, so updates
                    // stop when it is destroyed.
                    challengesRepo.participateInChallenge(
                        challenge.id,
                        getLoggedInUserIDFromDB()
                    )
                        .observe(this@MyChallengeListActivity, Observer {
                            when(it.status) {
                                Status.SUCCESS -> {
                                    // The model and the local database are both marked, so the
                                    // sheet and later reads agree that the user has joined.
                                    challenge.isMember = true
                                    saveChallengeParticipatedToDB(
                                        challenge.id,
                                        true
                                    )
                                    // The detail screen opens only when the creator's ID is
                                    // present; the final true asks it to show the communication
                                    // sheet after joining.
                                    challenge.user?.id?.let { challengeIDFromCreator ->
                                        this@MyChallengeListActivity.openChallengeActivity(
                                            challenge.id,
                                            shouldChallengeProfileBeClickable(challengeIDFromCreator.toInt()),
                                            true
                                        )
                                    }
                                }
                                // Closes the layer before the error toast and hides any loader
                                // left from the loading state.
                                Status.ERROR, Status.HOST_ERROR -> {
                                    dataBinding?.slidingLayerForChallenge?.closeLayer(true)
                                    CustomToast().error(it.message)
                                    hideProgressDialog()
                                }
                                Status.LOADING -> {
                                    Timber.d("Display Loader $it")
                                    // Loading updates carry a flag that either shows or hides the
                                    // dialog, so one status handles both edges.
                                    if(it.loading) showProgressDialog() else hideProgressDialog()

                                }
                                else -> {
                                    Timber.d("Line Delete had error")
                                }
                        }
                    })
                }
                else {
                    // An existing member opens the detail screen without the communication sheet.
                    challenge.user?.id?.let { challengeIDFromCreator ->
                        this@MyChallengeListActivity.openChallengeActivity(
                            challenge.id,
                            shouldChallengeProfileBeClickable(challengeIDFromCreator.toInt()),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the layer in preview mode and replaces any earlier listener, so only the latest
     * challenge's callbacks fire. Opening the layer fully launches the detail screen for that
     * challenge.
     */
    private fun handleSlidingLayerChallengeEvents(challenge: ChallengeModel, isProfileClickable: Boolean = true) {
        dataBinding?.slidingLayerForChallenge?.openPreview(true)
        dataBinding?.slidingLayerForChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                // The overlay dims the list while the layer shows its preview or is open, and is
                // hidden again when it closes.
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClose() {
                dataBinding?.backgroundOverlay?.visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                // Uses the default false, so opening by sliding never shows the communication
                // sheet.
                openChallengeActivity(challenge.id, isProfileClickable)
            }

            override fun onPreviewShowed() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }
        })
    }

    /**
     * Only a successful join passes true for the communication sheet. The other extras pass on
     * this screen's profile context so the detail screen can keep it.
     */
    fun openChallengeActivity(challengeId: Int, isProfileClickable: Boolean, shouldShowCommunicationSheet: Boolean = false) {
        startActivity(Intent(this@MyChallengeListActivity, ChallengeDetailActivity::class.java).apply {
            putExtra("EXTRA_CHALLENGE_ID", challengeId)
            putExtra("profile_clickable", isProfileClickable)
            putExtra("should_open_profile", shouldOpenProfile)
            putExtra("is_coming_from_profile_screen", isComingFromProfileView)
            putExtra("user_profile_id", currentViewingUserID)
            putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        })
        // Posted on handlerForSlider, so onDestroy cancels it.
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerForChallenge?.closeLayer(false)
        },1000)
    }

    /**
     * Adds the participating tab, then the created tab, giving zero to two pages. Example: viewer
     * and viewed user both 7, viewParticipating false, coming from profile, shouldOpenProfile
     * false gives a participating tab anyway. Created tabs come from profile as a plain list,
     * otherwise as the active/expired fragment.
     */
    private fun setUpFragmentPager(){
        adapter = org.garvovia.android.ui.adapters.FragmentPagerAdapter(supportFragmentManager)

        // VIEW FOR PARTICIPATING CHALLENGE
        if(!viewParticipating && currentViewingUserID == getLoggedInUserIDFromDB()){
            if(!shouldOpenProfile && isComingFromProfileView){
                adapter.addFragment(ChallengesDisplayListFragment.newInstance(currentViewingUserID, userRole, isProfileClickable, ChallengeDisplayType.PARTICIPATE_VIEW.displayType, displayChallengeFromNetworkOnly, isComingFromProfileView), getString(R.string.participating))
            }
        } else {
            adapter.addFragment(ChallengesDisplayListFragment.newInstance(currentViewingUserID, userRole, isProfileClickable, ChallengeDisplayType.PARTICIPATE_VIEW.displayType, displayChallengeFromNetworkOnly, isComingFromProfileView), getString(R.string.participating))
        }

        // VIEW FOR CREATED CHALLENGE
        if(!viewCreated && currentViewingUserID == getLoggedInUserIDFromDB()){

        } else {
            if(isComingFromProfileView)
                adapter.addFragment(ChallengesDisplayListFragment
                    .newInstance(currentViewingUserID, userRole, isProfileClickable, ChallengeDisplayType.CREATED_VIEW.displayType, displayChallengeFromNetworkOnly, isComingFromProfileView), getString(R.string.created)
            )
            else {
                adapter.addFragment(ChallengesActiveExpiredDisplayListFragment
                    .newInstance(currentViewingUserID, userRole, isProfileClickable, ChallengeDisplayType.CREATED_VIEW.displayType, displayChallengeFromNetworkOnly, isComingFromProfileView),
                    getString(R.string.created)
                )
            }
        }

        dataBinding?.apply {
            // With at most two tabs, a limit of 2 keeps both pages alive while swiping.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = adapter
            // Tab titles come from the strings passed to addFragment.
            tabs.setupWithViewPager(findViewById<RtlViewPager>(R.id.viewPager))
        }
    }

    private fun setupBottomNavigationListeners() {
        // Selected before the listener is attached, so this selection opens no other screen.
        dataBinding?.bottomNavigationView?.bottomNav?.setSelectedItemId(R.id.menuGallery)
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuActivity -> {
                    openActivityScreenForBottomNav(this)
                }
                R.id.menuImpact -> {
                    openImpactScreenForBottomNav(this)
                }
                R.id.menuChallenges -> {
                    // Returning true keeps the challenges item selected without navigating, since
                    // this screen is already open.
                    true
                }
                R.id.menuGallery -> {
                    openGalleryScreenForBottomNav(this)
                }
                R.id.menuTasks -> {
                    openTasksScreenForBottomNav(this)
                }
                else -> {
                    // Unknown items return false, so the selection is rejected.
                    false
                }
            }
        }
    }

    /**
     * The toolbar becomes the action bar, and its up button goes through onSupportNavigateUp.
     */
    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    // The creator's profile is clickable only when it isn't the profile currently being viewed
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int) = userIDFromChallenge !=  currentViewingUserID

    /**
     * Fills the sheet's shared fields, then the global or local layout, then the button listener,
     * and opens the preview last. Coming from a profile screen, the creator logo is clickable only
     * when isProfileClickable is true; otherwise it is always clickable. A tap opens the profile
     * only when both the creator's ID and type are present.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isProfileClickable: Boolean) {
        dataBinding?.challengeBottomSheet?.run {
            Glide.with(this@MyChallengeListActivity)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(imageviewLogo)
            if(isComingFromProfileView) {

                if(isProfileClickable)
                    imageviewLogo?.setOnClickListener {
                        closeSliderLayer()
                        challenge.user?.run {
                            id?.let { id -> userType?.let { userType -> this@MyChallengeListActivity.openProfileView(id.toInt(), challenge.partnerId, userType) } }
                        }
                    }
                else
                    imageviewLogo?.setOnClickListener(null)
            } else {
                imageviewLogo?.setOnClickListener {
                    closeSliderLayer()
                    challenge.user?.run {
                        id?.let { id ->  userType?.let {
                                userType -> this@MyChallengeListActivity.openProfileView(id.toInt(), challenge.partnerId, userType)
                        } }
                    }
                }
            }
            textviewSlug.text = challenge.user?.fullName
            // Shows start and expiry as a "start - end" range in short date form.
            textviewDate.text = String.format(
                "%1s - %2s",
                challenge.startDate.toString().getShortDateTime(),
                challenge.expiresAt.getShortDateTime()
            )
            textviewTitle.text = challenge.name
            // Members see a view label and non-members a participate label; both go through
            // handleParticipateButtonClick.
            buttonParticipate.text = if(challenge.isMember) getString(R.string.view) else getString(R.string.participate)
            // The button is hidden for users without the participate permission.
            if(!isParticipationAllowed) {
                buttonParticipate.visibility = View.GONE
            }
        }

        // The isGlobal flag alone picks between the banner layout and the map layout.
        if(challenge.isGlobal) {
            handleGlobalChallengeUI(challenge)
        } else {
            handleOtherChallengeTypeUI(challenge)
        }

        handleParticipateButtonClick(challenge)
        handleSlidingLayerChallengeEvents(challenge, isProfileClickable)
    }

    override fun onPause() {
        super.onPause()
        // Passing 0, 0 removes the transition animation when this screen is left.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Returning after another tab opened its screen reselects challenges; the listener returns
        // true for it and opens nothing.
        dataBinding?.bottomNavigationView?.bottomNav?.setSelectedItemId(R.id.menuChallenges)
    }

    /**
     * The toolbar's up arrow acts like back and reports that it was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
