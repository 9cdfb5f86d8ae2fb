/*
 * Shows the user's litter photos as a paged three-column grid and lets them filter it by type or
 * segment, multi-select and delete photos, and track reviewed percentage and photos still in
 * process. onCreate wires the views, builds the adapter once and calls populateGalleryCollection.
 * That path goes through startLitterApi, which observes a paged LiveData from galleryRepo for the
 * grid contents and the repository's shared dataLoadingForMultiPaginationCallBacks for load
 * status. The chosen filter key and segment id live in selectedFilter and selectedSegmentId and go
 * into every new request, so changing either must be followed by populateGalleryCollection.
 * Selection is kept as item ids in selectedImagesIndexList and re-applied to each freshly loaded
 * list, and deletion goes to the server before matching Realm rows are removed.
 */
package org.garvovia.android.ui.home.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterOrigin
import org.garvovia.android.data.model.UserLitterCountProgressMainResponse
import org.garvovia.android.data.model.UserLitterReviewStatsMainResponse
import org.garvovia.android.data.model.UserSegmentData
import org.garvovia.android.data.model.UserSegmentsResponse
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.updateUserLitterReviewedPercentage
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.databinding.ActivityLitterNewGalleryBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.GalleryFilterBottomSheetBinding
import org.garvovia.android.databinding.ItemUserRoleBinding
import org.garvovia.android.databinding.SegmentFilterBottomSheetBinding
import org.garvovia.android.interfaces.FilterSegmentSelectionListener
import org.garvovia.android.interfaces.GalleryFilterClickListener
import org.garvovia.android.interfaces.LitterGalleryItemClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.LitterNewGalleryAdapter
import org.garvovia.android.ui.adapters.SegmentAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.tagging.TaggingActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.ui.GarvoviaUnderprocessBarClickListener
import org.garvovia.android.utils.ui.GarvoviaUploadButton
import org.garvovia.android.utils.ui.VerticalSpaceItemDecoration
import timber.log.Timber

/**
 * bindingInflater, overridden below, hands the base class the layout's inflate function; every
 * view access in this class goes through the nullable dataBinding with safe calls.
 */
