/*
 * Shows a swipeable pager of litter photos loaded from the local database, with a child tagging
 * bottom sheet and a row of tag, location and delete buttons in the host activity. On each page
 * change the current item, nav icons and the sheet's target item are refreshed. The sheet reports
 * its state back through onTaggingStateChanged, and tags are saved by starting SaveTaggingService.
 * A delete goes to the network first; on success the item is removed from Realm and from the pager
 * adapter. The flag shouldSaveWhenSheetHidden ties button clicks and sheet drags to the save made
 * when the sheet hides.
 */
package org.garvovia.android.ui.home.tagging

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.suke.widget.SwitchButton

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.deleteLitterFromRealm
import org.garvovia.android.database.fetchAllLitterFromDB
import org.garvovia.android.database.fetchLitterTagState
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentTaggingBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.userHasPermission

import timber.log.Timber

class TaggingActivityFragment : BaseFragment<FragmentTaggingBinding>(), CoroutineScope, TaggingStateListeners {
    /**
     * Repository used only for the delete request; its LiveData result is observed with the view
     * lifecycle owner.
     */
    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    @Inject
    lateinit var lruCache: LruCache<String, LitterTagsResponse>

    /**
     * Coroutines launched from this fragment run on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private lateinit var litterAdapter: LitterHorizontalAdapter

    /**
     * Litter rows loaded once in fetchLitterDataSource. It must be set before setupLitterViewPager
     * runs, because the adapter and the index lookup both read it.
     */
    private lateinit var dataSource: MutableList<RmLitterData>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTaggingBinding
        get() = FragmentTaggingBinding::inflate

    /**
     * Index of the page whose item is in currentLitterItem. deleteLitter uses it to pick which
     * adapter entry to remove.
     */
    private var currentViewpagerItemPosition: Int = 0

    /**
     * Set true by any nav-button click and by a drag of the sheet, and cleared on every page
     * change. When it is true, the next HIDDEN state saves the tags once and clears it again.
     */
    private var shouldSaveWhenSheetHidden = false

    /**
     * Item of the selected page, set in updateViewPagerItem. The nav, location, tag-saving and
     * sheet calls all read it and do nothing while it is null.
     */
    private var currentLitterItem : RmLitterData? = null

    /**
     * Index of the last selected page, starting at -1. It is set by the primary-key lookup and on
     * each page selection.
     */
    private var previousPosition = -1

    private var showLitterSuggestions : Boolean = false

    /**
     * Result of the TAG_PHOTO permission check. It is passed to the tagging sheet with each
     * selected item.
     */
    private var isTaggingAllowed : Boolean = false

