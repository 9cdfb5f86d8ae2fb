/*
 * Shows a paged list of global challenges with recent and trending tabs, a grid or list toggle,
 * bookmarking and a sliding bottom sheet that previews one challenge. Loading starts from
 * onResume: checkLocation either starts FetchUserLocationService, whose reply comes back through
 * LocationReceiver with coordinates, or calls populateChallenges at once without them.
 * populateChallenges detaches the old observers, and startGlobalChallengesApi then resets the
 * repository paging and observes two LiveData sources: paged items go to the adapter, and status
 * events go to handleChallengesResponse. Tapping a row fills the bottom sheet in
 * openChallengeDetail, and from there participate, view or fully opening the layer all lead to
 * openChallengeActivity. While CreateChallengeState.startedChallengeLiveData holds
 * "CHALLENGE_TYPE_LOCAL_CONNECTED", the screen works as a picker: it shows a connect button,
 * starts screens for a result and finishes itself on RESULT_OK.
 */
package org.garvovia.android.ui.home.challenge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wunderlist.slidinglayer.SlidingLayer

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityGlobalListBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.ui.adapters.ChallengesPagedAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.ui.shareLocation.PermissionHandler
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast

import timber.log.Timber

class GlobalListActivity : MvvmBaseActivity<ActivityGlobalListBinding>() {


    private lateinit var challengesList: List<ChallengeModel>
    /**
     * Created once in setupLitterGalleryAdapter; nullable, so click handlers and observers reach
     * it through safe calls.
     */
    private var challengesAdaptor: ChallengesPagedAdapter? = null

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Guards unregisterLocationBroadcast, because unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private var isLocationReceiverRegistered = false
    /**
     * Holds the paged LiveData from the latest startGlobalChallengesApi call, so that
     * populateChallenges can detach this activity from it before a new request and the old list
     * stops feeding the adapter.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<ChallengeModel>>? =
        null

    /**
     * Last location parsed by LocationReceiver; it is only written and passed straight on to
     * populateChallenges.
     */
    private var userCurrentLocation: LocationModel? = null
    /**
     * True means the adapter has isSimple = false and the toggle shows ic_list_filter; the
     * listStyle click flips both values together.
     */
    private var isGridStyle = true
    /**
     * Chooses the query in startGlobalChallengesApi: true sends the "createdAt" DESC ordering with
     * null for the fifth argument, false sends true for the fifth argument with no ordering.
     */
    private var isRecentType = true
    /**
     * Lets only the first LOADING event after a tab tap (or after launch) show the progress
     * dialog; handleChallengesResponse clears it.
     */
    private var displayLoader = true
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * delayed closes run on the UI thread; onDestroy drops them.
     */
    private val handlerForSlider: Handler = Handler()

    private val locationReceiver = LocationReceiver()
    /**
     * Passed to the adapter constructor, so checkRolePermissions must run before
     * setupLitterGalleryAdapter.
     */
    private var showBookmark: Boolean = true
    /**
     * Read at the end of openChallengeDetail to hide the participate button.
     */
    private var isParticipationAllowed = true

    /**
     * With location permission, loading waits for the broadcast that LocationReceiver handles;
     * without it, challenges load with no coordinates. If the activity is finishing while
     * permission is granted, nothing is requested. Runs on every onResume and tab switch, so the
     * list is refetched each time.
     */
    private fun checkLocation() {

        if (PermissionHandler().checkLocationPermission()) {
            if (!isFinishing) {

                FetchUserLocationService.startFetchRequest(this, false, false)
            }
        } else {
            populateChallenges()
        }

    }

    /**
     * Must run before setupLitterGalleryAdapter, which reads showBookmark once at construction.
     */
    private fun checkRolePermissions() {
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
    }

    private fun clearHandlerCallbacks() {
        // A null token matches every pending callback and message, so all delayed slider closes
        // are dropped.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Closes the layer without animation 1000 ms after the call, so the sheet stays visible while
     * the next screen starts.
     */
    private fun closeSliderLayer() {
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000)
    }


