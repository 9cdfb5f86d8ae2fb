/*
 * Shows a paged list of the challenges the logged-in user participates in, and lets the user
 * bookmark them, open profiles or notifications, and preview a tapped challenge in a sliding layer
 * before joining or opening it. onCreate runs setup in a fixed order: role permissions are read
 * first, then the list, adapter, data observation and click wiring. Challenge pages come from
 * ChallengeRepository as a LiveData of PagedList and go into the adapter. A separate loading
 * LiveData drives the progress dialog and the empty-state view. Bookmark and participate calls
 * return LiveData of Resource whose status is handled branch by branch; on success the model is
 * updated in place and saved to the local database.
 */
package org.garvovia.android.ui.home.challenge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.wunderlist.slidinglayer.SlidingLayer
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityParticipationListBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.ui.adapters.ChallengesPagedAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class ParticipationListActivity : MvvmBaseActivity<ActivityParticipationListBinding>() {

    /**
     * Injected before use; as a lateinit property, reading it before injection throws instead of
     * returning null.
     */
    @Inject
    lateinit var profileRepository: ProfileRepository
    private var challengesList :List<ChallengeModel>? = null
    /**
     * Built while the activity is constructed on the main thread, so its posted runnables run on
     * the main looper; it holds only the delayed slider-close runnables, which onDestroy removes.
     */
    private  val handlerForSlider : Handler = Handler()
    /**
     * Null until setupLitterGalleryAdapter runs, which is why every use goes through a safe call.
     */
    private var challengesAdaptor: ChallengesPagedAdapter? = null

    @Inject
    lateinit var challengesRepo: ChallengeRepository
    /**
     * Null means no participating-challenges request has been started yet;
     * populateParticipatingChallenges uses this to decide whether old observers must be detached
     * first.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource : LiveData<PagedList<ChallengeModel>>? = null
    /**
     * Both flags default to true and are overwritten by checkRolePermissions; they are read when
     * the adapter is built and when a preview is opened.
     */
    private var showBookmark = true
    private var isParticipationAllowed = true

    /**
     * The base activity inflates the layout through this function; dataBinding is then read as
     * nullable everywhere below.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityParticipationListBinding get() =
        ActivityParticipationListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        // Must run before setupLitterGalleryAdapter, because the adapter receives showBookmark
        // once at construction and would otherwise always get the default true.
        checkRolePermissions()
        setupRecycleView()
        // The adapter must exist before populateParticipatingChallenges, since the page observer
        // hands each list to challengesAdaptor and a null adapter would drop it.
        setupLitterGalleryAdapter()
        populateParticipatingChallenges()
        setActions()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending delayed close so it does not run against this activity's sliding layer
        // after destruction.
        clearHandlerCallbacks()
    }

    /**
     * This function reads the role permissions once here, so we
     * don't need to do it everywhere
     */
    private fun checkRolePermissions(){
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    private fun setActions(){
        // Opens SearchChallenges with the SEARCH_PARTICIPATING extra set to true.
        dataBinding?.searchField?.setOnClickListener {
            val intent = Intent(this, SearchChallenges::class.java)
            intent.putExtra("SEARCH_PARTICIPATING", true)
            startActivity(intent)
        }
    }

    /**
     * Sets a single adapter-wide flag, then rebinds only the row at position; other visible rows
     * show the new flag only once they are rebound. Bookmark requests turn it off during LOADING
     * and back on after success or error, so repeat taps are blocked while a request runs.
     */
    private fun enableBookmark(isEnable : Boolean, position : Int){
        challengesAdaptor?.let {
            it.enableBookmark(isEnable)
            it.notifyItemChanged(position)
        }
    }
    /**
     * This is the function which will listen to the call backs from the backend and updating the
     * UI based on the API response received
     */

    private fun populateParticipatingChallenges(forceRefresh: Boolean  = true){
        // First call: resets the repository's pagination with forceRefresh, then starts loading.
        // Later calls instead remove this activity's observers from both LiveData objects, so the
        // hasActiveObservers checks in startParticipatingChallengesApi attach fresh observers
        // instead of skipping them.
        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {
            challengesRepo.resetPagination(forceRefresh)
            startParticipatingChallengesApi(forceRefresh)
        }else{
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this)
            challengesRepo.dataLoadingForParticipatingChallengesPaginationCallBacks().removeObservers(this)
            startParticipatingChallengesApi(forceRefresh)
        }
    }

    /**
     * These bookmark and un-bookmark helper will set and unset the action, both the un bookmark and bookmark using the same
     * challenge object
     */

    private fun setBookmarkAction(challenge: ChallengeModel, position: Int  = 0){
        // The current isBookmark value picks the request. Example: isBookmark false leads to
        // bookmarkChallenge, and on success the flag becomes true and true is saved to the
        // database. Each tap observes a new LiveData tied to this activity's lifecycle.
        if(!challenge.isBookmark){
            challengesRepo.bookmarkChallenge(challenge.id).observe(this) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // Mutates the same object held in the adapter's list, so rebinding the row
                        // shows the new state without reloading the page.
                        challenge.isBookmark = true
                        enableBookmark(true, position)
                        saveChallengeBookmarkToDB(challenge.id, true)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        // isBookmark stays unchanged on failure, and the flag is re-enabled so the
                        // user can tap again.
                        CustomToast().error(result.message)
                        hideProgressDialog()
                        enableBookmark(true, position)
                    }

                    Status.LOADING -> {
                        Timber.d("Display Loader $result")
                        // Disables bookmarking while the request is in flight.
                        enableBookmark(false, position)
                    }
                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        }else{
            challengesRepo.unBookmarkChallenge(challenge.id).observe(this) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // Mirror of the bookmark branch: the in-list object and the database row
                        // are both cleared only after the server confirms.
                        challenge.isBookmark = false
                        enableBookmark(true, position)
                        saveChallengeBookmarkToDB(challenge.id, false)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(result.message)
                        hideProgressDialog()
                        enableBookmark(true, position)
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $result")
                        enableBookmark(false, position)
                    }
                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        }
    }

    /**
     * These handlers will set the General behaviour of the ActivityClass like clearing callbacks, toolbar setup and other
     * config setup
     */

    private fun clearHandlerCallbacks(){
        // A null token removes every pending callback and message on this handler.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    private fun setupRecycleView() {
        dataBinding?.challengeList?.isVerticalScrollBarEnabled = true
        dataBinding?.challengeList?.itemAnimator = DefaultItemAnimator()
        // Tells RecyclerView that adapter changes do not resize the list view itself; up to 20
        // off-screen rows are kept bound to cut rebinding while scrolling.
        dataBinding?.challengeList?.setHasFixedSize(true)
        dataBinding?.challengeList?.setItemViewCacheSize(20)
        dataBinding?.challengeList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Watchers for the top layer view (challenge view) which will hide or show the component according to the action performed
     */

    private fun setupView(){
        // Tapping the dim overlay behind the preview closes the layer with animation, but only
        // while it is in preview mode; in any other state the tap does nothing.
        findViewById<View>(R.id.background_overlay).setOnClickListener {
            if (findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).isInPreviewMode) {
                findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).closeLayer(true)
            }
        }
    }

    /**
     * This will set up the adapter, which will handle the heavy list logic, recycle view basic stuff
     */

    private fun setupLitterGalleryAdapter() {
        // The guard builds the adapter only once, so a repeat call keeps the existing adapter and
        // its listeners.
        if (challengesAdaptor == null)
        {
            // Two item listeners are passed that differ only in displayItemPressed: the first
            // opens the challenge preview, the second toggles the bookmark. The third listener
            // opens the notification list for a challenge.
            challengesAdaptor = ChallengesPagedAdapter(
                showBookmark,
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        // Opens the connected profile only when userType is set; creatorId and
                        // partnerId are converted with toInt().
                        parentChallenge.userType?.let {
                            openProfileView(
                                this@ParticipationListActivity,
                                parentChallenge.creatorId.toInt(),
                                parentChallenge.partnerId.toInt(), it)
                        }
                    }
                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        openChallengeDetail(item)
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        // The profile opens only when the user, its id and its userType are all
                        // non-null; if any is null the tap is ignored.
                        item.user?.let { user ->
                            user.id?.let { id ->
                                user.userType?.let { it1 ->
                                    openProfileView(
                                        this@ParticipationListActivity,
                                        id.toInt(),
                                        item.partnerId,
                                        it1)
                                }
                            }
                        }
                    }
                }
                ,
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            openProfileView(
                                this@ParticipationListActivity,
                                parentChallenge.creatorId.toInt(),
                                parentChallenge.partnerId.toInt(), it)
                        }
                    }
                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        setBookmarkAction(item, position)
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { user ->
                            user.id?.let { id ->
                                user.userType?.let { it1 ->
                                    openProfileView(
                                        this@ParticipationListActivity,
                                        id.toInt(),
                                        item.partnerId,
                                        it1)
                                }
                            }
                        }
                    }
                }
                ,
                object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        // Passes false and the challenge id to
                        // NotificationListingActivity.startActivity.
                        NotificationListingActivity.startActivity(
                            this@ParticipationListActivity,
                            false,
                            item.id
                        )
                    }
                }
            )
            dataBinding?.challengeList?.adapter = challengesAdaptor
        }
    }

    /**
     * The top basically will be the challenge top component which will descirbe, the top of the newly loaded view
     */

    @SuppressLint("SetTextI18n")
    fun openChallengeDetail(challenge: ChallengeModel) {
        val imageviewLogo = findViewById<AppCompatImageView>(R.id.imageview_logo)
        // Loads the creator's profile picture circle-cropped into the header logo.
        Glide.with(this).load(challenge.user?.profilePicture).apply(RequestOptions.circleCropTransform()).into(imageviewLogo)
        imageviewLogo?.setOnClickListener {
            // The close is posted with a one-second delay, so it runs after the profile screen has
            // been requested below.
            closeSliderLayer()
            challenge.user?.let { user ->
                user.id?.let { id ->
                    user.userType?.let { it1 ->
                        openProfileView(
                            this@ParticipationListActivity,
                            id.toInt(),
                            challenge.partnerId,
                            it1)
                    }
                }
            }

        }

        findViewById<AppCompatTextView>(R.id.textview_slug).text = challenge.user?.fullName
        // Builds the text as start date, " - ", end date; startDate is turned into a string first,
        // while expiresAt is formatted directly.
        findViewById<AppCompatTextView>(R.id.textview_date).text = challenge.startDate.toString().getShortDateTime() + " - " + challenge.expiresAt.getShortDateTime()
        findViewById<TextView>(R.id.textview_title).text = challenge.name
        val buttonParticipate = findViewById<MaterialButton>(R.id.button_participate)
        // Members see View, others see Participate; the same isMember flag picks the click path
        // further down.
        buttonParticipate.text = if (challenge.isMember) getString(R.string.view) else getString(R.string.participate)
        val imageviewHeaderBackground = findViewById<AppCompatImageView>(R.id.imageview_header_background)
        val textviewGlobalChallenge = findViewById<TextView>(R.id.textview_global_challenge)
        val textviewPickupCount = findViewById<TextView>(R.id.textview_pickup_count)
        val textviewTotalPickupCount = findViewById<TextView>(R.id.textview_total_pickup_count)
        val progressbar = findViewById<ProgressBar>(R.id.progressbar)
        // Global challenges use the banner when it is non-empty, else a resource derived from
        // backgroundColor, and show the pickup progress views.
        if (challenge.isGlobal){
            Glide.with(this)
                .load(if ( challenge.banner?.isNotEmpty() == true) challenge.banner else challenge.backgroundColor.getBannerBackgroundResource())
                .centerCrop().into(imageviewHeaderBackground)
            // The header view is reused for every preview and the local branch sets a foreground,
            // so it must be cleared here or a global challenge would keep the local overlay.
            imageviewHeaderBackground.foreground = null
            textviewGlobalChallenge.text = resources.getString(R.string.global_challenge)
            textviewGlobalChallenge.setTextColor(ContextCompat.getColor(textviewGlobalChallenge.context, R.color.accentPink))
            textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(textviewGlobalChallenge.context, R.color.accentPinkLight)
            textviewPickupCount.visibility = View.VISIBLE
            textviewTotalPickupCount.visibility = View.VISIBLE
            progressbar.visibility = View.VISIBLE

            // Example layout: the pickups label, a space and the formatted litterCount, followed
            // by " /" and the formatted target in the second view.
            textviewPickupCount.text = resources.getString(R.string.pickups) + " " + challenge.litterCount.getFormattedNumberString()
            textviewTotalPickupCount.text = " /" + challenge.litterQuantityTarget.getFormattedNumberString()
            // Progress is the value calculatePercentage returns for litterCount against
            // litterQuantityTarget.
            progressbar.progress = calculatePercentage(challenge.litterCount,challenge.litterQuantityTarget)
        }
        else{
            // With no location no load is started, so the header keeps whatever image it showed
            // before.
            challenge.location?.let {
                Glide.with(this)
                    .load(generateMapImageURL(this, it.lat, it.lng))
                    .centerCrop().into(imageviewHeaderBackground)
            }
            // The colour drawable is drawn as a foreground over the map image.
            imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(resources, challenge.backgroundColor.getBannerBackgroundResource(), null)
            textviewGlobalChallenge.text =  resources.getString(R.string.local_challenge)
            textviewGlobalChallenge.setTextColor(ContextCompat.getColor(textviewGlobalChallenge.context, R.color.primaryBlue))
            textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(textviewGlobalChallenge.context, R.color.facebookLightBlue)
            // Pickup count, target and progress bar apply only to global challenges, so they are
            // hidden here.
            textviewPickupCount.visibility = View.GONE
            textviewTotalPickupCount.visibility = View.GONE
            progressbar.visibility = View.GONE
        }

        // Each call to openChallengeDetail replaces this listener, so the button always acts on
        // the challenge shown last.
        buttonParticipate.setOnClickListener {
            // Non-members join with the logged-in user id. On success the model and database are
            // marked as joined and the detail screen opens with its communication sheet. Members
            // skip straight to the detail screen.
            if (!challenge.isMember) {
                challengesRepo.participateInChallenge(challenge.id, getLoggedInUserIDFromDB()).observe(this) { result ->
                    when (result.status) {
                        Status.SUCCESS -> {
                            challenge.isMember = true
                            saveChallengeParticipatedToDB(challenge.id, true)
                            openChallengeActivity(challenge.id, true)
                        }
                        Status.ERROR, Status.HOST_ERROR -> {
                            // On failure the preview closes at once, with animation, before the
                            // error toast.
                            dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                            CustomToast().error(result.message)
                            hideProgressDialog()
                        }

                        Status.LOADING -> {
                            Timber.d("Display Loader $result")
                            // The progress dialog follows result.loading, shown while true and
                            // hidden otherwise.
                            if (result.loading) showProgressDialog() else hideProgressDialog()
                        }
                        else -> {
                            Timber.d("Line Delete had error")
                        }
                    }
                }
            }else{
                openChallengeActivity(challenge.id)
            }
        }

        // Opens the layer in preview mode. The listener set next replaces any earlier one, so its
        // callbacks refer to this challenge.
        dataBinding?.slidingLayerforChallenge?.openPreview(true)
        dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {
            override fun onClose() {
                // The overlay shown by the preview callbacks below is hidden again as soon as the
                // layer starts closing.
                findViewById<View>(R.id.background_overlay).setVisibility(View.GONE)
                Timber.i("onClose")
            }

            override fun onClosed() {

                Timber.i("onClosed")
            }

            override fun onOpen() {


                Timber.i("onOpen")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                // Dragging the layer fully open goes to the detail screen, which in turn schedules
                // the delayed close.
                openChallengeActivity(challenge.id)
            }

            override fun onPreviewShowed() {
                findViewById<View>(R.id.background_overlay).setVisibility(View.VISIBLE)

                Timber.i("onPreviewShowed")
            }

            override fun onShowPreview()
            {
                findViewById<View>(R.id.background_overlay).setVisibility(View.VISIBLE)
                Timber.i("onShowPreview")
            }
        })
        // Runs after the label and click setup, so without the participate permission the button
        // is simply hidden.
        if(!isParticipationAllowed)buttonParticipate.visibility = View.GONE
    }

    /**
     * Starts loading the participating challenges and observes both the paged list and the loading state
     */

    private fun startParticipatingChallengesApi(forceRefresh : Boolean){
        // Each call replaces the stored LiveData with a new one for published challenges the user
        // is a member of.
        liveDataReceiverForNetworkPaginatedBoundResource = challengesRepo
            .getPaginatedParticipatingChallengesList(isMember = true, isPublished = true, shouldForceRefresh = forceRefresh)
        liveDataReceiverForNetworkPaginatedBoundResource?.let {
            // The guard avoids attaching a second observer to the same LiveData;
            // populateParticipatingChallenges removes observers before calling again.
            if (!it.hasActiveObservers()) {
                it.observe(this) {
                    Timber.d("item count: ${it.size}")
                    // Re-enables bookmarks on every new page list, so a flag left off by a request
                    // is reset.
                    challengesAdaptor?.enableBookmark(true)
                    challengesAdaptor?.submitList(it)
                }
            }
        }
        // Loading and error states come through this separate LiveData, not through the paged
        // list.
        val networkLoading = challengesRepo.dataLoadingForParticipatingChallengesPaginationCallBacks()
        if (!networkLoading.hasActiveObservers()){
            networkLoading.observe(this) { result ->
                handleParticipatingChallengesResponse(result)
            }
        }

    }

    /**
     * This is my ALL CASE handler for the response from the API, like the Loader, the list failure and success
     */

    private fun handleParticipatingChallengesResponse(participatingResponse : Resource<List<ChallengeModel>>){
        when (participatingResponse.status) {
            Status.SUCCESS -> {
                // An empty list shows the empty-state layout and a non-empty one hides it; null
                // data leaves it as it was.
                participatingResponse.data?.let {
                    challengesList = it
                    if (it.isEmpty()) {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                    } else {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                    }
                }
            }
            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(participatingResponse.message)
            }

            Status.LOADING -> {
                Timber.d("Display Loader $participatingResponse")
                challengesAdaptor?.let {
                    // The dialog follows the loading flag only before any list has reached the
                    // adapter; once pages exist, later loads just hide it so the list stays
                    // usable.
                    if (it.currentList == null)
                    {
                        if(participatingResponse.loading) showProgressDialog() else hideProgressDialog()
                    }else{
                        hideProgressDialog()
                    }
                }
            }else ->{
                    Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * Open a the challenge view activiy, once the user participate or clicks on browse
     */

    private fun openChallengeActivity(challengeId: Int, shouldShowCommunicationSheet: Boolean = false){
        // Sends the challenge id, profile_clickable set to true and the communication-sheet flag,
        // which is true only right after joining.
        val intent = Intent(this, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", true)
        intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        startActivity(intent)
        // The layer closes a second later, after the detail screen has been started.
        closeSliderLayer()
    }

    private fun closeSliderLayer() {
        // closeLayer(false) closes without animation once 1000 ms have passed.
        handlerForSlider.postDelayed({ dataBinding?.slidingLayerforChallenge?.closeLayer(false) }, 1000)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        dataBinding?.slidingLayerforChallenge?.let {
            // While the preview is shown, Back closes it with animation instead of leaving the
            // screen.
            if (it.isInPreviewMode) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Once location access is granted, starts a location fetch and sends the app permissions to the server
     */

    private fun checkLocationPermission() {
        runWithPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            options = QuickPermissionsOptions(handleRationale = false,
                permanentDeniedMethod = { req ->
                    AlertDialog.Builder(this@ParticipationListActivity)
                        .setTitle("Permissions Denied")
                        .setMessage("Permission is permanently denied, go to App Setting to enable")
                        .setPositiveButton("App Settings") { dialog, which ->
                            req.openAppSettings()
                        }
                        .setNegativeButton("Cancel") { dialog, which -> req.cancel()}
                        .setCancelable(false)
                        .show()
                },
                permissionsDeniedMethod = { })) {
            // Fetches the location once, without the high-accuracy check and without continuous
            // tracking, then reports the app's permission state to the server.
            FetchUserLocationService.startFetchRequest(this, enforceHighAccuracyCheck = false, continuousTracking = false)
            sendAppPermissionsOnServer(this, this, profileRepository)
        }
    }


}
