/*
 * Shows a user's profile screen. The launching intent supplies the profile id and the viewer's
 * role, and the profile repository returns the profile. Once the profile arrives, the screen fills
 * the info header, a map fragment and a challenge slider. The slider is filled by one of several
 * challenge-list queries. The current query's LiveData is kept in a field so its observers can be
 * removed before the next query replaces it. Tapping a slider item fills a sliding bottom sheet
 * with that challenge. Opening the sheet fully, or participating from it, starts the challenge
 * detail screen and posts a delayed sheet close on a handler that onDestroy clears. onResume
 * rebuilds the UI from the last fetched profile and decides whether the map is visible.
 */
package org.garvovia.android.ui.home.profile

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wunderlist.slidinglayer.SlidingLayer

import app.helpers.appendLoading

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.isLocationStoredWithoutZeroValues
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.databinding.ActivityUserProfileBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.interfaces.LitterChallengeSliderFiltersClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.challenge.MyChallengeListActivity
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.extension.hasLocationPermission
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.extension.openProfileActivity
import org.garvovia.android.utils.extension.displayContributionSinceText
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider

import timber.log.Timber

import javax.inject.Inject

/**
 * profileRepo and challengesRepo are lateinit injected fields. getBundle, run from onCreate,
 * already calls profileRepo, so they must be injected by then; reading them earlier throws
 * UninitializedPropertyAccessException.
 */
class UserProfileActivity : MvvmBaseActivity<ActivityUserProfileBinding>() {

    @Inject
    lateinit var profileRepo: ProfileRepository

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Holds the list last handed to the slider. It stays null until a challenge-list response with
     * SUCCESS status carries data, and loadChallengeDataForSlider does nothing while it is null.
     */
    private var profileChallenges: List<ChallengeModel>? = null
    /**
     * Stays 0 unless the intent carries "user_profile_id". It is compared with challenge creator
     * and partner ids to decide whether a profile tap opens anything. It is compared with the
     * logged-in id to decide whether the map shows, and it is sent as the user and participant id
     * of the participating and created list requests.
     */
    private var currentViewingUserID = 0
    private var userProfileFromServer: RmUserProfile? = null
    private var currentViewerUserRoleType: String = ""
    /**
     * Only read here, never changed. It is forwarded to every list request and to
     * MyChallengeListActivity.
     */
    private var displayChallengeFromNetworkOnly = true
    /**
     * Passed to the slider's loadData as its last argument. Nothing here changes it, so it stays
     * true.
     */
    private var isProfileClickable = true
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper. closeSliderLayer posts to it, and clearHandlerCallbacks empties it.
     */
    private val handlerForSlider = Handler()
    /**
     * Set by checkRolePermission from the BOOKMARK_CHALLENGE permission. onCreate runs that before
     * getBundle starts any request, so the value is in place before the slider is loaded.
     */
    private var showBookmark = true
    /**
     * The LiveData of the list query currently feeding the slider. Each new query first removes
     * this activity's observers from the old one, so a late emission from a previous tab cannot
     * reach handleProfileChallengesResponse.
     */
    private var liveDataReceiverForChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    /**
     * Read once in openChallengeDetail to hide the participate button. It is set together with
     * showBookmark in checkRolePermission.
     */
    private var isParticipationAllowed = true

