/*
 * Shows the logged-in user's litter photos in a three-column paged grid, and lets the user switch
 * to untagged-only, pull to refresh, open a photo for tagging, or select several photos to delete
 * or tag together. Gallery pages come from the repository as a LiveData of PagedList. A separate
 * repository LiveData reports load status, which drives the progress dialog, the refresh indicator
 * and the empty layout. Selection mode starts from the delete or multi-tag icon and collects
 * litter ids in selectedImagesIndexList. handleCancelOperation ends it, and a filter change, a
 * successful delete or a successful tag save each call it too. Multi-tagging uses one bottom sheet
 * built in onCreate, whose suggested, applied and search chip groups are redrawn from the tags,
 * newTags and searchingTags lists.
 */
package org.garvovia.android.ui.home.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterTags
import org.garvovia.android.data.model.SearchLitterResponse
import org.garvovia.android.data.model.TagMultipleSaveResponse
import org.garvovia.android.data.model.UserRecentTagsMainResponse
import org.garvovia.android.data.model.litter.LitterData
import org.garvovia.android.data.model.request.TagsMultipleRequest
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.getLitterFilter
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.setLitterTagsStatus
import org.garvovia.android.database.storeLitterFilter
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.databinding.ActivityLitterGalleryBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogGalleryMultipleTaggingBinding
import org.garvovia.android.interfaces.LitterGalleryItemClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.ui.adapters.LitterGalleryAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.tagging.TaggingActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.splitStringOnSpecialCharAndSpace
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.ui.GarvoviaUploadButton
import timber.log.Timber

/**
 * Runs as its own CoroutineScope. The observers on the repository LiveData and the Realm handle it
 * holds are released in onDestroy.
 */