class LitterNewGalleryActivity :
    MvvmBaseActivity<ActivityLitterNewGalleryBinding>() {

    /**
     * Stays null until setupLitterGalleryAdapter runs, which is why every use goes through a safe
     * call.
     */
    internal var litterGalleryAdapter: LitterNewGalleryAdapter? = null

    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    @Inject
    lateinit var profileRepo: ProfileRepository

    /**
     * Assigned only from a successful gallery status in handleGalleryResponse; reading it before
     * the first success would throw because it is lateinit.
     */
    private lateinit var galleryData: List<RmLitterOrigin>
    /**
     * True from handleDeleteOperation until handleCancelOperation resets it.
     */
    private var isSelectionEnabled = false
    private lateinit var touchListener: DragSelectTouchListener

    /**
     * Holds item ids, not positions, despite the name. multiSelectionPressed adds and removes ids,
     * showDeleteConfirmationSheet sends them to the server and handleCancelOperation empties the
     * list.
     */
    private var selectedImagesIndexList: MutableList<Long> = mutableListOf()

    /**
     * Our centralized job for all coroutines
     */
    private val job = Job()

    /**
     * Built in prepareTooltipForCircularProgress and handed to the adapter constructor, so
     * onCreate must build it before setupLitterGalleryAdapter runs.
     */
    private var balloonTooltipForCircularProgress: Balloon? = null
    /**
     * Each of these four fields keeps the last LiveData a repository returned, so the next request
     * can detach this activity's observers from it before the field is replaced.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<LitterOrigin>>? = null
    private var liveDataReceiverForUserSegments: LiveData<Resource<UserSegmentsResponse>>? = null
    private var liveDataReceiverForUserLitterCountProgress: LiveData<Resource<UserLitterCountProgressMainResponse>>? = null
    private var liveDataReceiverForUserLitterReviewStats: LiveData<Resource<UserLitterReviewStatsMainResponse>>? = null
    /**
     * The second half of a filter pair; null stands for the first "all" entry, which also makes
     * that entry show as checked in the filter sheet.
     */
    private var selectedFilter: String? = null
    /**
     * Null until a segment is picked; passed to SegmentAdapter to mark the current choice and to
     * every gallery request.
     */
    private var selectedSegmentId: Long? = null
    /**
     * Set from the repository after each successful gallery load and from the count-progress
     * response; decides what a tap on the under-process bar does.
     */
    private var galleryInprogressCount: Long = 0

    /**
     * Main-thread scope tied to job, so cancelling job in onDestroy also stops the delayed tooltip
     * and placeholder coroutines.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Cached after the first successful segments fetch, so later taps on the segment filter open
     * the sheet without another request.
     */
    private var segmentsList = emptyList<UserSegmentData>()
    /**
     * True until the first gallery response finishes, and set true again when a filter or segment
     * is picked, so the LOADING branch shows the blocking dialog for those loads.
     */
    private var showLoader = true

    /**
     * Sends all selected ids in one request and reacts to each status the returned LiveData emits.
     * On success it refreshes the reviewed-percentage stats, lowers both app-wide counters by the
     * number of ids (deleting 3 from a count of 40 leaves 37), removes the local rows and leaves
     * selection mode. Each call attaches a new observer to a new LiveData.
     */
    private fun deleteLitterFromNetwork(items: Array<Long>) {
        galleryRepo.deleteMultiLitter(items).observe(this, { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    fetchUserLitterReviewStatsFromServer()
                    org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount =
                        org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount - items.size
                    AppEventLogs.sendDeleteGalleryPictureEvent(getLoggedInUserIDFromDB())
                    // Each id gets its own Realm instance and write transaction, and the instance
                    // is closed before the next id is handled.
                    for (index in items) {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransaction { it ->
                            val results: RealmResults<RmLitterOrigin> = it.where(RmLitterOrigin::class.java)
                                .equalTo("id", index)
                                .findAll()
                            // An id with no local row gives empty results, and deleting from an
                            // empty result changes nothing.
                            results.deleteAllFromRealm()
                        }
                        realm.close()
                    }
                    // items is a separate array built with toTypedArray, so clearing
                    // selectedImagesIndexList here does not change the size subtracted just after.
                    handleCancelOperation()
                    org.garvovia.android.utils.GarvoviaManager.appManager.unTaggedImagesCount =
                        org.garvovia.android.utils.GarvoviaManager.appManager.unTaggedImagesCount - items.size
                }
                Status.ERROR -> {
                    CustomToast().error(response.message)
                    hideProgressDialog()
                }
                Status.LOADING -> {
                    Timber.d("Display Loader $response")
                    // The dialog is shown only when the resource flags loading; otherwise the
                    // branch yields Unit and leaves the dialog as it is.
                    if (response.loading) showProgressDialog() else Unit
                }
                Status.HOST_ERROR -> {
                    CustomToast().error(response.message)
                    hideProgressDialog()
                }
                else -> Timber.d("Line Delete had error")
            }
        })
    }


    /**
     * Restores the filter kept in appManager between screens. Only when its label is non-null does
     * it copy the key into selectedFilter and apply the pair to the adapter. onCreate calls this
     * before populateGalleryCollection so that the first request already carries the key.
     */
    private fun fetchSelectedFilter() {
        val filter = org.garvovia.android.utils.GarvoviaManager.appManager.gallerySelectedFilter
        filter.first?.let { filterItem ->
            selectedFilter = filter.second
            litterGalleryAdapter?.applyLitterFilter(Pair(filterItem, filter.second))
        }
    }

    /**
     * Does nothing without network, leaving the shown count unchanged. Otherwise it drops
     * observers from the previous LiveData before asking for a new one, so repeated taps on the
     * under-process bar do not stack handlers.
     */
    private fun fetchUserLitterCountProgress() {
        if (checkNetworkStatus()) {
            when (liveDataReceiverForUserLitterCountProgress) {
                null -> {
                    liveDataReceiverForUserLitterCountProgress = galleryRepo.actionGetUserLitterCountProgress()
                }
                else -> {
                    liveDataReceiverForUserLitterCountProgress!!.removeObservers(this)
                    liveDataReceiverForUserLitterCountProgress = galleryRepo.actionGetUserLitterCountProgress()
                }
            }

            liveDataReceiverForUserLitterCountProgress?.observe(this, { data ->
                handleUserLitterCountResponse(data)
            })
        }
    }

    /**
     * Same replace-and-observe pattern for the reviewed-percentage stats. It runs from onResume,
     * pull-to-refresh, a successful delete, the reviewed-update event and the under-process bar.
     */
    private fun fetchUserLitterReviewStatsFromServer() {
        if (checkNetworkStatus()) {
            when (liveDataReceiverForUserLitterReviewStats) {
                null -> {
                    liveDataReceiverForUserLitterReviewStats = galleryRepo.actionGetUserLitterReviewStats()
                }
                else -> {
                    liveDataReceiverForUserLitterReviewStats!!.removeObservers(this)
                    liveDataReceiverForUserLitterReviewStats = galleryRepo.actionGetUserLitterReviewStats()
                }
            }

            liveDataReceiverForUserLitterReviewStats?.observe(this, { data ->
                handleUserLitterReviewStatsResponse(data)
            })
        }
    }

    /**
     * Reached only while segmentsList is empty; a successful response caches the list and opens
     * the segment sheet.
     */
    private fun fetchUserSegmentsFromServer() {
        if (checkNetworkStatus()) {
            when (liveDataReceiverForUserSegments) {
                null -> {
                    liveDataReceiverForUserSegments = profileRepo.fetchUserSegments()
                }
                else -> {
                    liveDataReceiverForUserSegments!!.removeObservers(this)
                    liveDataReceiverForUserSegments = profileRepo.fetchUserSegments()
                }
            }

            liveDataReceiverForUserSegments?.observe(this, { data ->
                handleUserSegmentsResponse(data)
            })
        }
    }

    /**
     * Re-marks items in a freshly loaded page list whose id is still in selectedImagesIndexList,
     * so ticks survive a reload. An id missing from the loaded items is skipped; the catch keeps
     * any other error from reaching the observer.
     */
    private fun filterSelectedItemsInLitterData(litterData: PagedList<LitterOrigin>): PagedList<LitterOrigin> {
        try {
            selectedImagesIndexList.forEach {
                litterData.firstOrNull { item ->
                    item.id == it
                }?.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The list handed in is flagged in place and returned as the same instance, which
        // submitList then receives.
        return litterData
    }

    /**
     * Leaves selection mode: swaps Cancel back to the delete icon, hides the delete button,
     * re-enables pull-to-refresh and forgets the selected ids. The isSelected flags already set on
     * loaded items are left as they are.
     */
    private fun handleCancelOperation() {
        toggleDeleteView(true)
        toggleCancelView(false)
        isSelectionEnabled = false
        litterGalleryAdapter?.setMultipleSelectionState(false)
        dataBinding?.btnTagDelete?.visibility = View.GONE
        dataBinding?.pullToRefresh?.isEnabled = true
        selectedImagesIndexList.clear()
    }

    /**
     * Enters selection mode with pull-to-refresh disabled, so no reload starts while ids are being
     * picked. invalidateSelection then sets the button from the current count, which is zero right
     * after a cancel and so disables it.
     */
    private fun handleDeleteOperation() {
        toggleDeleteView(false)
        toggleCancelView(true)
        isSelectionEnabled = true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.visibility = View.VISIBLE
        dataBinding?.pullToRefresh?.isEnabled = false
        invalidateSelection()
    }

    /**
     * Handles load status from the repository's shared status LiveData, while the grid contents
     * arrive separately through the paged LiveData observed in startLitterApi. SUCCESS ends the
     * spinner and sets the empty placeholder, and repo.recordSaved picks which placeholder rule
     * applies. It then updates the under-process bar from inProgressLitterCount.
     */
    private fun handleGalleryResponse(litterGalleryResponse: Resource<List<RmLitterOrigin>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                showLoader = false
                hideProgressDialog()
                if (galleryRepo.recordSaved) {
                    dataBinding?.pullToRefresh?.isRefreshing = false
                    litterGalleryResponse.data?.let {
                        galleryData = it

                        // isRefreshing was cleared just above, so here the placeholder is hidden
                        // while the resource still reports loading and otherwise shown only for an
                        // empty list.
                        dataBinding?.pullToRefresh?.let { pullToRefresh ->
                            when {
                                //pull to refresh case
                                pullToRefresh.isRefreshing || litterGalleryResponse.loading -> {
                                    litterGalleryAdapter?.showPlaceholder(false)
                                }
                                else -> {
                                    litterGalleryAdapter?.showPlaceholder(litterGalleryResponse.data!!.isEmpty())
                                }
                            }
                        }
                    }
                } else {
                    litterGalleryResponse.data?.let {
                        galleryData = it
                        litterGalleryAdapter?.showPlaceholder(litterGalleryResponse.data!!.isEmpty())
                    }
                }

                // For example, an in-process count of 2 shows the bar with 2, and 0 hides it.
                galleryInprogressCount = galleryRepo.inProgressLitterCount
                showHideGarvoviaUnderprocessBar(galleryInprogressCount > 0)
                setUnderprocessCount(galleryInprogressCount)
            }
            Status.ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false

                // Errors carrying code 1 are not toasted, but the loader state is still cleared
                // below.
                if (litterGalleryResponse.code != 1) {
                    CustomToast().error(litterGalleryResponse.message)
                }

                showLoader = false
                hideProgressDialog()
            }
            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                // The dialog is only considered before the adapter has a list or while showLoader
                // is set. The elvis binds tighter than &&, so with showLoader false and a swipe in
                // progress the dialog is hidden and the swipe spinner is used. With showLoader
                // true the dialog follows the loading flag.
                when {
                    litterGalleryAdapter?.currentList == null || showLoader -> {
                        when (dataBinding?.pullToRefresh?.isRefreshing ?: false && !showLoader) {
                            true -> {
                                hideProgressDialog()
                            }
                            else -> {
                                if (litterGalleryResponse.loading) showProgressDialog() else hideProgressDialog()
                            }
                        }
                    }
                }
            }
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(litterGalleryResponse.message)
                showLoader = false
                hideProgressDialog()
            }
            else -> Timber.d("Gallery Litter Get had error")
        }
    }

    /**
     * A success updates only the count shown on the bar, not its visibility. Unlike the gallery
     * handler, LOADING here always shows the dialog, whatever showLoader is.
     */
    private fun handleUserLitterCountResponse(userLitterCountProgressMainResponse: Resource<UserLitterCountProgressMainResponse>) {
        when (userLitterCountProgressMainResponse.status) {
            //SUCCESS
            Status.SUCCESS -> {
                hideProgressDialog()
                userLitterCountProgressMainResponse.data?.let { it ->
                    it.data?.let {
                        // A null inProgressCount leaves galleryInprogressCount and the bar
                        // unchanged.
                        it.inProgressCount?.let { count ->
                            galleryInprogressCount = count.toLong()
                            setUnderprocessCount(galleryInprogressCount)
                        }
                    }
                }
            }
            //ERROR
            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(userLitterCountProgressMainResponse.message)
            }
            //LOADING
            Status.LOADING -> {
                showProgressDialog()
            }
            //HOST ERROR
            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(userLitterCountProgressMainResponse.message)
            }
            //UNKNOWN
            else -> {
                Timber.d("Unable to fetch user litter count")
            }
        }
    }

    /**
     * Only SUCCESS has a visible effect. The percentage is first written to the local user record,
     * which onResume reads back to show before a fresh request returns, and is then passed to the
     * adapter with the true flag, whereas onResume passes false.
     */
    private fun handleUserLitterReviewStatsResponse(userLitterReviewStatsMainResponse: Resource<UserLitterReviewStatsMainResponse>) {
        when (userLitterReviewStatsMainResponse.status) {
            //SUCCESS
            Status.SUCCESS -> {
                userLitterReviewStatsMainResponse.data?.let { it ->
                    it.data?.let {
                        updateUserLitterReviewedPercentage(it.reviewedPercent?.toInt())
                        litterGalleryAdapter?.setCircularReviewProgress(it.reviewedPercent?.toInt(), true)
                    }
                }
            }
            //ERROR
            Status.ERROR -> {
            }
            //LOADING
            Status.LOADING -> {
            }
            //HOST ERROR
            Status.HOST_ERROR -> {
            }
            //UNKNOWN
            else -> {
                Timber.d("Unable to fetch user litter count")
            }
        }
    }

    /**
     * A success with non-null segmentData caches it and opens the sheet at once; a null
     * segmentData hides the dialog and opens nothing.
     */
    private fun handleUserSegmentsResponse(userSegmentsResponse: Resource<UserSegmentsResponse>) {
        when (userSegmentsResponse.status) {
            //SUCCESS
            Status.SUCCESS -> {
                hideProgressDialog()
                userSegmentsResponse.data?.let { it ->
                    it.segmentData?.let {
                        segmentsList = it
                        showSegmentFilterBottomSheet(it)
                    }
                }
            }
            //ERROR
            Status.ERROR -> {
                CustomToast().error(userSegmentsResponse.message)
                hideProgressDialog()
            }
            //LOADING
            Status.LOADING -> {
                showProgressDialog()
            }
            //HOST ERROR
            Status.HOST_ERROR -> {
                CustomToast().error(userSegmentsResponse.message)
                hideProgressDialog()
            }
            //UNKNOWN
            else -> {
                Timber.d("Unable to fetch segments")
            }
        }
    }

    /**
     * The number of selected ids alone decides the delete button's state and text.
     */
    private fun invalidateSelection() {
        val selectedItemsCount = selectedImagesIndexList.size
        updateDeleteButtonState(selectedItemsCount)
    }

    /**
     * Passes the item's id, not a list position, under the "litter_detail_current_item_position"
     * key, together with gallery_type 1, and waits for a result under LITTER_DETAIL_REQUEST_CODE.
     */
    private fun openTaggingScreen(litterOrigin: LitterOrigin) {
        val i = Intent(this@LitterNewGalleryActivity, TaggingActivity::class.java)
        i.putExtra("gallery_type", 1)
        i.putExtra("litter_detail_current_item_position", litterOrigin.id)
        startActivityForResult(i, AppConstants.LITTER_DETAIL_REQUEST_CODE)
    }

    /**
     * Resets the repository's multi-page state, then, if a paged LiveData already exists, detaches
     * this activity from it and from the shared status LiveData. Because of that detach, the old
     * list stops reaching the adapter and startLitterApi's hasActiveObservers checks let the new
     * observers attach. forceReplace becomes shouldForceRefresh on the request.
     */
    private fun populateGalleryCollection(forceReplace: Boolean = true) {
        galleryRepo.resetMultiPagination(true)
        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {
            startLitterApi(forceReplace)
        } else {
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this@LitterNewGalleryActivity)
            galleryRepo.dataLoadingForMultiPaginationCallBacks.removeObservers(this@LitterNewGalleryActivity)
            startLitterApi(forceReplace)
        }
    }

    /**
     * Sets up the hint tooltip for the circular progress, styled in code, and ties the balloon to
     * this activity's lifecycle.
     */
    private fun prepareTooltipForCircularProgress() {
        val builder = Balloon.Builder(this).apply {
            setArrowSize(6)
            setArrowOrientation(ArrowOrientation.TOP)
            setPadding(12)
            setCornerRadius(11f)
            setText(resources.getString(R.string.circular_progress_hint_text))
            setTextColorResource(R.color.white)
            setTextSize(12f)
            setFocusable(false)
            setBackgroundColorResource(R.color.black)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@LitterNewGalleryActivity)
        }
        balloonTooltipForCircularProgress = builder.build()
    }

    private fun setUnderprocessCount(count: Long) {
        dataBinding?.garvoviaUnderprocessBar?.setCurrentCount(count)
    }

    /**
     * The gallery item is selected before the listener is set, so marking it does not trigger
     * navigation. Later selections of menuGallery, as in onResume, return true without opening
     * anything, and the other entries return whatever their screen helpers return.
     */
    private fun setupBottomNavigationListeners() {
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery

        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menuActivity -> openActivityScreenForBottomNav(this)

                R.id.menuTasks -> openTasksScreenForBottomNav(this)

                R.id.menuImpact -> openImpactScreenForBottomNav(this)

                R.id.menuChallenges -> openChallengesScreenForBottomNav(this)
                R.id.menuGallery -> true
                else -> false
            }
        }
    }

    private fun setupClickListeners() {
        dataBinding?.imgDelete?.setOnClickListener {
            handleDeleteOperation()
        }

        dataBinding?.tvCancel?.setOnClickListener {
            handleCancelOperation()
        }
    }

    /**
     * Subscribes to three app-wide events, acting only when contentIfNotHandled returns a value. A
     * gallery update resets the shared count and reloads without forcing. A tag-save error is
     * toasted. A reviewed-percentage update resets the count, refreshes the stats and forces a
     * reload.
     */
    private fun setupEventListener() {
        try {
            AppEvents.galleryUpdateLiveData.observe(this@LitterNewGalleryActivity, {
                val shouldRefresh: Boolean? = it.contentIfNotHandled
                shouldRefresh?.let {
                    org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount = 0

                    populateGalleryCollection(false)
                }
            })

            AppEvents.saveTagServiceError.observe(this@LitterNewGalleryActivity, {
                val error = it.contentIfNotHandled
                error?.let { it ->
                    CustomToast().error(it)
                }
            })

            AppEvents.galleryReviewUpdateLiveData.observe(this@LitterNewGalleryActivity, {
                val throwExcpetion: Boolean? = it.contentIfNotHandled
                throwExcpetion?.let {
                    //Resetting the page count of the litter gallery service
                    org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount = 0

                    fetchUserLitterReviewStatsFromServer()
                    populateGalleryCollection(true)
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the adapter once, starting its filter header at the "all" label with a null key, and
     * wires item taps, multi-select taps, filter taps and the tooltip. It then installs a
     * three-column grid whose span lookup widens some view types to the full row.
     */
    private fun setupLitterGalleryAdapter() {
        if (litterGalleryAdapter == null) {
            litterGalleryAdapter = LitterNewGalleryAdapter(
                Pair(getString(R.string.filter_all), null), object :
                    LitterGalleryItemClickListener {
                    override fun displayItemPressed(item: Any, position: Int) {
                        val litterOrigin = item as LitterOrigin
                        openTaggingScreen(litterOrigin)
                    }

                    // Toggles the tapped item's flag and its id in selectedImagesIndexList,
                    // redraws that cell and updates the delete button. For example, tapping
                    // adapter position 5 on an unselected item flags list index 4 and appends its
                    // id.
                    override fun multiSelectionPressed(item: Any, position: Int) {
                        val litterOrigin = item as LitterOrigin
                        when {
                            litterOrigin.isSelected -> {
                                // Adapter positions are one ahead of currentList indexes, so
                                // position 5 maps to list index 4. notifyItemChanged below takes
                                // the adapter position itself.
                                litterGalleryAdapter?.currentList?.get(position - 1)?.isSelected = false
                                // This removes the element equal to the id, not an index, because
                                // the list holds Long values. It may be absent when the flag was
                                // left set by an earlier cancel.
                                selectedImagesIndexList.remove(litterOrigin.id)
                            }
                            else -> {
                                litterGalleryAdapter?.currentList?.get(position - 1)?.isSelected = true
                                selectedImagesIndexList.add(litterOrigin.id)
                            }
                        }

                        litterGalleryAdapter?.notifyItemChanged(position)
                        invalidateSelection()
                    }
                }, object : GalleryFilterClickListener {
                    // Reuses the cached segments when there are any; otherwise it fetches them,
                    // and the response handler opens the sheet.
                    override fun onFilterSegmentClicked() {
                        when {
                            segmentsList.isNotEmpty() -> {
                                showSegmentFilterBottomSheet(segmentsList)
                            }
                            else -> {
                                fetchUserSegmentsFromServer()
                            }
                        }
                    }

                    override fun onFilterTypeClicked() {
                        showLitterFilterBottomSheet()
                    }

                },
                balloonTooltipForCircularProgress
            )
            dataBinding?.litterGallery?.adapter = litterGalleryAdapter
            // View type 10 takes one of the three columns, while types 12 and 13 span all three.
            val altLayoutManager = GridLayoutManager(this, 3)
            altLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (litterGalleryAdapter?.getItemViewType(position)) {
                        10 -> 1
                        13,
                        12 -> 3
                        else -> -1
                    }
                }
            })
            dataBinding?.litterGallery?.layoutManager = altLayoutManager
            litterGalleryAdapter?.notifyItemChanged(-1)

            // Shows the circular-progress tooltip for 5000 ms and then hides it; the coroutine
            // runs in uiScope, so onDestroy cancels it.
            uiScope.launch {
                litterGalleryAdapter?.showHideCircularProgressTooltip(true)
                delay(5000)
                litterGalleryAdapter?.showHideCircularProgressTooltip(false)
            }
        }
    }

    /**
     * The bar starts hidden. A refresh tap with photos in process only re-polls the count, for
     * example a count of 3 sends just the count request. With none in process the tap reloads the
     * gallery with force, refreshes the stats and hides the bar.
     */
    private fun setupGarvoviaUnderprocessBar() {
        showHideGarvoviaUnderprocessBar(false)
        dataBinding?.garvoviaUnderprocessBar?.setClickListener(object : GarvoviaUnderprocessBarClickListener {
            override fun onRefresh() {
                when {
                    //Image under process
                    galleryInprogressCount > 0 -> {
                        fetchUserLitterCountProgress()
                    }
                    //No image under process
                    else -> {
                        populateGalleryCollection(true)
                        fetchUserLitterReviewStatsFromServer()
                        showHideGarvoviaUnderprocessBar(false)
                    }
                }
            }
        })
    }

    /**
     * Places the swipe spinner using the refresher offset dimensions. A swipe forces a gallery
     * reload and a stats refresh, and the spinner is stopped by handleGalleryResponse, or by the
     * page observer when offline.
     */
    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false, resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false

        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            populateGalleryCollection(true)
            fetchUserLitterReviewStatsFromServer()
        }
    }

    /**
     * Spacing is added only when the list has no decoration yet, so running this again would not
     * double the gaps; the header gets a top margin of 24. Up to 200 item views are kept in the
     * view cache.
     */
    private fun setupRecycleView() {
        dataBinding?.litterGallery?.apply {
            isVerticalScrollBarEnabled = true
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            setItemViewCacheSize(200)

            if (itemDecorationCount == 0) {
                val itemDecoration = GridSpacingItemDecoration(
                    3,
                    resources.getDimensionPixelSize(R.dimen.spacing_12dp), true
                )
                itemDecoration.setHasHeaderView(true)
                itemDecoration.withHeaderMargin(0, 24, 0, 0)
                addItemDecoration(itemDecoration)
            }
        }
        // The first downward scroll of more than 4 px hides the tooltip and removes this listener,
        // so it acts at most once.
        dataBinding?.litterGallery?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 4) {
                    litterGalleryAdapter?.showHideCircularProgressTooltip(false)
                    recyclerView.removeOnScrollListener(this)
                }
            }
        })
    }

    /**
     * Of the button's states, only delete does anything here: it opens the confirmation sheet.
     */
    private fun setupTaggingAndDeletionListener() {
        dataBinding?.btnTagDelete?.setStateClickListener(object : GarvoviaUploadButton.StateClickListener {
            override fun onDelete() {
                showDeleteConfirmationSheet()
            }

            override fun onAlbumMove() {
            }

            override fun onTag() {
            }

            override fun onPause() {
            }

            override fun onResume() {
            }

            override fun onStop() {
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    /**
     * The sheet cannot be dismissed by tapping outside, so only Yes or No closes it. More than one
     * selected id picks the plural message with the count, for example 3, and one or zero picks
     * the single message. Yes sends an array copy of the ids.
     */
    private fun showDeleteConfirmationSheet() {
        val bottomSheet = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val sheetBinding = ConfirmationBottomSheetBinding.inflate(layoutInflater)
        bottomSheet.setCancelable(false)

        val deletionMessage = when {
            selectedImagesIndexList.size > 1 -> {
                getString(R.string.multiple_litter_delete_confirmation_message, selectedImagesIndexList.size)
            }
            else -> {
                getString(R.string.litter_delete_confirmation_message)
            }

        }
        sheetBinding.textviewMessage.text = deletionMessage

        sheetBinding.buttonYes.setOnClickListener {
            deleteLitterFromNetwork(selectedImagesIndexList.toTypedArray())

            bottomSheet.dismiss()
        }

        sheetBinding.buttonNo.setOnClickListener {
            bottomSheet.dismiss()
        }

        bottomSheet.setContentView(sheetBinding.root)
        bottomSheet.show()
    }

    /**
     * GONE removes the bar from layout, so the list takes its space.
     */
    private fun showHideGarvoviaUnderprocessBar(underprocess: Boolean) {
        when (underprocess) {
            true -> {
                dataBinding?.garvoviaUnderprocessBar?.visibility = View.VISIBLE
            }
            false -> {
                dataBinding?.garvoviaUnderprocessBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Lists six fixed filters, plus a segments entry for users with VIEW_SEGMENT. Tapping a row
     * stores the pair in selectedFilter, the adapter and appManager (where fetchSelectedFilter
     * finds it next time), resets the shared count, turns showLoader on and forces a reload. The
     * row whose key equals selectedFilter gets the checked icon.
     */
    private fun showLitterFilterBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val bottomSheetBinding = GalleryFilterBottomSheetBinding.inflate(layoutInflater)
        val filterList = arrayListOf(
            Pair(getString(R.string.filter_all), null),
            Pair(getString(R.string.filter_unreviewed), "FILTER_UNREVIEWED"),
            Pair(getString(R.string.filter_missing_litters), "FILTER_MISSING_LITTERS"),
            Pair(getString(R.string.filter_missing_object), "FILTER_MISSING_OBJECT"),
            Pair(getString(R.string.filter_missing_material), "FILTER_MISSING_MATERIAL"),
            Pair(getString(R.string.filter_missing_brand), "FILTER_MISSING_BRAND")
        )
        if (userHasPermission(PermissionType.VIEW_SEGMENT)) {
            filterList.add(Pair(getString(R.string.filter_segments), "FILTER_SEGMENTS"))
        }

        for (i in 0 until filterList.size) {
            val itemUserRoleBinding = ItemUserRoleBinding.inflate(layoutInflater)
            itemUserRoleBinding.tvUserRole.text = filterList[i].first
            itemUserRoleBinding.root.setOnClickListener {
                selectedFilter = filterList[i].second
                litterGalleryAdapter?.applyLitterFilter(filterList[i])

                org.garvovia.android.utils.GarvoviaManager.appManager.gallerySelectedFilter = filterList[i]
                //Resetting the page count of the litter gallery service
                org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount = 0
                showLoader = true
                populateGalleryCollection(true)
                bottomSheetDialog.dismiss()
            }
            if (filterList[i].second == selectedFilter) {
                itemUserRoleBinding.ivSelected.setImageResource(R.drawable.ic_gallery_checked)
            } else {
                itemUserRoleBinding.ivSelected.setImageResource(R.drawable.bg_news_letter_checkbox)
            }

            // The last row's separator is made invisible but still keeps its space.
            if (i == filterList.size - 1) {
                itemUserRoleBinding.itemSeperator.visibility = View.INVISIBLE
            }
            bottomSheetBinding.containerFilters.addView(itemUserRoleBinding.root)
        }

        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * With more than 5 segments the list is fixed at 1200 px tall; otherwise it keeps its layout
     * height. Picking a segment stores its id, hands its label to the adapter, turns showLoader
     * on, forces a reload and closes the sheet.
     */
    private fun showSegmentFilterBottomSheet(segmentList: List<UserSegmentData>) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val bottomSheetBinding = SegmentFilterBottomSheetBinding.inflate(layoutInflater)
        if (segmentList.size > 5) {
            bottomSheetBinding.listSegments.layoutParams.height = 1200
        }

        val segmentsAdapter = SegmentAdapter(segmentList, this,
            selectedSegmentId,
            object : FilterSegmentSelectionListener {
                override fun onFilterSelected(segmentId: Long?, selectedSegment: String?) {
                    selectedSegmentId = segmentId
                    litterGalleryAdapter?.applySegmentFilter(selectedSegment)
                    showLoader = true
                    populateGalleryCollection(true)
                    bottomSheetDialog.dismiss()
                }
            })

        bottomSheetBinding.listSegments.apply {
            adapter = segmentsAdapter
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    0,
                    ContextCompat.getDrawable(this@LitterNewGalleryActivity, R.drawable.recycler_view_divider)
                )
            )
            layoutManager = LinearLayoutManager(this@LitterNewGalleryActivity)
        }

        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Requests a new paged LiveData for the current filter and segment and observes it only if
     * nothing is already active on it. Each emitted list gets the saved selections re-flagged and
     * is submitted. After 200 ms the placeholder is set from its size (an empty list shows it),
     * and the adapter header gets the shared count from appManager.
     */
    private fun startLitterApi(forceReplace: Boolean) {
        liveDataReceiverForNetworkPaginatedBoundResource = galleryRepo.getNewLitterGallery(
            selectedFilter, selectedSegmentId,
            shouldForceRefresh = forceReplace
        )

        if ((liveDataReceiverForNetworkPaginatedBoundResource != null) && !liveDataReceiverForNetworkPaginatedBoundResource!!.hasActiveObservers()) {
            liveDataReceiverForNetworkPaginatedBoundResource?.observe(this@LitterNewGalleryActivity, {
                Timber.d("item count: ${it.size}")
                litterGalleryAdapter?.submitList(filterSelectedItemsInLitterData(it))
                uiScope.launch {
                    delay(200)
                    litterGalleryAdapter?.showPlaceholder(it.size == 0)
                }

                litterGalleryAdapter?.setFilterLitterCount(org.garvovia.android.utils.GarvoviaManager.appManager.litterGalleryCount)
                if (!checkNetworkStatus()) {
                    dataBinding?.pullToRefresh?.isRefreshing = false
                }
            })
        }


        // The status LiveData belongs to the repository and is shared across requests.
        // populateGalleryCollection removes this activity's observer before calling here, so this
        // guard attaches exactly one handler again.
        if (!galleryRepo.dataLoadingForMultiPaginationCallBacks.hasActiveObservers()) {
            galleryRepo.dataLoadingForMultiPaginationCallBacks.observe(this@LitterNewGalleryActivity, { it ->
                handleGalleryResponse(it)
            })
        }
    }

    private fun toggleCancelView(visible: Boolean) {
        dataBinding?.tvCancel?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleDeleteView(visible: Boolean) {
        dataBinding?.imgDelete?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Zero selected gives the disabled state and text. One gives the delete state with the
     * singular title. For more, the singular text is set first and then overwritten, so 3 selected
     * ends with the plural title showing 3.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateDeleteButtonState(selectedItemCount: Int = 0) {
        if (selectedItemCount > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DELETE)
            dataBinding?.btnTagDelete?.setText(
                getString(
                    R.string.button_delete_one_upload_state_title,
                    selectedItemCount
                )
            )
            if (selectedItemCount > 1) {
                dataBinding?.btnTagDelete?.text =
                    getString(R.string.button_delete_upload_state_title, selectedItemCount)
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DISABLE)
            dataBinding?.btnTagDelete?.text = getString(R.string.button_delete_disable_state_title)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityLitterNewGalleryBinding get() {
        return ActivityLitterNewGalleryBinding::inflate
    }

    /**
     * Order matters here: the tooltip must exist before the adapter takes it, and the stored
     * filter must be restored before the first request. isOpenedForFirstTime decides whether that
     * first load is forced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupBottomNavigationListeners()
        prepareTooltipForCircularProgress()
        setupToolbar()
        setupPullToRefresh()
        setupClickListeners()
        setupTaggingAndDeletionListener()
        setupRecycleView()
        setupLitterGalleryAdapter()
        fetchSelectedFilter()
        populateGalleryCollection(org.garvovia.android.utils.GarvoviaManager.appManager.isOpenedForFirstTime)
        setupGarvoviaUnderprocessBar()
        setupEventListener()
    }

    /**
     * Cancels the coroutines in uiScope and tells the repository to stop its requests.
     */
    override fun onDestroy() {
        super.onDestroy()

        job.cancel()
        galleryRepo.stopAPICalls()
    }

    /**
     * Passing 0 for both animations turns off the transition animation when this screen is left.
     */
    override fun onPause() {
        super.onPause()

        overridePendingTransition(0, 0)
    }

    /**
     * The restored list starts at offset zero, so scrolling by the saved pixel offsets after the
     * next layout pass, through post, returns to roughly the saved place.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Timber.d("onRestoreInstanceState called")
        val position = savedInstanceState.getIntArray("SCROLL_POSITION")

        position?.let {
            dataBinding?.litterGallery?.let { view ->
                view.post(Runnable {
                    view.scrollBy(position[0], position[1])
                })
            }
        }
    }

    /**
     * Re-marks the gallery tab, shows the locally stored reviewed percentage at once with the
     * false flag, then asks the server for a fresh value.
     */
    override fun onResume() {
        super.onResume()

        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery

        litterGalleryAdapter?.setCircularReviewProgress(getLoggedInUserFromDB()?.litterReviewedPercentage, false)
        fetchUserLitterReviewStatsFromServer()
    }

    /**
     * Stores the list's horizontal and vertical scroll offsets in pixels for
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        Timber.d("onSaveInstanceState called")
        dataBinding?.litterGallery?.let { view ->
            outState.putIntArray("SCROLL_POSITION", intArrayOf(view.computeHorizontalScrollOffset(), view.computeVerticalScrollOffset()))
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }
}
