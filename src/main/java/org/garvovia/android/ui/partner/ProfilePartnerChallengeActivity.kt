/*
 * Shows the challenges created by one user profile in a vertical list, and opens a sliding detail
 * layer for a tapped challenge. onCreate reads the intent extras into fields, checks the bookmark
 * permission, starts the GIF loader, configures the RecyclerView and then observes the repository
 * LiveData. handleProfileChallengesResponse switches between loader, list and empty view, and
 * builds the adapter the first time data arrives. A tapped item goes through openChallengeDetail,
 * which fills the bottom sheet, wires the participate button and the layer listener; every path
 * then ends in openChallengeActivity, which starts the detail screen and closes the layer after a
 * delay through handlerForSlider. currentViewingUserID is the shared reference that decides
 * whether a creator's profile may be opened.
 */
package org.garvovia.android.ui.partner

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wunderlist.slidinglayer.SlidingLayer

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityProfileChallengeListBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.ChallengesAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast

import pl.droidsonroids.gif.GifDrawable

import timber.log.Timber

class ProfilePartnerChallengeActivity : MvvmBaseActivity<ActivityProfileChallengeListBinding>() {

    /**
     * Injected repository used by the fetch, participate and bookmark calls; it must be populated
     * before onCreate reaches fetchProfileChallengesFromServer.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Null until setupProgressBar takes the drawable from gifProgressView and starts it.
     */
    private var gifProgressDrawable: GifDrawable? = null
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity; it only carries the delayed layer close, and onDestroy clears it.
     */
    private val handlerForSlider: Handler = Handler()
    /**
     * Stays null until the first successful non-empty response, and is never replaced after that.
     */
    private var challengesAdapter: ChallengesAdapter? = null
    /**
     * Replaced on every SUCCESS that carries non-null data; the adapter receives the list that was
     * current when it was created.
     */
    private var profileChallenges: List<ChallengeModel> = emptyList()
    /**
     * Copied from the extras and forwarded unchanged to ChallengeDetailActivity.
     */
    private var isComingFromProfile = false
    /**
     * Defaults to 0 when the intent has no "user_profile_id" extra; it is used both as the fetch
     * target and in shouldChallengeProfileBeClickable.
     */
    private var currentViewingUserID: Int = 0
    /**
     * Role sent with the fetch; it falls back to the individual role when the extra is missing or
     * null.
     */
    private var userType: String = UserRole.INDIVIDUAL.roleType
    /**
     * Passed to the adapter as the screen-wide profile-click flag.
     */
    private var isProfileClickable = false
    /**
     * Starts as true and is overwritten by checkRolePermissions before any adapter can be built.
     */
    private var showBookmark: Boolean = true

    /**
     * The base activity uses this to inflate the binding that every dataBinding access below
     * relies on.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityProfileChallengeListBinding get() =
        ActivityProfileChallengeListBinding::inflate

    /**
     * The order matters: getBundle must run before the fetch so that the user id and role are set,
     * and setupRecycleView attaches the layout manager before the adapter arrives from the
     * response.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        getBundle()
        checkRolePermissions()
        setupProgressBar()
        setupRecycleView()
        fetchProfileChallengesFromServer(userId = currentViewingUserID, roleType = userType)
    }

    /**
     * Drops the pending delayed close so the layer call does not run after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearHandlerCallbacks()
    }

    /**
     * Makes the toolbar up arrow behave exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Whether bookmark controls are shown depends on the logged-in user's BOOKMARK_CHALLENGE
     * permission.
     */
    private fun checkRolePermissions() {
        showBookmark = userHasPermission(
            PermissionType.BOOKMARK_CHALLENGE
        )
    }