class LitterGalleryActivity :
    MvvmBaseActivity<ActivityLitterGalleryBinding>(),
    CoroutineScope {

    private lateinit var galleryData: List<RmLitterData>
    /**
     * Holds litter ids, not adapter positions. It decides what a delete or multi-tag request
     * covers, and filterSelectedItemsInLitterData uses it to mark items again when a new page list
     * arrives.
     */
    private var selectedImagesIndexList: MutableList<Long> = mutableListOf()
    private lateinit var touchListener: DragSelectTouchListener
    /**
     * Suggested tags in the multi-tag sheet: recent tags of the user that are not applied yet.
     * showSuggestedTags draws the suggested chip group from this list.
     */
    var tags: MutableList<String> = mutableListOf()
    internal lateinit var bindingBottomSheetMultipleTagging: LayoutBottomSheetDialogGalleryMultipleTaggingBinding
    private lateinit var bottomSheetDialogMultipleTagging: BottomSheetDialog

    /**
     * Launched work runs on the main thread, so it may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Order matters here. The sheet binding must exist before setupClickEvents attaches its
     * listeners, and the adapter must exist before setupEventListener registers its data observer.
     * populateGalleryCollection runs before the adapter is created. This works because LiveData
     * delivers to an observer only once the activity is started, which is after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupBottomNavigationListeners()
        setupPullToRefresh()
        checkRolePermissions()
        // Fetch filter from database
        fetchFilterFromDatabase()
        // Setup listeners
        setupFilterChangeListener()
        setupClickListeners()
        setupTaggingAndDeletionListener()
        // Populate gallery
        populateGalleryCollection(GarvoviaManager.appManager.isOpenedForFirstTime)
        setupRecycleView()
        setupLitterGalleryAdapter()
        setupEventListener()
        realm = Realm.getDefaultInstance()
        setupBottomSheetForMultipleTags()
        setupClickEvents()
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    private fun setupBottomNavigationListeners() {
        // Marks the gallery tab before the listener is attached, so this selection does not
        // navigate. Choosing the gallery tab again returns true and stays on this screen.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuChallenges -> openChallengesScreenForBottomNav(this)

                R.id.menuImpact -> openImpactScreenForBottomNav(this)

                R.id.menuTasks -> openTasksScreenForBottomNav(this)

                R.id.menuActivity -> openActivityScreenForBottomNav(this)

                R.id.menuGallery -> true

                else -> false
            }
        }
    }

    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )

        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)

        dataBinding?.pullToRefresh?.isRefreshing = false

        // Pull-to-refresh forces a network reload. The multi-tag icon stays disabled until
        // handleGalleryResponse re-enables it on an error or success status.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true

            populateGalleryCollection(true)
            dataBinding?.imgAddMultiTag?.isEnabled = false
        }
    }

    /**
     * populateGalleryCollection in onCreate reads this, so it must be injected by then.
     */
    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    private fun checkRolePermissions() {
        kotlin.run {
            // Users without TAG_PHOTO permission do not see the multi-tag icon.
            // toggleAddMultipleTagView applies the same check whenever selection mode ends.
            if (!userHasPermission(PermissionType.TAG_PHOTO))
                dataBinding?.imgAddMultiTag?.visibility = View.GONE
        }
    }

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityLitterGalleryBinding get() {
        return ActivityLitterGalleryBinding::inflate
    }

    /**
     * null shows all photos, and false shows only untagged photos and matches a checked switch.
     * The value is passed as applyTagFilter and persisted with storeLitterFilter.
     */
    private var filterResult: Boolean? = null
    private var isSelectionEnabled = false
    /**
     * Chooses whether invalidateSelection drives the shared action button as a tag button or as a
     * delete button.
     */
    private var isTaggingEnabled = false

    /**
     * The current paged source, replaced on every reload. Its observers must be removed first, or
     * the old source would keep submitting lists to the adapter.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<LitterData>>? = null
    private var litterGalleryAdapter: LitterGalleryAdapter? = null
    private var realm: Realm? = null

    /**
     * Tags applied in the multi-tag sheet. It is reset from the recent-tags response each time the
     * sheet is prepared, cleared after a successful save, and each add path checks it against a
     * cap of 15.
     */
    private var newTags: MutableList<String> = mutableListOf()
    /**
     * Search results for the sheet's text field, minus the tags that are already applied.
     */
    private var searchingTags: MutableList<String> = mutableListOf()
    /**
     * Holds the recent tags that addOldTags checks to decide where a removed tag goes back.
     */
    private var tagsList: LitterTags? = null
    private var customTagNotPresentInSearchResult: String? = null
    /**
     * Kept so setupClickEvents can remove the previous watcher before it adds a new one.
     */
    private var searchTextWatcher: TextWatcher? = null

    private fun openTaggingScreen(item: LitterData) {
        val taggingActivityIntent = Intent(this, TaggingActivity::class.java)
        // The extra carries the litter id. filter_litter_tagging_state tells the tagging screen
        // whether any tag filter is active.
        taggingActivityIntent.putExtra("litter_detail_current_item_position", item.id)
        taggingActivityIntent.putExtra(
            "filter_litter_tagging_state",
            filterResult != null
        )
        // On return, a matching result code triggers a reload in onActivityResult.
        startActivityForResult(taggingActivityIntent, AppConstants.LITTER_DETAIL_REQUEST_CODE)
    }

    private fun fetchFilterFromDatabase() {
        filterResult = getLitterFilter()
        val switchUntaggedImages = dataBinding?.switchUntaggedImages
        // Three states map onto a two-state switch: null and true both leave it unchecked, and
        // only false checks it.
        if (filterResult == null) {
            switchUntaggedImages?.setChecked(false)
        } else if (filterResult == false) {
            switchUntaggedImages?.setChecked(true)
        } else {
            switchUntaggedImages?.setChecked(false)
        }
    }

    private fun setupFilterChangeListener() {
        // Any switch change resets the label to the no-count text, flips the filter, reloads, and
        // ends selection mode, so no selection carries over to the reloaded list.
        dataBinding?.switchUntaggedImages?.setOnCheckedChangeListener { button, isChecked ->
            dataBinding?.txtUnTaggedImages?.text =
                getString(R.string.show_untagged_without_count)
            handleFilterUIChange()
            handleCancelOperation()
        }
    }

    private fun handleFilterUIChange() {
        // Toggles between null (all photos) and false (untagged only), and sets the switch to
        // match the new state.
        if (filterResult == null) {
            filterResult = false
            dataBinding?.switchUntaggedImages?.setChecked(true)
        } else if (filterResult == false) {
            filterResult = null
            dataBinding?.switchUntaggedImages?.setChecked(false)
        }
        // Showing the refresh indicator keeps the LOADING branch of handleGalleryResponse from
        // opening the progress dialog. The choice is persisted before the reload, so
        // fetchFilterFromDatabase restores it the next time the screen is created.
        dataBinding?.pullToRefresh?.isRefreshing = true
        storeLitterFilter(filterResult)
        populateGalleryCollection(true)
    }

    private fun setupRecycleView() {
        dataBinding?.litterGallery?.isVerticalScrollBarEnabled = true
        dataBinding?.litterGallery?.itemAnimator = DefaultItemAnimator()
        dataBinding?.litterGallery?.setHasFixedSize(true)
        // Keeps up to 200 off-screen item views ready instead of rebinding them when the user
        // scrolls back.
        dataBinding?.litterGallery?.setItemViewCacheSize(200)

        // Adds the three-column spacing decoration only once. A second call would stack another
        // decoration and double the gaps.
        if (dataBinding?.litterGallery?.itemDecorationCount == 0) {
            dataBinding?.litterGallery?.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    resources.getDimensionPixelSize(R.dimen.spacing_12dp),
                    true
                )
            )
        }
    }

    private fun setupLitterGalleryAdapter() {
        // Calling this again keeps the existing adapter, its click listener and its layout
        // manager.
        if (litterGalleryAdapter != null) return

        litterGalleryAdapter =
            LitterGalleryAdapter(
                false,
                object : LitterGalleryItemClickListener {
                    // A plain tap opens the tagging screen for that litter item.
                    override fun displayItemPressed(item: Any, position: Int) {
                        val litterData = item as LitterData
                        openTaggingScreen(litterData)
                    }

                    // Toggles the tapped item's selected flag on the adapter's current list and
                    // makes the same change in selectedImagesIndexList, then updates the action
                    // button count.
                    override fun multiSelectionPressed(item: Any, position: Int) {
                        val litterData = item as LitterData
                        // This confirm if the item is selected or not.
                        if (litterData.isSelected) {
                            // The id is removed if present. It may be absent when the flag was
                            // left set by an earlier cancel.
                            litterGalleryAdapter?.currentList?.get(position)?.isSelected = false
                            selectedImagesIndexList.remove(litterData.id)
                        } else {
                            litterGalleryAdapter?.currentList?.get(position)?.isSelected = true
                            selectedImagesIndexList.add(litterData.id)
                        }
                        // This updates the selection state of item.
                        litterGalleryAdapter?.notifyItemChanged(position)
                        invalidateSelection()
                    }
                }
            )

        dataBinding?.litterGallery?.adapter = litterGalleryAdapter

        // Three columns. getSpanSize decides how many columns each view type takes.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 11 spans the full row, view type 10 takes a single cell
                    return when (litterGalleryAdapter?.getItemViewType(position)) {
                        11 -> 3

                        10 -> 1

                        else -> -1
                    }
                }
            }

        dataBinding?.litterGallery?.layoutManager = gridLayoutManager
    }

    private fun setupEventListener() {
        try {
            // Any gallery-update event reloads the list without forcing a network refresh.
            AppEvents.galleryUpdateLiveData.observe(this) { t ->
                val shouldRefreshGallery = t.contentIfNotHandled
                shouldRefreshGallery?.let {
                    populateGalleryCollection()
                }
            }

            // Errors from the tag-saving service are shown as a toast.
            AppEvents.saveTagServiceError.observe(this) { event ->
                event.contentIfNotHandled?.let {
                    CustomToast().error(it)
                }
            }

            // When items are inserted at the top while the list sits at offset 0, this scrolls to
            // position 0. Otherwise the list would stay anchored on the old first item and the new
            // items would stay above the viewport.
            litterGalleryAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    when (positionStart) {
                        0 -> {
                            dataBinding?.litterGallery?.computeVerticalScrollOffset()?.let {
                                if (it == 0) dataBinding?.litterGallery?.scrollToPosition(0)
                            }
                        }
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun fetchRecentUserLitterTags() {
        // The response fills the sheet's chip lists through handleRecentUserLitterTagsResponse.
        // The sheet itself opens only from the action button's onTag.
        galleryRepo.getRecentTagsOfUser(5).observe(this) {
            handleRecentUserLitterTagsResponse(it)
        }
    }

    /**
     * Every reload resets repository pagination first. When a previous source exists, its page
     * observer and the shared status observer are removed. The old source then stops feeding the
     * adapter, and the check in startLitterApi attaches a fresh status observer.
     */
    private fun populateGalleryCollection(shouldForceRefresh: Boolean = false) {
        galleryRepo.resetPagination(true)
        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {
            startLitterApi(shouldForceRefresh)
        } else {
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this)
            galleryRepo.dataLoadingForPaginationCallBacks.removeObservers(this)
            startLitterApi(shouldForceRefresh)
        }
    }

    /**
     * Asks the repository for the user's gallery with the current filter and observes the pages it
     * returns. Each list it emits toggles the empty layout, marks the selected ids and is
     * submitted to the adapter.
     */
    private fun startLitterApi(shouldForceRefresh: Boolean) {
        liveDataReceiverForNetworkPaginatedBoundResource = galleryRepo.getLitterGallery(
            getLoggedInUserIDFromDB(),
            shouldForceRefresh = shouldForceRefresh,
            applyTagFilter = filterResult
        )
        // Prevents a second observer if the repository returns a LiveData that already has an
        // active observer.
        if (liveDataReceiverForNetworkPaginatedBoundResource?.hasActiveObservers() == false) {
            liveDataReceiverForNetworkPaginatedBoundResource?.observe(
                this,
                { t ->
                    Timber.d("item count: ${t.size}")
                    // Handling layout of no photo.
                    if (t.size == 0) {
                        dataBinding?.noPhotoLayout?.root?.isVisible = true
                    } else {
                        dataBinding?.noPhotoLayout?.root?.isVisible = false
                    }

                    // Selected ids are marked on the incoming list before it is submitted, so a
                    // reload during selection mode keeps the marks.
                    litterGalleryAdapter?.submitList(filterSelectedItemsInLitterData(t))

                    // When offline, the refresh indicator stops as soon as a list arrives, instead
                    // of waiting for a status from handleGalleryResponse.
                    if (!checkNetworkStatus()) {
                        dataBinding?.pullToRefresh?.isRefreshing = false
                    }

                    // Refresh the untagged count while only untagged images are shown
                    if (filterResult == false) {
                        setTxtUnTaggedImagesCount()
                    }
                }
            )
        }

        // The status LiveData belongs to the repository and is reused across reloads. It is
        // observed only when nothing is observing it.
        if (!galleryRepo.dataLoadingForPaginationCallBacks.hasActiveObservers()) {
            galleryRepo.dataLoadingForPaginationCallBacks.observe(
                this,
                { litterGalleryResponse ->
                    handleGalleryResponse(litterGalleryResponse)
                }
            )
        }
    }

    /**
     * Marks the item for each selected id and returns the same list. An id with no loaded item
     * makes first throw, and the catch ends the loop there, so later ids are not marked. Example:
     * selected [4, 9, 2] with 9 not loaded marks only 4.
     */
    private fun filterSelectedItemsInLitterData(list: PagedList<LitterData>): PagedList<LitterData> {
        try {
            selectedImagesIndexList.map {
                list.first { litterData ->
                    litterData.id == it
                }.run {
                    isSelected = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Reacts to the repository's load status. ERROR, HOST_ERROR and SUCCESS all hide the progress
     * dialog and re-enable the multi-tag icon.
     */
    private fun handleGalleryResponse(litterGalleryResponse: Resource<List<RmLitterData>>) {
        when (litterGalleryResponse.status) {
            Status.ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                // An error whose code is 1 is not shown as a toast. The indicator, dialog and icon
                // are still reset.
                if (litterGalleryResponse.code != 1) {
                    CustomToast().error(litterGalleryResponse.message)
                }
                hideProgressDialog()
                dataBinding?.imgAddMultiTag?.isEnabled = true
            }

            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(litterGalleryResponse.message)
                hideProgressDialog()
                dataBinding?.imgAddMultiTag?.isEnabled = true
            }

            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                // Applies only before any list has been submitted. While loading, the progress
                // dialog shows unless pull-to-refresh is already spinning; otherwise the dialog is
                // hidden.
                if (litterGalleryAdapter?.currentList == null) {
                    dataBinding?.pullToRefresh?.let { itPullToRefresh ->
                        if (!itPullToRefresh.isRefreshing &&
                            litterGalleryResponse.loading
                        ) {
                            showProgressDialog()
                            dataBinding?.imgAddMultiTag?.isEnabled = false
                        } else {
                            hideProgressDialog()
                            dataBinding?.imgAddMultiTag?.isEnabled = true
                        }
                    }
                } else {
                    dataBinding?.pullToRefresh?.isRefreshing
                }
            }

            Status.SUCCESS -> {
                hideProgressDialog()
                dataBinding?.imgAddMultiTag?.isEnabled = true
                // With recordSaved, the refresh indicator stops first, so the isRefreshing test
                // below is false. The empty layout then depends on the loading flag and the size:
                // loading hides it, and a finished empty result shows it.
                if (galleryRepo.recordSaved) {
                    dataBinding?.pullToRefresh?.isRefreshing = false
                    litterGalleryResponse.data?.let { galleryResponse ->
                        galleryData = galleryResponse
                        dataBinding?.pullToRefresh?.let { itPullToRefresh ->
                            if (itPullToRefresh.isRefreshing || litterGalleryResponse.loading) {
                                dataBinding?.noPhotoLayout?.root?.isVisible = false
                            } else if (galleryResponse.size == 0) {
                                dataBinding?.noPhotoLayout?.root?.isVisible = true
                            } else {
                                dataBinding?.noPhotoLayout?.root?.isVisible = false
                            }
                        }
                    }
                } else {
                    // Without recordSaved, the empty layout depends only on whether the returned
                    // list is empty.
                    litterGalleryResponse.data?.let {
                        galleryData = it
                        if (it.size == 0) {
                            dataBinding?.noPhotoLayout?.root?.isVisible = true
                        } else {
                            dataBinding?.noPhotoLayout?.root?.isVisible = false
                        }
                    }
                }
            }

            else -> Timber.d("Gallery Litter Get had error")
        }
    }

    /**
     * Handles the status of one multi-tag save request.
     */
    private fun handleSaveMultipleTagsResponse(tagMultipleSaveResponse: Resource<TagMultipleSaveResponse>) {
        when (tagMultipleSaveResponse.status) {
            Status.LOADING -> showProgressDialog()

            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(tagMultipleSaveResponse.message)
            }

            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(tagMultipleSaveResponse.message)
            }

            Status.SUCCESS -> {
                tagMultipleSaveResponse.data?.let {
                    // Updates the local tagged flag of every returned litter id, setting it to
                    // whether the saved tag list is non-empty.
                    it.data?.let { taggedLitterInfo ->
                        setLitterTagsStatus(taggedLitterInfo.litterId.toTypedArray(), taggedLitterInfo.tags.isNotEmpty())
                        // Each tagged photo lowers the shared untagged count by one, whatever its
                        // earlier state. A count below zero makes setTxtUnTaggedImagesCount use
                        // the no-count text. Example: 3 untagged with 5 photos tagged gives -2 and
                        // the plain label.
                        GarvoviaManager.appManager.unTaggedImagesCount -= taggedLitterInfo.litterId.size
                        setTxtUnTaggedImagesCount()
                    }
                }
                hideProgressDialog()
                // Success empties the applied tags, closes the sheet and leaves selection mode,
                // which also clears selectedImagesIndexList.
                newTags.clear()
                bottomSheetDialogMultipleTagging.dismiss()
                handleCancelOperation()
            }

            else -> Timber.d("Line Delete had error")
        }
    }

    /**
     * Turns the recent-tags response into the starting state of the sheet.
     */
    private fun handleRecentUserLitterTagsResponse(litterTagsResponse: Resource<UserRecentTagsMainResponse>) {
        when (litterTagsResponse.status) {
            Status.LOADING -> {
                Timber.d("Display Loader $litterTagsResponse")
            }

            Status.ERROR -> {
                // Errors hide the sheet loader and empty the suggestions.
                bindingBottomSheetMultipleTagging.relativeLoader.visibility = View.GONE
                CustomToast().error(litterTagsResponse.message)
                tags.clear()
                hideProgressDialog()
            }

            Status.HOST_ERROR -> {
                bindingBottomSheetMultipleTagging.relativeLoader.visibility = View.GONE
                CustomToast().error(litterTagsResponse.message)
                tags.clear()
                hideProgressDialog()
            }

            Status.SUCCESS -> {
                bindingBottomSheetMultipleTagging.relativeLoader.visibility = View.GONE
                litterTagsResponse.data?.let {
                    Timber.d(litterTagsResponse.data.toString())
                    tags.clear()
                    val mappedRecentTags = it.data?.map { recentTag ->
                        recentTag.text
                    }
                    // Builds LitterTags from the mapped recent texts. A missing list becomes
                    // empty.
                    tagsList = LitterTags(
                        mutableListOf(),
                        mutableListOf(),
                        mappedRecentTags?.toMutableList() ?: mutableListOf(),
                        "0"
                    )

                    // Replaces any tags applied in an earlier use of the sheet.
                    newTags = tagsList!!.applied.toMutableList()

                    // Recent tags that are not applied yet become suggestions
                    for (tag in tagsList!!.recent.toMutableList()) {
                        var flag = false
                        for (newTag in newTags) {
                            if (tag == newTag) {
                                flag = true
                            }
                        }
                        if (!flag)
                            tags.add(tag)
                    }

                    // Draws the chip groups and installs their listeners now that the lists are
                    // ready.
                    showTaggingForm()
                }
            }

            else -> Timber.d("Line Delete had error")
        }
    }

    private fun handleSearchResponse(litterSearchResponse: Resource<SearchLitterResponse>) {
        when (litterSearchResponse.status) {
            Status.LOADING -> {
                Timber.d("Display Loader $litterSearchResponse")
            }

            Status.ERROR -> {
                CustomToast().error(litterSearchResponse.message)
            }

            Status.HOST_ERROR -> {
                CustomToast().error(litterSearchResponse.message)
            }

            Status.SUCCESS -> {
                Timber.d(litterSearchResponse.data?.toString())

                litterSearchResponse.data?.let {
                    // Each success replaces the results. Tags that are already applied are
                    // skipped, so they cannot be added twice from search.
                    searchingTags.clear()
                    it.data!!.map { result ->
                        if (!newTags.contains(result.text))
                            searchingTags.add(result.text)
                    }
                }

                // Redraws the search chips, which also switches back to suggestions when no result
                // is left.
                showSearchTags()
            }

            else -> Timber.d("Line Delete had error")
        }
    }

    /**
     * Updates the untagged label only when a filter is set. A negative shared count gives the
     * no-count text. With filter false and the switch checked, the count is shown: 7 gives the
     * with-count string formatted with 7. With filter true, the text is left unchanged.
     */
    private fun setTxtUnTaggedImagesCount() {
        try {
            dataBinding?.let { dataBinding ->
                filterResult?.let { filterResult ->
                    dataBinding.txtUnTaggedImages?.let { txtUnTaggedImages ->
                        val isUntaggedFilterOn = filterResult
                        if (GarvoviaManager.appManager.unTaggedImagesCount < 0) {
                            txtUnTaggedImages.text = getString(R.string.show_untagged_without_count)
                        } else if (!isUntaggedFilterOn) {
                            txtUnTaggedImages.text = if (dataBinding.switchUntaggedImages.isChecked) {
                                getString(R.string.show_untagged_with_count, GarvoviaManager.appManager.unTaggedImagesCount)
                            } else {
                                getString(R.string.show_untagged_without_count)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the gallery tab each time the screen returns and updates the untagged label
        // from the latest shared count.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
        setTxtUnTaggedImagesCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads without forcing when the tagging screen reports a change.
        if (requestCode == AppConstants.LITTER_DETAIL_REQUEST_CODE && resultCode == AppConstants.LITTER_DETAIL_RESULT_CODE) {
            populateGalleryCollection()
        }
    }

    override fun onPause() {
        super.onPause()
        // Zero animations suppress the transition when this screen is left.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches both gallery observers and closes the Realm handle opened in onCreate.
        liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this)
        galleryRepo.dataLoadingForPaginationCallBacks.removeObservers(this)
        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState called")
        // captures scroll position here and save it to savedInstanceState: Bundle
        dataBinding?.litterGallery?.let {
            // Saves both scroll offsets in pixels. onRestoreInstanceState replays them with
            // scrollBy.
            outState.putIntArray("SCROLL_POSITION", intArrayOf(it.computeHorizontalScrollOffset(), it.computeVerticalScrollOffset()))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Timber.d("onRestoreInstanceState called")
        // Restore scroll position from savedInstanceState: Bundle
        savedInstanceState.getIntArray("SCROLL_POSITION")?.let { position ->
            dataBinding?.litterGallery?.let {
                // Posted so the scroll runs after the current layout pass.
                it.post { it.scrollBy(position[0], position[1]) }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Enters selection mode for tagging. It hides the delete and tag icons, shows Cancel, turns on
     * the adapter's multiple-selection state, shows the action button, blocks pull-to-refresh and
     * hides the untagged switch row.
     */
    private fun handleAddMultipleTagOperation() {
        isTaggingEnabled = true
        toggleDeleteView(isVisible = false)
        toggleAddMultipleTagView(isVisible = false)
        toggleCancelView(isVisible = true)
        isSelectionEnabled = true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.isVisible = true
        dataBinding?.pullToRefresh?.isEnabled = false
        dataBinding?.linearUntaagedImages?.visibility = View.INVISIBLE
        invalidateSelection()
    }

    /**
     * Same as handleAddMultipleTagOperation except that isTaggingEnabled is false, so the action
     * button acts as a delete button.
     */
    private fun handleDeleteOperation() {
        isTaggingEnabled = false
        toggleDeleteView(isVisible = false)
        toggleAddMultipleTagView(isVisible = false)
        toggleCancelView(isVisible = true)
        isSelectionEnabled = true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.isVisible = true
        dataBinding?.pullToRefresh?.isEnabled = false
        dataBinding?.linearUntaagedImages?.visibility = View.INVISIBLE
        invalidateSelection()
    }

    /**
     * Sets the action button's state and label from the current mode and the number of selected
     * ids.
     */
    private fun invalidateSelection() {
        if (!isTaggingEnabled) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DELETE)
            updateDeleteButtonState(selectedImagesIndexList.size)
        } else {
            updateAddMultipleTagButtonState(selectedImagesIndexList.size)
        }
    }

    /**
     * Leaves selection mode and forgets the selected ids. isTaggingEnabled keeps its value until
     * the next entry sets it.
     */
    private fun handleCancelOperation() {
        toggleDeleteView(isVisible = true)
        toggleAddMultipleTagView(isVisible = true)
        toggleCancelView(isVisible = false)
        isSelectionEnabled = false
        litterGalleryAdapter?.setMultipleSelectionState(false)
        dataBinding?.btnTagDelete?.isVisible = false
        dataBinding?.pullToRefresh?.isEnabled = true
        dataBinding?.linearUntaagedImages?.visibility = View.VISIBLE
        selectedImagesIndexList.clear()
    }

    /**
     * Deletes the given litter ids on the server. On success it removes the same ids from Realm,
     * ends selection mode and updates the untagged label.
     */
    private fun deleteLitterFromNetwork(litterIds: Array<Long>) {
        galleryRepo.actionDeleteLitter(0L, litterIds)
            .observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Timber.d(it.data?.toString())
                        AppEventLogs.sendDeleteGalleryPictureEvent(getLoggedInUserIDFromDB())
                        // Each id gets its own Realm instance and transaction, closed right after.
                        // The activity's realm field is not used here.
                        litterIds.forEach { litterId ->
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransaction { realm ->
                                realm.where(RmLitterData::class.java)
                                    .equalTo("id", litterId)
                                    .findAll()
                                    .deleteAllFromRealm()
                            }
                            realm.close()
                        }
                        handleCancelOperation()
                        // Lowers the shared untagged count by the number of deleted photos, tagged
                        // or not.
                        GarvoviaManager.appManager.unTaggedImagesCount -= litterIds.size
                        setTxtUnTaggedImagesCount()
                    }

                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }

                    Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }

                    Status.LOADING -> {
                        Timber.d("Display Loader $it")
                        // The progress dialog opens only when the loading status has its loading
                        // flag set.
                        if (it.loading) {
                            showProgressDialog()
                        }
                    }

                    else -> Timber.d("Line Delete had error")
                }
            }
    }

    private fun toggleDeleteView(isVisible: Boolean) {
        dataBinding?.imgDelete?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The tag icon stays hidden for users without TAG_PHOTO, even when asked to show.
     */
    private fun toggleAddMultipleTagView(isVisible: Boolean) {
        dataBinding?.imgAddMultiTag?.visibility =
            if (isVisible && userHasPermission(PermissionType.TAG_PHOTO)) View.VISIBLE else View.GONE
    }

    private fun toggleCancelView(isVisible: Boolean) {
        dataBinding?.tvCancel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Counts the pieces of the field text. The add checks count these against the 15-tag cap.
     */
    private fun getTagsFieldCount(field: Array<String>): Int {
        return field.size
    }

    /**
     * Enables Add and colours it blue for non-empty field text, and disables and greys it
     * otherwise. The search field's text watcher calls this.
     */
    internal fun setAddTagsTextAppearence(show: Boolean) {

        if (show) {
            bindingBottomSheetMultipleTagging.tvAddTag.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.primaryBlue
                )
            )
            bindingBottomSheetMultipleTagging.tvAddTag.isEnabled = true
        } else {
            bindingBottomSheetMultipleTagging.tvAddTag.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey
                )
            )
            bindingBottomSheetMultipleTagging.tvAddTag.isEnabled = false
        }
    }

    /**
     * One image uses the singular title. More than one overwrites it with the plural title, so 4
     * selected ends with the plural title formatted with 4. Zero shows the disabled state.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateAddMultipleTagButtonState(imageCount: Int = 0) {
        if (imageCount > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.TAG)
            dataBinding?.btnTagDelete?.setText(getString(R.string.button_add_multiple_tag_one_upload_state_title, imageCount))
            if (imageCount > 1) {
                dataBinding?.btnTagDelete?.setText(getString(R.string.button_add_multiple_tag_upload_state_title, imageCount))
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.TAG_DISABLE)
            dataBinding?.btnTagDelete?.setText(getString(R.string.button_add_multiple_tag_disable_state_title))
        }
    }

    /**
     * Same pattern for delete. The singular title is always formatted with 1.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateDeleteButtonState(imageCount: Int = 0) {
        if (imageCount > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DELETE)
            dataBinding?.btnTagDelete?.setText(getString(R.string.button_delete_one_upload_state_title, 1))
            if (imageCount > 1) {
                dataBinding?.btnTagDelete?.setText(getString(R.string.button_delete_upload_state_title, imageCount))
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DISABLE)
            dataBinding?.btnTagDelete?.setText(getString(R.string.button_delete_disable_state_title))
        }
    }

    /**
     * Connects the shared action button. Its tag state opens the prepared multi-tag sheet, and its
     * delete state asks for confirmation. The other callbacks do nothing here.
     */
    private fun setupTaggingAndDeletionListener() {
        dataBinding?.btnTagDelete?.setStateClickListener(object : GarvoviaUploadButton.StateClickListener {
            override fun onTag() {
                bottomSheetDialogMultipleTagging.show()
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
     * Builds a new non-cancelable confirmation sheet each time. The plural wording with the count
     * is used when more than one item is selected.
     */
    private fun showDeleteConfirmationSheet() {
        val bottomSheet = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val bindingBottomSheet = ConfirmationBottomSheetBinding.inflate(layoutInflater)
        bottomSheet.setCancelable(false)
        val message =
            if (selectedImagesIndexList.size > 1) {
                getString(R.string.multiple_litter_delete_confirmation_message, selectedImagesIndexList.size)
            } else {
                getString(R.string.litter_delete_confirmation_message)
            }
        bindingBottomSheet.textviewMessage.text = message
        bindingBottomSheet.buttonYes.setOnClickListener {
            // The ids are copied into an array, so the request keeps its own ids when
            // handleCancelOperation clears the selection on success.
            deleteLitterFromNetwork(selectedImagesIndexList.toTypedArray())
            bottomSheet.dismiss()
        }
        bindingBottomSheet.buttonNo.setOnClickListener {
            bottomSheet.dismiss()
        }
        bottomSheet.setContentView(bindingBottomSheet.root)
        bottomSheet.show()
    }

    /**
     * Removes an applied chip. The tag leaves newTags and goes back through addOldTags, the
     * suggestions are redrawn, and the Save button and empty message follow the remaining count.
     */
    private fun updateAppliedGroup(
        it: Chip,
        group: ChipGroup
    ) {
        if (group.childCount > 1) {
            // Animates only when other chips remain to move.
            TransitionManager.beginDelayedTransition(group)
        }

        group.removeView(it)
        newTags.remove(it.text.toString())
        addOldTags(it.text.toString())
        bindingBottomSheetMultipleTagging.noRecordSuggested.visibility = View.GONE
        showSuggestedTags()

        if (newTags.size == 0) {
            bindingBottomSheetMultipleTagging.noRecordApplied.visibility = View.VISIBLE
            bindingBottomSheetMultipleTagging.btnSaveTags.isEnabled = false
        } else {
            bindingBottomSheetMultipleTagging.noRecordApplied.visibility = View.GONE
            bindingBottomSheetMultipleTagging.btnSaveTags.isEnabled = true
        }

        bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE

        bindingBottomSheetMultipleTagging.headingApplied.text = getAppliedText()
    }

    /**
     * Example: three applied tags give the applied_tags text followed by a space and (3). With
     * none, the bare text is returned.
     */
    private fun getAppliedText(): String {
        var text = getResources().getString(R.string.applied_tags)

        return if (newTags.size > 0) {
            text + " " + "(" + newTags.size + ")"
        } else {
            text
        }
    }

    /**
     * The multi-tag icon both requests recent tags for the sheet and enters tagging selection
     * mode. The sheet opens later from the action button.
     */
    private fun setupClickListeners() {
        dataBinding?.imgDelete?.setOnClickListener {
            handleDeleteOperation()
        }
        dataBinding?.imgAddMultiTag?.setOnClickListener {
            fetchRecentUserLitterTags()
            handleAddMultipleTagOperation()
        }
        dataBinding?.tvCancel?.setOnClickListener {
            handleCancelOperation()
        }
    }


    /**
     * Created once for the activity. Later openings reuse this dialog and its binding, and closing
     * it clears focus from the search field.
     */
    private fun setupBottomSheetForMultipleTags() {
        bindingBottomSheetMultipleTagging = LayoutBottomSheetDialogGalleryMultipleTaggingBinding.inflate(layoutInflater)
        bottomSheetDialogMultipleTagging = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        bottomSheetDialogMultipleTagging.setContentView(bindingBottomSheetMultipleTagging.root)
        makeBottomSheetDialogToShowFullLayout(bottomSheetDialogMultipleTagging)
        bottomSheetDialogMultipleTagging.setOnDismissListener {
            bindingBottomSheetMultipleTagging.searchTags.clearFocus()
        }
    }

    /**
     * Wires the Add link and the Save button of the sheet. It needs the binding made by
     * setupBottomSheetForMultipleTags.
     */
    private fun setupClickEvents() {
        bindingBottomSheetMultipleTagging.apply {
            tvAddTag.setOnClickListener {

                // The field can hold several tags at once, and every piece counts toward the
                // limit.
                val tagsFieldCount =
                    getTagsFieldCount(
                        splitStringOnSpecialCharAndSpace(searchTags.text.toString()).toTypedArray()
                    )

                if (bindingBottomSheetMultipleTagging.searchTags.text.toString().length != 0) {
                    // At most 15 applied tags. Example: 13 applied and a field that splits into 3
                    // pieces gives 16, so the error shows and nothing is added.
                    if (newTags.size + tagsFieldCount <= 15) {

                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE

                        // Removes the raw field text from the search results, so a result that
                        // matches exactly what was typed disappears.
                        searchingTags.remove(
                            bindingBottomSheetMultipleTagging.searchTags.text.toString()
                        )

                        addNewTags(*splitStringOnSpecialCharAndSpace(bindingBottomSheetMultipleTagging.searchTags.text.toString()).toTypedArray())

                        showSuggestedTags()

                        showAppliedTags()

                        // When no search results remain, the typed text is kept in
                        // customTagNotPresentInSearchResult and the suggestions view returns.
                        if (searchingTags.size == 0) {
                            customTagNotPresentInSearchResult =
                                bindingBottomSheetMultipleTagging.searchTags.text.toString()
                            showSearchView(false)
                        } else
                            customTagNotPresentInSearchResult = null

                        // Clearing the field fires the watcher with empty text, which greys out
                        // Add and hides the search results.
                        bindingBottomSheetMultipleTagging.searchTags.setText("")
                    } else {
                        bindingBottomSheetMultipleTagging.errorTags.visibility =
                            View.VISIBLE
                    }
                }
            }
            // When offline, only a toast is shown. When online, tags and ids are copied into new
            // lists, so clearing newTags and the selection after success cannot change the
            // request.
            btnSaveTags.setOnClickListener {
                if (!checkNetworkStatus())
                    CustomToast().error(getString(R.string.networkError))
                else {
                    val tags = mutableListOf<String>()
                    val litterIds = mutableListOf<Long>()
                    selectedImagesIndexList.forEach {
                        litterIds.add(it)
                    }
                    newTags.forEach {
                        tags.add(it)
                    }
                    saveMultipleTags(tags, litterIds)
                }
            }
        }
    }

    /**
     * Each call starts a new request and observer. handleSaveMultipleTagsResponse handles progress
     * and the outcome.
     */
    private fun saveMultipleTags(tag: MutableList<String>, litterId: MutableList<Long>) {
        val tagMultipleRequest = TagsMultipleRequest(tag, litterId)
        galleryRepo.actionSaveMultipleTags(tagMultipleRequest).observe(this) {
            handleSaveMultipleTagsResponse(it)
        }
    }

    /**
     * Draws both chip groups and attaches the listeners of all three groups and the search field.
     * It runs on every recent-tags success, so each setter replaces its listener. The text watcher
     * is the exception and is removed explicitly below.
     */
    private fun showTaggingForm() {
        showSuggestedTags()
        showAppliedTags()

        bindingBottomSheetMultipleTagging.apply {
            // Tapping a suggestion moves it to the applied list if the cap allows, counting the
            // pending field pieces too. The chip is removed from its group directly, and then the
            // applied group is redrawn.
            suggestedGroup.setOnCheckedChangeListener { group, checkedId ->
                val chip = suggestedGroup.findViewById<Chip>(checkedId)

                chip?.let {
                    val tagsFieldCount = getTagsFieldCount(splitStringOnSpecialCharAndSpace(searchTags.text.toString()).toTypedArray())

                    if (newTags.size + tagsFieldCount <= 15) {
                        if (group.childCount > 1) {
                            TransitionManager.beginDelayedTransition(group)
                        }
                        group.removeView(chip)
                        tags.remove(chip.text.toString())

                        addNewTags(chip.text.toString())
                        noRecordApplied.visibility = View.GONE
                        btnSaveTags.isEnabled = true
                        errorTags.visibility = View.GONE
                        showAppliedTags()
                        if (tags.size == 0) {
                            noRecordSuggested.visibility = View.VISIBLE
                        } else
                            noRecordSuggested.visibility = View.GONE
                    } else
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.VISIBLE
                }
            }

            // Tapping an applied chip removes it, the same as its close icon does.
            appliedGroup.setOnCheckedChangeListener { group, checkedId ->
                val chip = appliedGroup.findViewById<Chip>(checkedId)

                chip?.let {
                    updateAppliedGroup(chip, group)
                }
            }

            // Tapping a search result applies it and clears the field. It returns to suggestions
            // when no result is left.
            searchGroup.setOnCheckedChangeListener { group, checkedId ->
                val chip = searchGroup.findViewById<Chip>(checkedId)

                chip?.let {
                    val tagsFieldCount = getTagsFieldCount(splitStringOnSpecialCharAndSpace(searchTags.text.toString()).toTypedArray())
                    if (newTags.size + tagsFieldCount <= 15) {
                        if (group.childCount > 1) {
                            TransitionManager.beginDelayedTransition(group)
                        }
                        group.removeView(chip)
                        searchingTags.remove(chip.text.toString())
                        addNewTags(chip.text.toString())
                        errorTags.visibility = View.GONE
                        showSuggestedTags()
                        showAppliedTags()
                        if (searchingTags.size == 0) {
                            showSearchView(false)
                        }
                        searchTags.setText("")
                    } else {
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.VISIBLE
                    }
                }
            }

            searchTags.setOnTouchListener { _, _ ->
                return@setOnTouchListener false
            }

            // Removing the previous watcher keeps one search per text change when this form is set
            // up again.
            searchTextWatcher?.let { searchTags.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Empty text disables Add and shows suggestions. Any other text enables Add and
                // starts a search for the whole text.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        setAddTagsTextAppearence(false)
                        showSearchView(false)
                    } else {
                        setAddTagsTextAppearence(true)
                        this@LitterGalleryActivity.searchTags(s.toString())
                    }
                }
            }
            searchTextWatcher = watcher
            searchTags.addTextChangedListener(watcher)
        }
    }

    /**
     * Adds each value to the applied list once and takes it out of suggestions. Callers remove it
     * from the search results themselves.
     */
    private fun addNewTags(vararg values: String) {
        for (value in values) {
            if (!newTags.contains(value))
                newTags.add(value)
            if (tags.contains(value))
                tags.remove(value)
        }
    }

    /**
     * A removed tag goes back to suggestions only if it came from the list that feeds suggestions,
     * which is the recent list. If not, it goes back to search results only
     * while the field has text, and is otherwise dropped from both lists.
     */
    private fun addOldTags(value: String) {
        if (if (GarvoviaManager.appManager.isAIEnabled)
            {tagsList != null && tagsList!!.recent.contains(value)} else {tagsList != null && tagsList!!.recent.contains(value)}
        ) {
            tags.add(value)
        } else if (bindingBottomSheetMultipleTagging.searchTags.text!!.isNotEmpty()) {
            searchingTags.add(value)
            showSearchTags()
        }
    }

    /**
     * Rebuilds the suggested group from tags on every call. An empty list shows the no-record
     * message instead.
     */
    private fun showSuggestedTags() {
        bindingBottomSheetMultipleTagging.suggestedGroup.removeAllViews()
        if (tags.size == 0)
            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility =
                View.VISIBLE
        else {
            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility = View.GONE
            for (tag in tags) {
                val item = layoutInflater.inflate(
                    R.layout.chip_layout,
                    null
                ) as Chip
                item.text = tag
                bindingBottomSheetMultipleTagging.suggestedGroup.addView(item)
            }
        }
    }

    /**
     * Rebuilds the applied chips from newTags, with close icons that go to updateAppliedGroup.
     * Save is enabled only when at least one tag is applied.
     */
    private fun showAppliedTags() {
        bindingBottomSheetMultipleTagging.headingApplied.text = getAppliedText()
        bindingBottomSheetMultipleTagging.appliedGroup.removeAllViews()
        if (newTags.size == 0) {
            bindingBottomSheetMultipleTagging.noRecordApplied.visibility = View.VISIBLE
            bindingBottomSheetMultipleTagging.btnSaveTags.isEnabled = false
        } else {
            bindingBottomSheetMultipleTagging.noRecordApplied.visibility = View.GONE
            bindingBottomSheetMultipleTagging.btnSaveTags.isEnabled = true
            for (tag in newTags) {
                val item = layoutInflater.inflate(
                    R.layout.chip_applied_layout,
                    null
                ) as Chip
                item.text = tag

                item.setOnCloseIconClickListener {
                    updateAppliedGroup(item, bindingBottomSheetMultipleTagging.appliedGroup)
                }
                bindingBottomSheetMultipleTagging.appliedGroup.addView(item)
            }
        }
    }

    private fun saveTags(litterID: Long) {
        if (tagsList != null && tagsList!!.applied != null) {
            val appliedList = tagsList!!.applied.toMutableList()
            if (appliedList.size != newTags.size) {
                Timber.d("Saving tags with TagsRequest ${TagsRequest(newTags, litterID)}")
                SaveTaggingService.startForegroundService(
                    this,
                    litterID.toString(),
                    ArrayList(newTags)
                )
            }
        }
    }

    /**
     * Starts a search for the query. Results arrive in handleSearchResponse.
     */
    internal fun searchTags(query: String) {
        galleryRepo.actionSearchTags(query).observe(this) {
            handleSearchResponse(it)
        }
    }

    /**
     * Shows either the search results container or the suggestions container, never both.
     */
    internal fun showSearchView(showSearch: Boolean) {

        if (showSearch) {
            bindingBottomSheetMultipleTagging.constraintSearchTags.visibility = View.VISIBLE
            bindingBottomSheetMultipleTagging.sugggestionTags.visibility = View.GONE
        } else {
            bindingBottomSheetMultipleTagging.constraintSearchTags.visibility = View.GONE
            bindingBottomSheetMultipleTagging.sugggestionTags.visibility = View.VISIBLE
        }

    }

    /**
     * Rebuilds the search chips from searchingTags and picks which container is shown.
     */
    private fun showSearchTags() {

        bindingBottomSheetMultipleTagging.searchGroup.removeAllViews()

        if (searchingTags.size == 0)
            showSearchView(false)
        else {
            showSearchView(true)
            for (tag in searchingTags) {
                val item = layoutInflater.inflate(
                    R.layout.chip_layout,
                    null
                ) as Chip
                item.text = tag

                bindingBottomSheetMultipleTagging.searchGroup.addView(item)
            }
        }
    }
}
