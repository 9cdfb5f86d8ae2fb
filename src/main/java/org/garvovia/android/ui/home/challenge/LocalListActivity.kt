/*
 * Shows a paged list of local (non-global) challenges near the user's current position, plus a
 * sliding preview panel with details for a tapped challenge. onCreate reads the role flags,
 * prepares the list, builds the adapter, registers a location receiver, then either starts a
 * one-shot location fetch or opens the location disclosure screen. When a location broadcast
 * arrives, LocationReceiver passes the coordinates to populateNearestChallenges, which restarts
 * the repository's paged query and observes both the paged list and a separate loading-status
 * LiveData. The adapter's callbacks send item taps to openChallengeDetail, bookmark taps to
 * setBookmarkAction, and profile or notification taps to other screens. The role flags must be
 * read before the adapter is built, because showBookmark is passed to its constructor.
 */
package org.garvovia.android.ui.home.challenge

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.wunderlist.slidinglayer.SlidingLayer

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.isAnySegmentInRunningState
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityLocalListBinding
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
import org.garvovia.android.ui.shareLocation.PermissionHandler
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast

import timber.log.Timber

/**
 * The screen's views come from ActivityLocalListBinding through bindingInflater. dataBinding is
 * always reached with safe calls, so any step that uses it is skipped while it is null.
 */
class LocalListActivity : MvvmBaseActivity<ActivityLocalListBinding>() {

    /**
     * Built only once, in setupLitterGalleryAdapter. Until then it is null, which is why every
     * adapter call here uses a safe call.
     */
    private var challengesAdaptor: ChallengesPagedAdapter? = null

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    private val locationReceiver = LocationReceiver()
    /**
     * Tracks whether locationReceiver is registered, so that unregisterLocationBroadcast
     * unregisters it at most once. Android throws if a receiver that is not registered is
     * unregistered.
     */
    private var isLocationReceiverRegistered = false
    /**
     * Holds the last non-null list from a SUCCESS status. Whether it is empty decides if the
     * empty-state layout is shown.
     */
    private var challengesList: List<ChallengeModel>? = null
    /**
     * Runs the delayed slider close posted by closeSliderLayer. onDestroy removes anything still
     * pending.
     */
    private val handlerForSlider = Handler()
    /**
     * Both flags default to true, and checkRolePermissions overwrites them in onCreate before the
     * adapter reads showBookmark.
     */
    private var showBookmark: Boolean = true
    private var isParticipationAllowed: Boolean = true
    private var userCurrentLocation: LocationModel? = null

    /**
     * Null until the first successful location broadcast. populateNearestChallenges uses the null
     * check to decide whether old observers must be removed before a new query starts.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<ChallengeModel>>? =
        null

    private fun checkRolePermissions() {
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)

    }

    /**
     * Hands the base class the inflate function reference, so it can create the binding itself.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityLocalListBinding get() {
        return ActivityLocalListBinding::inflate
    }

    private fun checkLocationPermission() {
        // Requests coarse and fine location together. When both are granted, it starts a single
        // fetch that is neither high-accuracy nor continuous, then reports the app's permissions
        // to the server. An ordinary denial does nothing. A permanent denial shows a
        // non-cancelable dialog that offers the app settings or cancel.
        runWithPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            options = QuickPermissionsOptions(
                handleRationale = false,
                permanentDeniedMethod = { req ->
                    val dialog = MaterialDialog(this@LocalListActivity)
                    dialog.title(R.string.permission_denied)
                    dialog.message(R.string.permission_denied_setting)
                    dialog.positiveButton(R.string.app_setting) {
                        dialog.dismiss()
                        // The dialog is dismissed first so it does not stay behind the settings
                        // screen.
                        req.openAppSettings()
                    }
                    dialog.negativeButton(R.string.cancel) {
                        dialog.dismiss()
                        req.cancel()
                    }
                    dialog.cancelable(false)
                    dialog.show()
                },
                permissionsDeniedMethod = { }
            )
        ) {
            // The positional booleans match the named enforceHighAccuracyCheck = false and
            // continuousTracking = false used in setActions.
            FetchUserLocationService.startFetchRequest(this, false, false)
            sendAppPermissionsOnServer(context = this, lifecycleOwner = this@LocalListActivity, profileRepository = profileRepository)
        }
    }

    /**
     * Forwards the flag unchanged to the adapter and redraws only the row at childPosition.
     * setBookmarkAction passes false while a request is loading and true once it finishes, whether
     * it succeeded or failed.
     */
    private fun enableBookmark(doNotEnableBookMark: Boolean, childPosition: Int) {
        challengesAdaptor?.enableBookmark(doNotEnableBookMark)
        challengesAdaptor?.notifyItemChanged(childPosition)
    }