    /**
     * Resets the banner image to the default drawable, swaps in the masking curve and moves the
     * avatar card down by a dimension. getDimension returns pixels, and toInt truncates any
     * fraction. The cast assumes the card's layout params are margin params and throws
     * ClassCastException otherwise. requestLayout is needed because editing the params object in
     * place does not trigger a new layout pass.
     */
    private fun adjustBannerAndAvatar() {
        dataBinding?.imgBanner?.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.bg_profile_banner
            )
        )
        dataBinding?.imgMaskingBackground?.setImageResource(R.drawable.other_profile_curve)
        dataBinding?.cardProfileView?.let {
            val margin = resources.getDimension(R.dimen.other_profile_avatar_margin).toInt()
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = margin
            it.requestLayout()
        }
    }

    /**
     * Each read of the getter returns the generated binding's inflate function as a function
     * reference, taking only a LayoutInflater.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityUserProfileBinding get() {
        return ActivityUserProfileBinding::inflate
    }

    /**
     * The map and its view-details link show only when all three checks pass: the app has location
     * permission, a stored location without zero values exists, and the logged-in user is the user
     * being viewed. For example, a user logged in as 7 who views profile 42 never sees the map,
     * even with permission. When the map is shown, refreshMap asks the existing map fragment to
     * reload the user's location.
     */
    private fun checkLocationPermission() {
        if (GarvoviaApp.instance.hasLocationPermission() &&
            isLocationStoredWithoutZeroValues() && getLoggedInUserIDFromDB() == currentViewingUserID
        ) {
            dataBinding?.stats?.profileMap?.visibility = View.VISIBLE
            dataBinding?.stats?.viewDetails?.visibility = View.VISIBLE
            refreshMap()
        } else {
            dataBinding?.stats?.profileMap?.visibility = View.GONE
            dataBinding?.stats?.viewDetails?.visibility = View.GONE
        }
    }

    /**
     * Called once from onCreate. A permission change while the screen is open is not picked up
     * until the activity is created again.
     */
    private fun checkRolePermission() {
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    /**
     * Passing null removes every pending callback and message on this handler, including a sheet
     * close posted by closeSliderLayer. That close therefore cannot run after onDestroy.
     */
    private fun clearHandlerCallbacks() {
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * After 1000 ms the layer closes without animation, since false is passed. Each call posts a
     * separate close, and several posts may be pending at once until onDestroy clears them.
     */
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerForChallenge?.closeLayer(false)
        }, 1000)
    }

    /**
     * The message follows the slider's currently selected tab, participating or created, not which
     * query produced the data.
     */
    private fun displaySliderEmptyViewAccordingToViewType(slider: GarvoviaChallengesSlider) {
        if (slider.isParticipateType()) {
            slider.showEmptyLayout(getString(R.string.no_participating))
        } else {
            slider.showEmptyLayout(getString(R.string.no_created_challenge))
        }
    }

    /**
     * Observed with the activity as lifecycle owner, so every emission is delivered while the
     * activity is at least started. Each emission goes to handleUserProfileResponse.
     */
    private fun fetchUserProfileFromServer() {
        profileRepo.actionGetUserProfile(
            currentViewingUserID
        ).observe(this) {
            handleUserProfileResponse(it)
        }
    }

    /**
     * Runs only when the intent has "user_profile_id". Without it the id stays 0, the banner is
     * left as laid out and no profile request is made. getInt returns 0 when the key holds no int.
     */
    private fun getBundle() {
        intent?.let {
            if (it.hasExtra("user_profile_id")) {
                it.extras?.let { bundle ->
                    currentViewingUserID = bundle.getInt("user_profile_id")
                    // A missing role falls back to the empty string, which is forwarded as
                    // userRole on every list request.
                    currentViewerUserRoleType = bundle.getString("user_role_type") ?: ""
                    adjustBannerAndAvatar()
                    fetchUserProfileFromServer()
                }
            }
        }
    }

    /**
     * Fills the bottom sheet for a global challenge. A non-empty banner URL is loaded when
     * present; otherwise Glide loads the resource chosen from the challenge's background color.
     * The pickup labels and progress bar are made visible because handleOtherChallengeTypeUI hides
     * them on the same reused sheet.
     */
    private fun handleGlobalChallengeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.apply {
            val bannerImageUrl = challenge.banner
            // handleOtherChallengeTypeUI puts a color overlay on this same view. The sheet is
            // reused across taps, so without this reset a global challenge shown after a local one
            // would keep that overlay.
            imageviewHeaderBackground.foreground = null
            if (bannerImageUrl.isNullOrEmpty()) {
                Glide.with(this@UserProfileActivity)
                    .load(getBannerBackgroundResource(challenge.backgroundColor) as Any)
                    .centerCrop()
                    .into(imageviewHeaderBackground)
            } else {
                Glide.with(this@UserProfileActivity)
                    .load(bannerImageUrl)
                    .centerCrop()
                    .into(imageviewHeaderBackground)
            }
            textviewGlobalChallenge.apply {
                text = getString(R.string.global_challenge)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.accentPink
                    )
                )
                backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.accentPinkLight
                )
            }
            textviewPickupCount.visibility = View.VISIBLE
            // In "%1s %2s" the digits are minimum widths, not argument positions. The pickups
            // label and the formatted count are therefore simply joined by a space, in argument
            // order.
            textviewPickupCount.text = String.format(
                "%1s %2s", resources.getString(R.string.pickups), getFormattedNumberString(
                    challenge.litterCount
                )
            )
            textviewTotalPickupCount.visibility = View.VISIBLE
            // Shown next to the count as " /" plus the formatted target, so the two views together
            // read as the count over the target.
            textviewTotalPickupCount.text = String.format(
                " /%s", getFormattedNumberString(
                    challenge.litterQuantityTarget
                )
            )
            progressbar.visibility = View.VISIBLE
            // The bar takes whatever calculatePercentage returns for the count against the target.
            // The bar's maximum is set in the layout, not here.
            progressbar.progress = calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)
        }
    }

    /**
     * Fills the sheet for a non-global challenge. When the challenge has a location, a map image
     * for its latitude and longitude is loaded into the header. With no location no load is
     * started, and the view keeps whatever image it had. The background-color drawable becomes the
     * header's foreground, and the pickup views and progress bar are hidden.
     */
    private fun handleOtherChallengeTypeUI(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.apply {
            challenge.location?.let { placeLocation ->
                Glide.with(this@UserProfileActivity)
                    .load(
                        generateMapImageURL(
                            this@UserProfileActivity, placeLocation.lat,
                            placeLocation.lng
                        )
                    )
                    .centerCrop()
                    .into(imageviewHeaderBackground)
            }
            imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(
                resources, getBannerBackgroundResource(challenge.backgroundColor), null
            )
            textviewGlobalChallenge.apply {
                text = getString(R.string.local_challenge)
                setTextColor(ContextCompat.getColor(context, R.color.primaryBlue))
                backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.facebookLightBlue
                )
            }
            textviewPickupCount.visibility = View.GONE
            textviewTotalPickupCount.visibility = View.GONE
            progressbar.visibility = View.GONE
        }
    }

    /**
     * Replaces the button's single click listener with one bound to this challenge. A non-member
     * tap sends a participation request. On SUCCESS the challenge is marked as a member in memory
     * and in the database, and the detail screen opens with the communication sheet flag set. A
     * member tap opens the detail screen directly. Each non-member tap starts and observes a new
     * request.
     */
    private fun handleParticipateButtonClick(challenge: ChallengeModel) {
        dataBinding?.challengeBottomSheet?.let {
            it.buttonParticipate.setOnClickListener { _ ->
                if (!challenge.isMember) {
                    this@UserProfileActivity.challengesRepo
                        .participateInChallenge(challenge.id, getLoggedInUserIDFromDB()).observe(this@UserProfileActivity) { dataResource ->
                            when (dataResource.status) {
                                Status.SUCCESS -> {
                                    challenge.isMember = true
                                    saveChallengeParticipatedToDB(challenge.id, true)
                                    // The detail screen opens only when the challenge has a user
                                    // with a non-null id. Otherwise participation succeeds, but
                                    // the screen stays on the sheet.
                                    challenge.user?.let { user ->
                                        user.id?.let { challengeUserID ->
                                            openChallengeActivity(
                                                challenge.id,
                                                shouldChallengeProfileBeClickable(challengeUserID.toInt()), true
                                            )
                                        }
                                    }
                                }
                                // A failed request closes the sheet with animation, shows the
                                // server message and hides any progress dialog.
                                Status.ERROR -> {
                                    dataBinding?.slidingLayerForChallenge?.closeLayer(true)
                                    CustomToast().error(dataResource.message)
                                    hideProgressDialog()
                                }
                                Status.LOADING -> {
                                    Timber.d(dataResource.appendLoading("Display Loader "))
                                    // The loading flag on a LOADING resource decides whether the
                                    // progress dialog is shown or hidden.
                                    if (dataResource.loading)
                                        showProgressDialog()
                                    else
                                        hideProgressDialog()
                                }
                                Status.HOST_ERROR -> {
                                    dataBinding?.slidingLayerForChallenge?.closeLayer(true)
                                    CustomToast().error(dataResource.message)
                                    hideProgressDialog()
                                }
                                else -> {
                                    Timber.d("Line Delete had error")
                                }
                            }
                        }
                } else {
                    challenge.user?.let { user ->
                        user.id?.let { userID ->
                            openChallengeActivity(
                                challenge.id,
                                shouldChallengeProfileBeClickable(userID.toInt())
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles every emission of the current list query. A SUCCESS with null data changes nothing.
     * Otherwise the list is passed through filterDataAccordingToViewType, which returns it as
     * given, and is stored and loaded into the slider. When no slider binding is present, the view
     * type defaults to participating.
     */
    private fun handleProfileChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                litterGalleryResponse.data?.let { challengesFromServer ->
                    val isParticipateType = dataBinding?.profileChallengeSliderLayout?.isParticipateType() ?: true
                    profileChallenges = filterDataAccordingToViewType(isParticipateType, challengesFromServer)
                    // The slider is loaded before the emptiness check, so an empty list still
                    // reaches loadData. Then the empty layout with the tab's message is shown over
                    // it.
                    loadChallengeDataForSlider()
                    if (profileChallenges == null) {
                        dataBinding?.profileChallengeSliderLayout?.let {
                            displaySliderEmptyViewAccordingToViewType(it)
                        }
                    } else if (profileChallenges?.isEmpty() == true) {
                        dataBinding?.profileChallengeSliderLayout?.let {
                            displaySliderEmptyViewAccordingToViewType(it)
                        }
                    } else {
                        // Only a non-empty list removes the empty layout left by an earlier empty
                        // result.
                        dataBinding?.profileChallengeSliderLayout?.hideEmptyLayout()
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d(litterGalleryResponse.appendLoading("Display Loader "))
                if (litterGalleryResponse.loading)
                    showProgressDialog()
                else
                    hideProgressDialog()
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
     * Opens the layer in its preview state with animation, then installs a listener that replaces
     * any earlier one and captures this challenge. When the layer reaches fully opened, for
     * example after a drag up, onOpened starts the detail screen for the captured challenge. The
     * preview callbacks show the dim overlay, and onClose hides it.
     */
    private fun handleSlidingLayerChallengeEvents(challenge: ChallengeModel) {
        dataBinding?.slidingLayerForChallenge?.openPreview(true)
        dataBinding?.slidingLayerForChallenge?.setOnInteractListener(object :
                SlidingLayer.OnInteractListener {
                override fun onClose() {
                    dataBinding?.backgroundOverlay?.visibility = View.GONE
                    Timber.i("onClose")
                }

                override fun onOpen() {
                    Timber.i("onOpen")
                }

                override fun onOpened() {
                    Timber.i("onOpened")
                    challenge.user?.let { user ->
                        user.id?.let {
                            openChallengeActivity(
                                challenge.id,
                                shouldChallengeProfileBeClickable(
                                    it.toInt()
                                )
                            )
                        }
                    }
                }

                override fun onPreviewShowed() {
                    dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                    Timber.i("onPreviewShowed")
                }

                override fun onShowPreview() {
                    dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                    Timber.i("onShowPreview")
                }

                override fun onClosed() {
                    Timber.i("onClosed")
                }
            })
    }

    /**
     * On SUCCESS the profile is stored and the participating list is requested, because the call
     * passes loadParticipantData true with the default participantType true. The UI is then
     * rebuilt. A SUCCESS without data leaves userProfileFromServer null, so no list is requested
     * and updateProfileInfoView does nothing, though the map and slider setup still run.
     */
    private fun handleUserProfileResponse(userProfileResponse: Resource<UserData>) {
        when (userProfileResponse.status) {
            Status.SUCCESS -> {
                userProfileFromServer = userProfileResponse.data?.data
                userProfileFromServer?.let {
                    populateProfileChallenges(it, true)
                }
                populateProfileUI()
            }
            Status.ERROR -> {
                CustomToast().error(userProfileResponse.message)
                hideProgressDialog()
            }
            Status.LOADING -> {
                // A LOADING status with loading false hides the dialog, as ERROR and HOST_ERROR
                // do.
                if (userProfileResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userProfileResponse.message)
                hideProgressDialog()
            }
            else -> {
                Timber.d("Unable to fetch user")
            }
        }
    }

    /**
     * The default banner drawable serves as both placeholder and error image, so a failed load
     * leaves the banner as it was before loading.
     */
    private fun loadBannerPhoto(url: String?) {
        val options1 = RequestOptions()
            .placeholder(R.drawable.bg_profile_banner)
            .error(R.drawable.bg_profile_banner)
        dataBinding?.imgBanner?.let { imgBanner ->
            Glide.with(this)
                .load(url)
                .apply(options1)
                .apply(RequestOptions.centerCropTransform())
                .into(imgBanner)
        }
    }

    /**
     * Does nothing while profileChallenges is null. Two item listeners are passed to the slider:
     * the first one's displayItemPressed opens the challenge sheet, and the second one's toggles
     * the bookmark of the tapped item. Profile taps in both follow the same rule. The filters
     * listener set afterwards reloads the slider from the cached profile when the tab changes.
     */
    private fun loadChallengeDataForSlider() {
        profileChallenges?.let { challengesCollection ->
            dataBinding?.profileChallengeSliderLayout?.visibility = View.VISIBLE
            dataBinding?.profileChallengeSliderLayout?.loadData(
                challengesCollection,
                showBookmark, GarvoviaChallengesSlider.CreateButtonState.HIDDEN, false, object :
                    LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        // A profile opens only when the creator is not the viewed user and the
                        // viewed user is neither creator nor partner. For example, with profile 42
                        // open, creator 7 and partner 9 opens profile 7 with partner 9. Creator 7
                        // and partner 42 passes the first check but fails the second, so nothing
                        // opens.
                        if (shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())) parentChallenge.userType?.let {
                            if (currentViewingUserID != parentChallenge.creatorId.toInt() && currentViewingUserID != parentChallenge.partnerId.toInt())
                                this@UserProfileActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                    parentChallenge.partnerId.toInt(),
                                    it
                                )
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        item.user?.id?.let { challengeUserID ->
                            openChallengeDetail(
                                item,
                                shouldChallengeProfileBeClickable(challengeUserID.toInt())
                            )
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { challengeUser ->
                            challengeUser.id?.let { userID ->
                                if (shouldChallengeProfileBeClickable(userID.toInt()))
                                    challengeUser.userType?.let {
                                        // When partnerId is null, the comparison with the Int id
                                        // is true. A challenge without a partner is therefore
                                        // blocked only when its user is the viewed user.
                                        if (currentViewingUserID != userID.toInt() && currentViewingUserID != item.partnerId?.toInt())
                                            this@UserProfileActivity.openProfileView(userID.toInt(),
                                                item.partnerId,
                                                it
                                            )
                                    }
                            }
                        }
                    }
                }, object :
                    LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        if (shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())) {
                            parentChallenge.userType?.let {
                                if (currentViewingUserID != parentChallenge.creatorId.toInt() && currentViewingUserID != parentChallenge.partnerId.toInt())
                                    this@UserProfileActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                        parentChallenge.partnerId.toInt(),
                                        it
                                    )
                            }
                        }
                    }

                    // In this second listener, a tap on the item toggles its bookmark instead of
                    // opening the sheet. The slider's position is passed along so only that row is
                    // redrawn.
                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        dataBinding?.profileChallengeSliderLayout?.let {
                            sendBookmarkActionToServer(item, position, it)
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { challengeUser ->
                            challengeUser.id?.let { userID ->
                                if (shouldChallengeProfileBeClickable(userID.toInt()))
                                    challengeUser.userType?.let {
                                        if (currentViewingUserID != userID.toInt() && currentViewingUserID != item.partnerId?.toInt())
                                            this@UserProfileActivity.openProfileView(userID.toInt(),
                                                item.partnerId,
                                                it
                                            )
                                    }
                            }
                        }
                    }
                }, object :
                    LitterChallengeItemNotificationClickListener {
                    // Opens the notification list for the tapped challenge's id, with false as the
                    // first flag.
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        NotificationListingActivity.startActivity(
                            this@UserProfileActivity,
                            false, item.id)
                    }

                }, false, isProfileClickable)
            // Each tab press first hides the slider's container and then reloads the list from the
            // cached profile. If the profile has not loaded, the container is hidden and no
            // request is made.
            dataBinding?.profileChallengeSliderLayout?.filtersClickListener =
                object : LitterChallengeSliderFiltersClickListener {
                    // participantType false selects the created-challenges query. The
                    // participating tab below passes true.
                    override fun createdViewPressed() {
                        dataBinding?.profileChallengeSliderLayout?.hideSliderContainerForNetwork()
                        userProfileFromServer?.let { data ->
                            populateProfileChallenges(
                                data, true, false
                            )
                        }
                    }

                    override fun participatingViewPressed() {
                        dataBinding?.profileChallengeSliderLayout?.hideSliderContainerForNetwork()
                        userProfileFromServer?.let { data ->
                            populateProfileChallenges(
                                data, true, true
                            )
                        }
                    }
                }
        }
    }

    /**
     * Light grey is the placeholder and error color, so the avatar shows a grey circle until the
     * image loads or when it fails.
     */
    private fun loadProfilePhoto(url: String?) {
        val options1 = RequestOptions()
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
            .error(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
            .circleCrop()
        dataBinding?.profilePicture?.let { profilePicture ->
            Glide.with(this)
                .load(url)
                .apply(options1)
                .apply(RequestOptions.circleCropTransform())
                .into(profilePicture)
        }
    }

    /**
     * Starts the challenge detail screen with the challenge id, the clickability flag, the
     * from-profile marker and the viewed user's id. shouldShowCommunicationSheet is true only on
     * the path that follows a successful participation. The sheet close is then scheduled, so the
     * sheet shuts about a second after the new screen is launched.
     */
    private fun openChallengeActivity(
        challengeId: Int,
        isProfileClickable: Boolean,
        shouldShowCommunicationSheet: Boolean = false
    ) {
        val intent = Intent(this, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", isProfileClickable)
        intent.putExtra("is_coming_from_profile_screen", true)
        intent.putExtra("user_profile_id", currentViewingUserID)
        intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        startActivity(intent)
        closeSliderLayer()
    }

    /**
     * Picks a list query, stores its LiveData and observes it. loadParticipantData together with
     * participantType selects participating or created challenges, both for currentViewingUserID.
     * With loadParticipantData false, the profile challenge list is requested for userData.id
     * instead. Each branch drops the old LiveData's observers before replacing it. That way only
     * the newest query feeds handleProfileChallengesResponse. Every query asks for page 0, sorted
     * by createdAt descending.
     */
    private fun populateProfileChallenges(
        userData: RmUserProfile,
        loadParticipantData: Boolean = false,
        participantType: Boolean = true
    ) {
        // The 5 matches the limit of every list request below.
        dataBinding?.profileChallengeSliderLayout?.updateActionView(false, 5)
        if (loadParticipantData) {
            if (participantType) {
                if (liveDataReceiverForChallenge == null) {
                    liveDataReceiverForChallenge = challengesRepo.getParticipatingChallengeList(
                        userId = currentViewingUserID,
                        participantUserID = currentViewingUserID,
                        isPublished = true,
                        isMember = true,
                        sort = "\"createdAt\" DESC",
                        limit = 5,
                        page = 0,
                        userRole = currentViewerUserRoleType,
                        fetchAsParticipant = true,
                        displayFromNetworkOnly = displayChallengeFromNetworkOnly
                    )
                } else {
                    liveDataReceiverForChallenge?.removeObservers(this)
                    liveDataReceiverForChallenge = challengesRepo.getParticipatingChallengeList(
                        userId = currentViewingUserID,
                        participantUserID = currentViewingUserID,
                        isPublished = true,
                        isMember = true,
                        sort = "\"createdAt\" DESC",
                        limit = 5,
                        page = 0,
                        userRole = currentViewerUserRoleType,
                        fetchAsParticipant = true,
                        displayFromNetworkOnly = displayChallengeFromNetworkOnly
                    )
                }
            } else {
                // The created list is requested with fetchAsParticipant = false, while the
                // participating list passes true.
                liveDataReceiverForChallenge?.removeObservers(this)
                liveDataReceiverForChallenge = challengesRepo.getCreatedChallengeList(
                    userId = currentViewingUserID,
                    sort = "\"createdAt\" DESC",
                    limit = 5,
                    page = 0,
                    userRole = currentViewerUserRoleType,
                    fetchAsParticipant = false,
                    displayFromNetworkOnly = displayChallengeFromNetworkOnly
                )
            }
        } else {
            liveDataReceiverForChallenge?.removeObservers(this)
            liveDataReceiverForChallenge = challengesRepo.getUserProfileChallengeList(
                userId = userData.id,
                sort = "\"createdAt\" DESC",
                limit = 5,
                page = 0,
                userRole = currentViewerUserRoleType,
                fetchAsParticipant = false,
                displayFromNetworkOnly = displayChallengeFromNetworkOnly
            )
        }
        // A single observe for whichever query was just created. This works because each branch
        // above has already replaced the field.
        liveDataReceiverForChallenge?.observe(this) {
            handleProfileChallengesResponse(it)
        }
    }

    /**
     * Called after a successful profile fetch and on every onResume. Each call rebuilds the info
     * header, replaces the map fragment and rewires the view-all button. Before the profile
     * arrives, only the info header is skipped.
     */
    private fun populateProfileUI() {
        updateProfileInfoView()
        setupGoogleMap()
        setupChallengeSlider()
    }

    /**
     * Reloads the location only when a fragment tagged "profile_map" exists and is a
     * LitterMapFragment. Otherwise it only skips the call.
     */
    private fun refreshMap() {
        val fragmentFromTag = supportFragmentManager.findFragmentByTag("profile_map")
        if (fragmentFromTag != null && fragmentFromTag is LitterMapFragment) {
            Timber.d(" fragmentFromTag.loadUserLocation() called")
            fragmentFromTag.loadUserLocation()
        }
    }

    /**
     * Sends bookmark or unbookmark depending on the challenge's current flag. On SUCCESS the flag
     * is flipped in memory and in the database, and the adapter is told to redraw the row at
     * position. LOADING only logs here, so no progress dialog is shown for bookmarks.
     */
    private fun sendBookmarkActionToServer(
        challenge: ChallengeModel,
        position: Int = 0,
        slider: GarvoviaChallengesSlider
    ) {
        if (!challenge.isBookmark) {
            challengesRepo
                .bookmarkChallenge(challenge.id).observe(this) { dataResource ->
                    when (dataResource.status) {
                        Status.SUCCESS -> {
                            challenge.isBookmark = true
                            saveChallengeBookmarkToDB(challenge.id, true)
                            slider.challengeAdapter.notifyItemChanged(position)
                        }
                        Status.ERROR -> {
                            CustomToast().error(dataResource.message)
                            hideProgressDialog()
                        }
                        Status.LOADING -> {
                            Timber.d(dataResource.appendLoading("Display Loader "))
                        }
                        Status.HOST_ERROR -> {
                            CustomToast().error(dataResource.message)
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("Line Delete had error")
                        }
                    }
                }
        } else {
            challengesRepo
                .unBookmarkChallenge(challenge.id).observe(this) { dataResource ->
                    when (dataResource.status) {
                        Status.SUCCESS -> {
                            challenge.isBookmark = false
                            saveChallengeBookmarkToDB(challenge.id, false)
                            slider.challengeAdapter.notifyItemChanged(position)
                        }
                        Status.ERROR -> {
                            CustomToast().error(dataResource.message)
                            hideProgressDialog()
                        }
                        Status.LOADING -> {
                            Timber.d(dataResource.appendLoading("Display Loader "))
                        }
                        Status.HOST_ERROR -> {
                            CustomToast().error(dataResource.message)
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("Line Delete had error")
                        }
                    }
                }
        }
    }

    private fun setImpactHeadingFont(heading: TextView) {

        val textString = getString(R.string.friendImpactStats)
        val myCustomFont = ResourcesCompat.getFont(applicationContext, R.font.proxima_nova_bold)
        val spannableString = SpannableString(textString)
        val typeFaceBold = Typeface.create(myCustomFont, Typeface.NORMAL)
        // Example: for a heading "Our Impact", the words before the last join to "Our" (length 3).
        // So the span runs from 4 to 10 and covers "Impact". For a one-word heading the join is
        // empty and start is 1, so the first character stays in the default font.
        val lastIndex = textString.split(" ")
        // The custom font is applied to the last word only
        val start: Int = (lastIndex.take(lastIndex.size - 1).joinToString(" ") as String).length + 1
        val end: Int = textString.length

        // A flags value of 0 is passed. The span covers [start, end) with end equal to the full
        // length.
        spannableString.setSpan(CustomTypefaceSpan(typeFaceBold), start, end, 0)
        heading.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * View all opens MyChallengeListActivity. The profile id, the profile's role under
     * "user_role_id" and the network-only flag are added only when the profile has loaded. Before
     * that, the screen starts with no extras.
     */
    private fun setupChallengeSlider() {
        dataBinding?.profileChallengeSliderLayout?.binding?.viewAll?.setOnClickListener {
            val intent = Intent(this, MyChallengeListActivity::class.java)
            userProfileFromServer?.let {
                intent.putExtra("user_profile_id", it.id)
                intent.putExtra("user_role_id", it.role)
                intent.putExtra("profile_clickable", true)
                intent.putExtra("display_challenge_from_network_only", displayChallengeFromNetworkOnly)
                intent.putExtra("is_coming_from_profile_screen", true)
            }
            startActivity(intent)
        }
    }

    /**
     * The fragment is added under the "profile_map" tag so refreshMap can find it. Each call
     * replaces the previous instance. The embedded map has gestures disabled. The view-details
     * screen gets the same config with gestures enabled, passed as a Parcelable under
     * "litter_map_display_config_tag".
     */
    private fun setupGoogleMap() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.profile_map,
                LitterMapFragment.newInstance(
                    LitterMapDisplayConfig(
                        disableGestures = true,
                        showUserLocation = true, 3,
                        profileUserID = currentViewingUserID.toLong(),
                        fetchLitterForCurrentLocation = true
                    )
                ), "profile_map"
            )
            .commit()

        dataBinding?.stats?.viewDetails?.setOnClickListener {
            val intent = Intent(this@UserProfileActivity, LitterMapActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(
                "litter_map_display_config_tag",
                LitterMapDisplayConfig(
                    disableGestures = false,
                    showUserLocation = true,
                    3,
                    profileUserID = currentViewingUserID.toLong(),
                    fetchLitterForCurrentLocation = true
                )
            )
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun setupImpactStatsView() {
        dataBinding?.impactStatsHeading?.let {
            setImpactHeadingFont(it)
        }
    }

    /**
     * The back arrow finishes this activity instead of routing through other navigation.
     */
    private fun setupToolbar() {
        dataBinding?.toolbar?.setNavigationIcon(R.drawable.ic_left)
        dataBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Returns false only for the viewed user's own id. For example, with profile 42 open, a
     * challenge by 42 gives false and a challenge by 7 gives true.
     */
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        return userIDFromChallenge != currentViewingUserID
    }

    /**
     * Does nothing until a profile is cached. The username is written only when it is not blank,
     * so a blank username leaves the view's existing text. A blank bio hides both the bio and its
     * quote mark, and a non-blank bio shows them again.
     */
    private fun updateProfileInfoView() {
        userProfileFromServer?.let {
            dataBinding?.info?.name?.text = it.fullName
            loadProfilePhoto(it.profilePicture)
            dataBinding?.stats?.totalStats?.text = it.litterCount.toString()
            dataBinding?.stats?.totalStats?.isSelected = true
            if (it.userName.isNullOrBlank().not()) {
                // The username is prefixed with "@", so "sam" shows as "@sam".
                dataBinding?.info?.userName?.text = String.format("@%s", it.userName.toString())
            }
            if (it.bio.isNullOrBlank()) {
                dataBinding?.info?.bio?.text = ""
                dataBinding?.info?.bio?.visibility = View.GONE
                dataBinding?.info?.quote?.visibility = View.GONE
            } else {
                dataBinding?.info?.bio?.text = it.bio
                dataBinding?.info?.bio?.visibility = View.VISIBLE
                dataBinding?.info?.quote?.visibility = View.VISIBLE
            }
            dataBinding?.info?.joiningDate?.let { textView ->
                val heading = resources.getString(R.string.contributing_since)
                // The contribution line is built from the localized heading and the profile's
                // createdAt value.
                textView.text = displayContributionSinceText(heading, it.createdAt)
            }
        }
    }

    /**
     * Order matters here. Role permissions must be read before getBundle starts the profile fetch,
     * so showBookmark and isParticipationAllowed are set before the slider and sheet use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.makeTranslucentStatusBar()
        setupToolbar()
        checkRolePermission()
        getBundle()
        setupImpactStatsView()
    }

    /**
     * Clears pending posts so a delayed sheet close does not run after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearHandlerCallbacks()
    }

    /**
     * Runs after onCreate on first launch as well, so the map and slider setup run here before the
     * profile response arrives and again when it does. The map visibility check follows the UI
     * rebuild on every resume.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume called")
        populateProfileUI()
        checkLocationPermission()
    }

    /**
     * Fills the bottom sheet with the challenge's creator avatar, name, dates and title. It then
     * applies the global or local layout, rebinds the participate button and opens the sheet in
     * preview. The avatar gets a new click listener only when isProfileClickable is true.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isProfileClickable: Boolean) {
        // Load Image
        dataBinding?.challengeBottomSheet?.apply {
            Glide.with(this@UserProfileActivity)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(imageviewLogo)
            if (isProfileClickable) {
                imageviewLogo.setOnClickListener {
                    closeSliderLayer()
                    challenge.user?.let { user ->
                        user.id?.let { challengeUserID ->
                            if (challengeUserID.toInt() != currentViewingUserID) {
                                // The profile opens only when the avatar's user is not the viewed
                                // user and the viewed user is not the challenge's partner. It also
                                // needs a user type and a non-null Intent from
                                // openProfileActivity.
                                if (currentViewingUserID != challenge.partnerId?.toInt()) {
                                    user.userType?.let {
                                        val intent = openProfileActivity(
                                            this@UserProfileActivity,challengeUserID.toInt(), challenge.partnerId, it
                                        )
                                        intent?.let {
                                            startActivity(intent)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            textviewSlug.text = challenge.user?.fullName
            // The date line reads as the formatted start date, " - ", then the formatted expiry.
            // As in "%1s %2s", the digits are widths, not argument positions.
            textviewDate.text =
                String.format(
                    "%1s - %2s",
                    getShortDateTime(challenge.startDate.toString()),
                    getShortDateTime(challenge.expiresAt)
                )
            textviewTitle.text = challenge.name
            buttonParticipate.text =
                getString(if (challenge.isMember) R.string.view else R.string.participate)
            // The button is only ever hidden, never shown again. This is fixed for the activity's
            // lifetime because isParticipationAllowed is read only once.
            if (!isParticipationAllowed) {
                buttonParticipate.visibility = View.GONE
            }
        }
        if (challenge.isGlobal) {
            handleGlobalChallengeUI(challenge)
        } else {
            handleOtherChallengeTypeUI(challenge)
        }
        handleParticipateButtonClick(challenge)
        handleSlidingLayerChallengeEvents(challenge)
    }
    /**
     * Returns the received list unchanged for either view type.
     */
    private fun filterDataAccordingToViewType(isParticipantViewSelected: Boolean, challengeCollection: List<ChallengeModel>): List<ChallengeModel> {
        return challengeCollection
    }
}
