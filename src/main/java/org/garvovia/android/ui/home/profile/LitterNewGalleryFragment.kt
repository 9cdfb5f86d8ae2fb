/*
 * Shows litter photos as a paged three-column grid under a header row, with filtering by review
 * type or segment, multi-select deletion, a review-progress ring and a bar counting items still
 * being processed. onViewCreated wires the views and then calls populateGalleryCollection, which
 * resets the repository pagination and subscribes to two LiveData sources: the paged list,
 * submitted to the adapter after selection flags are reapplied, and the repository's loading
 * callbacks, which drive the loader, placeholder and under-process bar. selectedFilter and
 * selectedSegmentId are sent with every gallery request, while selectedImagesIndexList carries
 * chosen ids from the adapter callbacks to the delete sheet and the delete call.
 * GarvoviaManager.appManager keeps the chosen filter and the gallery and untagged counts beyond
 * this fragment. A confirmed delete calls deleteMultiLitter; on success it removes the rows from
 * Realm, lowers both counts and leaves selection mode.
 */
package org.garvovia.android.ui.home.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterOrigin
import org.garvovia.android.data.model.UserLitterCountProgressMainResponse
import org.garvovia.android.data.model.UserLitterReviewStatsMainResponse
import org.garvovia.android.data.model.UserSegmentData
import org.garvovia.android.data.model.UserSegmentsResponse
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.updateUserLitterReviewedPercentage
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentLitterNewGalleryBinding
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
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.tagging.TaggingActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.ui.GarvoviaUnderprocessBarClickListener
import org.garvovia.android.utils.ui.GarvoviaUploadButton
import org.garvovia.android.utils.ui.VerticalSpaceItemDecoration
import timber.log.Timber

class LitterNewGalleryFragment : BaseFragment<FragmentLitterNewGalleryBinding>(){

    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    @Inject
    lateinit var  profileRepo : ProfileRepository
    /**
     * Null is the key of the "All" option, so null means no type filter. It is sent as the filter
     * of each gallery request and compared with each option key to place the check mark in the
     * filter sheet.
     */
    private var selectedFilter: String? = null
    /**
     * Null until a segment is picked in the segment sheet; it is sent with every gallery request
     * and handed to SegmentAdapter to mark the current choice. Picking a segment leaves
     * selectedFilter as it was, so both narrow the same request.
     */
    private var selectedSegmentId: Long? = null
    /**
     * Built only once by setupLitterGalleryAdapter, so the same adapter and its state survive when
     * the view is recreated and is simply attached to the new RecyclerView.
     */
    internal var litterGalleryAdapter: LitterNewGalleryAdapter? = null
    /**
     * The paged source currently feeding the adapter. populateGalleryCollection removes its
     * observers before startLitterApi replaces it, so an older source cannot keep submitting
     * lists.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<LitterOrigin>>? = null
    private var liveDataReceiverForUserSegments: LiveData<Resource<UserSegmentsResponse>>? = null
    private lateinit var touchListener: DragSelectTouchListener
    /**
     * Holds litter ids, not positions: multiSelectionPressed adds and removes item ids, and the
     * delete sheet sends the whole list as the ids to delete.
     */
    private var selectedImagesIndexList = mutableListOf<Long>()
    /**
     * Copied from the repository after each successful load and from the count-progress response.
     * Above zero it keeps the under-process bar visible and makes the bar's refresh poll the count
     * rather than reload the gallery.
     */
    private var galleryInprogressCount: Long = 0
    private lateinit var galleryData: List<RmLitterOrigin>
    /**
     * Each fetch removes the observers of the previous LiveData before the repository's new one is
     * stored and observed.
     */
    private var liveDataReceiverForUserLitterCountProgress: LiveData<Resource<UserLitterCountProgressMainResponse>>? = null
    private var liveDataReceiverForUserLitterReviewStats: LiveData<Resource<UserLitterReviewStatsMainResponse>>? = null
    /**
     * onDestroy cancels job, which ends every coroutine launched on uiScope, including the
     * five-second tooltip timer.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Built in prepareTooltipForCircularProgress before the adapter is created, because the
     * adapter takes it as a constructor argument; it stays null when no context was available.
     */
    private var balloonTooltipForCircularProgress: Balloon? = null
    private var isSelectionEnabled = false
    /**
     * Empty until the first successful segments response. While empty, tapping the segment filter
     * fetches from the server, and the success handler opens the sheet.
     */
    private var segmentsList: List<UserSegmentData> = emptyList()

    /**
     * True at start and after any filter change; the first SUCCESS, ERROR or HOST_ERROR clears it.
     * While true, LOADING statuses may show the full-screen loader even when the adapter already
     * has a list.
     */
    private var showLoader: Boolean=true