    /**
     * Handles the loading-status stream that goes with the paged list. On SUCCESS with data, an
     * empty list (size 0) shows noPhotoLayout and any other size hides it. A SUCCESS with null
     * data changes nothing.
     */
    private fun handleNearestChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                litterGalleryResponse.data?.let {
                    challengesList = it
                    dataBinding?.noPhotoLayout?.root?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            Status.ERROR, Status.HOST_ERROR -> CustomToast().error(litterGalleryResponse.message)
            // The progress dialog is managed only after the adapter exists. It follows the loading
            // flag only while the adapter has no list yet. Once a list has been submitted, the
            // dialog is always hidden, so loading later pages never blocks the screen.
            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                if (challengesAdaptor != null) {
                    if (challengesAdaptor?.currentList == null) {
                        if (litterGalleryResponse.loading) showProgressDialog() else hideProgressDialog()
                    } else {
                        hideProgressDialog()
                    }
                }
            }
            else -> Timber.d("Gallery Litter Get had error")
        }
    }


    private fun clearHandlerCallbacks() {
        // Passing a null token removes every pending callback and message on this handler,
        // including a delayed slider close.
        handlerForSlider.removeCallbacksAndMessages(null)
    }

    /**
     * Order matters here. The role flags are read before the adapter is built. The layout manager
     * is set before the adapter is attached. The receiver is registered before setActions starts
     * the location fetch, so the result broadcast has a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        checkRolePermissions()
        setupRecycleView()
        setupLitterGalleryAdapter()
        registerLocationBroadcast()
        setActions()
        setupView()
    }

    /**
     * Unregistering is guarded by isLocationReceiverRegistered. Clearing the handler stops a
     * pending slider close from running after the screen is gone.
     */
    override fun onDestroy() {
        unregisterLocationBroadcast()
        super.onDestroy()
        clearHandlerCallbacks()
    }

    /**
     * Makes the toolbar Up arrow behave like the back button; returning true marks the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Opens the detail screen with the challenge id, a profile_clickable flag and the
     * communication-sheet flag. The slider is then closed after a 1 s delay, behind the new
     * screen.
     */
    private fun openChallengeActivity(clickedChallengeId: Int, shouldShowCommunicationSheet: Boolean = false) {
        val intent = Intent(this, ChallengeDetailActivity::class.java).apply {
            putExtra("EXTRA_CHALLENGE_ID", clickedChallengeId)
            putExtra("profile_clickable", true)
            putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        }
        startActivity(intent)
        closeSliderLayer()
    }


    /**
     * Fills the preview panel's views from the given challenge, wires its buttons, then shows the
     * panel in preview state. The same views are reused on every tap, so each branch sets or
     * clears everything the other branch changes: header image, foreground, label colours and
     * pickup visibility.
     */
    @SuppressLint("SetTextI18n")
    fun openChallengeDetail(challenge: ChallengeModel) {

        // Loads the creator's profile picture as a circle-cropped logo.
        Glide.with(this).load(challenge.user?.profilePicture).apply(RequestOptions.circleCropTransform())
            .into(findViewById<AppCompatImageView>(R.id.imageview_logo))
        // Tapping the logo closes the slider and opens the creator's profile, but only when both
        // the user id and the userType are non-null.
        findViewById<AppCompatImageView>(R.id.imageview_logo)?.setOnClickListener {
            closeSliderLayer()
            challenge.user?.let { user ->
                user.id?.toInt()?.let { it1 ->
                    user.userType?.let { it2 ->
                        openProfileView(
                            this, it1,
                            challenge.partnerId,
                            it2
                        )
                    }
                }
            }
        }
        findViewById<AppCompatTextView>(R.id.textview_slug).text = challenge.user?.fullName
        // Shows the date range as "start - end"; startDate goes through toString before it is
        // formatted.
        findViewById<AppCompatTextView>(R.id.textview_date).text =
            "${getShortDateTime(challenge.startDate.toString())} - ${getShortDateTime(challenge.expiresAt)}"

        findViewById<TextView>(R.id.textview_title).text = challenge.name

        // The button reads "view" for members and "participate" for everyone else. Its click
        // handler below follows the same split.
        findViewById<MaterialButton>(R.id.button_participate).text = getString(
            if (challenge.isMember) R.string.view else R.string.participate
        )


        if (challenge.isGlobal) {
            // Uses the banner URL when it is non-null and non-empty. Otherwise it falls back to
            // the background resource chosen from backgroundColor.
            Glide.with(this).load(challenge.banner.takeIf { !it.isNullOrEmpty() } ?: getBannerBackgroundResource(
                challenge.backgroundColor
            )).centerCrop().into(findViewById<AppCompatImageView>(R.id.imageview_header_background))
            // Clears the colour overlay that the local branch sets as the foreground of this same
            // reused view.
            findViewById<AppCompatImageView>(R.id.imageview_header_background).foreground = null
            findViewById<TextView>(R.id.textview_global_challenge).also {
                it.text = getString(R.string.global_challenge)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.accentPink))
                it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.accentPinkLight)
            }
            findViewById<TextView>(R.id.textview_pickup_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_total_pickup_count).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
            // Global challenges show the pickup count and the target in two adjacent views, for
            // example "<pickups> 250" then " /1000". The progress bar takes the value from
            // calculatePercentage on the same two numbers.
            findViewById<TextView>(R.id.textview_pickup_count).text =
                "${resources.getString(R.string.pickups)} ${getFormattedNumberString(challenge.litterCount)}"
            findViewById<TextView>(R.id.textview_total_pickup_count).text =
                " /${getFormattedNumberString(challenge.litterQuantityTarget)}"
            findViewById<ProgressBar>(R.id.progressbar).progress =
                calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)

        } else {
            // The static map image of the challenge's position is loaded only when the challenge
            // has a location.
            challenge.location?.let {
                Glide.with(this).load(generateMapImageURL(context = this, lat = it.lat, lng = it.lng)).centerCrop()
                    .into(
                        findViewById<AppCompatImageView>(R.id.imageview_header_background)
                    )
            }

            // For local challenges, the colour drawable sits on top of the map as the view's
            // foreground, instead of being the loaded image.
            findViewById<AppCompatImageView>(R.id.imageview_header_background).foreground = ResourcesCompat.getDrawable(
                resources,
                getBannerBackgroundResource(challenge.backgroundColor),
                null
            )
            findViewById<TextView>(R.id.textview_global_challenge).also {
                it.text = getString(R.string.local_challenge)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.primaryBlue))
                it.backgroundTintList = ContextCompat.getColorStateList(
                    it.context,
                    R.color.facebookLightBlue
                )
            }


            // Local challenges have no pickup target, so the count, the total and the progress bar
            // are all hidden.
            findViewById<TextView>(R.id.textview_pickup_count).visibility = View.GONE
            findViewById<TextView>(R.id.textview_total_pickup_count).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        }


        findViewById<MaterialButton>(R.id.button_participate).setOnClickListener {
            // Non-members send a participate request with the logged-in user's id; members go
            // straight to the detail screen.
            if (!challenge.isMember) {
                challengesRepo.participateInChallenge(challenge.id, getLoggedInUserIDFromDB()).observe(this@LocalListActivity) {
                    when (it.status) {
                        Status.SUCCESS -> {

                            // On success the challenge is marked as joined both in memory and in
                            // the database. The detail screen then opens with the communication
                            // sheet requested.
                            challenge.isMember = true
                            saveChallengeParticipatedToDB(challenge.id, true)
                            openChallengeActivity(challenge.id, true)
                        }
                        Status.ERROR, Status.HOST_ERROR -> {
                            // On failure the panel closes with animation, an error toast is shown
                            // and the progress dialog is hidden.
                            dataBinding?.slidingLayerforChallenge?.closeLayer(true)

                            CustomToast().error(it.message)
                            hideProgressDialog()
                        }
                        Status.LOADING -> {
                            Timber.d("Display Loader $it")
                            // LOADING can report either state, so its loading flag decides whether
                            // the dialog is shown or hidden.
                            if (it.loading) showProgressDialog() else hideProgressDialog()
                        }
                        else -> Timber.d("Line Delete had error")
                    }
                }
            } else {
                openChallengeActivity(challenge.id)
            }
        }

        // Shows the panel in its partly open preview state rather than fully open.
        dataBinding?.slidingLayerforChallenge?.openPreview(true)
        // The listener is replaced on every call, so its callbacks always refer to the challenge
        // shown last.
        dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object : SlidingLayer.OnInteractListener {

            override fun onPreviewShowed() {
                // The dimming overlay appears whenever the preview is shown and is hidden again in
                // onClose. setupView uses it as a tap target to close the panel.
                findViewById<View>(R.id.background_overlay).visibility = View.VISIBLE
                Timber.i("onPreviewShowed")
            }

            override fun onOpen() {
                Timber.i("onOpen")
            }

            override fun onShowPreview() {
                findViewById<View>(R.id.background_overlay).visibility = View.VISIBLE
                Timber.i("onShowPreview")
            }

            override fun onClose() {
                findViewById<View>(R.id.background_overlay).visibility = View.GONE
                Timber.i("onClose")
            }

            override fun onOpened() {
                Timber.i("onOpened")
                // Opening the panel fully, beyond preview, goes to the detail screen just as the
                // member's button does.
                openChallengeActivity(challenge.id)
            }

            override fun onClosed() {
                Timber.i("onClosed")
            }
        })
        // Users without the participate permission never see the button, although its click
        // listener is still set above.
        if (!isParticipationAllowed) {
            findViewById<MaterialButton>(R.id.button_participate).visibility = View.GONE
        }
    }

    private fun closeSliderLayer() {
        // Closes the layer after 1000 ms, passing false rather than the true used in the other
        // closeLayer calls.
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000)
    }

    /**
     * Toggles the bookmark according to the item's current isBookmark value. The item must be
     * non-null, because the !! throws otherwise. Each branch follows the same pattern: on success,
     * update the model and the database; on error, show a toast; and drive the adapter flag and
     * the row redraw through enableBookmark.
     */
    private fun setBookmarkAction(clickChallenge: ChallengeModel?, childPosition: Int = 0) {
        if (!clickChallenge!!.isBookmark) {
            challengesRepo.bookmarkChallenge(clickChallenge.id).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The in-memory flag is changed only after the server confirms, so a
                        // failed request leaves the item's state as it was.
                        clickChallenge.isBookmark = true
                        enableBookmark(true, childPosition)

                        saveChallengeBookmarkToDB(clickChallenge.id, true)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, childPosition)
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $it")
                        enableBookmark(false, childPosition)
                    }
                    else -> Timber.d("Line Delete had error")
                }
            }
        } else {
            challengesRepo.unBookmarkChallenge(clickChallenge.id).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        clickChallenge.isBookmark = false
                        enableBookmark(true, childPosition)
                        saveChallengeBookmarkToDB(clickChallenge.id, false)
                    }
                    Status.ERROR, Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, childPosition)

                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $it")
                        enableBookmark(false, childPosition)
                    }
                    else -> Timber.d("Line Delete had error")
                }
            }
        }
    }

    /**
     * With location permission, a one-shot fetch starts and its result arrives through
     * LocationReceiver. Without it, only the disclosure screen opens and no fetch is started here.
     */
    private fun setActions() {

        if (PermissionHandler().checkLocationPermission()) {
            FetchUserLocationService.startFetchRequest(
                context = this, enforceHighAccuracyCheck = false,
                continuousTracking = false
            )
        } else {
            startActivity(
                Intent(this, ShareLocationDisclosureActivity::class.java)
            )
        }


        // Search opens SearchChallenges limited to non-global challenges through EXTRA_IS_GLOBAL =
        // false.
        dataBinding?.searchField?.setOnClickListener {
            val intent = Intent(this, SearchChallenges::class.java)
            intent.putExtra("EXTRA_IS_GLOBAL", false)
            startActivity(intent)
        }
    }

    private fun setupLitterGalleryAdapter() {

        // The null check keeps the adapter from being rebuilt, so it is created and attached only
        // once.
        if (challengesAdaptor == null) {
            // Takes three listeners. The first routes item taps to openChallengeDetail. The second
            // has the same shape, but its displayItemPressed toggles the bookmark. The third
            // handles the notifications icon.
            challengesAdaptor = ChallengesPagedAdapter(showBookmark,
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        // Opens the connected profile only when userType is non-null. creatorId
                        // and partnerId are converted to Int for openProfileView.
                        parentChallenge.userType?.let {
                            openProfileView(
                                activity = this@LocalListActivity, userID = parentChallenge.creatorId.toInt(),
                                partnerId = parentChallenge.partnerId.toInt(), userType = it
                            )
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        openChallengeDetail(item)
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        // Opens the item creator's profile only when both the user id and the
                        // userType are present.
                        item.user?.let { user ->
                            user.id?.toInt()?.let { it1 ->
                                user.userType?.let { it2 ->
                                    openProfileView(
                                        this@LocalListActivity, userID = it1,
                                        partnerId = item.partnerId,
                                        userType = it2
                                    )
                                }
                            }
                        }
                    }
                },
                object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let {
                            openProfileView(
                                activity = this@LocalListActivity, userID = parentChallenge.creatorId.toInt(),
                                partnerId = parentChallenge.partnerId.toInt(),
                                userType = it
                            )
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // In this second listener, displayItemPressed means the bookmark icon was
                        // pressed, so it toggles the bookmark for the item at this position.
                        setBookmarkAction(item, position)
                    }

                    override fun profilePressed(item: ChallengeModel, position: Int) {
                        item.user?.let { user ->
                            user.id?.toInt()?.let { it1 ->
                                user.userType?.let { it2 ->
                                    openProfileView(
                                        this@LocalListActivity, userID = it1,
                                        partnerId = item.partnerId,
                                        userType = it2
                                    )
                                }
                            }
                        }
                    }
                },
                object : LitterChallengeItemNotificationClickListener {
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        // Opens the notification list for this challenge's id, with false as the
                        // second argument.
                        NotificationListingActivity.startActivity(
                            this@LocalListActivity, false, item.id
                        )
                    }
                }
            )
            dataBinding?.challengeList?.adapter = challengesAdaptor
        }

    }

    /**
     * The radius is 100000.0 metres, so 100 km around the given point. The sort value is passed as
     * a raw string: a double-quoted column name followed by DESC. Only challenges with
     * isPublished = true and isGlobal = false are requested.
     */
    private fun startNearByLocalChallengesApi(lat: Double, lng: Double) {

        // Each call replaces the field with the LiveData the repository returns for these
        // coordinates. A refresh is forced only when checkNetworkStatus reports a connection.
        liveDataReceiverForNetworkPaginatedBoundResource = challengesRepo.getLocalChallengesList(
            lat = lat,
            long = lng,
            distance = 100000.0, userId = getLoggedInUserIDFromDB(), isPublished = true, isGlobal = false,
            isMember = false, isTrending = false, sort = "\"createdAt\" DESC", shouldForceRefresh = checkNetworkStatus()
        )
        // Observing only when there are no active observers keeps a second observer off a LiveData
        // that is already being observed.
        if (liveDataReceiverForNetworkPaginatedBoundResource?.hasActiveObservers() == false) {
            liveDataReceiverForNetworkPaginatedBoundResource?.observe(this) { pagedList ->
                Timber.d("item count: " + pagedList.size)
                // Every new page list turns bookmarks back on with enableBookmark(true) before it
                // is submitted to the adapter.
                challengesAdaptor?.run {
                    enableBookmark(true)
                    submitList(pagedList)
                }
            }
        }

        // The loading-status LiveData is fetched from the repository on each call and gets this
        // activity's observer only if it has none yet.
        if (!challengesRepo.dataLoadingForLocalChallengesPaginationCallBacks().hasActiveObservers()
        ) {
            challengesRepo.dataLoadingForLocalChallengesPaginationCallBacks().observe(this) {
                handleNearestChallengesResponse(it)
            }
        }

    }

    /**
     * Listens for the "location_action" broadcast. The flag is set so that onDestroy knows there
     * is something to unregister.
     */
    private fun registerLocationBroadcast() {
        isLocationReceiverRegistered = true
        registerReceiver(locationReceiver, IntentFilter("location_action"))
    }

    private fun unregisterLocationBroadcast() {
        if (isLocationReceiverRegistered) {
            isLocationReceiverRegistered = false
            unregisterReceiver(locationReceiver)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    /**
     * A vertical linear list with fixed size, the default item animations and up to 20 off-screen
     * item views kept in cache.
     */
    private fun setupRecycleView() {
        dataBinding?.challengeList?.isVerticalScrollBarEnabled = true
        dataBinding?.challengeList?.itemAnimator = DefaultItemAnimator()
        dataBinding?.challengeList?.setHasFixedSize(true)
        dataBinding?.challengeList?.setItemViewCacheSize(20)
        dataBinding?.challengeList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

    }


    private fun setupView() {
        // Tapping the overlay closes the sliding layer with animation, but only while it is in
        // preview mode.
        findViewById<View>(R.id.background_overlay).setOnClickListener {
            if (findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).isInPreviewMode) findViewById<SlidingLayer>(R.id.slidingLayerforChallenge).closeLayer(true)
        }
    }

    /**
     * Handles each location result. Unless some segment is in running state, the location service
     * is stopped first. With result true, the "location" parcelable is stored and the challenge
     * query runs for its coordinates. With result false and location_found false, a high-accuracy
     * error toast is shown. With result false and location_found true, nothing happens. A missing
     * boolean key reads as false.
     */
    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.let {
                if (context != null && !isAnySegmentInRunningState()) {
                    FetchUserLocationService.stopService(context)
                }
                val isLocationSuccess = (it.getBoolean("result"))
                val isLocationFound =
                    (it.getBoolean("location_found"))
                if (isLocationSuccess) {
                    userCurrentLocation = it.getParcelable("location")
                    userCurrentLocation?.let {
                        populateNearestChallenges(it.lat, it.lng)
                    }
                } else {
                    if (!isLocationFound) {
                        CustomToast().error(getString(R.string.high_accuracy_error))
                    }
                }
            }
        }
    }

    /**
     * On the first location, the query starts directly. On later ones, both LiveDatas lose this
     * activity's observers first, so the hasActiveObservers checks in
     * startNearByLocalChallengesApi pass. For example, a second broadcast with new coordinates
     * drops the old observers and starts a fresh 100 km query around the new point.
     */
    private fun populateNearestChallenges(lat: Double, lng: Double) {
        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {
            startNearByLocalChallengesApi(lat, lng)
        } else {
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this@LocalListActivity)
            challengesRepo.dataLoadingForLocalChallengesPaginationCallBacks()
                .removeObservers(this@LocalListActivity)
            startNearByLocalChallengesApi(lat, lng)
        }
    }
}
