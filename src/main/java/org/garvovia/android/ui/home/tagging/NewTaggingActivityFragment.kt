/*
 * Shows the user's new litter items from the local database in a ViewPager, one page per item, and
 * lets the user tag, locate or delete the item on screen. onViewCreated runs its setup in a fixed
 * order: permissions, the tagging-sheet listener, loading dataSource, building the pager, then
 * click handlers and app-event observers; the pager setup needs dataSource already loaded. Each
 * page change updates currentLitterItem, litterType and currentItemId, which the nav-bar icons,
 * the child TaggingBottomSheet and the tag-saving path all read. The sheet reports its state back
 * through onTaggingStateChanged, where shouldSaveWhenSheetHidden decides whether hiding the sheet
 * starts SaveTaggingService. Location lookups and deletes go through LitterGalleryRepository
 * LiveData observed with the view lifecycle.
 */
package org.garvovia.android.ui.home.tagging

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterLocationSummary
import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.data.model.PhotoLocation
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.deleteLitterFromDb
import org.garvovia.android.database.fetchLitterOriginTagState
import org.garvovia.android.database.fetchNewLitterFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getRmLitterOriginFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentTaggingBinding
import org.garvovia.android.databinding.LocationTaggingBinding
import org.garvovia.android.databinding.PermissionTaggingBinding
import org.garvovia.android.network.base.Status.ERROR
import org.garvovia.android.network.base.Status.HOST_ERROR
import org.garvovia.android.network.base.Status.LOADING
import org.garvovia.android.network.base.Status.SUCCESS
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.ui.adapters.LitterDetailPagerAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.profile.ReviewLitterActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.userHasPermission

import timber.log.Timber

/**
 * Implements TaggingStateListeners so the child TaggingBottomSheet can report expand, collapse,
 * hide, drag, item-update and destroy events back here.
 */