    private fun clearHandlerCallbacks() {
        // A null token removes every pending callback and message on this handler, not just one.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    // Closes the sliding layer a second after the next screen has been opened
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            // Passing false asks for a close without the smooth animation that the error paths
            // request with true.
            dataBinding?.slidingLayerForChallenge?.closeLayer(false)
        }, 1000)
    }

    /**
     * Fetches the viewed user's challenges once, passing the user id, the role type, an ordering
     * by createdAt descending, and the fixed numbers 100 and 0 along with several nulls and flags.
     */
    private fun fetchProfileChallengesFromServer(userId: Int, roleType: String) {
        challengesRepo.getCreatedChallengeList(
            null,
            userId,
            null,
            null,
            null,
            null,
            null,
            "\"createdAt\" DESC",
            100,
            0,
            roleType,
            false,
            true
        ).observe(this) {
            // Called for every emission, so the handler sees the LOADING states as well as the
            // final result.
            handleProfileChallengesResponse(it)
        }
    }


    private fun getBundle() {
        // Extras are read only when "user_profile_id" is present; otherwise all four fields keep
        // their defaults.
        val bundle = intent?.takeIf { it.hasExtra("user_profile_id") }?.extras
        bundle?.let { args ->
            isProfileClickable = args.getBoolean("profile_clickable")
            isComingFromProfile = args.getBoolean("is_coming_from_profile_screen")
            currentViewingUserID = args.getInt("user_profile_id")
            userType = args.getString("user_role_type") ?: UserRole.INDIVIDUAL.roleType
        }
    }

    /**
     * Styles the shared bottom sheet for a global challenge: a banner header, a pink tag and
     * visible pickup progress.
     */
    private fun handleGlobalChallengeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.apply {
            // Clears the overlay that handleOtherChallengeTypeUI puts on the header, because the
            // same sheet views are reused between taps.
            imageviewHeaderBackground.foreground = null
            Glide.with(this@ProfilePartnerChallengeActivity).load(
                if (challenge.banner.isNullOrEmpty()) {
                    getBannerBackgroundResource(challenge.backgroundColor)
                } else {
                    challenge.banner
                }
            ).centerCrop().into(imageviewHeaderBackground)

            textviewGlobalChallenge.apply {
                text = getString(R.string.global_challenge)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.accentPink
                    )
                )
                backgroundTintList = ContextCompat.getColorStateList(
                    context, R.color.accentPinkLight
                )
            }

            textviewPickupCount.visibility = View.VISIBLE
            // A width of 1 on %s pads nothing, so the result is simply the pickups label, a space
            // and the formatted litter count.
            textviewPickupCount.text = "%1s %2s".format(
                resources.getString(R.string.pickups),
                getFormattedNumberString(challenge.litterCount)
            )

            textviewTotalPickupCount.visibility = View.VISIBLE
            // Renders the target as " /" plus the formatted litterQuantityTarget, placed next to
            // the current count.
            textviewTotalPickupCount.text = (" /%s").format(
                getFormattedNumberString(
                    challenge.litterQuantityTarget
                )
            )

            progressbar.visibility = View.VISIBLE
            // Progress is whatever calculatePercentage returns for the current count against the
            // target.
            progressbar.progress = calculatePercentage(
                challenge.litterCount,
                challenge.litterQuantityTarget
            )
        }
    }

    /**
     * Styles the sheet for a non-global challenge: a static map header, a blue local tag and no
     * pickup progress.
     */
    private fun handleOtherChallengeTypeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.apply {
            // A map image is loaded only when the challenge has a location, built from its lat and
            // lng.
            challenge
                .location
                ?.apply {
                        Glide.with(this@ProfilePartnerChallengeActivity)
                            .load(
                                generateMapImageURL(
                                    this@ProfilePartnerChallengeActivity,
                                    this.lat,
                                    this.lng
                                )
                            ).centerCrop()
                            .into(imageviewHeaderBackground)

                }

            // Puts the colour-based banner drawable on top of the map as a foreground; the global
            // branch sets this back to null.
            imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(
                resources,
                getBannerBackgroundResource(challenge.backgroundColor),
                null
            )

            textviewGlobalChallenge.apply {
                text = getString(R.string.local_challenge)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryBlue
                    )
                )
                backgroundTintList = ContextCompat.getColorStateList(
                    context, R.color.facebookLightBlue
                )
            }
            // Hides the three progress views that handleGlobalChallengeUI turns back on, so
            // switching between challenge types stays consistent.
            textviewPickupCount.visibility = View.GONE
            textviewTotalPickupCount.visibility = View.GONE
            progressbar.visibility = View.GONE
        }

    }

    /**
     * setOnClickListener replaces any earlier listener, so each call binds the button to the
     * challenge that was last opened.
     */
    private fun handleParticipateButtonClick(challenge: ChallengeModel) {
        dataBinding?.apply {
            challengeBottomSheet?.apply {

                buttonParticipate.setOnClickListener {
                    // A non-member first joins on the server and the detail screen opens only
                    // after that succeeds; a member goes straight to the detail screen.
                    if (challenge.isMember.not()) {
                        challengesRepo.participateInChallenge(challenge.id, getLoggedInUserIDFromDB())
                            .observe(this@ProfilePartnerChallengeActivity) {
                                when (it.status) {
                                    Status.SUCCESS -> {
                                        // Marking the shared model as a member means the next tap
                                        // takes the direct path without another network call.
                                        challenge.isMember = true
                                        saveChallengeParticipatedToDB(
                                            challengeId = challenge.id,
                                            participated = true
                                        )
                                        challenge.user?.id?.let {
                                            // Only the freshly joined path asks the detail screen
                                            // to show the communication sheet; nothing opens if
                                            // the challenge has no user id.
                                            openChallengeActivity(challenge.id, shouldChallengeProfileBeClickable(it.toInt()),true)
                                        }
                                    }
                                    Status.ERROR -> {
                                        // On failure the layer closes with animation and any
                                        // progress dialog is dismissed after the error toast.
                                        dataBinding?.slidingLayerForChallenge?.closeLayer(
                                            true
                                        )
                                        CustomToast().error(it.message)
                                        hideProgressDialog()
                                    }
                                    Status.LOADING -> {
                                        Timber.d("Display Loader $it")
                                        // The loading flag of a LOADING emission decides whether
                                        // the dialog is shown or hidden.
                                        if (it.loading) {
                                            showProgressDialog()
                                        } else {
                                            hideProgressDialog()
                                        }
                                    }
                                    Status.HOST_ERROR -> {
                                        dataBinding?.slidingLayerForChallenge?.closeLayer(
                                            true
                                        )
                                        CustomToast().error(it.message)
                                        hideProgressDialog()
                                    }
                                    else -> {
                                        Timber.d("Line Delete had error")
                                    }
                                }
                            }
                    } else {
                        challenge.user?.id?.let {
                            openChallengeActivity(challenge.id, shouldChallengeProfileBeClickable(it.toInt()),false)
                        }

                    }
                }
            }
        }
    }

    /**
     * Maps each repository status to UI changes; only SUCCESS touches profileChallenges.
     */
    private fun handleProfileChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>?>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                // A SUCCESS with null data changes nothing on screen.
                litterGalleryResponse.data?.let {
                    profileChallenges = it
                    if (it.isNotEmpty()) {
                        hideEmptyLayout()
                        // Only the first non-empty response creates and attaches the adapter,
                        // because setupLitterGalleryAdapter does nothing once the adapter exists.
                        setupLitterGalleryAdapter()
                    } else {
                        showEmptyLayout()
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                // loading true swaps the list for the GIF loader, and loading false restores the
                // list.
                if (litterGalleryResponse.loading) {
                    hideDataLayout()
                    showProgressBar()
                } else {
                    hideProgressBar()
                    showDataLayout()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            else -> {
                Timber.d("Profile Challenge Get had error")
            }
        }
    }

    /**
     * Shows the layer in preview state and sets a new interaction listener, replacing the one set
     * on an earlier tap.
     */
    private fun handleSlidingLayerChallengeEvents(challenge: ChallengeModel) {
        dataBinding?.slidingLayerForChallenge?.openPreview(true)
        dataBinding?.slidingLayerForChallenge?.setOnInteractListener(object :
            SlidingLayer.OnInteractListener {
            override fun onClose() {
                // The dimming overlay is hidden when the layer starts to close and shown during
                // preview, so it tracks the layer's visibility.
                dataBinding?.backgroundOverlay?.visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }

            override fun onPreviewShowed() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            // Dragging the layer fully open counts as a request for details and opens the detail
            // screen without the communication sheet.
            override fun onOpened() {
                Timber.i("onOpened")
                challenge.user?.id?.let {
                    openChallengeActivity(challenge.id, shouldChallengeProfileBeClickable(it.toInt()),false)
                }
            }
        })
    }

    private fun hideDataLayout() {
        dataBinding?.rvChallengeList?.visibility = View.GONE
    }

    private fun hideEmptyLayout() {
        dataBinding?.emptyViewLayout?.root?.visibility = View.GONE
    }

    private fun hideProgressBar() {
        dataBinding?.gifProgressView?.visibility = View.GONE
    }


    /**
     * Forwards the per-challenge click flag together with this screen's own origin flag and viewed
     * user id, then schedules the layer close that runs one second later.
     */
    private fun openChallengeActivity(challengeId: Int, isProfileClickable: Boolean, shouldShowCommunicationSheet: Boolean = false) {
        Intent(this, ChallengeDetailActivity::class.java).apply {
            putExtra("EXTRA_CHALLENGE_ID", challengeId)
            putExtra("profile_clickable", isProfileClickable)
            putExtra("is_coming_from_profile_screen", isComingFromProfile)
            putExtra("user_profile_id", currentViewingUserID)
            putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
            startActivity(this)
        }
        closeSliderLayer()
    }

    /**
     * Bookmarks the challenge on the server, or removes its bookmark if it already has one.
     * On success the local DB is updated and the item at the given position in the adapter
     * is refreshed.
     */
    private fun sendBookmarkActionToServer(
        challenge: ChallengeModel,
        position: Int = 0,
        challengeAdapter: ChallengesAdapter
    ) {
        // The negated flag selects the branch: true means the challenge is not bookmarked yet, so
        // it gets bookmarked, and false removes the bookmark.
        when (challenge.isBookmark.not()) {
            true -> {
                challengesRepo.bookmarkChallenge(challenge.id)
                    .observe(this) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // The model, the local DB and the row are updated only after the
                                // server confirms, so a failed call leaves the icon as it was.
                                challenge.isBookmark = true
                                saveChallengeBookmarkToDB(
                                    challengeId = challenge.id,
                                    bookmark = true
                                )
                                // Rebinds only the row at the position that was passed in, which
                                // defaults to 0 when the caller omits it.
                                challengeAdapter.notifyItemChanged(position)
                            }
                            Status.ERROR -> {
                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }
                            // LOADING is only logged here; no progress dialog is shown for
                            // bookmark calls.
                            Status.LOADING -> {
                                Timber.d("Display Loader $it")
                            }
                            Status.HOST_ERROR -> {

                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    }
            }
            else -> {
                challengesRepo.unBookmarkChallenge(challenge.id)
                    .observe(this) {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // This mirrors the bookmark branch, clearing the flag in the model
                                // and the DB before refreshing the row.
                                challenge.isBookmark = false
                                saveChallengeBookmarkToDB(
                                    challengeId = challenge.id,
                                    bookmark = false
                                )
                                challengeAdapter.notifyItemChanged(position)
                            }
                            Status.ERROR -> {
                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }
                            Status.LOADING -> {
                                Timber.d("Display Loader $it")
                            }
                            Status.HOST_ERROR -> {

                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }
                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    }
            }
        }

    }


    /**
     * Builds the adapter once, with the list, the bookmark permission, a fixed false flag, the
     * profile-click flag, two item listeners and a notification listener.
     */
    private fun setupLitterGalleryAdapter() {
        if (challengesAdapter == null) {
            challengesAdapter = ChallengesAdapter(
                profileChallenges,
                showBookmark,
                false,
                isProfileClickable,
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        // Opens the creator's profile only when the creator is not the user whose
                        // challenges are listed, and only when the parent challenge has a user
                        // type.
                        if (shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())) {
                            val userType = parentChallenge.userType
                            if (userType != null) {
                                this@ProfilePartnerChallengeActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                    parentChallenge.partnerId.toInt(),
                                    userType
                                )
                            }
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        item.user?.id?.let {
                            // This listener's item press opens the sliding detail sheet; nothing
                            // happens if the challenge has no user id.
                            openChallengeDetail(item, shouldChallengeProfileBeClickable(it.toInt()))
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { user ->
                            user.id?.let {
                                // Applies the same self-profile check to the challenge's own user,
                                // passing the challenge's partnerId to the profile view.
                                if (shouldChallengeProfileBeClickable(it.toInt())) {
                                    val userType = user.userType
                                    if (userType != null) {
                                        this@ProfilePartnerChallengeActivity.openProfileView(it.toInt(),
                                            item.partnerId,
                                            userType
                                        )
                                    }
                                }
                            }


                        }
                    }
                },
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        if (shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())) {
                            val userType = parentChallenge.userType
                            if (userType != null) {
                                this@ProfilePartnerChallengeActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                    parentChallenge.partnerId.toInt(),
                                    userType
                                )
                            }
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // This listener's item press toggles the bookmark instead; the adapter is
                        // already assigned by the time a callback can fire.
                        challengesAdapter?.let {
                            sendBookmarkActionToServer(
                                item,
                                position,
                                it
                            )
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { user ->
                            user.id?.let {
                                if (shouldChallengeProfileBeClickable(it.toInt())) {
                                    val userType = user.userType
                                    if (userType != null) {
                                        this@ProfilePartnerChallengeActivity.openProfileView(it.toInt(),
                                            item.partnerId,
                                            userType
                                        )
                                    }
                                }
                            }

                        }
                    }
                }, object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        // Opens the notification list for this challenge's id, passing false as
                        // the first flag.
                        NotificationListingActivity.startActivity(
                            this@ProfilePartnerChallengeActivity,
                            false,
                            item.id
                        )
                    }

                })

            // The adapter is attached only together with its creation, inside the null check.
            dataBinding?.rvChallengeList?.adapter = challengesAdapter
        }


    }

    private fun setupProgressBar() {
        dataBinding?.let {
            // The cast requires gifProgressView's drawable to be a GifDrawable and throws
            // otherwise.
            gifProgressDrawable = it.gifProgressView.drawable as GifDrawable
        }
        // Starts the animation once; visibility alone then shows or hides the loader.
        gifProgressDrawable?.start()
    }

    private fun setupRecycleView() {
        dataBinding?.rvChallengeList?.apply {
            // Nested scrolling is disabled and up to 20 off-screen rows are kept in the view cache
            // without being rebound.
            isVerticalScrollBarEnabled = true
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(
                this@ProfilePartnerChallengeActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }


    /**
     * Example: when viewing user 7, a challenge by user 7 gives false and one by user 9 gives
     * true.
     */
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        return (userIDFromChallenge != currentViewingUserID)
    }

    private fun showDataLayout() {
        dataBinding?.rvChallengeList?.visibility = View.VISIBLE
    }

    private fun showEmptyLayout() {
        dataBinding?.emptyViewLayout?.root?.visibility = View.VISIBLE
        // The empty view's text is set only here, so it always reads the "no created challenge"
        // message.
        dataBinding?.emptyViewLayout?.tvEmpty?.text = getString(R.string.no_created_challenge)
    }

    private fun showProgressBar() {
        dataBinding?.gifProgressView?.visibility = View.VISIBLE
    }

    /**
     * Fills the shared bottom sheet for one challenge, styles it by type, rebinds the participate
     * button and finally opens the layer preview.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isProfileClickable: Boolean) {
        dataBinding?.challengeBottomSheet?.apply {
            // The creator's picture is loaded with a circle crop into the logo.
            Glide.with(this@ProfilePartnerChallengeActivity).load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform()).into(imageviewLogo)

            // The old listener is cleared first, so a logo reused from a clickable challenge does
            // not stay clickable for the creator's own challenge.
            imageviewLogo.setOnClickListener(null)
            if (isProfileClickable) {
                imageviewLogo.setOnClickListener {
                    // The layer close is scheduled before the profile opens, using the same
                    // one-second delay.
                    closeSliderLayer()
                    challenge.user?.let { user ->
                        user.id?.let {
                            val userType = user.userType
                            if (userType != null) {
                                this@ProfilePartnerChallengeActivity.openProfileView(it.toInt(),
                                    challenge.partnerId,
                                    userType
                                )
                            }
                        }
                    }
                }
            }

            textviewSlug.text = challenge.user?.fullName

            // Shows the start and expiry dates as a short "start - end" range.
            textviewDate.text =
                ("%1s - %2s")
                    .format(
                        getShortDateTime(challenge.startDate.toString()),
                        getShortDateTime(challenge.expiresAt)
                    )
            textviewTitle.text = challenge.name
            // Members see the view label and everyone else the participate label, which matches
            // the button's two paths.
            buttonParticipate.text =
                getString(if (challenge.isMember) R.string.view else R.string.participate)
        }

        // Exactly one styling branch runs, and each one resets the views that the other one
        // changes.
        if (challenge.isGlobal) {
            handleGlobalChallengeUI(challenge)
        } else {
            handleOtherChallengeTypeUI(challenge)
        }
        handleParticipateButtonClick(challenge)
        handleSlidingLayerChallengeEvents(challenge)
    }

}
