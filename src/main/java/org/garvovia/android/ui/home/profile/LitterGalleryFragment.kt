/*
 * Shows the signed-in user's litter photos in a three-column paged grid, with pull-to-refresh, an
 * untagged-only switch whose state is stored in the local database, and a selection mode for bulk
 * delete or bulk tagging. populateGalleryCollection resets the repository's pagination and calls
 * startLitterApi. That method observes two LiveData streams: a paged list that is submitted to the
 * adapter, and a status stream that drives the loader, refresh spinner and empty view. In
 * selection mode, selectedImagesIndexList collects litter ids, and isTaggingEnabled decides
 * whether the bottom button deletes or tags them. The tagging bottom sheet moves tag strings
 * between three lists: suggestions (tags), applied (newTags) and search results (searchingTags).
 * onViewCreated must build the sheet binding before setupClickEvents and the adapter before
 * setupEventListener, because both later steps dereference them.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.realm.Realm
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterTags
import org.garvovia.android.data.model.SearchLitterResponse
import org.garvovia.android.data.model.TagMultipleSaveResponse
import org.garvovia.android.data.model.UserRecentTagsMainResponse
import org.garvovia.android.data.model.litter.LitterData
import org.garvovia.android.data.model.request.TagsMultipleRequest
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.getLitterFilter
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.setLitterTagsStatus
import org.garvovia.android.database.storeLitterFilter
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentLitterGalleryBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogGalleryMultipleTaggingBinding
import org.garvovia.android.interfaces.LitterGalleryItemClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status.ERROR
import org.garvovia.android.network.base.Status.HOST_ERROR
import org.garvovia.android.network.base.Status.LOADING
import org.garvovia.android.network.base.Status.SUCCESS
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.ui.adapters.LitterGalleryAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.tagging.TaggingActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.splitStringOnSpecialCharAndSpace
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.ui.GarvoviaUploadButton
import timber.log.Timber

class LitterGalleryFragment : BaseFragment<FragmentLitterGalleryBinding>(), CoroutineScope {
    /**
     * Coroutines launched from this fragment's scope run on the main thread, and the context has
     * no Job of its own.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Built from the recent-tags response. addOldTags reads its suggested and recent lists to
     * decide where a removed tag goes back, and saveTags compares its applied list with newTags.
     */
    private var tagsList: LitterTags? = null
    /**
     * Last record list delivered with a SUCCESS status on the repository's pagination callback
     * stream.
     */
    private var galleryData: List<RmLitterData>? = null
    /**
     * Created only once, because setupLitterGalleryAdapter checks it for null. The same adapter is
     * therefore reattached to each new RecyclerView when the view is recreated.
     */
    private var litterGalleryAdapter: LitterGalleryAdapter? = null
    /**
     * The adapter outlives the view, so this flag keeps setupEventListener from adding a second
     * data observer to it when onViewCreated runs again.
     */
    private var isAdapterDataObserverRegistered = false
    /**
     * Opened in onViewCreated after any earlier instance is closed, and closed in onDestroy.
     */
    private var realm: Realm? = null
    /**
     * True after the multi-tag icon starts selection mode, false after the delete icon does.
     * invalidateSelection uses it to pick the button's states and texts.
     */
    private var isTaggingEnabled = false
    /**
     * Replaced on every populateGalleryCollection. The previous instance's view observers are
     * removed first, so only the newest paged list feeds the adapter.
     */
    private var liveDataReceiverForNetworkPaginatedBoundResource: LiveData<PagedList<LitterData>>? =
        null

    /**
     * Assigned in setupBottomSheetForMultipleTags only when a context is attached. Every
     * tagging-sheet method dereferences it, so none of them may run before that call.
     */
    lateinit var bindingBottomSheetMultipleTagging: LayoutBottomSheetDialogGalleryMultipleTaggingBinding

    /**
     * Built once per view creation in setupBottomSheetForMultipleTags. It is shown from the
     * button's onTag callback and dismissed after a successful save.
     */
    private lateinit var bottomSheetDialogMultipleTagging: BottomSheetDialog

    /**
     * Holds the raw search text when adding it leaves no search results, and is null otherwise.
     */
    private var customTagNotPresentInSearchResult: String? = null

    /**
     * Injected source of every network call used here: the paged gallery, delete, multiple-tag
     * save, recent tags and tag search.
     */
    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    /**
     * Holds litter ids taken from LitterData.id, not adapter positions. It is filled by
     * multiSelectionPressed, copied for delete and tag requests, and cleared only by
     * handleCancelOperation.
     */
    private var selectedImagesIndexList = mutableListOf<Long>()

    /**
     * Suggestion chips: recent tag names that are not already applied. addNewTags removes from it,
     * and addOldTags can put names back.
     */
    var tags: MutableList<String> = mutableListOf()

    /**
     * Applied tags, kept free of duplicates by addNewTags. Every add path refuses to grow it
     * beyond 15 entries counted with the pieces in the search field. It is sent in the save
     * request and cleared after a successful save.
     */
    private var newTags: MutableList<String> = mutableListOf()
    /**
     * Search result texts with already-applied tags filtered out. handleSearchResponse rebuilds it
     * and showSearchTags draws it.
     */
    private var searchingTags: MutableList<String> = mutableListOf()

    /**
     * Three-state filter passed as applyTagFilter. null shows the switch off and false shows it
     * on. true also shows it off, and handleFilterUIChange leaves true unchanged.
     */
    private var filterResult: Boolean? = null

    // handling multiple Images
    private var isSelectionEnabled = false

    private lateinit var touchListener: DragSelectTouchListener

    /**
     * Each call starts a new repository search and observes it with the fragment itself as owner.
     * Results land in handleSearchResponse, which redraws the search chips.
     */
    internal fun searchTags(text: String) {
        galleryRepo.actionSearchTags(text).observe(this) {
            handleSearchResponse(it)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLitterGalleryBinding
        get() = FragmentLitterGalleryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
    }

    /**
     * Redraws the untagged label on every resume, so it picks up any change made to the shared
     * untagged count while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        setTxtUnTaggedImagesCount()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState called")
        // Saves the gallery's first visible item position under the key read back by restoreInstanceState.
        dataBinding?.litterGallery?.apply {
            // The array's second slot is always 0, and restoreInstanceState reads only index 0. If
            // the layout manager is missing or is not a GridLayoutManager, position 0 is saved.
            outState.putIntArray(
                "SCROLL_POSITION", intArrayOf(
                    (layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0,
                    0
                )
            )
        }
    }

    private fun setupToolbar() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPullToRefresh()
        checkRolePermissions()
        // Loaded before setupFilterChangeListener attaches its listener, so setting the switch
        // here does not trigger a reload. It also ensures the first gallery request already
        // carries the stored filter.
        fetchFilterFromDatabase()
        setupFilterChangeListener()
        setupClickListeners()
        setupTaggingAndDeletionListener()
        // Forces a network refresh only when the shared app manager flags a first launch.
        // Otherwise the repository may serve what it already has.
        populateGalleryCollection(GarvoviaManager.appManager.isOpenedForFirstTime)
        setupRecycleView()
        setupLitterGalleryAdapter()
        setupEventListener()

        setUserAvatar()

        // Any Realm left from an earlier view is closed before a new default instance is opened,
        // so recreating the view keeps only one instance held in this field.
        realm?.close()
        realm = Realm.getDefaultInstance()
        setupBottomSheetForMultipleTags()
        setupClickEvents()
        // Runs last, after the adapter and grid layout manager are attached, so the restored
        // scroll position applies to the real grid.
        restoreInstanceState(savedInstanceState)
    }

    private fun checkRolePermissions() {
        // Hides the multi-tag icon for users without TAG_PHOTO. handleCancelOperation repeats the
        // same check when selection mode ends, so the icon never reappears for them.
        if (!userHasPermission(PermissionType.TAG_PHOTO)) {
            dataBinding?.imgAddMultiTag?.visibility = View.GONE
        }
    }

    /**
     * Only index 0 of the saved array is used. The scroll is posted so it runs after the
     * RecyclerView's pending layout rather than against an empty grid.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            Timber.d("onRestoreInstanceState called")
            savedInstanceState.getIntArray("SCROLL_POSITION")?.let { position ->
                dataBinding?.litterGallery?.let { litterGallery ->
                    litterGallery.post {
                        litterGallery.scrollToPosition(position[0])
                    }
                }
            }
        }
    }

    private fun fetchFilterFromDatabase() {
        // Maps the stored value onto the switch: null gives off, false gives on, true gives off.
        // For example, a stored false opens the screen with the untagged switch checked.
        getLitterFilter().also {
            filterResult = it
            if (filterResult == null) {
                dataBinding?.switchUntaggedImages?.isChecked = false
            } else if (!(filterResult as Boolean)) {
                dataBinding?.switchUntaggedImages?.isChecked = true
            } else {
                dataBinding?.switchUntaggedImages?.isChecked = false
            }
        }
    }

    private fun setupPullToRefresh() {
        // Offsets the refresh indicator using the two dimension resources and starts with it
        // hidden.
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false
        // A pull forces a network reload and disables the multi-tag icon. handleGalleryResponse
        // re-enables the icon on SUCCESS, ERROR or HOST_ERROR.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            populateGalleryCollection(true)
            dataBinding?.imgAddMultiTag?.isEnabled = false
        }
    }

    private fun setupFilterChangeListener() {
        // The checked value is ignored; handleFilterUIChange decides from filterResult. Setting
        // the switch to the state the user just chose does not fire this listener again, because
        // CompoundButton only notifies on a real change. The label loses its count here until
        // setTxtUnTaggedImagesCount restores it.
        dataBinding?.switchUntaggedImages?.setOnCheckedChangeListener { buttonView, isChecked ->
            dataBinding?.txtUnTaggedImages?.text =
                getString(R.string.show_untagged_without_count)
            handleFilterUIChange()
            handleCancelOperation()
        }
    }

    /**
     * Toggles null to false or false to null, saves the new value and forces a reload. For
     * example, from null: filterResult becomes false, the switch stays on, and the gallery reloads
     * with applyTagFilter false. A stored true is kept as is but still triggers the reload.
     */
    private fun handleFilterUIChange() {
        if (filterResult == null) {
            filterResult = false
            dataBinding?.switchUntaggedImages?.isChecked = true
        } else if (!(filterResult as Boolean)) {
            filterResult = null
            dataBinding?.switchUntaggedImages?.isChecked = false
        }

        dataBinding?.pullToRefresh?.isRefreshing = true
        storeLitterFilter(filterResult)
        populateGalleryCollection(true)
    }

    private fun setupClickListeners() {
        dataBinding?.imgDelete?.setOnClickListener {
            handleDeleteOperation()
        }

        dataBinding?.imgAddMultiTag?.setOnClickListener {
            // Recent tags are requested first so the sheet's suggestion chips are ready. The sheet
            // itself opens only later, when the bottom button is pressed in its TAG state.
            fetchRecentUserLitterTags()
            handleAddMultipleTagOperation()
        }

        dataBinding?.tvCancel?.setOnClickListener {
            handleCancelOperation()
        }
    }

    private fun setupTaggingAndDeletionListener() {
        // The button reports its current state. TAG opens the multiple-tagging sheet, DELETE asks
        // for confirmation, and the remaining callbacks do nothing on this screen.
        dataBinding?.btnTagDelete?.setStateClickListener(object : GarvoviaUploadButton.StateClickListener {
            override fun onTag() {
                bottomSheetDialogMultipleTagging.show()
            }

            override fun onDelete() {
                showDeleteConfirmationSheet()
            }

            override fun onAlbumMove() {
            }

            override fun onStop() {
            }

            override fun onPause() {
            }

            override fun onResume() {
            }
        })
    }

    /**
     * Enters selection mode for deletion. It matches handleAddMultipleTagOperation except that
     * isTaggingEnabled is false. Pull-to-refresh is turned off so a reload cannot start while ids
     * are being picked.
     */
    private fun handleDeleteOperation() {
        isTaggingEnabled = false
        toggleDeleteView(false)
        toggleAddMultipleTagView(false)
        toggleCancelView(true)
        isSelectionEnabled = true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.visibility = View.VISIBLE
        dataBinding?.pullToRefresh?.isEnabled = false
        dataBinding?.linearUntaagedImages?.visibility = View.INVISIBLE

        // The id list is not cleared on entry, so this shows the DELETE or disabled state for
        // whatever ids are already held.
        invalidateSelection()
    }

    /**
     * Leaves selection mode and discards the picked ids. The filter switch listener also calls it,
     * so changing the filter always ends any selection.
     */
    private fun handleCancelOperation() {
        toggleDeleteView(true)
        toggleAddMultipleTagView(userHasPermission(PermissionType.TAG_PHOTO))
        toggleCancelView(false)
        isSelectionEnabled = false
        litterGalleryAdapter?.setMultipleSelectionState(false)
        dataBinding?.btnTagDelete?.visibility = View.GONE
        dataBinding?.pullToRefresh?.isEnabled = true
        dataBinding?.linearUntaagedImages?.visibility = View.VISIBLE
        selectedImagesIndexList.clear()
    }

    /**
     * Same as handleDeleteOperation but sets isTaggingEnabled, so invalidateSelection drives the
     * button into TAG or TAG_DISABLE states.
     */
    private fun handleAddMultipleTagOperation() {
        isTaggingEnabled = true
        toggleDeleteView(false)
        toggleAddMultipleTagView(false)
        toggleCancelView(true)
        isSelectionEnabled = true
        litterGalleryAdapter?.setMultipleSelectionState(true)
        dataBinding?.btnTagDelete?.visibility = View.VISIBLE
        dataBinding?.pullToRefresh?.isEnabled = false
        dataBinding?.linearUntaagedImages?.visibility = View.INVISIBLE

        invalidateSelection()
    }

    /**
     * GONE rather than INVISIBLE, so the other header controls take the freed space.
     */
    private fun toggleDeleteView(show: Boolean) {
        if (show) {
            dataBinding?.imgDelete?.visibility = View.VISIBLE
        } else {
            dataBinding?.imgDelete?.visibility = View.GONE
        }
    }

    private fun toggleAddMultipleTagView(show: Boolean) {
        if (show) {
            dataBinding?.imgAddMultiTag?.visibility = View.VISIBLE
        } else {
            dataBinding?.imgAddMultiTag?.visibility = View.GONE
        }
    }

    private fun toggleCancelView(show: Boolean) {
        if (show) {
            dataBinding?.tvCancel?.visibility = View.VISIBLE
        } else {
            dataBinding?.tvCancel?.visibility = View.GONE
        }
    }

    /**
     * Up to 200 off-screen item views are kept cached. Fixed size tells RecyclerView that adapter
     * changes do not resize the list itself.
     */
    private fun setupRecycleView() {
        dataBinding?.litterGallery?.isVerticalScrollBarEnabled = true
        dataBinding?.litterGallery?.itemAnimator = DefaultItemAnimator()
        dataBinding?.litterGallery?.setHasFixedSize(true)
        dataBinding?.litterGallery?.setItemViewCacheSize(200)

        // The decoration is added only while none is attached, so calling this again on the same
        // view does not stack spacing. Its 3 matches the grid's span count.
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
        // The adapter is created only once, but the layout manager is always new, since each view
        // recreation brings a new RecyclerView.
        if (litterGalleryAdapter == null) {
            litterGalleryAdapter =
                LitterGalleryAdapter(
                    false,
                    itemClick = object : LitterGalleryItemClickListener {
                        override fun displayItemPressed(item: Any, index: Int) {
                            val litterData: LitterData = item as LitterData
                            openTaggingScreen(litterData)
                        }

                        // Toggles one photo. Its isSelected flag is flipped in the adapter's
                        // current list and its id is added to or removed from the selection, then
                        // the cell and the button are refreshed. For example, tapping unselected
                        // id 42 gives a selection of [42] and a button reading the one-item text.
                        override fun multiSelectionPressed(item: Any, index: Int) {
                            val litterData: LitterData = item as LitterData
                            if (litterData.isSelected) {
                                litterGalleryAdapter?.currentList?.get(index)?.isSelected = false
                                selectedImagesIndexList.remove(litterData.id)
                            } else {
                                litterGalleryAdapter?.currentList?.get(index)?.isSelected = true
                                selectedImagesIndexList.add(litterData.id)
                            }
                            litterGalleryAdapter?.notifyItemChanged(index)
                            invalidateSelection()
                        }
                    }
                )
        }
            // Without an attached context, neither the adapter nor the layout manager is set on
            // the grid.
            context?.let {
                dataBinding?.litterGallery?.adapter = litterGalleryAdapter
                val layoutManager = GridLayoutManager(it, 3)

                // view type 11 spans the whole row, view type 10 takes a single cell
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        when (litterGalleryAdapter?.getItemViewType(position)) {
                            11 -> {
                                return 3
                            }
                            10 -> {
                                return 1
                            }
                        }
                        return -1
                    }
                }

                dataBinding?.litterGallery?.layoutManager = layoutManager
            }
    }

    /**
     * In delete mode the DELETE state is set first, and updateDeleteButtonState may then override
     * it with DISABLE when nothing is selected.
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
     * For count 1 the singular text is formatted with a literal 1. For count 3 the singular text
     * is set and then replaced by the plural one with 3. Count 0 switches to DISABLE with its own
     * text.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateDeleteButtonState(count: Int = 0) {
        if (count > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DELETE)
            dataBinding?.btnTagDelete?.setText(
                getString(R.string.button_delete_one_upload_state_title, 1)
            )
            if (count > 1) {
                dataBinding?.btnTagDelete?.setText(
                    getString(R.string.button_delete_upload_state_title, count)
                )
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.DISABLE)
            dataBinding?.btnTagDelete?.setText(
                getString(R.string.button_delete_disable_state_title)
            )
        }
    }

    /**
     * Same pattern for tagging, except the singular text receives count itself. For example, count
     * 2 ends in the plural text with 2, and 0 gives TAG_DISABLE.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updateAddMultipleTagButtonState(count: Int = 0) {
        if (count > 0) {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.TAG)
            dataBinding?.btnTagDelete?.setText(
                getString(R.string.button_add_multiple_tag_one_upload_state_title, count)
            )
            if (count > 1) {
                dataBinding?.btnTagDelete?.setText(
                    getString(R.string.button_add_multiple_tag_upload_state_title, count)
                )
            }
        } else {
            dataBinding?.btnTagDelete?.setState(GarvoviaUploadButton.States.TAG_DISABLE)
            dataBinding?.btnTagDelete?.setText(
                getString(R.string.button_add_multiple_tag_disable_state_title)
            )
        }
    }

    /**
     * A new dialog and binding are built on each call. The sheet cannot be cancelled by tapping
     * outside, so it closes only through Yes or No.
     */
    private fun showDeleteConfirmationSheet() {
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val bindingBottomSheetLogout = ConfirmationBottomSheetBinding.inflate(layoutInflater)
            bottomSheetDialog.setCancelable(false)
            // With more than one id selected, the plural message shows the count. With one id, or
            // none, the singular message is used.
            val message = if (selectedImagesIndexList.size > 1) {
                getString(
                    R.string.multiple_litter_delete_confirmation_message,
                    selectedImagesIndexList.size
                )
            } else {
                getString(
                    R.string.litter_delete_confirmation_message
                )
            }
            bindingBottomSheetLogout.textviewMessage.text = message

            bindingBottomSheetLogout.buttonYes.setOnClickListener {
                // A snapshot of the ids is passed, so later changes to the selection do not alter
                // the request already made.
                deleteLitterFromNetwork(selectedImagesIndexList.toTypedArray())
                bottomSheetDialog.dismiss()
            }

            bindingBottomSheetLogout.buttonNo.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(bindingBottomSheetLogout.root)
            bottomSheetDialog.show()
        }
    }

    /**
     * Observes with the fragment as owner. On SUCCESS each id is deleted from the local Realm in
     * its own transaction, using a Realm instance opened and closed per id. Selection mode then
     * ends, and the shared untagged count drops by the number of ids sent. For example, deleting 3
     * photos from an untagged count of 10 leaves 7.
     */
    private fun deleteLitterFromNetwork(litterIds: Array<Long>) {
        galleryRepo.actionDeleteLitter(0, litterIds).observe(this) {
            when (it.status) {
                SUCCESS -> {
                    // Takes the new total from the response, or -1 when the response lacks it.
                    GarvoviaManager.appManager.basicGalleryLitterCount =
                        it.data?.data?.litterCount ?: -1
                    dataBinding?.progressLoader?.visibility = View.GONE

                    Timber.d(it.data?.toString())
                    AppEventLogs.sendDeleteGalleryPictureEvent(getLoggedInUserIDFromDB())
                    litterIds.forEach { litterId ->
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransaction { realmExecutioner ->
                            realmExecutioner.where(RmLitterData::class.java)
                                .equalTo("id", litterId).findAll().deleteAllFromRealm()
                        }
                        realm.close()
                    }
                    handleCancelOperation()
                    GarvoviaManager.appManager.unTaggedImagesCount =
                        GarvoviaManager.appManager.unTaggedImagesCount - litterIds.size
                    setTxtUnTaggedImagesCount()
                }
                ERROR, HOST_ERROR -> {
                    CustomToast().error(it.message)
                    dataBinding?.progressLoader?.visibility = View.GONE
                }
                LOADING -> {
                    Timber.d("Display Loader ${it.data}")
                    // The loader is shown only when the LOADING resource says it is actually
                    // loading.
                    if (it.loading) {
                        dataBinding?.progressLoader?.visibility = View.VISIBLE
                    }
                }
                else -> {
                    Timber.d("Line Delete had error")
                }
            }
        }
    }

    private fun openTaggingScreen(litterData: LitterData) {
        context?.let {
            // Passes the tapped photo's id under the position key, and a flag that is false only
            // when no filter is set. The screen is opened for a result, so onActivityResult can
            // reload the gallery.
            val intent = Intent(
                it,
                TaggingActivity::class.java
            )
            intent.putExtra("litter_detail_current_item_position", litterData.id)

            if (filterResult == null) {
                intent.putExtra("filter_litter_tagging_state", false)
            } else {
                intent.putExtra("filter_litter_tagging_state", true)
            }
            startActivityForResult(intent, AppConstants.LITTER_DETAIL_REQUEST_CODE)
        }
    }

    /**
     * Pagination is reset on every call. When a previous stream exists, its view observers and the
     * status stream's observers are removed first, so the hasActiveObservers checks in
     * startLitterApi pass and attach fresh observers.
     */
    private fun populateGalleryCollection(shouldForceRefresh: Boolean = false) {
        galleryRepo.resetPagination(true)

        if (liveDataReceiverForNetworkPaginatedBoundResource == null) {
            startLitterApi(shouldForceRefresh)
        } else {
            liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(viewLifecycleOwner)
            galleryRepo.dataLoadingForPaginationCallBacks.removeObservers(viewLifecycleOwner)
            startLitterApi(shouldForceRefresh)
        }
    }

    private fun startLitterApi(shouldForceRefresh: Boolean) {
        // Each call asks the repository for a new paged LiveData built from the user id, the
        // refresh flag and the current filter.
        liveDataReceiverForNetworkPaginatedBoundResource = galleryRepo.getLitterGallery(
            getLoggedInUserIDFromDB(),
            shouldForceRefresh = shouldForceRefresh, applyTagFilter = filterResult
        )

        if (liveDataReceiverForNetworkPaginatedBoundResource?.hasActiveObservers() == false) {
            liveDataReceiverForNetworkPaginatedBoundResource?.observe(
                viewLifecycleOwner
            ) { it: PagedList<LitterData> ->
                Timber.d("item count: ${it.size}")
                // The empty view is shown only when both the page and the adapter's current list
                // are empty. Any non-empty page hides it.
                if (it.size == 0) {
                    if (litterGalleryAdapter?.currentList?.size == 0) {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                    }
                } else {
                    dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                }
                // if already selected items should be selected again
                val listToBeSubmitted = filterSelectedItemsInLitterData(it)
                if (listToBeSubmitted.size == 0) {
                    if (litterGalleryAdapter?.currentList?.size == 0) {
                        dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                    }
                } else {
                    dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                }

                // An empty list replaces the grid only when one of the shared counts is zero. For
                // example, with the untagged count at 0 an empty list is submitted and the grid
                // clears, while with count 5 the old items stay.
                if (listToBeSubmitted.isNotEmpty() || GarvoviaManager.appManager.basicGalleryLitterCount == 0L || GarvoviaManager.appManager.unTaggedImagesCount == 0L) {
                    litterGalleryAdapter?.submitList(listToBeSubmitted)
                }
                // Offline, the repository may never report completion, so the spinner is stopped
                // here.
                if (!checkNetworkStatus()) {
                    dataBinding?.pullToRefresh?.isRefreshing = false
                }
                if (filterResult == false) {
                    setTxtUnTaggedImagesCount()
                }
            }
        }
        if (!galleryRepo.dataLoadingForPaginationCallBacks.hasActiveObservers()) {
            galleryRepo.dataLoadingForPaginationCallBacks.observe(viewLifecycleOwner) {
                handleGalleryResponse(it)
            }
        }
    }

    /**
     * Does nothing unless the label exists and a filter is set. A negative count gives the plain
     * text. With filter false and the switch on, the count is shown; for example, a count of 4
     * fills the with-count string with 4. With filter true the text is left as it is. Exceptions
     * are printed and swallowed.
     */
    private fun setTxtUnTaggedImagesCount() {
        try {
            if ((dataBinding?.txtUnTaggedImages != null) && filterResult != null) {
                filterResult?.let { txtUntaggedImages ->
                    if (GarvoviaManager.appManager.unTaggedImagesCount < 0) {
                        dataBinding?.txtUnTaggedImages?.text =
                            getString(R.string.show_untagged_without_count)
                    } else {
                        if (!txtUntaggedImages) {
                            dataBinding?.txtUnTaggedImages?.text =
                                if (dataBinding?.switchUntaggedImages?.isChecked == true) getString(
                                    R.string.show_untagged_with_count,
                                    GarvoviaManager.appManager.unTaggedImagesCount
                                )
                                else getString(R.string.show_untagged_without_count)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Partners show the partner profile picture, and everyone else shows their own. The non-null
     * assertion on the avatar layout means this must run only while the view binding exists.
     */
    private fun setUserAvatar() {
        val user = getLoggedInUserFromDB()
        val partnerProfileFromDB = getPartnerProfileFromDB()
        val profilePic: String? =
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) partnerProfileFromDB?.profilePicture else user?.profilePicture

        // The same light grey fill is used while loading and on failure, and the image is cropped
        // to a circle.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(
            ColorDrawable(
                ContextCompat.getColor(
                    GarvoviaApp.instance,
                    R.color.lightGrey
                )
            )
        )
        requestOptions.error(
            ColorDrawable(
                ContextCompat.getColor(
                    GarvoviaApp.instance,
                    R.color.lightGrey
                )
            )
        )
        requestOptions.circleCrop()
        // For partners, the profile's update time becomes the Glide cache signature, so a changed
        // picture is fetched again instead of served from cache.
        if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
            requestOptions.signature(ObjectKey(partnerProfileFromDB?.updatedAt ?: ""))
        }

        Glide.with(this)
            .load(profilePic)
            .apply(requestOptions)
            .apply(RequestOptions.circleCropTransform())
            .into(dataBinding?.layoutUserAvatar!!.imgProfilePicture)
        // Tapping the avatar opens the profile screen, but only while a context is attached.
        dataBinding?.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
            context?.let {
                val intent = Intent(
                    it,
                    ProfileActivity::class.java
                )
                startActivity(intent)
            }
        }
    }

    private fun handleGalleryResponse(galleryResponse: Resource<List<RmLitterData>?>) {
        when (galleryResponse.status) {
            SUCCESS -> {
                dataBinding?.progressLoader?.visibility = View.GONE
                dataBinding?.imgAddMultiTag?.isEnabled = true
                // Refreshing is switched off first, so the branch below depends only on the
                // loading flag. When not loading, an empty result shows the empty view only if the
                // adapter is also empty. When still loading, the empty view stays hidden.
                if (galleryRepo.recordSaved) {
                    dataBinding?.pullToRefresh?.isRefreshing = false
                    galleryResponse.data?.let {
                        galleryData = it
                        dataBinding?.pullToRefresh?.let { pullToRefresh ->
                            if (!pullToRefresh.isRefreshing && galleryResponse.loading != true) {
                                if (it.isEmpty()) {
                                    if (litterGalleryAdapter?.currentList?.size == 0) {
                                        dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                                    }
                                } else {
                                    dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                                }
                            } else {
                                dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // This branch leaves the refresh spinner untouched and applies the same
                    // empty-view rule as the paged-list observer.
                    galleryResponse.data?.let {
                        galleryData = it
                        if (it.isEmpty()) {
                            if (litterGalleryAdapter?.currentList?.size == 0) {
                                dataBinding?.noPhotoLayout?.root?.visibility = View.VISIBLE
                            }
                        } else {
                            dataBinding?.noPhotoLayout?.root?.visibility = View.GONE
                        }
                    }
                }
            }

            ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                // An error whose code is 1 closes the spinner and loader without a toast. Every
                // other code shows the message.
                if (galleryResponse.code != 1) {
                    CustomToast().error(galleryResponse.message)
                }
                dataBinding?.progressLoader?.visibility = View.GONE
                dataBinding?.imgAddMultiTag?.isEnabled = true
            }

            HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(galleryResponse.message)
                dataBinding?.progressLoader?.visibility = View.GONE
                dataBinding?.imgAddMultiTag?.isEnabled = true
            }

            LOADING -> {
                Timber.d("Display Loader ${galleryResponse.data}")
                // The progress loader appears only before any list has been submitted. After that,
                // loading is indicated by the refresh spinner alone.
                if (litterGalleryAdapter?.currentList == null) {
                    dataBinding?.pullToRefresh?.let { pullToRefresh ->
                        if (!pullToRefresh.isRefreshing && galleryResponse.loading == true) {
                            dataBinding?.progressLoader?.visibility = View.VISIBLE
                            dataBinding?.imgAddMultiTag?.isEnabled = false
                        } else {
                            dataBinding?.progressLoader?.visibility = View.GONE
                            dataBinding?.imgAddMultiTag?.isEnabled = true
                        }
                    }
                } else {
                    dataBinding?.pullToRefresh?.isRefreshing == true
                }
            }

            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    private fun setupEventListener() {
        try {
            // Gallery update events are consumed once each and trigger a reload without forced
            // refresh. Save-tag service errors become a toast.
            AppEvents.galleryUpdateLiveData.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { refreshGallery ->
                    populateGalleryCollection()
                }
            }

            AppEvents.saveTagServiceError.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { errorMessage ->
                    CustomToast().error(errorMessage)
                }
            }
            if (!isAdapterDataObserverRegistered) {
            isAdapterDataObserverRegistered = true
            litterGalleryAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // When items are inserted at the top while the grid is scrolled to the very
                    // top, it scrolls back to 0. Otherwise the grid would stay anchored on the old
                    // first item and the new photos would sit above the visible area.
                    if (positionStart == 0) {
                        val toNotScroll =
                            dataBinding?.litterGallery?.computeVerticalScrollOffset() == 0
                        if (toNotScroll) {
                            dataBinding?.litterGallery?.scrollToPosition(0)
                        }
                    }
                }
            })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the tagging screen's success result code triggers a reload, and that reload is not
     * forced. Any other result leaves the grid as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AppConstants.LITTER_DETAIL_REQUEST_CODE -> when (resultCode) {
                AppConstants.LITTER_DETAIL_RESULT_CODE -> {
                    populateGalleryCollection()
                }
            }
        }
    }

    /**
     * The sheet is expanded with the shared full-layout helper. Closing it clears focus from the
     * search field so the keyboard does not stay attached to it.
     */
    private fun setupBottomSheetForMultipleTags() {
        context?.let {
            bindingBottomSheetMultipleTagging =
                LayoutBottomSheetDialogGalleryMultipleTaggingBinding.inflate(layoutInflater)
            bottomSheetDialogMultipleTagging =
                BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            bottomSheetDialogMultipleTagging.setContentView(bindingBottomSheetMultipleTagging.root)
            bottomSheetDialogMultipleTagging.makeBottomSheetDialogToShowFullLayout()
            bottomSheetDialogMultipleTagging.setOnDismissListener {
                bindingBottomSheetMultipleTagging.searchTags.clearFocus()
            }
        }
    }

    /**
     * Attaches the add-tag and save handlers once per view creation. Both need the sheet binding
     * to exist already.
     */
    private fun setupClickEvents() {
        context?.let {
            bindingBottomSheetMultipleTagging.tvAddTag.setOnClickListener {
                // The search text is split on spaces and special characters, and every piece
                // counts toward the limit of 15. For example, with 13 applied tags, text that
                // splits into 2 pieces reaches 15 and is accepted, while 3 pieces would reach 16
                // and show the error.
                val count = getTagsFieldCount(
                    *bindingBottomSheetMultipleTagging.searchTags.text.toString()
                        .splitStringOnSpecialCharAndSpace().toTypedArray()
                )
                if (bindingBottomSheetMultipleTagging.searchTags.text.toString().isNotEmpty()) {
                    if ((newTags.size + count) <= 15) {
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE
                        // The whole raw text, not each piece, is removed from the search results
                        // before the pieces are added as applied tags.
                        searchingTags.remove(bindingBottomSheetMultipleTagging.searchTags.text.toString())
                        addNewTags(
                            *bindingBottomSheetMultipleTagging.searchTags.text.toString()
                                .splitStringOnSpecialCharAndSpace().toTypedArray()
                        )
                        showSuggestedTags()
                        showAppliedTags()
                        // If nothing is left in the search results, the raw text is remembered and
                        // the view returns from search results to suggestions.
                        if (searchingTags.size == 0) {
                            customTagNotPresentInSearchResult =
                                bindingBottomSheetMultipleTagging.searchTags.text.toString()
                            showSearchView(false)
                        } else {
                            customTagNotPresentInSearchResult = null
                        }
                        bindingBottomSheetMultipleTagging.searchTags.setText("")
                    } else {
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.VISIBLE
                    }
                }
            }

            bindingBottomSheetMultipleTagging.btnSaveTags.setOnClickListener {
                // Without a network connection only a toast appears and the sheet stays open.
                // Otherwise the selected ids and applied tags are copied into new lists for the
                // request.
                if (!checkNetworkStatus()) {
                    // show network failure
                    CustomToast().error(getString(R.string.networkError))
                } else {
                    var tagsList: MutableList<String> = mutableListOf()
                    var litterIds: MutableList<Long> = mutableListOf()
                    selectedImagesIndexList.forEach {
                        litterIds.add(it)
                    }

                    newTags.forEach {
                        tagsList.add(it)
                    }
                    saveMultipleTags(tagsList, litterIds)
                }
            }
        }
    }

    /**
     * Observed with the view lifecycle, so the response handler only runs while the view exists.
     */
    private fun saveMultipleTags(tags: List<String>, litterIds: List<Long>) {
        val tagsRequest = TagsMultipleRequest(tags, litterIds)
        galleryRepo.actionSaveMultipleTags(tagsRequest).observe(viewLifecycleOwner) {
            handleSaveMultipleTagsResponse(it)
        }
    }

    /**
     * Runs only when tagsList has been loaded and its applied list differs in size from newTags.
     * The tags are then handed to the foreground tagging service for that single litter id.
     */
    private fun saveTags(litterID: Long) {
        tagsList?.applied?.let { applied ->
            if (applied.size != newTags.size) {
                Timber.d("Saving tags with TagsRequest ${TagsRequest(newTags, litterID)}")
                context?.let {
                    SaveTaggingService.startForegroundService(
                        it,
                        litterID.toString(),
                        ArrayList(newTags)
                    )
                }
            }
        }
    }

    private fun handleSaveMultipleTagsResponse(it: Resource<TagMultipleSaveResponse?>) {
        when (it.status) {
            SUCCESS -> {
                // Marks the returned litter ids in the local database as tagged when the response
                // carries at least one tag. The untagged count then drops by the number of
                // returned ids.
                it.data?.data?.also { data ->
                    val litterIdsStringArray = data.litterId.toTypedArray()
                    setLitterTagsStatus(litterIdsStringArray, data.tags.size > 0)
                    GarvoviaManager.appManager.unTaggedImagesCount = GarvoviaManager.appManager.unTaggedImagesCount - data.litterId.size
                    setTxtUnTaggedImagesCount()
                }
                dataBinding?.progressLoader?.visibility = View.GONE
                // After success the applied tags are cleared, the sheet closes and selection mode
                // ends. On error all of these are kept, so the same save can be retried.
                newTags.clear()
                bottomSheetDialogMultipleTagging.dismiss()
                handleCancelOperation() // to cancel the multiple selection
            }

            ERROR, HOST_ERROR -> {
                dataBinding?.progressLoader?.visibility = View.GONE
                CustomToast().error(it.message)
            }

            LOADING -> {
                // show loader
                dataBinding?.progressLoader?.visibility = View.VISIBLE
            }

            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    private fun handleRecentUserLitterTagsResponse(it: Resource<UserRecentTagsMainResponse?>) {
        when (it.status) {
            SUCCESS -> {
                bindingBottomSheetMultipleTagging.relativeLoader.visibility = View.GONE
                it.data?.let { data ->
                    Timber.d(it.data.toString())
                    // Suggestions are rebuilt from scratch. newTags becomes a copy of the new
                    // object's applied list, and each recent name that equals no applied tag
                    // becomes a suggestion. The flag below is set when a match is found.
                    tags.clear()
                    val tagsNameList: MutableList<String> = mutableListOf()

                    data.data?.forEach { recentTagsResponse ->
                        tagsNameList.add(recentTagsResponse.text)
                    }

                    LitterTags(
                        mutableListOf(),
                        mutableListOf(),
                        tagsNameList,
                        "0"
                    ).apply {
                        tagsList = this
                        this.applied.toMutableList().also {
                            newTags = it
                        }
                        this.recent.toMutableList().forEach { recentTag ->
                            var isRecentTagNotSimilarToApplied = false
                            newTags.forEach { appliedTag ->
                                if (recentTag == appliedTag) {
                                    isRecentTagNotSimilarToApplied = true
                                }
                            }
                            if (!isRecentTagNotSimilarToApplied) {
                                tags.add(recentTag)
                            }
                        }
                    }
                    showTaggingForm()
                }
            }

            // A failed fetch clears the suggestions and hides both loaders, and the sheet is not
            // redrawn.
            ERROR, HOST_ERROR -> {
                bindingBottomSheetMultipleTagging.relativeLoader.visibility = View.GONE
                CustomToast().error(it.message)
                tags.clear()
                dataBinding?.progressLoader?.visibility = View.GONE
            }

            LOADING -> {
                Timber.d("Display Loader ${it.data}")
            }

            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    /**
     * Every tap on the multi-tag icon starts a new request and a new observation tied to the view
     * lifecycle.
     */
    private fun fetchRecentUserLitterTags() {
        galleryRepo.getRecentTagsOfUser(5)
            .observe(viewLifecycleOwner) { litterTags ->
                handleRecentUserLitterTagsResponse(litterTags)
            }
    }

    /**
     * Redraws both chip groups and reassigns the group listeners. Each assignment replaces the
     * previous one, so repeated calls do not stack handlers.
     */
    private fun showTaggingForm() {
        context?.let {
            showSuggestedTags()
            showAppliedTags()

            // check selected suggestion tags
            bindingBottomSheetMultipleTagging.suggestedGroup.setOnCheckedChangeListener { group, checkedId ->
                bindingBottomSheetMultipleTagging.suggestedGroup.findViewById<Chip>(checkedId)?.let { chip ->

                    val count = getTagsFieldCount(
                        *bindingBottomSheetMultipleTagging.searchTags.text.toString()
                            .splitStringOnSpecialCharAndSpace().toTypedArray()
                    )
                    // The limit adds the number of pieces in the search field, not one for the
                    // chip. For example, with 14 applied tags and field text that splits into 2
                    // pieces, tapping a suggestion shows the error.
                    if ((newTags.size + count) <= 15) {
                        // The layout change is animated only when another chip remains in the
                        // group.
                        if (group.childCount > 1) {
                            TransitionManager.beginDelayedTransition(group)
                        }
                        group.removeView(chip)
                        tags.remove(chip.text.toString())
                        addNewTags(chip.text.toString())
                        bindingBottomSheetMultipleTagging.noRecordApplied.visibility = View.GONE
                        bindingBottomSheetMultipleTagging.btnSaveTags.isEnabled = true
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE
                        showAppliedTags()
                        if (tags.size == 0) {
                            // show no record view
                            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility =
                                View.VISIBLE
                        } else {
                            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility =
                                View.GONE
                        }
                    } else {
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.VISIBLE
                    }
                }
            }

            // check applied group changing
            bindingBottomSheetMultipleTagging.appliedGroup.setOnCheckedChangeListener { group, checkedId ->
                bindingBottomSheetMultipleTagging.appliedGroup.findViewById<Chip>(checkedId)?.let { chip ->
                    updateAppliedGroup(chip, group)
                }
            }

            // check search group changing
            bindingBottomSheetMultipleTagging.searchGroup.setOnCheckedChangeListener { group, checkedId ->
                bindingBottomSheetMultipleTagging.searchGroup.findViewById<Chip>(checkedId)?.let { chip ->
                    val count = getTagsFieldCount(
                        *bindingBottomSheetMultipleTagging.searchTags.text.toString()
                            .splitStringOnSpecialCharAndSpace().toTypedArray()
                    )
                    // Same limit as for suggestions. Tapping a search chip moves it to applied,
                    // redraws both groups, leaves search view if no results remain, and empties
                    // the field.
                    if ((newTags.size + count) <= 15) {
                        if (group.childCount > 1) {
                            TransitionManager.beginDelayedTransition(group)
                        }
                        group.removeView(chip)
                        searchingTags.remove(chip.text.toString())
                        addNewTags(chip.text.toString())
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.GONE
                        showSuggestedTags()
                        showAppliedTags()
                        if (searchingTags.size == 0) {
                            showSearchView(false)
                        }
                        bindingBottomSheetMultipleTagging.searchTags.setText("")
                    } else {
                        bindingBottomSheetMultipleTagging.errorTags.visibility = View.VISIBLE
                    }
                }
            }

            // search text watcher
            bindingBottomSheetMultipleTagging.searchTags.setOnTouchListener { v, event ->
                false
            }

            // The watcher receives this fragment, which exposes searchTags and
            // setAddTagsTextAppearence as internal for it.
            bindingBottomSheetMultipleTagging.searchTags.addTextChangedListener(
                SearchTagsTextWatcher(this)
            )
        }
    }

    /**
     * Reverses an apply: the chip's tag leaves newTags and addOldTags sends it back to suggestions
     * or search results. Both a checked applied chip and its close icon lead here, and the save
     * button is enabled only while applied tags remain.
     */
    private fun updateAppliedGroup(chip: Chip, group: ChipGroup) {
        // display animation between layout changes
        if (group.childCount > 1) {
            TransitionManager.beginDelayedTransition(group)
        }

        group.removeView(chip)
        newTags.remove(chip.text.toString())

        addOldTags(chip.text.toString())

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
     * Skips tags already applied and drops each added tag from the suggestions. For example,
     * adding "can" twice leaves one "can" in newTags and none in tags.
     */
    private fun addNewTags(vararg newNewTags: String) {
        for (newTag in newNewTags) {
            if (!newTags.contains(newTag)) {
                newTags.add(newTag)
            }
            if (tags.contains(newTag)) {
                tags.remove(newTag)
            }
        }
    }

    /**
     * With the AI flag on, a tag goes back to suggestions if it appears in tagsList's suggested or
     * recent list; otherwise only the recent list counts. A tag found in neither goes to the
     * search results, but only while the search field has text; otherwise it is dropped.
     */
    private fun addOldTags(newTag: String) {
        var isNewTagPresentInSuggested: Boolean = true
        if (GarvoviaManager.appManager.isAIEnabled) {
            isNewTagPresentInSuggested =
                tagsList?.suggested?.find { it == newTag } != null || tagsList?.recent?.find { it == newTag } != null
            if (isNewTagPresentInSuggested) {
                tags.add(newTag)
            }
        } else {
            isNewTagPresentInSuggested = tagsList?.recent?.find { it == newTag } != null
            if (isNewTagPresentInSuggested) {
                tags.add(newTag)
            }
        }

        if (!isNewTagPresentInSuggested) {
            if (bindingBottomSheetMultipleTagging.searchTags.text!!.isNotEmpty()) {
                searchingTags.add(newTag)
                showSearchTags()
            }
        }
    }

    /**
     * Returns how many strings were passed; callers spread the split search text into it.
     */
    private fun getTagsFieldCount(vararg tags: String): Int {
        return tags.size
    }

    /**
     * Appends the applied count in parentheses, for example "(3)" for three tags. With no applied
     * tags, the resource text is returned alone.
     */
    private fun getAppliedText(): String {
        var text = getString(R.string.applied_tags)
        if (newTags.size > 0) {
            text = "$text (${newTags.size})"
        }
        return text
    }

    /**
     * Clears and rebuilds the suggestion chips from tags, or shows the empty view when there are
     * none.
     */
    private fun showSuggestedTags() {
        bindingBottomSheetMultipleTagging.suggestedGroup.removeAllViews()
        if (tags.size == 0) {
            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility = View.VISIBLE
        } else {
            bindingBottomSheetMultipleTagging.noRecordSuggested.visibility = View.GONE
            for (i in 0 until tags.size) {
                val chip = layoutInflater.inflate(
                    R.layout.chip_layout,
                    null
                ) as Chip

                chip.text = tags[i]
                bindingBottomSheetMultipleTagging.suggestedGroup.addView(chip)
            }
        }
    }

    /**
     * With no search results, it switches back to the suggestions panel instead of showing an
     * empty group.
     */
    private fun showSearchTags() {
        bindingBottomSheetMultipleTagging.searchGroup.removeAllViews()
        if (searchingTags.size == 0) {
            showSearchView(false)
        } else {
            showSearchView(true)
            for (i in 0 until searchingTags.size) {
                val chip = layoutInflater.inflate(
                    R.layout.chip_layout,
                    null
                ) as Chip

                chip.text = searchingTags[i]
                bindingBottomSheetMultipleTagging.searchGroup.addView(chip)
            }
        }
    }

    /**
     * Rebuilds the applied chips. Each chip's close icon calls updateAppliedGroup, and the save
     * button is enabled only when at least one tag is applied.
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
            for (i in 0 until newTags.size) {
                val chip = layoutInflater.inflate(
                    R.layout.chip_applied_layout,
                    null
                ) as Chip

                chip.text = newTags[i]

                chip.setOnCloseIconClickListener {
                    updateAppliedGroup(chip, bindingBottomSheetMultipleTagging.appliedGroup)
                }

                bindingBottomSheetMultipleTagging.appliedGroup.addView(chip)
            }
        }
    }

    /**
     * The search results panel and the suggestions panel are never visible together.
     */
    fun showSearchView(show: Boolean) {
        if (show) {
            bindingBottomSheetMultipleTagging.constraintSearchTags.visibility = View.VISIBLE
            bindingBottomSheetMultipleTagging.sugggestionTags.visibility = View.GONE
        } else {
            bindingBottomSheetMultipleTagging.constraintSearchTags.visibility = View.GONE
            bindingBottomSheetMultipleTagging.sugggestionTags.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the add-tag control's colour and enabled state together, so it never looks active while
     * disabled. Nothing happens without a context.
     */
    internal fun setAddTagsTextAppearence(enabled: Boolean) {
        context?.let {
            if (enabled) {
                bindingBottomSheetMultipleTagging.tvAddTag.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.primaryBlue
                    )
                )
                bindingBottomSheetMultipleTagging.tvAddTag.isEnabled = true
            } else {
                bindingBottomSheetMultipleTagging.tvAddTag.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.grey
                    )
                )
                bindingBottomSheetMultipleTagging.tvAddTag.isEnabled = false
            }
        }
    }

    /**
     * Rebuilds the search results from the response, leaving out texts already applied. The
     * non-null assertions require the response list and every text to be present. The chips are
     * redrawn even when the response has no data.
     */
    private fun handleSearchResponse(it: Resource<SearchLitterResponse?>) {
        when (it.status) {
            SUCCESS -> {
                Timber.d(it.data?.toString())
                it.data?.let { data ->

                    searchingTags.clear()
                    data.data!!.forEach { searchLitter ->
                        var isAlreadyExistInTags = false
                        newTags.forEach { tag ->
                            if (searchLitter.text == tag) {
                                isAlreadyExistInTags = true
                            }
                        }
                        if (!isAlreadyExistInTags) {
                            searchingTags.add(searchLitter.text!!)
                        }
                    }
                }
                showSearchTags()
            }
            ERROR, HOST_ERROR -> {
                CustomToast().error(it.message)
            }
            LOADING -> {
                Timber.d("Display Loader ${it.data}")
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    /**
     * LiveData drops observers tied to the view lifecycle by itself when the view is destroyed.
     * These calls remove any observers tied to the fragment itself, and the Realm opened in
     * onViewCreated is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveDataReceiverForNetworkPaginatedBoundResource?.removeObservers(this)
        galleryRepo.dataLoadingForPaginationCallBacks.removeObservers(this)
        realm?.close()
    }

    /**
     * Mutates and returns the same paged list, setting isSelected on the first item matching each
     * selected id. An exception during the scan is printed, and the list is returned with whatever
     * marks were already set.
     */
    private fun filterSelectedItemsInLitterData(pagedList: PagedList<LitterData>): PagedList<LitterData> {
        try {
            selectedImagesIndexList.forEach { selectedLitterId ->
                pagedList.firstOrNull { it.id == selectedLitterId }?.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pagedList
    }
}
