/*
 * Shows a partner's public profile: banner, avatar, name, bio, litter count, a small litter map
 * and a slider of the partner's created challenges. onCreate reads the profile id from the intent
 * and starts the profile request. When that request succeeds, the RmPartnerProfile is stored, the
 * header is filled and a second request for the partner's challenges starts, whose results feed
 * the slider. Tapping a slider card fills a bottom sheet inside a sliding layer; opening the layer
 * fully, or pressing participate, launches the challenge detail screen. partnerProfileFromServer
 * and currentViewingUserID are shared state that most methods read, and the id is compared against
 * challenge user ids to decide what can be clicked.
 */
package org.garvovia.android.ui.partner

import android.annotation.SuppressLint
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
import javax.inject.Inject
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.isLocationStoredWithoutZeroValues
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmPartnerProfile
import org.garvovia.android.databinding.ActivityPartnerProfileBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.interfaces.LitterChallengeSliderFiltersClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.extension.displayContributionSinceText
import org.garvovia.android.utils.extension.hasLocationPermission
import org.garvovia.android.utils.extension.openProfileActivity
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider
import timber.log.Timber

class PartnerProfileActivity: MvvmBaseActivity<ActivityPartnerProfileBinding>() {

    /**
     * The base class uses this to inflate the layout; dataBinding is reached with ?. everywhere,
     * so every view access here is skipped when no binding is present.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityPartnerProfileBinding
        get() = ActivityPartnerProfileBinding::inflate

    // Live data Container
    private var partnerProfileFromServer: RmPartnerProfile? = null
    /**
     * Holds the current challenge request so populateProfileChallenges can remove this activity's
     * observer before replacing it; without that, results of an older request would keep reaching
     * handleProfileChallengesResponse.
     */
    private var liveDataReceiverForChallenge: LiveData<Resource<List<ChallengeModel>>>? = null

    /**
     * Field injection target; it is used inside onCreate through getBundle, so injection has to be
     * complete by then.
     */
    @Inject
    lateinit var profileRepo: ProfileRepository

    /**
     * Used for the challenge list, participation and bookmark requests.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /** Used to delay closing the challenge sliding layer */
    private val handlerForSlider= Handler()
    /**
     * Defaults to true and is overwritten in onCreate by checkRolePermission; passed to the slider
     * to decide whether bookmark controls show.
     */
    private var showBookmark = true
    /**
     * Defaults to true and is overwritten in onCreate; when false, openChallengeDetail hides the
     * participate button.
     */
    private var isParticipationAllowed = true
    /**
     *  ********* Mandatory Data Required For Activity Initialization *********
     * */
    private var currentViewingUserID = 0
    /**
     * Role string sent with the challenge list request and to the view-all screen; stays empty
     * when the intent has no "user_role_type".
     */
    private var currentViewerUserRoleType = ""
    /**
     * Passed to every challenge list request; it is not reassigned in this class.
     */
    private var displayChallengeFromNetworkOnly = true
    /**
     * Handed to the slider's loadData as profileClickable.
     */
    private var isProfileClickable = true


    /**
     * Last list received from the challenge request, kept so loadChallengeDataForSlider and the
     * empty-view check read the same list.
     */
    private var profileChallenges: List<ChallengeModel>? = null