    override val bindingInflater: (LayoutInflater) -> ActivityGlobalListBinding
        get() = ActivityGlobalListBinding::inflate


    /**
     * In picker mode ChallengeDetailActivity and SearchChallenges are started with
     * CREATE_CHALLENGE_CONNECT_CHALLENGE_CODE; a RESULT_OK from either finishes this list as well,
     * so the flow returns past it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == AppConstants.CREATE_CHALLENGE_CONNECT_CHALLENGE_CODE) && resultCode == RESULT_OK) {
            finish()
        }
    }


    /**
     * Order matters: permissions are read before the adapter is built, and the layout manager is
     * set before the adapter. No data is requested here, because onResume calls checkLocation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        checkRolePermissions()
        setupRecycleView()
        setupLitterGalleryAdapter()
        setViewActions()
        setupView()
        registerLocationBroadcast()


    }

    /**
     * Bookmark enabling is a single flag on the whole adapter, but only row pos is redrawn to show
     * it.
     */
    private fun enableBookmark(enable: Boolean, pos: Int) {
        challengesAdaptor?.enableBookmark(enable)
        challengesAdaptor?.notifyItemChanged(pos)

    }


    /**
     * Consumes the repository's status stream, separate from the paged items: success toggles the
     * empty-state view, errors toast and hide the dialog, and LOADING is gated by displayLoader.
     */
    private fun handleChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                litterGalleryResponse.data?.let {

                    challengesList = it
                    // An empty success list shows noPhotoLayout; any non-empty list hides it
                    // again.
                    if (it.isEmpty()) {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                    } else {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                    }
                }

            }

            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
                hideProgressDialog()
            }

            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                // Example: a tab tap sets displayLoader true; the first LOADING with loading =
                // true shows the dialog and clears the flag; every later LOADING event, such as
                // the next page, takes the else branch and hides it. Later page loads therefore
                // never show the dialog.
                if (displayLoader) {
                    displayLoader = false
                    if (litterGalleryResponse.loading) {
                        showProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                } else {
                    hideProgressDialog()
                }
            }

            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * isFromParticipate is sent as SHOULD_SHOW_COMMUNICATION_SHEET only in picker mode; the normal
     * path drops it and sets profile_clickable instead.
     */
    private fun openChallengeActivity(challengeId: Int, isFromParticipate: Boolean = false) {

        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_LOCAL_CONNECTED") {

            startActivityForResult(
                Intent(
                    this,
                    ChallengeDetailActivity::class.java
                ).putExtra("EXTRA_CHALLENGE_ID", challengeId)
                    .putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", isFromParticipate),
                AppConstants.CREATE_CHALLENGE_CONNECT_CHALLENGE_CODE
            )


        } else {

            startActivity(
                Intent(this, ChallengeDetailActivity::class.java).putExtra(
                    "EXTRA_CHALLENGE_ID",
                    challengeId
                ).putExtra("profile_clickable", true)
            )
        }


        // Every path into the detail screen schedules the delayed close of the bottom sheet.
        closeSliderLayer()

    }

    /**
     * On later calls both LiveData sources lose this activity's observers first. Otherwise the old
     * paged list would keep submitting, and the hasActiveObservers check in
     * startGlobalChallengesApi would skip attaching to the status stream.
     */
    private fun populateChallenges(
        firstlaunch: Boolean = true,
        latDouble: Double? = null,
        lngDouble: Double? = null
    ) {


        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {

            startGlobalChallengesApi(firstlaunch, latDouble, lngDouble)
        } else {
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this)
            challengesRepo.dataLoadingForGlobalChallengesPaginationCallBacks().removeObservers(this)

            startGlobalChallengesApi(firstlaunch, latDouble, lngDouble)
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy, so "location_action" broadcasts are handled
     * even while the activity is paused.
     */
    private fun registerLocationBroadcast() {
        isLocationReceiverRegistered = true
        registerReceiver(locationReceiver, IntentFilter("location_action"))
    }

    /**
     * Toggles according to the model's current isBookmark. LOADING disables bookmarks to block
     * repeated taps. SUCCESS flips the model flag, re-enables the button and writes the state to
     * the local database. Errors re-enable the button without changing the flag. pos only picks
     * the row to redraw and defaults to 0.
     */
    private fun setBookmarkAction(it: ChallengeModel, pos: Int = 0) {

        if (!it.isBookmark) {

            challengesRepo.bookmarkChallenge(it.id).observe(this) { apiResponse ->


                when (apiResponse.status) {
                    Status.SUCCESS -> {
                        it.isBookmark = true
                        enableBookmark(true, pos)
                        saveChallengeBookmarkToDB(it.id, true)
                    }

                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(apiResponse.message)
                        hideProgressDialog()
                        enableBookmark(true, pos)
                    }

                    Status.LOADING -> {
                        Timber.d("Display Loader $apiResponse")

                        enableBookmark(false, pos)
                    }

                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        } else {

            challengesRepo.unBookmarkChallenge(it.id).observe(this) { apiResponse ->


                when (apiResponse.status) {
                    Status.SUCCESS -> {
                        it.isBookmark = false
                        enableBookmark(true, pos)
                        saveChallengeBookmarkToDB(it.id, false)
                    }

                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(apiResponse.message)
                        hideProgressDialog()
                        enableBookmark(true, pos)
                    }

                    Status.LOADING -> {
                        Timber.d("Display Loader $apiResponse")

                        enableBookmark(false, pos)
                    }

                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        }

    }


    /**
     * The toggle changes isSimple, which affects every row's layout, so the whole data set is
     * redrawn rather than single items.
     */
    private fun setViewActions() {

        dataBinding?.listStyle?.setOnClickListener {
            challengesAdaptor?.let { adaptor ->
                if (isGridStyle) {
                    isGridStyle = false
                    adaptor.isSimple = true
                    dataBinding?.listStyle?.setImageResource(R.drawable.ic_grid_filter)
                } else {
                    isGridStyle = true
                    adaptor.isSimple = false
                    dataBinding?.listStyle?.setImageResource(R.drawable.ic_list_filter)

                }
                adaptor.notifyDataSetChanged()
            }
        }

        // Both tabs re-arm displayLoader so the new request shows the dialog once, then tabAction
        // moves the indicator and refetches.
        dataBinding?.recentTab?.setOnClickListener {

            isRecentType = true
            displayLoader = true


            tabAction()
        }

        dataBinding?.trendingTab?.setOnClickListener {

            isRecentType = false
            displayLoader = true


            tabAction()

        }
        // Search is started for a result only in picker mode, so a selection made there can finish
        // this list through onActivityResult.
        dataBinding?.searchField?.setOnClickListener {
            if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_LOCAL_CONNECTED") {

                startActivityForResult(
                    Intent(this, SearchChallenges::class.java)
                        .putExtra("EXTRA_IS_GLOBAL", true),
                    AppConstants.CREATE_CHALLENGE_CONNECT_CHALLENGE_CODE
                )
            } else {

                startActivity(
                    Intent(this, SearchChallenges::class.java)
                        .putExtra("EXTRA_IS_GLOBAL", true)
                )
            }


        }
    }


    /**
     * The adapter gets two item listeners that differ only in displayItemPressed: the first opens
     * the bottom sheet preview and the second toggles the bookmark. A third listener opens
     * notifications for a challenge id. The null check keeps a single adapter instance.
     */
    private fun setupLitterGalleryAdapter() {

        if (challengesAdaptor == null) {

            challengesAdaptor = ChallengesPagedAdapter(showBookmark, object : LitterChallengeItemClickListener {
                override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                    // Opens the creator and partner profile only when userType is set; both ids
                    // are converted with toInt().
                    parentChallenge.userType?.let { it1 ->
                        openProfileView(
                            this@GlobalListActivity,
                            parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(),
                            it1
                        )
                    }
                }

                override fun displayItemPressed(item: ChallengeModel, position: Int) {
                    openChallengeDetail(item)
                }

                override fun profilePressed(item: ChallengeModel, position: Int) {
                    // Opens a profile only when user, its id and its userType are all non-null;
                    // otherwise the tap does nothing.
                    item.user?.let {
                        it.id?.toInt()?.let { it1 ->
                            it.userType?.let { it2 ->
                                openProfileView(
                                    this@GlobalListActivity,
                                    it1, item.partnerId,
                                    it2
                                )
                            }
                        }
                    }
                }
            }, object : LitterChallengeItemClickListener {
                override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                    parentChallenge.userType?.let { it1 ->
                        openProfileView(
                            this@GlobalListActivity,
                            parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(),
                            it1
                        )
                    }
                }

                override fun displayItemPressed(item: ChallengeModel, position: Int) {
                    setBookmarkAction(item, position)
                }

                override fun profilePressed(item: ChallengeModel, position: Int) {
                    item.user?.let {
                        it.id?.toInt()?.let { it1 ->
                            it.userType?.let { it2 ->
                                openProfileView(
                                    this@GlobalListActivity,
                                    it1, item.partnerId,
                                    it2
                                )
                            }
                        }
                    }
                }
            }, object : LitterChallengeItemNotificationClickListener {
                override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                    NotificationListingActivity.startActivity(this@GlobalListActivity, false, item.id)
                }
            })

            dataBinding?.challengeList?.adapter = challengesAdaptor
        }


    }

    private fun setupRecycleView() {
        dataBinding?.challengeList?.isVerticalScrollBarEnabled = true
        // With no item animator, notifyItemChanged from the bookmark toggle redraws the row
        // without the change animation.
        dataBinding?.challengeList?.itemAnimator = null
        // Keeps up to 20 off-screen item views attached for reuse.
        dataBinding?.challengeList?.setItemViewCacheSize(20)
        dataBinding?.challengeList?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    /**
     * The title reflects picker mode as it stands at creation; later changes to
     * startedChallengeLiveData do not update it.
     */
    private fun setupToolbar() {

        setSupportActionBar(dataBinding?.toolbar)
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_LOCAL_CONNECTED") {

            dataBinding?.toolbarTitle?.text = getString(R.string.select_a_challange)
        } else {

            dataBinding?.toolbarTitle?.text = getString(R.string.global_challenges)
        }
    }

    private fun setupView() {
        dataBinding?.backgroundOverlay?.setOnClickListener {
            // The overlay dismisses the sheet with animation only while it is in preview (peek)
            // state.
            if (dataBinding?.slidingLayerforChallenge?.isInPreviewMode == true) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears pending delayed closes so they never touch the layer after destruction.
        clearHandlerCallbacks()

        unregisterLocationBroadcast()
    }

    /**
     * Each resume re-checks location and reloads the list from the top.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume called")
        checkLocation()
    }

    private fun startGlobalChallengesApi(
        firstlaunch: Boolean = true,
        latDouble: Double? = null,
        lngDouble: Double? = null
    ) {
        // Pagination is reset before the new LiveData is requested, so the new source starts from
        // the first page.
        challengesRepo.resetPagination(firstlaunch)

        // Example: on the trending tab the fifth and sixth arguments are true and null; on the
        // recent tab they are null and "\"createdAt\" DESC". Coordinates may be null when no
        // location was delivered, and distance is always 100000.0.
        liveDataReceiverForNetworkPaginatedBoundResource =
            challengesRepo.getGlobalChallengesList(
                null, true,
                true,
                false,
                if (isRecentType) null else isRecentType.not(),
                if (isRecentType) "\"createdAt\" DESC" else null,
                0,
                checkNetworkStatus(),
                lat = latDouble,
                long = lngDouble,
                distance = 100000.0
            )

        if (liveDataReceiverForNetworkPaginatedBoundResource != null) {
            // Attaches only when nothing observes it yet. Each emission re-enables bookmarks,
            // because an earlier toggle may have left them disabled, and then submits the list.
            if (liveDataReceiverForNetworkPaginatedBoundResource?.hasActiveObservers() == false) {

                liveDataReceiverForNetworkPaginatedBoundResource?.observe(this) { pagedItem ->

                    Timber.d("item count: ${pagedItem.size}")
                    challengesAdaptor?.enableBookmark(true)

                    challengesAdaptor?.submitList(
                        pagedItem
                    )
                }
            }
        }

        // Attached only when the status stream has no active observer, so repeated loads do not
        // stack duplicate handlers; populateChallenges removes the old one first.
        if (!challengesRepo.dataLoadingForGlobalChallengesPaginationCallBacks().hasActiveObservers()) {
            challengesRepo.dataLoadingForGlobalChallengesPaginationCallBacks()
                .observe(this) {
                    handleChallengesResponse(it)
                }
        }
    }

    /**
     * Moves listType to the start (recent) or end (trending) of frameSegment. The opposite side is
     * cleared because a view constrained on both sides would be centred. The heading text is
     * updated, then the list reloads through checkLocation. firstCall is never read.
     */
    private fun tabAction(firstCall: Boolean = true) {

        if (isRecentType) {
            val listTypeConstraints = ConstraintSet()
            dataBinding?.frameSegment?.let {
                listTypeConstraints.apply {
                    clone(it)

                    connect(
                        R.id.listType, ConstraintSet.START,
                        ConstraintSet.PARENT_ID, ConstraintSet.START, 0
                    )

                    clear(R.id.listType, ConstraintSet.END)
                    applyTo(it)
                }
            }
            dataBinding?.filterHeading?.text = getString(R.string.recentHead)
        } else {
            val listTypeConstraints = ConstraintSet()
            dataBinding?.frameSegment?.let {
                listTypeConstraints.apply {
                    clone(it)

                    connect(
                        R.id.listType, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END, 0
                    )

                    clear(R.id.listType, ConstraintSet.START)
                    applyTo(it)
                }
            }
            dataBinding?.filterHeading?.text = getString(R.string.trendingHead)

        }

        checkLocation()

    }

    private fun unregisterLocationBroadcast() {
        // The flag is cleared before unregistering, so a second call does nothing.
        if (isLocationReceiverRegistered) {
            isLocationReceiverRegistered = false
            unregisterReceiver(locationReceiver)
        }
    }

    /**
     * Up navigation behaves like the back button and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reads "result", "location_found" and the "location" parcel from the broadcast extras. A true
     * result with a location reloads with its coordinates, while a true result without one loads
     * nothing. A false result reloads without coordinates and shows the high-accuracy error only
     * when "location_found" is false.
     */
    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {

                it.extras?.let {


                    val result = it.getBoolean("result")
                    val locationFoundFromClient =
                        it.getBoolean("location_found")
                    if (result) {
                        userCurrentLocation =
                            it.getParcelable("location")
                        userCurrentLocation?.let {
                            populateChallenges(latDouble = it.lat, lngDouble = it.lng)
                        }

                    } else {

                        populateChallenges()


                        if (!locationFoundFromClient) {
                            CustomToast().error(this@GlobalListActivity.getString(R.string.high_accuracy_error))
                        }

                    }
                }
            }

        }
    }

    /**
     * Fills the bottom sheet for one challenge, re-sets every click listener so it points at this
     * challenge, and opens the sheet in preview. Global challenges show a banner and pickup
     * progress; local ones show a map image with a colour overlay and hide the progress views.
     */
    fun openChallengeDetail(challenge: ChallengeModel) {


        dataBinding?.challengeBottomSheet?.imageviewLogo?.let {
            Glide.with(this).load(challenge.user?.profilePicture)
                .apply(RequestOptions.circleCropTransform())
                .into(it)
        }

        // Taps on the creator avatar schedule the sheet's close and open the profile only when id
        // and userType are present.
        dataBinding?.challengeBottomSheet?.imageviewLogo?.setOnClickListener {

            closeSliderLayer()
            challenge.user?.let { user ->
                user.id?.toInt()?.let { id ->
                    user.userType?.let { type ->
                        openProfileView(
                            this,
                            id, challenge.partnerId,
                            type
                        )
                    }
                }
            }
        }

        dataBinding?.challengeBottomSheet?.textviewSlug?.text = challenge.user?.fullName
        // Formats the start and expiry dates as one range; startDate is turned into a string
        // before formatting.
        dataBinding?.challengeBottomSheet?.textviewDate?.text =
            "${getShortDateTime("${challenge.startDate}")} - ${getShortDateTime(challenge.expiresAt)}"
        dataBinding?.challengeBottomSheet?.textviewTitle?.text = challenge.name
        // Members see "view" and go straight to the detail screen; others see "participate" and
        // join first.
        dataBinding?.challengeBottomSheet?.buttonParticipate?.text =
            if (challenge.isMember) getString(R.string.view) else getString(R.string.participate)
        if (challenge.isGlobal) {

            dataBinding?.challengeBottomSheet?.imageviewHeaderBackground?.let { headerBackground ->
                Glide.with(this)
                    .load(challenge.banner.run {

                        // A null or empty banner falls back to a background resource chosen from
                        // backgroundColor.
                        if (isNullOrEmpty()) getBannerBackgroundResource(challenge.backgroundColor)
                        else this
                    })
                    .centerCrop()
                    .into(headerBackground)
            }
            // Clears the colour overlay that an earlier local challenge may have set on the shared
            // header view.
            dataBinding?.challengeBottomSheet?.imageviewHeaderBackground?.foreground = null
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.text = getString(R.string.global_challenge)
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.setTextColor(
                ContextCompat.getColor(
                    dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.context!!,
                    R.color.accentPink
                )
            )
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.backgroundTintList =
                ContextCompat.getColorStateList(
                    dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.context!!,
                    R.color.accentPinkLight
                )
            dataBinding?.challengeBottomSheet?.textviewPickupCount?.visibility = View.VISIBLE
            dataBinding?.challengeBottomSheet?.textviewTotalPickupCount?.visibility = View.VISIBLE
            dataBinding?.challengeBottomSheet?.progressbar?.visibility = View.VISIBLE
            dataBinding?.challengeBottomSheet?.textviewPickupCount?.text =
                resources.getString(R.string.pickups) + " " + getFormattedNumberString(challenge.litterCount)
            dataBinding?.challengeBottomSheet?.textviewTotalPickupCount?.text =
                " /" + getFormattedNumberString(challenge.litterQuantityTarget)

            // The progress bar uses calculatePercentage of the litter count against the litter
            // quantity target, next to the same two numbers shown as text.
            dataBinding?.challengeBottomSheet?.progressbar?.progress =
                calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)


        } else {
            challenge.location?.let {

                dataBinding?.challengeBottomSheet?.imageviewHeaderBackground?.let { headerBackground ->
                    Glide.with(this)
                        .load(generateMapImageURL(this, it.lat, it.lng))
                        .centerCrop()
                        .into(headerBackground)
                }
            }
            // Local challenges draw the backgroundColor resource as a foreground over the map
            // image.
            dataBinding?.challengeBottomSheet?.imageviewHeaderBackground?.foreground =
                ResourcesCompat.getDrawable(
                    resources,
                    getBannerBackgroundResource(challenge.backgroundColor),
                    null
                )
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.text = getString(R.string.local_challenge)
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.setTextColor(
                ContextCompat.getColor(
                    dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.context!!,
                    R.color.primaryBlue
                )
            )
            dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.backgroundTintList =
                ContextCompat.getColorStateList(
                    dataBinding?.challengeBottomSheet?.textviewGlobalChallenge?.context!!,
                    R.color.facebookLightBlue
                )
            // Hides the pickup count, target and progress bar that a global challenge may have
            // shown earlier.
            dataBinding?.challengeBottomSheet?.textviewPickupCount?.visibility = View.GONE
            dataBinding?.challengeBottomSheet?.textviewTotalPickupCount?.visibility = View.GONE
            dataBinding?.challengeBottomSheet?.progressbar?.visibility = View.GONE

        }

        // In picker mode participate is replaced by connect. Connect copies the name, the creator
        // picture (empty when absent) and the id into CreateChallengeState, opens
        // ChallengeBuilderActivity and finishes this list.
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_LOCAL_CONNECTED") {

            dataBinding?.challengeBottomSheet?.buttonParticipate?.visibility = View.GONE
            dataBinding?.challengeBottomSheet?.buttonConnect?.visibility = View.VISIBLE
            dataBinding?.challengeBottomSheet?.buttonConnect?.setOnClickListener {
                CreateChallengeState.apply {
                    this.parentChallengeName.value = challenge.name
                    this.parentChallengeCreatorPicture.value =
                        challenge.user?.profilePicture ?: ""
                    this.parentChallengeID.value = challenge.id
                }
                startActivity(
                    Intent(this, ChallengeBuilderActivity::class.java),

                    )
                finish()
            }

        } else {
            dataBinding?.challengeBottomSheet?.buttonParticipate?.visibility = View.VISIBLE
            dataBinding?.challengeBottomSheet?.buttonConnect?.visibility = View.GONE
        }


        // Non-members join through the repository. Success marks the model as a member, stores it
        // locally and opens the detail screen with the communication sheet flag. Errors close the
        // sheet and toast, and LOADING toggles the dialog from apiResponse.loading. Members open
        // the detail screen directly.
        dataBinding?.challengeBottomSheet?.buttonParticipate?.setOnClickListener {

            if (!challenge.isMember) {

                challengesRepo.participateInChallenge(challenge.id, getLoggedInUserIDFromDB())
                    .observe(this) { apiResponse ->


                        when (apiResponse.status) {
                            Status.SUCCESS -> {
                                challenge.isMember = true
                                saveChallengeParticipatedToDB(challenge.id, true)
                                openChallengeActivity(challenge.id, true)

                            }

                            Status.ERROR, Status.HOST_ERROR -> {
                                dataBinding?.slidingLayerforChallenge?.closeLayer(
                                    true
                                )
                                CustomToast().error(apiResponse.message)
                                hideProgressDialog()

                            }

                            Status.LOADING -> {
                                Timber.d("Display Loader $apiResponse")
                                if (apiResponse.loading) {
                                    showProgressDialog()
                                } else {
                                    hideProgressDialog()
                                }
                            }

                            else -> {
                                Timber.d("Line Delete had error")
                            }
                        }
                    }

            } else {
                openChallengeActivity(challenge.id, false)
            }


        }

        // Shows the sheet in its partial preview state with animation; onPreviewShowed then shows
        // the overlay.
        dataBinding?.slidingLayerforChallenge?.openPreview(true) //peek the Btm View

        //sliding Layer

        dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object :
            SlidingLayer.OnInteractListener {


            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClose() {
                dataBinding?.backgroundOverlay?.visibility = View.GONE
                Timber.i("onClose")
            }

            // Reaching the fully open state also opens the detail screen, and
            // openChallengeActivity then schedules the delayed close of the layer.
            override fun onOpened() {
                Timber.i("onOpened")


                openChallengeActivity(challenge.id)
            }

            override fun onPreviewShowed() {
                dataBinding?.backgroundOverlay?.visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }
        })

        // Runs last so it overrides the participate visibility set above in either mode.
        if (!isParticipationAllowed) {
            dataBinding?.challengeBottomSheet?.buttonParticipate?.visibility = View.GONE
        }
    }
}