class NewTaggingActivityFragment : BaseFragment<FragmentTaggingBinding>(), TaggingStateListeners,
    CoroutineScope {

    companion object {

        /**
         * Takes no arguments; the item to open first comes from the host activity's intent, read
         * in setupLitterViewPager.
         */
        fun newInstance() = NewTaggingActivityFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTaggingBinding
        get() = FragmentTaggingBinding::inflate

    private lateinit var litterAdapter: LitterDetailPagerAdapter

    @Inject
    lateinit var lruCache: LruCache<String, LitterTagsResponse>

    /**
     * Used only by the location and delete requests, which start from user clicks after the view
     * is created.
     */
    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    /**
     * Anything launched in this scope runs on the main dispatcher, so it may touch views directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Set to true by the nav-frame clicks and by dragging the sheet, cleared on every page change,
     * and consumed by the HIDDEN state. A sheet hidden only as a side effect of paging therefore
     * does not save tags.
     */
    private var shouldSaveWhenSheetHidden = false
    /**
     * First entry of the current item's litterIds, or 0 when there is none. The tagging sheet and
     * the save service receive this id, while the review screen, deletes and location lookups use
     * currentLitterItem.id, the origin id.
     */
    private var currentItemId = 0L
    private var currentViewpagerItemPosition = 0
    private var currentLitterItem: RmLitterOrigin? = null
    /**
     * Page index captured when the review screen is opened, so the later litter-count event
     * refreshes that page even if the pager has moved.
     */
    private var currentItemReviewingPosition = 0
    /**
     * Assigned only when the fragment has an activity; updateViewPagerItem and the delete
     * confirmation index into it by pager position.
     */
    private lateinit var dataSource: MutableList<RmLitterOrigin>
    private var isTaggingAllowed = false
    private var showLitterSuggestions = false
    /**
     * -1 means no page has been selected yet; the start-item lookup also sets it when it finds a
     * match.
     */
    private var previousPosition = -1
    /**
     * Copied from the current item's type whenever that type is non-null, so a null type keeps the
     * previous item's value. "SINGLE_LITTER" enables the in-place tagging sheet; any other value
     * sends tag clicks to the review screen.
     */
    private var litterType = "SINGLE_LITTER"

    /**
     * The order matters: dataSource must be filled before setupLitterViewPager builds the adapter
     * and selects the first item, and the sheet listener is attached first so the state changes
     * caused by that selection reach this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkRolePermissions()
        attachTaggingBottomSheetListener()
        fetchLitterDataSource()
        setupLitterViewPager()
        setupClickEvents()
        setEventListeners()
    }

    /**
     * If the child sheet is missing or of another type, no state callbacks arrive and tags are
     * never saved from here.
     */
    private fun attachTaggingBottomSheetListener() {
        getTaggingSheet()?.let {
            it.setStatesListener(this)
        }
    }

    /**
     * While the keyboard is visible, the current page shows a spacer so the image is not covered.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        showSpaceForImage(visible)
    }

    /**
     * Without TAG_PHOTO, the tag button in the activity is hidden. Without
     * VIEW_LITTER_SUGGESTIONS, the AI prompt is marked as already displayed and AI is switched off
     * in the app-wide manager.
     */
    private fun checkRolePermissions() {
        showLitterSuggestions = userHasPermission(PermissionType.VIEW_LITTER_SUGGESTIONS)
        isTaggingAllowed = userHasPermission(PermissionType.TAG_PHOTO)
        if (!isTaggingAllowed) activity?.findViewById<CardView>(R.id.tagFrame)?.visibility = View.GONE
        if (!showLitterSuggestions) {
            GarvoviaManager.appManager.isAIPermissionDisplayed = true
            GarvoviaManager.appManager.isAIEnabled = false
        }
    }

    /**
     * When there is no activity, dataSource stays uninitialised and the later reads would throw.
     */
    private fun fetchLitterDataSource() {
        if (activity != null) {
            dataSource = fetchNewLitterFromDB()
        }
    }

    /**
     * Runs only when the current item has an id. It hides both review views, passes the origin id
     * and the add-user-tag flag to ReviewLitterActivity, and records the page so the litter-count
     * event can refresh it on return.
     */
    private fun navigateToLitterReviewActivity(shouldAddUserTag : Boolean){
        currentLitterItem?.id?.let {
            dataBinding?.btnReviewTags?.visibility = View.GONE
            dataBinding?.viewNoLitter?.visibility = View.GONE
            val intent = Intent(activity, ReviewLitterActivity::class.java)
            intent.putExtra(ReviewLitterActivity.KEY_LITTER_ORIGIN_ID, it)
            intent.putExtra(ReviewLitterActivity.KEY_SHOULD_ADD_USER_TAG, shouldAddUserTag)
            startActivity(intent)
            currentItemReviewingPosition = currentViewpagerItemPosition
        }
    }

    private fun setupLitterViewPager() {
        activity?.let {
            // The extra holds an item's primary key, not a page index, so it is mapped to a
            // position below; a missing extra gives key 0.
            val currentIndex = it.intent.getLongExtra("litter_detail_current_item_position", 0)
            litterAdapter = LitterDetailPagerAdapter(it, dataSource)
            dataBinding?.litterGallery?.adapter = litterAdapter
            // Setting currentItem before the page listener is attached does not fire
            // onPageSelected, which is why the first page is pushed through updateViewPagerItem
            // explicitly at the end.
            dataBinding?.litterGallery?.currentItem =
                getCurrentSelectedItemIndexByPrimaryKey(currentIndex)

            dataBinding?.litterGallery?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // On the first selection only the new position is recorded and its spacer hidden;
                // after that, the spacer is removed from the page being left. The sheet then
                // reloads its tag list before the current item fields are updated.
                override fun onPageSelected(position: Int) {
                    if (previousPosition == -1) {
                        previousPosition = position
                        litterAdapter.hideEmptySpace(position)
                    } else {
                        litterAdapter.hideEmptySpace(previousPosition)
                        previousPosition = position
                    }
                    getTaggingSheet()?.requestTagsListOnUpdate()
                    updateViewPagerItem(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Applies the initial page to the fields, nav bar and tagging sheet, since no
            // page-selected callback has run for it.
            dataBinding?.litterGallery?.let { gallery -> updateViewPagerItem(gallery.currentItem) }
        }
    }

    /**
     * Linear search of dataSource for the id, also recording the match in previousPosition. For
     * example, ids [10, 42, 7] and key 42 return 1 and set previousPosition to 1; a key that is
     * absent, or an empty list, returns 0.
     */
    private fun getCurrentSelectedItemIndexByPrimaryKey(itemPrimaryKey: Long): Int {

        for (i in dataSource.indices) {
            if ((dataSource[i].id == itemPrimaryKey)) {
                previousPosition = i
                return i
            }
        }
        return 0
    }

    private fun setupClickEvents() {
        activity?.findViewById<CardView>(R.id.tagFrame)?.setOnClickListener {
            shouldSaveWhenSheetHidden = true
            // For single items the sheet is hidden when it is currently expanded and expanded
            // otherwise; despite its name, isCollapsed is true for the expanded state. Other types
            // open the review screen and add a user tag.
            if(litterType == "SINGLE_LITTER" ) {
                val isCollapsed = getTaggingSheet()?.currentState() == BottomSheetBehavior.STATE_EXPANDED
                if (isCollapsed) showHideTaggingSheet(false) else showHideTaggingSheet(true)
            } else
                navigateToLitterReviewActivity(true)
        }

        // The save flag is set before hiding, so the HIDDEN callback that follows saves any tags
        // edited in the sheet.
        activity?.findViewById<CardView>(R.id.locationFrame)?.setOnClickListener {
            currentLitterItem?.id?.let { fetchLitterLocationFromNetwork(it) }
            shouldSaveWhenSheetHidden = true
            showHideTaggingSheet(false)
        }

        // Opens the delete confirmation and hides the sheet, saving pending tags the same way as
        // the location button.
        activity?.findViewById<CardView>(R.id.deleteFrame)?.setOnClickListener {
            showConfirmationSheet(R.string.litter_delete_confirmation_message)
            shouldSaveWhenSheetHidden = true
            showHideTaggingSheet(false)
        }

        dataBinding?.btnReviewTags?.setOnClickListener {
            navigateToLitterReviewActivity(false)
        }

        dataBinding?.viewNoLitter?.setOnClickListener {
            navigateToLitterReviewActivity(true)
        }
    }

    /**
     * LOADING shows or hides the progress dialog according to its loading flag. SUCCESS opens the
     * location sheet only when both the photo location and the summary are present. ERROR and
     * HOST_ERROR show the message in a toast and hide the dialog.
     */
    private fun fetchLitterLocationFromNetwork(litterId: Long) {
        galleryRepo.fetchLitterLocation(litterId).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                LOADING -> {
                    Timber.d("Display Loader $it")
                    if (it.loading) showProgressDialog() else hideProgressDialog()
                }
                SUCCESS -> {
                    Timber.d(it.data?.toString())
                    it.data?.data?.photolocation?.let { it1 ->
                        it.data.data?.summary?.let { it2 -> showLocation(it1, it2) }
                    }
                }
                ERROR -> {
                    CustomToast().error(it.message)
                    hideProgressDialog()
                }
                HOST_ERROR -> {
                    CustomToast().error(it.message)
                    hideProgressDialog()
                }
                else -> Timber.d("Line Delete had error")
            }
        })
    }

    /**
     * Sends a one-element id array. On SUCCESS the item is removed locally, the app-wide gallery
     * count drops by one and a gallery-update event is posted for other screens; the other
     * statuses are handled as in the location request.
     */
    private fun deleteLitterFromNetwork(litterOrigin: RmLitterOrigin) {
        galleryRepo.deleteMultiLitter(arrayOf(litterOrigin.id))
            .observe(viewLifecycleOwner, Observer {
                when (it.status) {
                    SUCCESS -> {
                        Timber.d(it.data?.toString())
                        deleteLitter(litterOrigin.id)
                        val manager = GarvoviaManager.appManager
                        manager.litterGalleryCount = manager.litterGalleryCount - 1

                        AppEvents.galleryUpdateLiveData.value = Event(true)
                    }
                    LOADING -> {
                        Timber.d("Display Loader $it")
                        if (it.loading) showProgressDialog() else hideProgressDialog()
                    }
                    ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    else -> Timber.d("Line Delete had error")
                }
            })
    }

    /**
     * Logs the delete event for the logged-in user and removes the row from the database. If the
     * adapter holds one item or fewer, the activity finishes with result 7; otherwise the current
     * page is removed, the pager refreshed and the new current page applied. Result 7 is set in
     * both paths.
     */
    private fun deleteLitter(litterId: Long){
        val uuid = getLoggedInUserIDFromDB()
        AppEventLogs.sendDeleteImpactEvent(uuid, litterId.toString())
        deleteLitterFromDb(litterId)
        dataBinding?.litterGallery?.adapter?.let {
            if((it as LitterDetailPagerAdapter).litterList.size <= 1){
                activity?.setResult(7)
                activity?.finish()
                return
            }
            (it).removeView(currentViewpagerItemPosition)
            it.notifyDataSetChanged()
            dataBinding?.litterGallery?.let { gallery -> updateViewPagerItem(gallery.currentItem) }
            activity?.setResult(7)
        }
    }

    /**
     * Builds a full-screen bottom sheet with a static map and an address line. The address is
     * city, state, postal code and country, each skipped when empty, and a postal code of "0" is
     * also skipped. For example, city "Springfield", state "IL", postal "0" and country "USA" give
     * "Springfield, IL USA", followed by a new line with the latitude and longitude.
     */
    private fun showLocation(location: PhotoLocation, summary: LitterLocationSummary?) {
        currentLitterItem?.let {
            // The location button is visible when the item has a location, and it stays highlighted
            // while the dialog is open; dismissing the dialog clears the highlight.
            handleLocationNavView(it.hasLocation, true)
        }
        val binding = LocationTaggingBinding.inflate(layoutInflater)
        context?.let { context ->
            val locationBottomSheetDialog =
                BottomSheetDialog(context, R.style.BaseBottomSheetDialog_FullScreen)
            locationBottomSheetDialog.setContentView(binding.root)
            locationBottomSheetDialog.show()
            // Dismissing the sheet clears the highlight but keeps the location button visible if
            // the item still has a location.
            locationBottomSheetDialog.setOnDismissListener {
                if (currentLitterItem != null)
                    handleLocationNavView(currentLitterItem?.hasLocation == true, false)
            }
            // Shows a light-grey placeholder while Glide loads the map image.
            val requestOptions = RequestOptions()
            requestOptions.placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
            // The address and map are filled in only while an item is current; otherwise the sheet
            // opens empty.
            currentLitterItem?.let {
                val literalAddress = StringBuilder()
                if (summary != null) {
                    if (!summary.city.isNullOrEmpty())
                        literalAddress.append("${summary.city}, ")
                    if (!summary.state.isNullOrEmpty())
                        literalAddress.append("${summary.state} ")
                    if (!summary.postalCode.isNullOrEmpty() && !summary.postalCode.equals("0"))
                        literalAddress.append("${summary.postalCode}, ")
                    if (!summary.country.isNullOrEmpty())
                        literalAddress.append("${summary.country}")
                }

                // Static map image of the litter location
                val url = generateMapImageURL(GarvoviaApp.instance, location.lat, location.long, "366x80")
                // The image is scaled to fit inside the view without cropping.
                Glide.with(context).load(url)
                    .apply(requestOptions)
                    .fitCenter()
                    .into(binding.locationMap)
                binding.address.text =
                    "$literalAddress\n${location.lat}, ${location.long}"
            }
        }
    }

    private fun showHideTaggingSheet(show: Boolean) {
        if (show)
            getTaggingSheet()?.expand()
        else
            getTaggingSheet()?.hide()
    }

    /**
     * Returns null when the child fragment is missing or of another type; every caller uses a safe
     * call, so the sheet actions are then skipped.
     */
    private fun getTaggingSheet(): TaggingBottomSheet? {
        val fragment = childFragmentManager.findFragmentById(R.id.taggingSheet)
        return if (fragment is TaggingBottomSheet)
            fragment
        else null
    }

    /**
     * Works on the pager's current page, so the spacer follows whichever image is on screen.
     */
    private fun showSpaceForImage(shouldShowSpacer: Boolean) {
        dataBinding?.litterGallery?.let {
            val currentItem = it.currentItem
            if (shouldShowSpacer)
                litterAdapter.showEmptySpace(currentItem)
            else
                litterAdapter.hideEmptySpace(currentItem)
        }
    }


    /**
     * An empty dataSource finishes the activity. Otherwise the type is read first because the
     * appearance update and the sheet both use litterType, and currentItemId is refreshed before
     * the sheet receives it. Editing is enabled only for single items when tagging is allowed.
     */
    private fun updateViewPagerItem(position: Int) {
        if (dataSource.isNotEmpty()) {
            currentLitterItem = dataSource[position]
            currentLitterItem?.let { litterItem ->
                litterItem.type?.let { litterType = it }
                currentViewpagerItemPosition = position
                shouldSaveWhenSheetHidden = false
                dataBinding?.litterGallery?.dismissKeyboard()
                setTaggingAppearanceWrtLitterType(litterItem)
                updateNavBar()
                updateCurrentItemId()
                getTaggingSheet()?.setLitterTaggingItem(currentItemId, litterType == "SINGLE_LITTER" && isTaggingAllowed)
            }
        } else activity?.finish()
    }

    /**
     * Reapplies the review-button state on return, for example after ReviewLitterActivity closes.
     */
    override fun onResume() {
        super.onResume()
        currentLitterItem?.let { setTaggingAppearanceWrtLitterType(it) }
    }

    /**
     * Requires the host activity to be a TaggingActivity. For non-single items, a litter count of
     * 0 shows the no-litter view and hides the review button, and any other count does the
     * reverse; single items hide both.
     */
    private fun setTaggingAppearanceWrtLitterType(litterItem: RmLitterOrigin){
        (activity as TaggingActivity).setupIconsWrtLitterType(litterType)
        if (litterType == "SINGLE_LITTER") {
            dataBinding?.btnReviewTags?.visibility = View.GONE
            dataBinding?.viewNoLitter?.visibility = View.GONE
        } else {
            if (litterItem.litterCount == 0L){
                dataBinding?.viewNoLitter?.visibility = View.VISIBLE
                dataBinding?.btnReviewTags?.visibility = View.GONE
            } else {
                dataBinding?.viewNoLitter?.visibility = View.GONE
                dataBinding?.btnReviewTags?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts from 0, so an item with no ids, an empty list or a null first entry gives 0. For
     * example, litterIds [55, 60] give 55.
     */
    private fun updateCurrentItemId() {
        currentItemId = 0
        currentLitterItem?.let {
            val ids = it.litterIds
            if (ids != null && ids.size > 0)
                currentItemId = ids[0] ?: 0
        }
    }

    /**
     * The location button is shown only for items with a location and is never highlighted from
     * here.
     */
    private fun updateNavBar() {
        currentLitterItem?.let {
            if (it.hasLocation)
                handleLocationNavView(true)
            else
                handleLocationNavView(false)
        }
    }

    /**
     * COLLAPSED, EXPANDED and HIDDEN refresh the tag icon from the stored tag state, and only
     * EXPANDED highlights the button. ITEM_UPDATE and DESTROYED always save. HIDDEN saves only
     * once per user action, consuming the flag that DRAGGING and the nav clicks set.
     */
    override fun onTaggingStateChanged(state: TaggingSheetState, tagsList: List<String>?) {
        when (state) {
            TaggingSheetState.COLLAPSED -> {
                currentLitterItem?.let {
                    val stateBoolean = fetchLitterOriginTagState(it.id)
                    handleTagNavView(stateBoolean)
                }
            }
            TaggingSheetState.ITEM_UPDATE -> {
                saveTags(tagsList)
            }
            TaggingSheetState.EXPANDED -> {
                currentLitterItem?.let {
                    val stateBoolean = fetchLitterOriginTagState(it.id)
                    handleTagNavView(stateBoolean, true)
                }
            }
            TaggingSheetState.HIDDEN -> {
                currentLitterItem?.let {
                    val stateBoolean = fetchLitterOriginTagState(it.id)
                    handleTagNavView(stateBoolean)
                }
                if (shouldSaveWhenSheetHidden) {
                    shouldSaveWhenSheetHidden = false
                    saveTags(tagsList)
                }
            }
            TaggingSheetState.DRAGGING -> {
                shouldSaveWhenSheetHidden = true
            }
            TaggingSheetState.DESTROYED -> {
                saveTags(tagsList)
            }
        }
    }

    /**
     * Checks the current item's own type rather than litterType, together with the tagging
     * permission. Null tags save nothing, while an empty list is still sent. The service receives
     * currentItemId as a string, a copy of the tags and the origin id.
     */
    private fun saveTags(newTags: List<String>?) {
        if (currentLitterItem?.type == "SINGLE_LITTER" && isTaggingAllowed)
            newTags?.let {
                Timber.d("Saving tags with TagsRequest ${TagsRequest(it, currentItemId)}")
                currentLitterItem?.id?.let { litterOriginID ->
                    SaveTaggingService.startForegroundService(
                        requireContext(),
                        "$currentItemId", ArrayList(it), true, litterOriginID
                    )
                }
            }
    }

    /**
     * For single items the icon is filled when the item is tagged, and the frame turns blue when
     * selected. For other types only the background is reset, and the icon is left as it is.
     */
    private fun handleTagNavView(isTag: Boolean, selected: Boolean = false) {
        activity?.let {
            if(litterType == "SINGLE_LITTER")
            {
                if(isTag) {
                    it.findViewById<ImageView>(R.id.tagIcon)
                        .setImageResource(R.mipmap.tag_filled)
                } else {
                    it.findViewById<ImageView>(R.id.tagIcon)
                        .setImageResource(R.mipmap.tag_unfilled)
                }

                if (selected)
                    it.findViewById<CardView>(R.id.tagFrame)
                        .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.primaryBlue))
                else
                    it.findViewById<CardView>(R.id.tagFrame)
                        .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.transparent))
            } else {
                it.findViewById<CardView>(R.id.tagFrame)
                    .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.transparent))
            }
        }
    }

    /**
     * Both arguments default to false, so a call with no arguments hides the button and clears its
     * highlight.
     */
    private fun handleLocationNavView(show: Boolean = false, selected: Boolean = false) {
        activity?.let {
            if (show)
                it.findViewById<CardView>(R.id.locationFrame).visibility = View.VISIBLE
            else
                it.findViewById<CardView>(R.id.locationFrame).visibility = View.GONE

            if (selected)
                it.findViewById<CardView>(R.id.locationFrame)
                    .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.primaryBlue))
            else
                it.findViewById<CardView>(R.id.locationFrame)
                    .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.transparent))
        }
    }

    /**
     * Only ever makes the button visible; called with no arguments, it just clears the highlight.
     */
    private fun handleDeleteNavView(show: Boolean = false, selected: Boolean = false) {
        activity?.let {
            if (show) it.findViewById<CardView>(R.id.deleteFrame).visibility = View.VISIBLE

            if (selected)
                it.findViewById<CardView>(R.id.deleteFrame)
                    .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.primaryBlue))
            else
                it.findViewById<CardView>(R.id.deleteFrame)
                    .setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.transparent))
        }
    }

    /**
     * getContentIfNotHandled returns each event's content once, so a message or count is acted on
     * a single time even if the observer fires again. A litter-count event sets the review views
     * from the count, redraws the page that was under review with the stored row, and reloads
     * currentLitterItem and dataSource from the database.
     */
    private fun setEventListeners() {
        try {
            AppEvents.saveTagServiceError.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                val message = it.getContentIfNotHandled()
                if (message != null) {
                    CustomToast().error(message)
                }
            })
            AppEvents.litterCountLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                val litterCount = it.getContentIfNotHandled()
                if (litterCount != null) {
                    if(litterCount == 0) {
                        dataBinding?.viewNoLitter?.visibility = View.VISIBLE
                        dataBinding?.btnReviewTags?.visibility = View.GONE
                    } else {
                        dataBinding?.viewNoLitter?.visibility = View.GONE
                        dataBinding?.btnReviewTags?.visibility = View.VISIBLE
                    }
                    currentLitterItem?.let {litterOrigin ->
                        litterAdapter.updateView(currentItemReviewingPosition, getRmLitterOriginFromDB(litterOrigin.id))
                    }
                    currentLitterItem = getRmLitterOriginFromDB(currentLitterItem?.id)
                    fetchLitterDataSource()
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * The delete frame stays highlighted until a button is pressed, and setCancelable(false) means
     * the user must press one of them to close the sheet. Yes deletes the item at the pager's
     * current position in dataSource.
     */
    private fun showConfirmationSheet(messageResourceID: Int) {
        handleDeleteNavView(selected = true)
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog_FullScreen)
            bottomSheetDialog.setCancelable(false)
            val sheetBinding =
                ConfirmationBottomSheetBinding.inflate(layoutInflater)
            sheetBinding.textviewMessage.text = getString(messageResourceID)
            sheetBinding.buttonYes.setOnClickListener { _ ->
                dataBinding?.litterGallery?.currentItem?.let {
                    deleteLitterFromNetwork(dataSource[it])
                    bottomSheetDialog.dismiss()
                    handleDeleteNavView()
                }
            }
            sheetBinding.buttonNo.setOnClickListener { _ ->
                bottomSheetDialog.dismiss()
                handleDeleteNavView()
            }

            bottomSheetDialog.setContentView(sheetBinding.root)
            bottomSheetDialog.show()
        }
    }

    /**
     * Marks the AI prompt as displayed, and hides its permission section when AI is already
     * enabled. The switch writes isAIEnabled on each change, and "got it" logs the switch state
     * for the logged-in user before closing the sheet, which cannot be cancelled otherwise.
     */
    private fun showAIPermission() {
        GarvoviaManager.appManager.isAIPermissionDisplayed = true
        val bottomSheetBinding =
            PermissionTaggingBinding.inflate(layoutInflater)
        context?.apply {
            val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.setCancelable(false)
            if (GarvoviaManager.appManager.isAIEnabled) {
                bottomSheetBinding.permission.visibility = View.GONE
            }
            bottomSheetDialog.show()
            bottomSheetBinding.aiEnable.setOnCheckedChangeListener { switchButton, isChecked ->
                GarvoviaManager.appManager.isAIEnabled = isChecked
            }
            bottomSheetBinding.gotIt.setOnClickListener {
                AppEventLogs.sendLitterAIEvent(
                    getLoggedInUserIDFromDB(),
                    bottomSheetBinding.aiEnable.isChecked
                )
                bottomSheetDialog.dismiss()
            }
        }
    }

}