    //region Override Method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.makeTranslucentStatusBar()
        setupToolbar()
        // Runs before getBundle starts the profile request, so showBookmark and
        // isParticipationAllowed are already final when challenge data first reaches the slider.
        checkRolePermission()
        getBundle()
        setupImpactStatsView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops any delayed layer close still pending, so it cannot touch views after the activity
        // is destroyed.
        clearHandlerCallbacks()
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume called")
        // Runs on every resume, also before the profile has arrived; the header part then does
        // nothing because partnerProfileFromServer is null, while the map fragment and view-all
        // listener are still set up. Each resume replaces the map fragment anew.
        populateProfileUI()
        // Runs after populateProfileUI so refreshMap can look for the "profile_map" fragment;
        // commit() is applied asynchronously, so the lookup finds whichever fragment the manager
        // holds at that moment.
        checkLocationPermission()
    }
    //endregion


    //region bundle extra fetch
    private fun fetchPartnerProfileFromServer() {

        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop after destroy; every Resource, loading states included, goes to
        // handlePartnerProfileResponse.
        profileRepo.actionGetPartnerProfileById(currentViewingUserID).observe(this){
            handlePartnerProfileResponse(it)
        }
    }

    private fun getBundle() {
        // Without the "user_profile_id" extra nothing happens here: no request starts and
        // currentViewingUserID stays 0.
        intent?.takeIf { it.hasExtra("user_profile_id") }?.apply {
            extras?.let {
                // getInt returns 0 when the key holds no int.
                currentViewingUserID = it.getInt("user_profile_id")
                currentViewerUserRoleType = it.getString("user_role_type")?: ""

                // Show the default banner and position the avatar until the profile arrives
                adjustBannerAndAvatar()

                // Started only after the id is assigned, because the request is keyed by
                // currentViewingUserID.
                fetchPartnerProfileFromServer()
            }
        }
    }
    //endregion

    //region UI data population
    private fun adjustBannerAndAvatar() {

        // Default banner shown until loadBannerPhoto replaces it with the profile's own image.
        dataBinding?.imgBanner?.setImageDrawable(ContextCompat.getDrawable(this@PartnerProfileActivity,
            R.drawable.bg_partner_profile_banner))

        dataBinding?.imgMaskingBackground?.setImageResource(R.drawable.partner_profile_curve)

        dataBinding?.cardProfileView?.let {
            // The dimension becomes the card's top margin; toInt truncates, so 120.6 pixels become
            // 120.
            val bannerHeight = resources.getDimension(R.dimen.partner_profile_avatar_margin).toInt()
            with(it.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = bannerHeight
            }
            // Changing the layoutParams fields in place does not trigger a layout pass, so
            // requestLayout is needed for the new margin to take effect.
            it.requestLayout()
        }
    }

    private fun checkLocationPermission(){

        // The map and its details link show only when all three hold: location permission granted,
        // a stored location without zero values, and the logged-in user being the profile viewed.
        // For example, logged-in id 7 viewing profile 12 hides both and returns before refreshMap.
        if (!GarvoviaApp.instance.hasLocationPermission() ||
            !isLocationStoredWithoutZeroValues() ||
            getLoggedInUserIDFromDB() != currentViewingUserID){
            dataBinding?.stats?.profileMap?.visibility = View.GONE
            dataBinding?.stats?.viewDetails?.visibility = View.GONE
            return
        }else {
            dataBinding?.stats?.profileMap?.visibility = View.VISIBLE
            dataBinding?.stats?.viewDetails?.visibility = View.VISIBLE
        }

        // Reached only on the visible branch, so the map reloads the user location only when it is
        // shown.
        refreshMap()
    }

    private fun checkRolePermission(){

        // Read once per onCreate; a permission change while this screen stays open is not picked
        // up.
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    private fun clearHandlerCallbacks(){
        // A null token removes every pending callback and message on this handler, which covers
        // all closes posted by closeSliderLayer.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    private fun closeSliderLayer(){
        // Runs on the main thread 1000 ms later unless onDestroy clears it first; each call posts
        // another close, so repeated taps queue repeated closes.
        handlerForSlider.postDelayed({ dataBinding?.slidingLayerForChallenge?.closeLayer(false) }
            ,1000)
    }

    private fun displaySliderEmptyViewAccordingToViewType(slider: GarvoviaChallengesSlider) {

        // The same "no created challenge" text is used whichever filter view is selected.
        val phrase = getString(R.string.no_created_challenge)
        slider.showEmptyLayout(phrase)
    }

    /**
     * Returns the list unchanged whichever view is selected; callers still pass the slider's
     * current selection.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun filterDataAccordingToViewType(isParticipantViewSelected: Boolean,
                                              challengeCollection: List<ChallengeModel>): List<ChallengeModel> {

        // No filtering is applied, the collection is returned as is
        return challengeCollection
    }

    /**
     * Fills the bottom sheet header for a global challenge: banner image, pink label and pickup
     * progress toward the target.
     */
    private fun handleGlobalChallengeUI(challenge: ChallengeModel) {

        dataBinding?.challengeBottomSheet?.run {

            // Clears the color overlay that handleOtherChallengeTypeUI may have left, since the
            // same sheet views are reused for every challenge shown.
            imageviewHeaderBackground.setForeground(null)
            // Falls back to the drawable for the challenge's background color when the banner is
            // null or empty.
            Glide.with(this@PartnerProfileActivity)
                .load(if (challenge.banner.isNullOrEmpty()) challenge.backgroundColor.getBannerBackgroundResource()
                    else challenge.banner)
                .centerCrop()
                .into(imageviewHeaderBackground)

            with(textviewGlobalChallenge){
                text = getString(R.string.global_challenge)
                setTextColor(ContextCompat.getColor(context, R.color.accentPink))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.accentPinkLight)
            }

            textviewPickupCount.visibility = View.VISIBLE
            // "%1s" means a string with minimum width 1, so it prints the same as "%s"; the result
            // is the pickups label, a space and the formatted count.
            textviewPickupCount.text = "%1s %2s".format(resources.getString((R.string.pickups)),
                challenge.litterCount.getFormattedNumberString())

            textviewTotalPickupCount.visibility = View.VISIBLE
            // Shown right after the count, so the two views read like "<label> <count> /<target>".
            textviewTotalPickupCount.text =
                " /%s".format(challenge.litterQuantityTarget.getFormattedNumberString())

            progressbar.visibility = View.VISIBLE
            // Percentage of the target reached, computed by calculatePercentage from the count and
            // the target.
            progressbar.progress = calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)

        }
    }

    /**
     * Header for non-global challenges: a static map image of the challenge location under a color
     * overlay, a blue local label, and no pickup counters.
     */
    private fun handleOtherChallengeTypeUI(challenge: ChallengeModel) {

        dataBinding?.challengeBottomSheet?.run {

            // With no location no image load starts, so the header keeps whatever image it showed
            // before.
            challenge.location?.let { location ->
                Glide.with(this@PartnerProfileActivity)
                    .load(generateMapImageURL(this@PartnerProfileActivity, location.lat, location.lng))
                    .centerCrop()
                    .into(imageviewHeaderBackground)
            }

            // Set as a foreground so the color drawable draws over the map image instead of
            // replacing it.
            imageviewHeaderBackground.setForeground(ResourcesCompat.getDrawable(resources,
                challenge.backgroundColor.getBannerBackgroundResource(),null))

            with(textviewGlobalChallenge){
                text = getString(R.string.local_challenge)
                setTextColor(ContextCompat.getColor(context, R.color.primaryBlue))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.facebookLightBlue)
            }

            // Hidden here because the global branch makes them visible, and the sheet is reused
            // across challenges.
            textviewPickupCount.visibility = View.GONE
            textviewTotalPickupCount.visibility = View.GONE

            progressbar.visibility = View.GONE
        }
    }

    /**
     * Binds the participate button to this challenge; setting a new listener replaces the old one,
     * so the button acts on the last challenge shown.
     */
    private fun handleParticipateButtonClick(challenge: ChallengeModel) {

        dataBinding?.challengeBottomSheet?.run {
            buttonParticipate.setOnClickListener {

                // Non-members join first; members skip the request and go straight to the detail
                // screen.
                if (!challenge.isMember){
                    challengesRepo.participateInChallenge(challenge.id,
                        getLoggedInUserIDFromDB()).observe(this@PartnerProfileActivity){
                        when(it.status) {
                            Status.LOADING -> {
                                Timber.d("Display Loader $it")
                                if(it.loading){
                                    showProgressDialog()
                                }else{
                                    hideProgressDialog()
                                }
                            }

                            Status.SUCCESS -> {
                                // Updated both in memory and in the local database, so the button
                                // text and later taps treat the user as a member.
                                challenge.isMember = true
                                saveChallengeParticipatedToDB(challenge.id,true)
                                challenge.apply {
                                    // The detail screen opens only when the challenge has a
                                    // creator id; the third argument true asks it to show the
                                    // communication sheet after joining.
                                    user?.id?.let {connectedProfileID ->
                                        openChallengeActivity(id,
                                            shouldChallengeProfileBeClickable(connectedProfileID.toInt()),
                                            true)
                                    }
                                }
                            }

                            Status.ERROR -> {
                                // On failure the layer is closed at once instead of through the
                                // delayed close used for navigation; the toast shows the
                                // Resource's message.
                                dataBinding?.slidingLayerForChallenge?.closeLayer(true)
                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }

                            Status.HOST_ERROR ->{
                                dataBinding?.slidingLayerForChallenge?.closeLayer(true)
                                CustomToast().error(it.message)
                                hideProgressDialog()
                            }
                            else ->{
                                Timber.d("Line Delete had error")
                            }
                        }
                    }

                }else{
                    challenge.apply {
                        // Members open the detail screen with the default false for the
                        // communication sheet.
                        user?.id?.let {connectedProfileID ->
                            openChallengeActivity(id,
                                shouldChallengeProfileBeClickable(connectedProfileID.toInt()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles every state of the challenge list request: loader on or off, slider fill on success,
     * toast on errors.
     */
    private fun handleProfileChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {

        when(litterGalleryResponse.status) {
            Status.LOADING -> {

                Timber.d("Display Loader $litterGalleryResponse")
                // Unlike the profile handler, this one also hides the dialog when a LOADING state
                // carries loading false.
                if(litterGalleryResponse.loading){
                    showProgressDialog()
                }else{
                    hideProgressDialog()
                }
            }

            Status.SUCCESS -> {

                // A SUCCESS with null data changes nothing, so the slider keeps its previous
                // content.
                litterGalleryResponse.data?.let {
                    // Defaults to true when the slider view is missing; the value only feeds
                    // filterDataAccordingToViewType.
                    val isParticipantViewSelected = dataBinding?.profileChallengeSliderLayout
                        ?.isParticipateType() ?: true
                    profileChallenges = filterDataAccordingToViewType(isParticipantViewSelected,
                        it)

                    // The slider is loaded before the empty check, so an empty list is loaded
                    // first and then covered by the empty layout.
                    loadChallengeDataForSlider()

                    if(profileChallenges == null) {
                        dataBinding?.profileChallengeSliderLayout?.let { challengesSlider ->
                            displaySliderEmptyViewAccordingToViewType(challengesSlider)
                        }
                    }else if(profileChallenges!!.isEmpty()){
                        dataBinding?.profileChallengeSliderLayout?.let { challengesSlider ->
                            displaySliderEmptyViewAccordingToViewType(challengesSlider)
                        }
                    }else {
                        // Hides an empty layout left by an earlier empty result.
                        dataBinding?.profileChallengeSliderLayout?.hideEmptyLayout()
                    }
                }
            }

            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }

            Status.HOST_ERROR ->{
                CustomToast().error(litterGalleryResponse.message)
            }
            else ->{
                Timber.d("Profile Challenge Get had error")
            }
        }
    }

    /**
     * Handles the profile request: on success it stores the profile, starts the challenge request
     * and fills the header.
     */
    private fun handlePartnerProfileResponse(partnerProfileResponse: Resource<PartnerProfileResponse>) {

        when(partnerProfileResponse.status){
            Status.LOADING -> {

                // This handler only shows the dialog. It is hidden here on ERROR and HOST_ERROR, and
                // on SUCCESS when no profile data is present.
                if(partnerProfileResponse.loading){
                    showProgressDialog()
                }
            }

            Status.SUCCESS -> {
                // Replaced on each SUCCESS, with null when the body carries no profile.
                partnerProfileFromServer = partnerProfileResponse.data?.data
                partnerProfileFromServer?.let {
                    // Starts the challenge request for this partner; when profile data is present
                    // the dialog is not hidden here.
                    populateProfileChallenges(it,
                        loadParticipantData = true)
                } ?: hideProgressDialog()

                // Runs in both cases; with a null profile only the map and view-all parts take
                // effect.
                populateProfileUI()
            }

            Status.ERROR -> {
                CustomToast().error(partnerProfileResponse.message)
                hideProgressDialog()
            }

            Status.HOST_ERROR ->{
                CustomToast().error(partnerProfileResponse.message)
                hideProgressDialog()
            }
            else ->{
                Timber.d("Unable to fetch user")
            }
        }
    }

    /**
     * Opens the sliding layer in preview and wires its events: the dim overlay follows preview and
     * close, and a full open leads to the challenge detail screen.
     */
    private fun handleSlidingLayerChallengeEvents(challenge: ChallengeModel) {

        dataBinding?.slidingLayerForChallenge?.openPreview(true)
        dataBinding?.slidingLayerForChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onClose() {
                // The overlay is hidden on onClose and shown on both preview callbacks.
                dataBinding?.backgroundOverlay?.visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onShowPreview() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onPreviewShowed() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }

            override fun onOpened() {
                Timber.i("onOpened")

                // Dragging the layer fully open counts as opening the challenge; the creator id
                // decides whether the detail screen lets the user open the creator's profile, and
                // openChallengeActivity then schedules the layer to close.
                challenge.user?.id?.let {
                    openChallengeActivity(challenge.id, shouldChallengeProfileBeClickable(it.toInt()))
                }
            }
        })
    }


    /**
     * Placeholder and error are both the default banner, so while loading, after a failed load or
     * with a null URL, the banner set by adjustBannerAndAvatar stays visible.
     */
    private fun loadBannerPhoto(url: String?) {

        val options = RequestOptions()
            .placeholder(R.drawable.bg_partner_profile_banner)
            .error(R.drawable.bg_partner_profile_banner)

        dataBinding?.imgBanner?.let {img->
            Glide.with(this)
                .load(url)
                .apply(options)
                .apply(RequestOptions.centerCropTransform())
                .into(img)
        }
    }

    /**
     * Pushes profileChallenges into the slider with three listeners and wires the filter buttons;
     * does nothing when the list is null.
     */
    private fun loadChallengeDataForSlider() {

        profileChallenges?.let {

            dataBinding?.profileChallengeSliderLayout?.visibility = View.VISIBLE
            // clickListener and bookmarkListener share the same profile handlers; they differ only
            // in displayItemPressed, which opens the challenge sheet for the first and toggles the
            // bookmark for the second.
            dataBinding?.profileChallengeSliderLayout?.loadData(it,
                showBookmark,
                clickListener = object : LitterChallengeItemClickListener {

                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        // The creator's profile opens only when neither the creator id nor the
                        // partner id equals the viewed profile; viewing 12 with creator 5 and
                        // partner 12 opens nothing, since that profile is already shown.
                        if(shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())){
                            parentChallenge.userType?.let { userType ->
                                if(currentViewingUserID != parentChallenge.creatorId.toInt()
                                    && currentViewingUserID != parentChallenge.partnerId.toInt()){
                                    this@PartnerProfileActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                        parentChallenge.partnerId.toInt(),
                                        userType)
                                }
                            }
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {

                        item.user?.id?.let {
                            // The detail sheet needs a creator id, so cards whose user or user id
                            // is null do nothing when pressed.
                            openChallengeDetail(item, shouldChallengeProfileBeClickable(it.toInt()))
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        // The nested lets require user, id and userType; if partnerId is null, the
                        // check against item.partnerId?.toInt() compares with null and is true, so
                        // only the user id check limits navigation.
                        item.user?.let { user ->
                            user.id?.let { userID ->
                                if(shouldChallengeProfileBeClickable(userID.toInt())){
                                    user.userType?.let { userType ->
                                        if(currentViewingUserID != userID.toInt()
                                            && currentViewingUserID != item.partnerId?.toInt() ){
                                            this@PartnerProfileActivity.openProfileView(userID.toInt(),
                                                item.partnerId,
                                                userType)
                                        }
                                    }
                                }
                            }
                        }
                    }

                },
                bookmarkListener = object : LitterChallengeItemClickListener {

                    // Same rules as the item listener's connectedProfilePressed above.
                    override fun connectedProfilePressed(
                        parentChallenge: ParentChallenge,
                        position: Int
                    ) {
                        if(shouldChallengeProfileBeClickable(parentChallenge.creatorId.toInt())){
                            parentChallenge.userType?.let { userType ->
                                if(currentViewingUserID != parentChallenge.creatorId.toInt()
                                    && currentViewingUserID != parentChallenge.partnerId.toInt()){
                                    this@PartnerProfileActivity.openProfileView(parentChallenge.creatorId.toInt(),
                                        parentChallenge.partnerId.toInt(),
                                        userType)
                                }
                            }
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // The slider is passed along so the bookmark toggle can refresh the
                        // pressed card by its position.
                        dataBinding?.profileChallengeSliderLayout?.let { challengesSlider ->
                            sendBookmarkActionToServer(item,position,
                                challengesSlider)
                        }
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let{contributor ->
                            contributor.id?.let { userID ->
                                if(shouldChallengeProfileBeClickable(userID.toInt())) {
                                    contributor.userType?.let { userType ->
                                        if(currentViewingUserID != userID.toInt()
                                            && currentViewingUserID != item.partnerId?.toInt() ){
                                            this@PartnerProfileActivity.openProfileView(userID.toInt(),
                                                item.partnerId,
                                                userType)
                                        }
                                    }
                                }
                            }
                        }
                    }

                },
                notificationsListener = object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel,position: Int) {
                        // Opens the notification list with this challenge's id.
                        NotificationListingActivity.startActivity(this@PartnerProfileActivity,
                            false, item.id)
                    }

                },
                profileClickable =  isProfileClickable
            )

            // Set again on every load, so the last assignment is the one in effect; both filters
            // hide the slider container and rerun the challenge request for the stored profile,
            // differing only in the participantType they pass.
            dataBinding?.profileChallengeSliderLayout?.filtersClickListener = object : LitterChallengeSliderFiltersClickListener {
                override fun createdViewPressed() {
                    dataBinding?.profileChallengeSliderLayout?.hideSliderContainerForNetwork()
                    // Nothing is requested before the profile has arrived.
                    partnerProfileFromServer?.let {
                        populateProfileChallenges(it, true, false)
                    }
                }

                override fun participatingViewPressed() {
                    dataBinding?.profileChallengeSliderLayout?.hideSliderContainerForNetwork()
                    partnerProfileFromServer?.let {
                        populateProfileChallenges(it, true, true)
                    }
                }

            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadProfilePhoto(url: String?) {

        // A light grey disc shows while loading, after a failed load and for a null URL; circle
        // cropping is applied both in these options and again by the transform.
        val options = RequestOptions()
            .placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            .circleCrop()

        dataBinding?.profilePicture?.let {img->
            Glide.with(this)
                .load(url)
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(img)
        }
    }

    /**
     * Launches the challenge detail screen with the id and flags it reads as extras, then
     * schedules the sliding layer to close 1000 ms later.
     */
    private fun openChallengeActivity(challengeId: Int, isProfileClickable: Boolean,
                                      shouldShowCommunicationSheet: Boolean = false) {

        with(Intent(this, ChallengeDetailActivity::class.java)) {
            putExtra("EXTRA_CHALLENGE_ID", challengeId)
            putExtra("profile_clickable", isProfileClickable)
            putExtra("is_coming_from_profile_screen", true)
            // Sends the viewed profile's id under "user_profile_id", the same key getBundle reads
            // on this screen.
            putExtra("user_profile_id", currentViewingUserID)
            putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
            startActivity(this)
        }

        closeSliderLayer()
    }

    /**
     * Fills the challenge bottom sheet for one card and prepares the sliding layer; the slider's
     * item press calls it. Shared header fields are set first, then the global or local header,
     * then the button and layer listeners, with handleSlidingLayerChallengeEvents last because it
     * opens the preview.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isProfileClickable: Boolean) {

        dataBinding?.challengeBottomSheet?.run {

            Glide.with(this@PartnerProfileActivity)
                .load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(imageviewLogo)

            // When not clickable the listener is removed, since the sheet's views keep listeners
            // from the previously shown challenge.
            if (isProfileClickable) {
                imageviewLogo.setOnClickListener {
                    // Opens the creator's profile only when neither the creator id nor partnerId
                    // matches the viewed profile; the layer close is scheduled first, and nothing
                    // starts if openProfileActivity returns null.
                    challenge.user?.let { user ->
                        user.id?.let { userID ->
                            user.userType?.let { userType ->
                                if (currentViewingUserID != userID.toInt()
                                    && currentViewingUserID != challenge.partnerId) {
                                    closeSliderLayer()
                                    openProfileActivity(this@PartnerProfileActivity,
                                        userID.toInt(),
                                        challenge.partnerId,
                                        userType)?.let { profileIntent ->
                                        startActivity(profileIntent)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                imageviewLogo.setOnClickListener(null)
            }

            textviewSlug.text = challenge.user?.fullName
            // Both ends go through getShortDateTime, with startDate turned into a string first.
            textviewDate.text = "%1s - %2s".format(getShortDateTime(challenge.startDate.toString()),
                getShortDateTime(challenge.expiresAt))
            textviewTitle.text = challenge.name
            // Members see "view" and others "participate"; handleParticipateButtonClick then skips
            // or makes the join request to match.
            buttonParticipate.text = getString(if (challenge.isMember) R.string.view else R.string.participate)

            // This only hides the button; nothing here makes it visible again, and the flag is
            // fixed after onCreate, so without the permission the button stays hidden for every
            // challenge.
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
     * Requests the partner's created challenges, sorted by "createdAt" descending with limit 5 and
     * page 0, which means the five newest, and routes the results to
     * handleProfileChallengesResponse.
     */
    private fun populateProfileChallenges(partnerData: RmPartnerProfile,
                                          loadParticipantData: Boolean = false,participantType: Boolean = true) {

        dataBinding?.profileChallengeSliderLayout?.run {

            val action = GarvoviaChallengesSlider.TypeMode.PROFILE_PARTNER

            updateActionView(true,
                4)
        }

        // If a request already exists, this activity's observers are removed from it and it is
        // replaced, so only one LiveData feeds the slider at a time; both branches build the same
        // request.
        liveDataReceiverForChallenge?.let {

            it.removeObservers(this)

            // Carefully Create Call For Challenge
            liveDataReceiverForChallenge = challengesRepo.getCreatedChallengeList(

                partnerId = partnerData.id.toInt(),
                sort = "\"createdAt\" DESC",
                limit = 5, page = 0, userRole = currentViewerUserRoleType,
                displayFromNetworkOnly = displayChallengeFromNetworkOnly)
        }

        // re create method to call network call again
        if(null == liveDataReceiverForChallenge) {
            // Carefully Create Call For Challenge
            liveDataReceiverForChallenge = challengesRepo.getCreatedChallengeList(
                partnerId = partnerData.id.toInt(),
                sort = "\"createdAt\" DESC",
                // paging limit
                limit = 5,
                // pagination offset
                page = 0,
                // user type info
                userRole = currentViewerUserRoleType,
                displayFromNetworkOnly = displayChallengeFromNetworkOnly)
        }

        // subscribe to call
        liveDataReceiverForChallenge?.observe(this) { litterGalleryResponse ->
            handleProfileChallengesResponse(litterGalleryResponse)
        }
    }

    /**
     * Fills the header, recreates the map fragment and wires "view all"; called from onResume and
     * after each profile SUCCESS.
     */
    private fun populateProfileUI(){

        updateProfileInfoView()
        setupGoogleMap()
        setupChallengeSlider()
    }

    private fun refreshMap() {

        // The tag matches the one setupGoogleMap gives the fragment; no fragment, or one of
        // another type, means no reload.
        val fragmentFromTag = supportFragmentManager.findFragmentByTag("profile_map")

        if(fragmentFromTag != null
            && fragmentFromTag is LitterMapFragment){

            Timber.d(" fragmentFromTag.loadUserLocation() called")
            fragmentFromTag.loadUserLocation()
        }

    }

    /**
     * Toggles the bookmark on the server based on the challenge's current flag; on success the
     * flag, the local database and the pressed card are updated together. position defaults to 0,
     * which refreshes the first card.
     */
    private fun sendBookmarkActionToServer(challenge: ChallengeModel, position: Int = 0,
                                           slider: GarvoviaChallengesSlider
    ) {

        // Not bookmarked leads to a bookmark request, bookmarked to an unbookmark request; each
        // tap creates a new request and observer.
        if (!challenge.isBookmark){
            // when challenge is not bookmarked
            challengesRepo.bookmarkChallenge(challenge.id).observe(this){
                when(it.status) {
                    Status.LOADING -> {
                        // Only logs; no progress dialog is shown for bookmark requests.
                        Timber.d("Display Loader $it")
                    }

                    Status.SUCCESS -> {
                        challenge.isBookmark = true
                        saveChallengeBookmarkToDB(challenge.id,true)

                        // Redraws just the changed card so its bookmark icon reflects the new
                        // flag.
                        slider.challengeAdapter.notifyItemChanged(position)
                    }

                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }

                    Status.HOST_ERROR ->{
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    else ->{
                        Timber.d("Line Delete had error")
                    }
                }
            }

        }else{

            // when challenge is bookmarked
            challengesRepo.unBookmarkChallenge(challenge.id).observe(this){
                when(it.status) {
                    Status.LOADING -> {
                        Timber.d("Display Loader $it")
                    }

                    Status.SUCCESS -> {
                        challenge.isBookmark = false
                        saveChallengeBookmarkToDB(challenge.id,false)

                        slider.challengeAdapter.notifyItemChanged(position)
                    }

                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }

                    Status.HOST_ERROR ->{
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    else ->{
                        Timber.d("Line Delete had error")
                    }
                }

            }
        }
    }

    /**
     * Bolds the last word of the impact heading with a typeface span. For "Abc Def Ghi" the first
     * two words joined give "Abc Def" of length 7, and +1 skips the space, so the span runs from 8
     * to 11 and covers "Ghi". With a single word start is 1, so everything after the first
     * character is bolded.
     */
    private fun setImpactHeadingFont(heading: TextView) {
        val allString = getString(R.string.friendImpactStats)
        val spannable = SpannableString(allString)

        // The bold font file supplies the weight; Typeface.create only wraps it at NORMAL style.
        val boldTypeFace = Typeface.create(ResourcesCompat.getFont
            (applicationContext, R.font.proxima_nova_bold), Typeface.NORMAL)
        // Bold only the last word of the heading
        val words = allString.split(" ")
        val start = words.take(words.size - 1).joinToString(" ").length + 1
        val end = allString.length
        spannable.setSpan(CustomTypefaceSpan(boldTypeFace), start, end, 0)

        heading.setText(spannable, TextView.BufferType.SPANNABLE)

    }

    /**
     * "View all" opens the full challenge list screen; the profile extras are added only once the
     * profile has loaded, while the role is always sent.
     */
    private fun setupChallengeSlider() {

        dataBinding?.profileChallengeSliderLayout?.binding?.viewAll?.setOnClickListener {

            val intent= Intent(this, ProfilePartnerChallengeActivity::class.java)

            partnerProfileFromServer?.let {
                intent.putExtra("user_profile_id", it.id.toInt())
                intent.putExtra("profile_clickable", true)
                intent.putExtra("is_coming_from_profile_screen", true)
            }

            intent.putExtra("user_role_type",currentViewerUserRoleType)
            startActivity(intent)
        }
    }

    /**
     * Replaces the map container with a non-interactive LitterMapFragment tagged "profile_map" for
     * the viewed user, and wires "view details" to open the full map for the same user with
     * gestures enabled.
     */
    private fun setupGoogleMap() {

        // commit() does not run the transaction immediately; the fragment is attached when the
        // manager next executes pending transactions.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutGoogleMap, LitterMapFragment
                .newInstance(LitterMapDisplayConfig(
                    disableGestures = true,showUserLocation = true
                    , displayState = 3,
                    profileUserID = currentViewingUserID.toLong(),fetchLitterForCurrentLocation = true)),"profile_map")
            .commit()

        dataBinding?.stats?.viewDetails?.setOnClickListener {

            with(Intent(this, LitterMapActivity::class.java)) {
                val bundle = Bundle()
                bundle.putParcelable("litter_map_display_config_tag",
                    LitterMapDisplayConfig(disableGestures = false
                        , displayState = 3,
                        profileUserID = currentViewingUserID.toLong(),showUserLocation = true,
                        fetchLitterForCurrentLocation = true))

                this.putExtras(bundle)
                startActivity(this)
            }
        }
    }

    private fun setupImpactStatsView(){
        dataBinding?.impactStatsHeading?.run {
            setImpactHeadingFont(this)
        }
    }

    private fun setupToolbar(){
        dataBinding?.toolbar?.setNavigationIcon(R.drawable.ic_left)
        dataBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * True when the challenge's user is someone other than the viewed profile; viewing 12, a
     * challenge by 12 returns false, so its creator link does nothing because that profile is
     * already open.
     */
    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        return userIDFromChallenge != currentViewingUserID
    }

    /**
     * Writes the stored profile into the header views; does nothing until the profile request has
     * succeeded.
     */
    private fun updateProfileInfoView(){

        partnerProfileFromServer?.let {

            dataBinding?.info?.name?.text = it.name

            // Load Photos Here
            loadProfilePhoto(it.profilePicture)
            loadBannerPhoto(it.banner)

            // The count is shown through plain toString, without the number formatting used for
            // the sheet's pickup counts.
            dataBinding?.stats?.totalStats?.text = it.partnerLitterCount.toString()
            dataBinding?.stats?.totalStats?.isSelected = true

            // With a blank slug the username view is left as it was, not cleared.
            if(!it.slug.isNullOrBlank()){
                dataBinding?.info?.userName?.text = "@%s".format(it.slug.toString())
            }

            // The bio and quote views are hidden or shown together.
            if (it.description.isNullOrBlank()) {
                dataBinding?.info?.bio?.text = ""

                dataBinding?.info?.bio?.visibility = View.GONE
                dataBinding?.info?.quote?.visibility = View.GONE
            } else {
                dataBinding?.info?.bio?.text = it.description

                dataBinding?.info?.bio?.visibility = View.VISIBLE
                dataBinding?.info?.quote?.visibility = View.VISIBLE
            }

            // Combines the contributing-since text with createdAt through
            // displayContributionSinceText.
            dataBinding?.info?.joiningDate?.text =
                resources.getString(R.string.contributing_since).displayContributionSinceText(it.createdAt)
        }

    }
}
//endregion