    /**
     * BaseFragment inflates the view binding through this reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLitterNewGalleryBinding
        get() = FragmentLitterNewGalleryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    /**
     * Cleanup happens when the fragment is destroyed, not when its view is, so the scope and
     * repository calls outlive a view that is only being recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        galleryRepo.stopAPICalls()
    }

    /**
     * The percentage stored locally is shown at once without animation (false); the fresh stats
     * request then replaces it with animation. The count is read again from appManager so changes
     * made on other screens appear.
     */
    override fun onResume() {
        super.onResume()
        litterGalleryAdapter?.setCircularReviewProgress(getLoggedInUserFromDB()?.litterReviewedPercentage,false)
        fetchUserLitterReviewStatsFromServer()
        litterGalleryAdapter?.setFilterLitterCount(GarvoviaManager.appManager.litterGalleryCount)
    }

    private fun setupToolbar() {}

    /**
     * Both offsets are pixel distances from the start of the list; restoreInstanceState later
     * scrolls by them.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState called")
        dataBinding?.litterGallery?.let {
            outState.putIntArray(
                "SCROLL_POSITION",
                intArrayOf(it.computeHorizontalScrollOffset(), it.computeVerticalScrollOffset())
            )
        }
    }

    /**
     * The order matters: the tooltip must exist before the adapter takes it, the adapter must
     * exist before fetchSelectedFilter can push the stored filter into its header, and the filter
     * must be set before populateGalleryCollection builds the first request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareTooltipForCircularProgress()
        setupPullToRefresh()
        setupClickListeners()
        setupTaggingAndDeletionListener()
        setupRecycleView()
        setupLitterGalleryAdapter()
        fetchSelectedFilter()
        // isOpenedForFirstTime decides whether this first load forces a refresh.
        populateGalleryCollection(GarvoviaManager.appManager.isOpenedForFirstTime)
        setupGarvoviaUnderprocessBar()
        setupEventListener()
        restoreInstanceState(savedInstanceState)
        setUserAvatar()
    }

    /**
     * Offsets place the refresh spinner below the header area using the two dimension resources.
     */
    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            // The flag is set here, not left to the widget, because handleGalleryResponse reads it
            // to hide the placeholder and clears it on success with a saved record, on error or on
            // host error.
            dataBinding?.pullToRefresh?.isRefreshing = true
            populateGalleryCollection(true)
            fetchUserLitterReviewStatsFromServer()
        }
    }

    /**
     * The delete icon enters selection mode and the cancel text leaves it; the two handlers set
     * the same views to opposite states.
     */
    private fun setupClickListeners() {
        dataBinding?.imgDelete?.setOnClickListener {
            handleDeleteOperation()
        }
        dataBinding?.tvCancel?.setOnClickListener {
            handleCancelOperation()
        }
    }

    /**
     * Also runs after a successful deletion. Pull-to-refresh stays disabled for the whole
     * selection mode and is enabled again here. Clearing the id list makes the next selection
     * start from zero.
     */
    private fun handleCancelOperation() {
        toggleDeleteView(true)
        toggleCancelView(false)
        isSelectionEnabled=false
        litterGalleryAdapter?.setMultipleSelectionState(false)
        dataBinding?.btnTagDelete?.visibility=View.GONE
        dataBinding?.pullToRefresh?.isEnabled=true
        selectedImagesIndexList.clear()
    }

    private fun handleDeleteOperation() {
        toggleDeleteView(false)
        toggleCancelView(true)
        isSelectionEnabled=true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.visibility=View.VISIBLE
        dataBinding?.pullToRefresh?.isEnabled=false
        // Entering with an empty list shows the disabled button title until an item is picked.
        invalidateSelection()
    }

    private fun setupTaggingAndDeletionListener() {
        // Only onDelete acts here; the other states of the shared button do nothing on this
        // screen.
        dataBinding?.btnTagDelete?.setStateClickListener(object: GarvoviaUploadButton.StateClickListener {
            override fun onTag() {
            }
            override fun onDelete() {
                showDeleteConfirmationSheet()
            }
            override fun onAlbumMove() {
            }
            override fun onResume() {
            }
            override fun onPause() {
            }
            override fun onStop() {
            }
        })
    }

    /**
     * The sheet cannot be cancelled by tapping outside, so only Yes or No closes it. With 3 ids
     * selected the plural message is formatted with 3; with 1 (or 0) the singular message is used.
     */
    private fun showDeleteConfirmationSheet() {
        context?.let { context ->
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            val binding = ConfirmationBottomSheetBinding.inflate(layoutInflater)
            dialog.setCancelable(false)

            val message = if (selectedImagesIndexList.size > 1) {
                getString(R.string.multiple_litter_delete_confirmation_message, selectedImagesIndexList.size)
            } else {
                getString(R.string.litter_delete_confirmation_message)
            }
            binding.textviewMessage.text = message

            binding.buttonYes.setOnClickListener {
                // The ids are copied into an array first, so the count subtracted on success stays
                // the same even though handleCancelOperation later clears the list.
                val litterIds = selectedImagesIndexList.toTypedArray()
                deleteLitterFromNetwork(litterIds)
                dialog.dismiss()
            }

            binding.buttonNo.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * Each handler acts only when contentIfNotHandled returns a value. A plain gallery update
     * reloads without forcing a refresh, while a review update also refreshes the stats and forces
     * the reload.
     */
    private fun setupEventListener() {
        try {
            AppEvents.run {
                galleryUpdateLiveData.observe(viewLifecycleOwner) {
                    it.contentIfNotHandled?.run {
                        populateGalleryCollection(false)
                    }
                }
                saveTagServiceError.observe(viewLifecycleOwner) {
                    it.contentIfNotHandled?.let { message ->
                        CustomToast().error(message = message)
                    }
                }
                galleryReviewUpdateLiveData.observe(viewLifecycleOwner) {
                    it.contentIfNotHandled?.run {
                        fetchUserLitterReviewStatsFromServer()
                        populateGalleryCollection(true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set up the recycler view for the Gallery
     */
    private fun setupRecycleView() {
        dataBinding?.litterGallery?.let { recyclerView ->
            recyclerView.isVerticalScrollBarEnabled = true
            recyclerView.itemAnimator = DefaultItemAnimator()
            // The item view cache of 200 keeps that many offscreen tiles bound so scrolling back
            // does not rebind them.
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(200)
            // A decoration is added only when none exists, so repeated setup on one RecyclerView
            // does not stack spacing.
            if (recyclerView.itemDecorationCount == 0) {
                // Three columns matches the span count of the GridLayoutManager set in
                // setupLitterGalleryAdapter. The header flag and its 24 top margin keep the header
                // row from being spaced like a grid cell.
                val decoration = GridSpacingItemDecoration(
                    3,
                    recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_12dp),
                    true
                )
                decoration.setHasHeaderView(true)
                decoration.withHeaderMargin(0,24,0,0)
                recyclerView.addItemDecoration(decoration)
            }
        }
        // The first scroll of more than 4 pixels downward hides the tooltip and removes this
        // listener, so it fires at most once per view.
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
     * Marks loaded items whose id is in selectedImagesIndexList, changing those items in place and
     * returning the same list. Each selected id triggers a linear search: with selected ids 7 and
     * 12 and loaded ids 5, 7 and 9, item 7 is marked.
     */
    private fun filterSelectedItemsInLitterData(litterData: PagedList<LitterOrigin>): PagedList<LitterOrigin> {

        try {
            // Selected ids that are not among the loaded items are skipped. The catch keeps any
            // exception out of the observer, which submits the list either way.
            selectedImagesIndexList.forEach { selectedItem ->
                litterData.firstOrNull { it.id == selectedItem }?.also {
                    it?.isSelected = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return litterData
    }

    /**
     * The header starts with the "All" label and a null key, and fetchSelectedFilter later
     * replaces it with any stored filter.
     */
    private fun setupLitterGalleryAdapter() {
        if (litterGalleryAdapter == null) {
            litterGalleryAdapter = LitterNewGalleryAdapter(Pair(getString(R.string.filter_all), null) ,
                object : LitterGalleryItemClickListener {
                    // A tap outside selection mode opens the item in TaggingActivity.
                    override fun displayItemPressed(item: Any, position: Int) {
                        val currentItem = item as LitterOrigin
                        openTaggingScreen(currentItem)
                    }
                    // Toggles the item's isSelected flag and its id in selectedImagesIndexList
                    // together, so the tile and the delete count agree.
                    override fun multiSelectionPressed(item: Any, position: Int) {
                        val currentItem = item as LitterOrigin
                        if (item.isSelected) {
                            // Adapter positions are one ahead of currentList indexes, so position
                            // 4 maps to list item 3. notifyItemChanged below takes the adapter
                            // position itself.
                            litterGalleryAdapter?.currentList?.get(position -1)?.isSelected = false
                            // The id is removed if present. It may be absent when the flag was
                            // left set by an earlier cancel.
                            selectedImagesIndexList.remove(currentItem.id)
                        } else {
                            litterGalleryAdapter?.currentList?.get(position-1)?.isSelected = true
                            selectedImagesIndexList.add(currentItem.id)
                        }
                         // Redrawing only the tapped position refreshes that tile's check state;
                         // invalidateSelection then updates the button title from the new count.
                         litterGalleryAdapter?.notifyItemChanged(position)
                        invalidateSelection()
                    }
                },
                object : GalleryFilterClickListener {
                    // After the first successful fetch the cached list opens the sheet directly,
                    // with no request.
                    override fun onFilterSegmentClicked() {
                        if(segmentsList.isNotEmpty()) showSegmentFilterBottomSheet(segmentsList)
                        else fetchUserSegmentsFromServer()
                    }
                    override fun onFilterTypeClicked() {
                        showLitterFilterBottomSheet()
                    }
                },
                balloonTooltipForCircularProgress
            )
        }
            // A new GridLayoutManager is attached each time the view is created, while the adapter
            // instance is reused.
            context?.let {
                dataBinding?.litterGallery?.adapter = litterGalleryAdapter
                val layoutManager = GridLayoutManager(it, 3)
                // View type 10 takes one of the three columns; types 12 and 13 take the whole row.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = litterGalleryAdapter?.getItemViewType(position)
                        return if (type == 10) {
                            1
                        } else if (type == 13 || type == 12) {
                            3
                        } else {
                            -1
                        }
                    }
                }
                dataBinding?.litterGallery?.layoutManager = layoutManager
                litterGalleryAdapter?.notifyItemChanged(-1)
                // Show the review progress tooltip for a few seconds
                uiScope?.run {
                    launch {
                        litterGalleryAdapter?.showHideCircularProgressTooltip(true)
                        delay(5000)
                        litterGalleryAdapter?.showHideCircularProgressTooltip(false)
                    }
                }
            }

    }


    /**
     * Open the Gallery Item for Edit
     */
    private fun openTaggingScreen(item: LitterOrigin){
        // TaggingActivity receives gallery_type 1 and the item id under the position key, and is
        // started for a result with LITTER_DETAIL_REQUEST_CODE.
        context?.run {
            val intent = Intent(this, TaggingActivity::class.java)
            intent.putExtra("gallery_type", 1)
            intent.putExtra(
                "litter_detail_current_item_position",
                item.id
            )
            startActivityForResult(intent, AppConstants.LITTER_DETAIL_REQUEST_CODE)
        }

    }



    /**
     * Set up the under-process bar, hidden at first,
     * and what its refresh action does
     */
    private fun setupGarvoviaUnderprocessBar() {
        // The bar stays hidden until a successful load reports items in progress.
        showHideGarvoviaUnderprocessBar(false)
        dataBinding?.garvoviaUnderprocessBar?.setClickListener(object : GarvoviaUnderprocessBarClickListener {
            override fun onRefresh() {
               // With 3 items in progress only the count is polled again and the bar stays; with 0
               // the gallery and stats reload and the bar hides.
               if (galleryInprogressCount>0){
                   fetchUserLitterCountProgress()
               }else{
                   populateGalleryCollection(true)
                   fetchUserLitterReviewStatsFromServer()
                   showHideGarvoviaUnderprocessBar(false)
               }
            }
        })
    }



    /**
     * Show or hide the under-process bar
     * @param show : Boolean whether the bar is visible
     */
    private fun showHideGarvoviaUnderprocessBar(show: Boolean) {
        dataBinding?.garvoviaUnderprocessBar?.visibility=if(show) View.VISIBLE else View.GONE
    }

    /**
     * Load the paginated gallery and observe its loading state
     */
    private fun startLitterApi(shouldForceRefresh:Boolean) {
            // Each call asks the repository for a paged source built from the current filter and
            // segment. The hasActiveObservers guard avoids observing the same LiveData twice if
            // the repository returns an instance that is still observed.
            liveDataReceiverForNetworkPaginatedBoundResource = galleryRepo.getNewLitterGallery(selectedFilter, selectedSegmentId, shouldForceRefresh = shouldForceRefresh)
            liveDataReceiverForNetworkPaginatedBoundResource?.run {
                if(!hasActiveObservers()) {
                    this.observe(viewLifecycleOwner) { uiState ->
                        /**
                         * submit the Paged list to adapter for display
                         */
                        Timber.d("item count: ${uiState.size}")
                        // The count is pushed to the header, and the list is submitted after saved
                        // selections have been marked on its items.
                        litterGalleryAdapter?.setFilterLitterCount(GarvoviaManager.appManager.litterGalleryCount)
                        litterGalleryAdapter?.submitList(filterSelectedItemsInLitterData(uiState))
                        uiScope?.launch {
                            filterSelectedItemsInLitterData(uiState)
                        }
                        litterGalleryAdapter?.setFilterLitterCount(GarvoviaManager.appManager.litterGalleryCount)
                        // When checkNetworkStatus reports no connection, the refresh spinner is
                        // stopped here.
                        if (!checkNetworkStatus())
                            dataBinding?.pullToRefresh?.let {
                            it.isRefreshing = false
                        }
                    }
                }
            }
            // The loading-callback LiveData belongs to the repository and is shared across
            // reloads; populateGalleryCollection removes this observer first, so each reload
            // attaches exactly one.
            if(!galleryRepo.dataLoadingForMultiPaginationCallBacks.hasActiveObservers()) {
                galleryRepo.dataLoadingForMultiPaginationCallBacks.observe(viewLifecycleOwner) { uiState ->
                    handleGalleryResponse(uiState)
                }
            }
    }



    /**
     * Set up the response on the base of status
     * of response
     */

    private fun handleGalleryResponse(litterGalleryResponse: Resource<List<RmLitterOrigin>>) {
        // Maps the repository's loading callbacks onto the loader, refresh spinner, empty
        // placeholder and under-process bar.
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {
                showLoader=false
                dataBinding?.progressLoader?.visibility=View.GONE
                litterGalleryAdapter?.setFilterLitterCount(GarvoviaManager.appManager.litterGalleryCount)
                // When a record was saved the spinner stops first. The placeholder is then hidden
                // while the response is still loading and shown only for a finished, empty list:
                // loading false with no items shows it, while loading true hides it even with no
                // items.
                if (galleryRepo.recordSaved) {
                    dataBinding?.pullToRefresh?.let {
                        it.isRefreshing = false
                    }
                    litterGalleryResponse.data?.let { response ->
                        galleryData = response
                        dataBinding?.pullToRefresh?.run {
                            if (isRefreshing || litterGalleryResponse.loading){
                                litterGalleryAdapter?.showPlaceholder(false)
                            } else {
                                if(response.isEmpty()){
                                    litterGalleryAdapter?.showPlaceholder(true)
                                }else {
                                    litterGalleryAdapter?.showPlaceholder(false)
                                }
                            }
                        }
                    }
                } else {
                    // Without a saved record the placeholder depends only on whether the list is
                    // empty, and the refresh spinner is left as it is.
                    litterGalleryResponse.data?.run {
                        galleryData=this
                        if (isEmpty()){
                            litterGalleryAdapter?.showPlaceholder(true)
                        } else{
                            litterGalleryAdapter?.showPlaceholder(false)
                        }
                    }
                }
                // A repository count of 2 shows the bar with 2; a count of 0 hides it.
                galleryInprogressCount = galleryRepo.inProgressLitterCount
                showHideGarvoviaUnderprocessBar(galleryInprogressCount > 0)
                setUnderprocessCount(galleryInprogressCount)
            }
            Status.ERROR -> {
                showLoader=false
                dataBinding?.progressLoader?.visibility=View.GONE
                dataBinding?.pullToRefresh?.isRefreshing = false
                // Errors with code 1 are not shown; every other code shows its message as a toast.
                if(litterGalleryResponse.code!= 1)
                CustomToast().error(message = litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d("Display Loader ${litterGalleryResponse.loading}")
                // The loader is considered only when the adapter has no list or showLoader is
                // still set. It is hidden when the response's loading flag is false, or when the
                // spinner is refreshing and showLoader is false. On a first load with showLoader
                // true and loading true it becomes visible.
                if((litterGalleryAdapter?.currentList==null)||showLoader==true) {
                    if (dataBinding?.pullToRefresh?.isRefreshing!=null&&dataBinding?.pullToRefresh?.isRefreshing!!&&showLoader==false||!litterGalleryResponse.loading)
                        dataBinding?.progressLoader?.visibility=View.GONE
                    else dataBinding?.progressLoader?.visibility=View.VISIBLE
                }
            }
            // Unlike ERROR, every host error shows a toast whatever its code.
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(message = litterGalleryResponse.message)
                showLoader=false
                dataBinding?.progressLoader?.visibility=View.GONE
            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }


    /**
     * Show or hide the delete icon
     * @param show : Boolean whether the icon is visible
     */
    private fun toggleDeleteView(show: Boolean) {
        if(show)
            dataBinding?.imgDelete?.visibility=View.VISIBLE
        else dataBinding?.imgDelete?.visibility=View.GONE
    }

    /**
     * Show or hide the cancel text
     * @param show : Boolean whether the text is visible
     */
    private fun toggleCancelView(show: Boolean) {
        if(show)
            dataBinding?.tvCancel?.visibility=View.VISIBLE
        else dataBinding?.tvCancel?.visibility=View.GONE
    }

    private fun invalidateSelection() {
        updateDeleteButtonState(selectedImagesIndexList.size)
    }

    /**
     * Button State for Delete or Disable state
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateDeleteButtonState(count: Int = 0) {
        // A count of 1 uses the singular title, 2 or more overwrites it with the plural one, and 0
        // or less disables the button.
        if (count > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DELETE)
            dataBinding?.btnTagDelete?.text = getString(R.string.button_delete_one_upload_state_title,count)
            if (count > 1) {
                dataBinding?.btnTagDelete?.text = getString(R.string.button_delete_upload_state_title, count)
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DISABLE)
            dataBinding?.btnTagDelete?.text = getString(R.string.button_delete_disable_state_title)
        }
    }

    /**
     * The scroll is posted so that it runs after the RecyclerView is laid out; scrollBy moves
     * relative to the current position, which is the top of a freshly created list.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            Timber.d("onRestoreInstanceState called")
            val position = savedInstanceState.getIntArray("SCROLL_POSITION")
            if (position != null) {
                dataBinding?.litterGallery?.let {
                    it.post { it.scrollBy(position[0], position[1]) }
                }
            }
        }
    }

    /**
     * Six fixed options, with a null key for "All"; the segments option is appended only with the
     * VIEW_SEGMENT permission. Picking one stores its key, updates the header, saves the pair in
     * appManager, resets the shared count to 0 and forces a reload with the loader.
     */
    private fun showLitterFilterBottomSheet() {
        context?.let { context ->
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            val binding = GalleryFilterBottomSheetBinding.inflate(layoutInflater)
            val listMeta: ArrayList<Pair<String,String?>> = arrayListOf(
                Pair(getString(R.string.filter_all),null),
                Pair(getString(R.string.filter_unreviewed),"FILTER_UNREVIEWED"),
                Pair(getString(R.string.filter_missing_litters),"FILTER_MISSING_LITTERS"),
                Pair(getString(R.string.filter_missing_object),"FILTER_MISSING_OBJECT"),
                Pair(getString(R.string.filter_missing_material),"FILTER_MISSING_MATERIAL"),
                Pair(getString(R.string.filter_missing_brand),"FILTER_MISSING_BRAND")
            )
            if(userHasPermission(PermissionType.VIEW_SEGMENT)){
                listMeta.add(Pair(getString(R.string.filter_segments),"FILTER_SEGMENTS"))
            }
            for (index in listMeta.indices) {
                val locationItemBinding = ItemUserRoleBinding.inflate(layoutInflater)
                locationItemBinding.tvUserRole.text = listMeta[index].first
                locationItemBinding.root.setOnClickListener {
                    selectedFilter = listMeta[index].second
                    litterGalleryAdapter?.applyLitterFilter(listMeta[index])
                    GarvoviaManager.appManager.gallerySelectedFilter = listMeta[index]
                    GarvoviaManager.appManager.litterGalleryCount =0
                    showLoader=true
                    populateGalleryCollection(true)
                    dialog.dismiss()
                }
                // Keys are compared, so with selectedFilter null the "All" row is checked.
                if (listMeta[index].second == selectedFilter) {
                    locationItemBinding.ivSelected.setImageResource(R.drawable.ic_gallery_checked)
                } else {
                    locationItemBinding.ivSelected.setImageResource(R.drawable.bg_news_letter_checkbox)
                }
                // The last row hides its separator but keeps its space.
                if (index == listMeta.size-1){
                    locationItemBinding.itemSeperator.visibility = View.INVISIBLE
                }
                binding.containerFilters.addView(locationItemBinding.root)
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * The height cap applies only to more than five segments; five or fewer use the layout's own
     * height. Picking one stores its id, shows its label in the header and forces a reload with
     * the loader.
     */
    private fun showSegmentFilterBottomSheet(segmentList: List<UserSegmentData>) {
        context?.let { context ->
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            val binding = SegmentFilterBottomSheetBinding.inflate(layoutInflater)
            if (segmentList.size > 5) {
                binding.listSegments.layoutParams.height = 1200 // Set the desired height in pixels
            }
            val adapter = SegmentAdapter(segmentList, context, selectedSegmentId, object: FilterSegmentSelectionListener {
                override fun onFilterSelected(segmentId: Long?, selectedSegment: String?) {
                    selectedSegmentId = segmentId
                    litterGalleryAdapter?.applySegmentFilter(selectedSegment)

                    showLoader = true
                    populateGalleryCollection( true)
                    dialog.dismiss()
                }
            })

            binding.listSegments.apply {
                this.adapter = adapter
                val dividerItemDecoration = VerticalSpaceItemDecoration(0, ContextCompat.getDrawable(context, R.drawable.recycler_view_divider))
                this.addItemDecoration(dividerItemDecoration)
                this.layoutManager = LinearLayoutManager(context)
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * Pagination is reset on every call. On later calls both LiveData sources lose their observers
     * before startLitterApi runs, so its hasActiveObservers guards pass and fresh observers are
     * attached.
     */
    private fun populateGalleryCollection(shouldForceRefresh:Boolean = true) {
            galleryRepo.resetMultiPagination(true)
            if(liveDataReceiverForNetworkPaginatedBoundResource==null){
                startLitterApi(shouldForceRefresh)
            }else{
                liveDataReceiverForNetworkPaginatedBoundResource?.let {
                    it.removeObservers(viewLifecycleOwner)
                }
                galleryRepo.dataLoadingForMultiPaginationCallBacks.let {
                    it.removeObservers(viewLifecycleOwner)
                }
                startLitterApi(shouldForceRefresh)
            }
    }


    /**
     * Nothing happens without a network connection. The result is observed with the fragment as
     * lifecycle owner rather than its view.
     */
    private fun fetchUserLitterCountProgress(){
        if (checkNetworkStatus()){
            liveDataReceiverForUserLitterCountProgress = if(liveDataReceiverForUserLitterCountProgress==null)galleryRepo.actionGetUserLitterCountProgress() else {
                liveDataReceiverForUserLitterCountProgress?.removeObservers(this@LitterNewGalleryFragment)
                galleryRepo.actionGetUserLitterCountProgress()
            }
            liveDataReceiverForUserLitterCountProgress?.run {
                observe(this@LitterNewGalleryFragment) { uiState ->
                    handleUserLitterCountResponse(uiState)
                }
            }
        }
    }

    /**
     * Observed with the view lifecycle, so updates stop when the view is destroyed; nothing is
     * requested offline.
     */
    private fun fetchUserLitterReviewStatsFromServer(){
        if (checkNetworkStatus()){
            liveDataReceiverForUserLitterReviewStats = if(liveDataReceiverForUserLitterReviewStats==null)galleryRepo.actionGetUserLitterReviewStats() else {
                liveDataReceiverForUserLitterReviewStats?.removeObservers(viewLifecycleOwner)
                galleryRepo.actionGetUserLitterReviewStats()
            }
            liveDataReceiverForUserLitterReviewStats?.run {
                observe(viewLifecycleOwner) { uiState ->
                    handleUserLitterReviewStatsResponse(uiState)
                }
            }
        }
    }


    /**
     * Like the count request, this is observed with the fragment as owner and does nothing without
     * a network connection.
     */
    private fun fetchUserSegmentsFromServer(){
        if (checkNetworkStatus()){
            liveDataReceiverForUserSegments = if(liveDataReceiverForUserSegments==null)profileRepo.fetchUserSegments() else {
                liveDataReceiverForUserSegments?.removeObservers(this@LitterNewGalleryFragment)
                profileRepo.fetchUserSegments()
            }
            liveDataReceiverForUserSegments?.run {
                observe(this@LitterNewGalleryFragment) { uiState ->
                    handleUserSegmentsResponse(uiState)
                }
            }
        }
    }

    /**
     * Set the progress on the base of Count Progress
     * @param count : Long
     */
    private fun setUnderprocessCount(count : Long)  {
        dataBinding?.garvoviaUnderprocessBar?.setCurrentCount(count)
    }

    /**
     * On success the segments are cached and the sheet opens; a null segmentData leaves the cache
     * empty, so the next tap fetches again.
     */
    private fun handleUserSegmentsResponse(userSegmentsResponse: Resource<UserSegmentsResponse>) {
        when (userSegmentsResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.progressLoader?.visibility=View.GONE
                userSegmentsResponse.data?.run {
                    segmentData?.run {
                        segmentsList=this
                        showSegmentFilterBottomSheet(this)
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(message = userSegmentsResponse.message)
                dataBinding?.progressLoader?.visibility=View.GONE
            }
            Status.LOADING -> {
               dataBinding?.progressLoader?.visibility=View.VISIBLE
            }
            Status.HOST_ERROR -> {
                CustomToast().error(message = userSegmentsResponse.message)
                dataBinding?.progressLoader?.visibility=View.GONE
            }
            else -> {
                Timber.d("Unable to fetch segments")
            }
        }
    }

    /**
     * Update the under-process count from the litter count progress response
     */
    private fun handleUserLitterCountResponse(userLitterCountProgressMainResponse: Resource<UserLitterCountProgressMainResponse>) {
        // Only the count shown on the bar changes here; its visibility is changed by
        // handleGalleryResponse and the refresh action.
        when (userLitterCountProgressMainResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.progressLoader?.visibility=View.GONE
                userLitterCountProgressMainResponse.data?.data?.inProgressCount?.let{
                    galleryInprogressCount = it.toLong()
                    setUnderprocessCount(galleryInprogressCount)
                }
            }
            Status.ERROR -> {
                dataBinding?.progressLoader?.visibility=View.GONE
                CustomToast().error(message = userLitterCountProgressMainResponse.message)
            }
            Status.LOADING -> {
                dataBinding?.progressLoader?.visibility=View.VISIBLE
            }
            Status.HOST_ERROR -> {
                dataBinding?.progressLoader?.visibility=View.GONE
                CustomToast().error(message = userLitterCountProgressMainResponse.message)
            }
            else -> {
                Timber.d("Unable to fetch user litter count")
            }
        }
    }


    /**
     * Store and show the reviewed percentage from the review stats response
     */
    private fun handleUserLitterReviewStatsResponse(userLitterReviewStatsMainResponse: Resource<UserLitterReviewStatsMainResponse>) {
        // Only SUCCESS acts: the percentage is saved locally, where onResume reads it, and the
        // ring is animated to it.
        when (userLitterReviewStatsMainResponse.status) {
            Status.SUCCESS -> {
                userLitterReviewStatsMainResponse.data?.data?.let {
                    updateUserLitterReviewedPercentage(it.reviewedPercent?.toInt())
                    litterGalleryAdapter?.setCircularReviewProgress(it.reviewedPercent?.toInt(),true)
                }
            }
            Status.ERROR -> {
            }
            Status.LOADING -> {
            }
            Status.HOST_ERROR -> {
            }
            else -> {
                Timber.d("Unable to fetch user litter count")
            }
        }
    }

    /**
     * Tied to the view lifecycle owner, and built only when a context is available.
     */
    private fun prepareTooltipForCircularProgress() {
        context?.let {
            val builder = Balloon.Builder(it)
            builder.setArrowSize(6) // arrow size
            builder.setArrowOrientation(ArrowOrientation.TOP)
            builder.setPadding(12) // padding
            builder.setCornerRadius(11.0f)
            builder.setText(resources.getString(R.string.circular_progress_hint_text))
            builder.setTextColorResource(R.color.white)
            builder.setTextSize(12F)
            builder.setFocusable(false)
            builder.setBackgroundColorResource(R.color.black)
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setLifecycleOwner(viewLifecycleOwner)
            balloonTooltipForCircularProgress = builder.build()
        }
    }

    /**
     * When the stored pair has a null label, selectedFilter keeps its current value and the header
     * is left unchanged.
     */
    private fun fetchSelectedFilter() {
        val gallerySelectedFilter = GarvoviaManager.appManager.gallerySelectedFilter
        val primary = gallerySelectedFilter.first
        if(primary!=null){
            val secondary = gallerySelectedFilter.second
            selectedFilter = secondary
            litterGalleryAdapter?.applyLitterFilter(Pair(primary, secondary))
        }
    }

    /**
     * Partner roles show the partner profile picture and the rest show the logged-in user's
     * picture; grey fills are used while loading and on failure.
     */
    private fun setUserAvatar(){
        val partnerProfile = getPartnerProfileFromDB()
        val loggedInUser = getLoggedInUserFromDB()
        val profilePicUrl = if(getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) partnerProfile?.profilePicture else loggedInUser?.profilePicture
        val options = RequestOptions()
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)
                )
            )
            .error(
                ColorDrawable(
                    ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)
                )
            )
            .circleCrop()
            // For partners the cache signature uses the profile's updatedAt value, so a new
            // timestamp makes Glide load the image again instead of reusing the cached one.
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType){
                options.signature(ObjectKey(partnerProfile?.updatedAt ?: ""))
            }
        Glide
            .with(this)
            .load(profilePicUrl)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(dataBinding.layoutUserAvatar.imgProfilePicture)

        dataBinding?.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
            context?.let{
                startActivity(Intent(it, ProfileActivity::class.java))
            }
        }
    }


    /**
     * Observed with the fragment as owner. A deletion of 3 ids lowers a gallery count of 40 to 37
     * and lowers the untagged count by 3 as well.
     */
    private fun deleteLitterFromNetwork(litterIds: Array<Long>) {
        galleryRepo.deleteMultiLitter(litterIds).observe(this) { uiState ->
            when (uiState.status) {
                Status.SUCCESS -> {
                    dataBinding?.progressLoader?.visibility=View.GONE
                    fetchUserLitterReviewStatsFromServer()
                    GarvoviaManager.appManager.litterGalleryCount = GarvoviaManager.appManager.litterGalleryCount - litterIds.size
                    AppEventLogs.sendDeleteGalleryPictureEvent(getLoggedInUserIDFromDB())
                    // Each id gets its own Realm instance and transaction, and the instance is
                    // closed before the next id.
                    for (litterId in litterIds) {
                        // Get a realm instance
                        val realm = Realm.getDefaultInstance()
                        // Write to db
                        realm.executeTransaction { realmAsyncTask ->
                            // found the litter to delete
                            val selectedRows = realmAsyncTask.where(RmLitterOrigin::class.java).equalTo("id", litterId)
                                .findAll()
                            selectedRows.deleteAllFromRealm()
                        }
                        // Close realm
                        realm.close()
                    }
                    // Leaving selection mode clears the ids and restores the delete icon and
                    // pull-to-refresh.
                    handleCancelOperation()
                    GarvoviaManager.appManager.unTaggedImagesCount = GarvoviaManager.appManager.unTaggedImagesCount - litterIds.size
                }
                Status.ERROR -> {
                    CustomToast().error(message = uiState.message)
                    dataBinding?.progressLoader?.visibility=View.GONE
                }
                Status.LOADING -> {
                    Timber.d("Display Loader ${uiState.loading}")
                    // The loader is shown only when the status carries the loading flag.
                    if (uiState.loading) dataBinding?.progressLoader?.visibility=View.VISIBLE
                }
                Status.HOST_ERROR -> {
                    CustomToast().error(message = uiState.message)
                    dataBinding?.progressLoader?.visibility=View.GONE
                }
                else -> {
                    Timber.d("Line Delete had error")
                }
            }
        }
    }

}