    /**
     * The order matters: permissions are read before the pager selects its first item, so that
     * isTaggingAllowed is already set when it reaches the sheet. The listener is attached before
     * any state can be reported, and the data source is loaded before the adapter is built.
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

    private fun attachTaggingBottomSheetListener() {
        getTaggingSheet()?.setStatesListener(this)

    }

    /**
     * Each save error event is shown as an error toast only once, because contentIfNotHandled
     * yields null after the first read.
     */
    private fun setEventListeners() {
        try {
            AppEvents.saveTagServiceError.observe(viewLifecycleOwner, { event ->
                val message = event.contentIfNotHandled as String?
                if (message != null) {
                    CustomToast().error(message = message)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns null when the child fragment is missing or of another type, so every caller uses a
     * safe call.
     */
    private fun getTaggingSheet(): TaggingBottomSheet? {
        return childFragmentManager.findFragmentById(R.id.taggingSheet) as? TaggingBottomSheet
    }

    /**
     * The three frames are looked up in the activity's view hierarchy, not in this fragment's
     * binding. Every click arms the save flag, so hiding the sheet afterwards saves the current
     * tags.
     */
    private fun setupClickEvents() {
        activity?.findViewById<CardView>(R.id.tagFrame)?.setOnClickListener {
            shouldSaveWhenSheetHidden = true
            getTaggingSheet()?.let {
                    // The tag button toggles the sheet: it hides it when expanded and expands it
                    // in any other state.
                    if (it.currentState() == BottomSheetBehavior.STATE_EXPANDED)
                        it.hide()
                else
                    it.expand()
            }
        }
        activity?.findViewById<CardView>(R.id.locationFrame)?.setOnClickListener {
            showLocation()
            shouldSaveWhenSheetHidden = true
            getTaggingSheet()?.hide()
        }
        activity?.findViewById<CardView>(R.id.deleteFrame)?.setOnClickListener {
            showConfirmationSheet(R.string.litter_delete_confirmation_message)
            shouldSaveWhenSheetHidden = true

            getTaggingSheet()?.hide()
        }
    }

    /**
     * Without the suggestions permission, the AI prompt is marked as already displayed and AI is
     * turned off in the shared app manager. Without the tagging permission, the tag button is
     * removed from the layout.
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
     * The start page comes from the long extra holding an item id, which is mapped to a pager
     * index by getCurrentSelectedItemIndexByPrimaryKey.
     */
    private fun setupLitterViewPager() {
        activity?.apply {
            val selectedItem = intent.getLongExtra("litter_detail_current_item_position", 0)
            litterAdapter = LitterHorizontalAdapter(this, dataSource)
            dataBinding?.litterGallery?.adapter = litterAdapter
            dataBinding?.litterGallery?.currentItem = getCurrentSelectedItemIndexByPrimaryKey(selectedItem)

            dataBinding?.litterGallery?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {

                }

                // On each page change, the sheet is asked to refresh its tag list before the new
                // item is handed to it in updateViewPagerItem.
                override fun onPageSelected(position: Int) {
                    if (previousPosition == -1) {
                        previousPosition = position

                    } else {
                        previousPosition = position
                    }
                    getTaggingSheet()?.requestTagsListOnUpdate()
                    updateViewPagerItem(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })


            // Applies the starting page's state directly, so the first item is set up without
            // waiting for a page-change callback.
            dataBinding?.litterGallery?.let {
                updateViewPagerItem(it.currentItem)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the got_it button. The switch
     * writes isAIEnabled at once, and the button logs the switch's final state. The permission row
     * is hidden when AI is already enabled.
     */
    private fun showAIPermission() {
        GarvoviaManager.appManager.isAIPermissionDisplayed = true
        val contentView = layoutInflater.inflate(R.layout.permission_tagging, null)
        context?.let {
            val mBottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            mBottomSheetDialog.setContentView(contentView)
            mBottomSheetDialog.setCancelable(false)
            if (GarvoviaManager.appManager.isAIEnabled) contentView.findViewById<LinearLayout>(R.id.permission).visibility = View.GONE

            val switch = contentView.findViewById<SwitchButton>(R.id.ai_enable)
            switch.setOnCheckedChangeListener { _, isChecked ->
                GarvoviaManager.appManager.isAIEnabled = isChecked
            }

            mBottomSheetDialog.show()
            contentView.findViewById<MaterialButton>(R.id.got_it).setOnClickListener {
                AppEventLogs.sendLitterAIEvent(getLoggedInUserIDFromDB(), contentView.findViewById<SwitchButton>(R.id.ai_enable).isChecked)
                mBottomSheetDialog.dismiss()
            }
        }

    }

   /**
    * The icon shows whether the item is tagged. The card is blue when selected and transparent
    * otherwise.
    */
   private fun handleTagNavView(isTag : Boolean, selected : Boolean = false) {
        activity?.apply {
            if (isTag) findViewById<ImageView>(R.id.tagIcon).setImageResource(R.mipmap.tag_filled)
            else findViewById<ImageView>(R.id.tagIcon).setImageResource(R.mipmap.tag_unfilled)
            if(selected) findViewById<CardView>(R.id.tagFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.primaryBlue
            ))
            else findViewById<CardView>(R.id.tagFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.transparent
            ))
        }
    }

    /**
     * Unlike the delete button, this both shows and hides the location card.
     */
    private fun handleLocationNavView(show : Boolean = false, selected: Boolean = false) {
        activity?.apply {
            findViewById<CardView>(R.id.locationFrame).visibility = if (show) View.VISIBLE else View.GONE

            if(selected) findViewById<CardView>(R.id.locationFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.primaryBlue
            ))
            else findViewById<CardView>(R.id.locationFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.transparent
            ))
        }
    }

    /**
     * Shows the delete card only when show is true. A false value leaves its visibility as it was
     * and only resets the background.
     */
    private fun handleDeleteNavView(show : Boolean = false, selected: Boolean = false) {
        activity?.apply {
            if (show) findViewById<CardView>(R.id.deleteFrame).visibility = View.VISIBLE

            if(selected) findViewById<CardView>(R.id.deleteFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.primaryBlue
            ))
            else findViewById<CardView>(R.id.deleteFrame).setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance,
                R.color.transparent
            ))
        }

    }

    /**
     * Refreshes the tag icon from the stored tag state of the current item. It runs on every page
     * change.
     */
    fun updateNavBar() {
        currentLitterItem?.apply {
            handleTagNavView(fetchLitterTagState(id), false)
            photolocation?.let {
                // The location tab is shown only for a non-zero latitude. Without a photo location
                // its visibility is left unchanged.
                handleLocationNavView(it.lat.toDouble() != 0.0, false)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showLocation() {
        // Marks the location button as selected while the map dialog is open. The dismiss listener
        // clears that again.
        currentLitterItem?.photolocation?.let {
            // Update Nav Icon
            handleLocationNavView(it.lat.toDouble() != 0.0, true)
        }
        val contentView = layoutInflater.inflate(R.layout.location_tagging, null)
        context?.let {
            val mBottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog_FullScreen)
            mBottomSheetDialog.setContentView(contentView)

            mBottomSheetDialog.show()
            mBottomSheetDialog.setOnDismissListener {
                // Reset Nav icon view
                currentLitterItem?.photolocation?.let {
                    handleLocationNavView(it.lat.toDouble() != 0.0, false)
                }
            }
            val requestOptions = RequestOptions().placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
            currentLitterItem?.apply {
                // Each address part adds its own separator, so missing parts are left out together
                // with their commas and spaces.
                var completeAddress = ""
                summary?.apply {
                    if (!city.isNullOrEmpty()) {
                        completeAddress = "${this.city}, "
                    }
                    if (!state.isNullOrEmpty()) {
                        completeAddress += "${this.state} "
                    }
                    // The postal code is skipped when it is null, empty or "0". With city "A", state "B",
                    // code "12", country "C" the line reads "A, B 12, C".
                    if (!postalCode.isNullOrEmpty() && postalCode != "0") {
                        completeAddress += "${this.postalCode}, "
                    }
                    if (!country.isNullOrEmpty()) {
                        completeAddress += this.country
                    }
                }

                // Here `it` is the context from the outer let, used as Glide's context. The
                // address text is filled in only when the item has a photo location. Without one,
                // the dialog shows no map and no address.
                photolocation?.let { locations ->
                    Glide.with(it).load(generateMapImageURL(
                        GarvoviaApp.instance,
                        locations.lat,
                        locations.lng,
                        "366x80"
                    )).apply(requestOptions).fitCenter().into(contentView.findViewById<AppCompatImageView>(R.id.location_map))
                    contentView.findViewById<TextView>(R.id.address).text = "$completeAddress\n${locations.lat}, ${locations.lng}"
                }
            }

        }


    }

    /**
     * The sheet cannot be cancelled, so only the Yes or No buttons close it, and both reset the
     * delete button's highlight. Yes deletes the item at the pager's current position at click
     * time.
     */
    private fun showConfirmationSheet(message : Int) {
        handleDeleteNavView(selected = true)
        context?.let {
            val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog_FullScreen)
            dialog.setCancelable(false)

            val binding = ConfirmationBottomSheetBinding.inflate(layoutInflater)

            binding.textviewMessage.text = getString(message)

            binding.buttonYes.setOnClickListener {
                dataBinding?.litterGallery?.currentItem?.let {currentPosition->
                    deleteLitterFromNetwork(dataSource[currentPosition])
                    dialog.dismiss()
                    handleDeleteNavView()
                }
            }
            binding.buttonNo.setOnClickListener {
                dialog.dismiss()
                handleDeleteNavView()
            }
            dialog.setContentView(binding.getRoot())
            dialog.show()
        }

    }

    /**
     * Asks the adapter to add or remove an empty space on the current page.
     */
    private fun showSpaceForImage(shouldShowSpacer: Boolean) {
        dataBinding?.litterGallery?.currentItem?.let {
            if (shouldShowSpacer)
                litterAdapter.showEmptySpace(it)
            else
                litterAdapter.hideEmptySpace(it)
        }
    }


    /**
     * Nothing is sent when there is no current item or when the tag list is null. The service
     * receives the id as a string and the tags copied into an ArrayList.
     */
    private fun saveTags(newTags: List<String>?) {
        currentLitterItem?.apply {
            val litterId = id
            newTags?.let {
                Timber.d("Saving tags with TagsRequest ${TagsRequest(it,litterId)}")

                SaveTaggingService.startForegroundService(
                    requireContext(),
                    litterId.toString(),
                    ArrayList(it)
                )
            }
        }
    }

    /**
     * The item count and the collected-items filter both come from the activity's intent extras.
     * They default to 0 and false when missing.
     */
    private fun fetchLitterDataSource() {
        activity?.apply {
            val dataSourceCount = intent.getIntExtra("litter_detail_item_count", 0)
            val showCollectedItems = intent.getBooleanExtra("filter_litter_tagging_state", false)
            dataSource = fetchAllLitterFromDB(dataSourceCount.toLong(), showCollectedItems)

        }
    }

    /**
     * An empty data source finishes the activity. Otherwise the selected index must be within
     * dataSource. Each call clears the save flag, so a pending save is not carried over to the
     * next item. The keyboard is then hidden, the nav bar refreshed and the sheet pointed at the
     * new item id.
     */
    private fun updateViewPagerItem(selectedItem: Int) {
        if (dataSource.isNotEmpty()) {
            currentLitterItem = dataSource[selectedItem]
            currentViewpagerItemPosition = selectedItem

            Timber.d("CurrentSelected Item id = ${currentLitterItem?.id}")
            Timber.d("currentViewpagerItemPosition = $currentViewpagerItemPosition")
            shouldSaveWhenSheetHidden = false

            dataBinding?.litterGallery?.dismissKeyboard()
            updateNavBar()
            currentLitterItem?.let {
                getTaggingSheet()?.setLitterTaggingItem(it.id, isTaggingAllowed)

            }

        } else {
            activity?.finish()
        }
    }

    /**
     * Linear search by id that also records the match in previousPosition. For ids [5, 9, 12] and
     * value 9 it returns 1. An id that is not found, including the default 0, gives the first
     * page.
     */
    private fun getCurrentSelectedItemIndexByPrimaryKey(value: Long): Int {
        for (i in dataSource.indices)
            if (dataSource[i].id == value) {
                previousPosition = i
                return i
            }
        return 0
    }

    /**
     * HIDDEN, EXPANDED and COLLAPSED refresh the tag icon, and only EXPANDED marks it selected.
     * HIDDEN saves only when the flag was armed. DESTROYED and ITEM_UPDATE always save the
     * reported tags. DRAGGING only arms the flag, so a sheet the user swipes away still saves.
     */
    override fun onTaggingStateChanged(state: TaggingSheetState, tagsList: List<String>?) {
        when (state) {
            TaggingSheetState.HIDDEN -> {
                currentLitterItem?.let {
                    handleTagNavView(fetchLitterTagState(it.id), false)
                }
                if (shouldSaveWhenSheetHidden) {
                    shouldSaveWhenSheetHidden = false
                    saveTags(tagsList)
                }

            }
            TaggingSheetState.EXPANDED -> {
                currentLitterItem?.let {
                    handleTagNavView(fetchLitterTagState(it.id), true)
                }
            }
            TaggingSheetState.DRAGGING -> {
                shouldSaveWhenSheetHidden = true
            }
            TaggingSheetState.DESTROYED -> {
                saveTags(tagsList)
            }
            TaggingSheetState.COLLAPSED -> {
                currentLitterItem?.let {
                    handleTagNavView(fetchLitterTagState(it.id), false)
                }
            }
            TaggingSheetState.ITEM_UPDATE -> {
                saveTags(tagsList)
            }
            else -> {}
        }
    }
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {

    }

    companion object {
        fun newInstance(): TaggingActivityFragment {
            return TaggingActivityFragment()
        }
    }

    /**
     * The repository LiveData reports progress through LOADING, which shows or hides the progress
     * dialog depending on response.loading.
     */
    private fun deleteLitterFromNetwork(rmLitterData: RmLitterData) {
        galleryRepo.actionDeleteLitter(rmLitterData.id)
            .observe(viewLifecycleOwner, { response ->
                when (response.status) {
                    Status.ERROR -> {
                        CustomToast().error(response.message)
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $response")
                        if (response.loading) showProgressDialog() else hideProgressDialog()
                    }
                    // Local cleanup runs only when both the response body and its data are
                    // present. The untagged count is lowered only for an item that was not tagged,
                    // and the gallery count always goes down by one.
                    Status.SUCCESS -> {
                        Timber.d(response.data?.toString())
                        response.data?.let {
                            it.data?.let { data ->
                                if (!rmLitterData.isTagged) {
                                    GarvoviaManager.appManager.unTaggedImagesCount = GarvoviaManager.appManager.unTaggedImagesCount - 1
                                }
                                deleteLitter(
                                    rmLitterData.id,
                                    data.litterCount,
                                    data.partnerLitterCount
                                )
                                GarvoviaManager.appManager.litterGalleryCount = GarvoviaManager.appManager.litterGalleryCount - 1L
                                // Posts an event so that observers of galleryUpdateLiveData reload
                                // the gallery.
                                AppEvents.galleryUpdateLiveData.value = Event(true)
                            }
                        }
                    }
                    Status.HOST_ERROR -> {
                        CustomToast().error(response.message)
                        hideProgressDialog()
                    }
                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }

            })

    }

    /**
     * Logs the delete, then removes the item from Realm together with the server's new litter and
     * partner counts.
     */
    private fun deleteLitter(
        litterID: Long,
        litterCount: Long?,
        partnerLitterCount: Long?,
    ) {
        AppEventLogs.sendDeleteImpactEvent(
            getLoggedInUserIDFromDB(),
            litterID.toString()
        )
        deleteLitterFromRealm(litterID, litterCount, partnerLitterCount )


        dataBinding?.let {
            val pagerAdapter = (it.litterGallery.adapter as LitterHorizontalAdapter?)
            pagerAdapter?.let { pgAdptr ->
                if (pgAdptr.litterList.size <= 1) {
                    activity?.setResult(7)
                    activity?.finish()
                } else {
                    pgAdptr.removeView(currentViewpagerItemPosition)
                    pgAdptr.notifyDataSetChanged()
                    dataBinding?.litterGallery?.let { it1 -> updateViewPagerItem(it1.currentItem) }
                    activity?.setResult(7)
                }
            }
        }

    }

}
