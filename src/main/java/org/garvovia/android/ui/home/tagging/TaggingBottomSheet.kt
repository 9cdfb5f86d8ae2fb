/*
 * Runs a bottom-sheet form for editing the tags of one litter item. setLitterTaggingItem sets the
 * item id, hides the sheet and fetches that item's tags from LitterGalleryRepository;
 * handleTagsResponse fills newTags (applied) and tags (offered), and showTaggingForm expands the
 * sheet, draws the chips and installs listeners. Checking a chip moves a tag between the
 * suggested, search and applied groups, with at most MAX_TAGS applied, while typed text is
 * searched after a 300 ms pause. Sheet states, with the list from getAddedTagsList, reach the
 * TaggingStateListeners given to setStatesListener.
 */
package org.garvovia.android.ui.home.tagging

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.helpers.GeneralHelpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.R.id as ViewIds
import org.garvovia.android.data.model.LitterTags
import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.data.model.SearchLitterResponse
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.databinding.TaggingFormBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.KeyboardEventListener
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.setHeadingFont
import org.garvovia.android.utils.splitStringOnSpecialCharAndSpace
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.extension.showKeyboard
import org.garvovia.android.utils.ui.CustomToast

import timber.log.Timber

/**
 * Upper bound on applied tags; addNewTags and each add path check newTags against it and show
 * error_tags instead of adding once it is reached.
 */
const val MAX_TAGS = 15

private const val TAG = "TaggingActivityFragment"

class TaggingBottomSheet : BaseFragment<TaggingFormBinding>() {

    @Inject
    lateinit var galleryRepo: LitterGalleryRepository

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Offered tags (AI suggestions or recent ones) that are not applied; drawn as chips in
     * suggestedGroup.
     */
    private var tags = mutableListOf<String>()
    /**
     * Applied tags, drawn as chips in appliedGroup. The list object is replaced on each accepted
     * tags response.
     */
    private var newTags = mutableListOf<String>()
    /**
     * Current search results that are not already applied; drawn as chips in search_group.
     */
    private val searchingTags = mutableListOf<String>()
    /**
     * Last accepted server tag lists. addOldTags reads it to decide where an unapplied tag
     * returns, and getAddedTagsList compares against its applied list.
     */
    private var tagsList: LitterTags? = null
    /**
     * Item whose tags are wanted. Responses for any other id are dropped, and showTagsForm makes
     * no fetch while it is 0.
     */
    private var requestedLitterID = 0L
    private var customTagNotPresentInSearchResult: String? = null
    private var taggingStateListeners: TaggingStateListeners? = null
    /**
     * When false, showTagsForm still hides the sheet but skips fetching, so the form does not
     * reopen.
     */
    private var showTaggingSheet = true
    /**
     * Kept so that a repeated showTaggingForm can remove the previous watcher before adding its
     * new one, leaving a single active watcher.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Its children are cancelled in onDestroyView, so delayed work launched on uiScope never reaches requireView()
     * after the view is gone, where it would throw.
     */
    private val job = Job()

    internal val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Cleared by handleSpacer when the spacer was hidden and set again when the keyboard appears;
     * while false, any drag snaps the sheet back to expanded.
     */
    private var allowDragging: Boolean = true

    /**
     * Adds each value to newTags unless it is already there, and removes it from the offered list.
     * Values arriving once the limit is reached are dropped silently: with 14 applied and values a
     * and b, only a is added.
     */
    private fun addNewTags(vararg value: String) {
        value.forEach {
            if (newTags.size < MAX_TAGS) {
                if (!newTags.contains(it)) {
                    newTags.add(it)
                }
                if (this.tags.contains(it)) {
                    this.tags.remove(it)
                }
            }
        }
    }

    /**
     * Decides where a tag removed from the applied group goes. If the server offered it (suggested
     * with AI on, recent otherwise), it returns to the offered list; otherwise it joins the search
     * results, but only while the search field holds text, and is dropped if the field is empty.
     */
    private fun addOldTags(value: String) {
        val isTagAdded: Boolean
        if (GarvoviaManager.appManager.isAIEnabled) {
            isTagAdded = this.tagsList?.suggested?.contains(value) == true
        } else {
            isTagAdded = this.tagsList?.recent?.contains(value) == true
        }

        if (isTagAdded) {
            this.tags.add(value)
        } else {
            val searchText = requireView().findViewById<TextInputEditText>(ViewIds.search_tags).text!!
            if (searchText.isNotEmpty()) {
                searchingTags.add(value)
                showSearchTags()
            }
        }
    }

    /**
     * The observer is bound to the fragment's lifecycle, and every emission, loading, success or
     * error, goes to handleTagsResponse.
     */
    private fun fetchLitterTags() {
        galleryRepo.actionGetTags(
            requestedLitterID,
            GarvoviaManager.appManager.isAIEnabled
        ).observe(this) { handleTagsResponse(it) }
    }

    /**
     * With no tag lists yet, returns an empty list. If the applied count differs from the
     * server's, returns newTags itself. With equal counts it collects, for each server-applied
     * tag, every newTags entry different from it; for example, applied [a] with newTags [b] gives
     * [b], while applied [a] with newTags [a] gives null.
     */
    private fun getAddedTagsList(): List<String>? {
        tagsList?.apply {
            if (applied.size != newTags.size) {
                return newTags
            } else {
                val appliedNewtags = ArrayList<String>()
                applied.forEach { tag ->
                    val ignoredElement = newTags.filter { element ->
                        element != tag
                    }
                    appliedNewtags.addAll(ignoredElement)
                }
                return if (appliedNewtags.isEmpty()) null else appliedNewtags
            }
        }

        return listOf()
    }

    /**
     * Heading for the applied group: the applied_tags string with the count appended in
     * parentheses, such as " (3)" when three tags are applied, and the bare string when none are.
     */
    private fun getAppliedText(): String {
        val appliedTagsDecription = resources.getString(R.string.applied_tags)
        return if (newTags.size > 0) {
            GeneralHelpers.newBuilderPair(appliedTagsDecription, " (")
                .append(newTags.size)
                .append(')').toString()
        } else
            appliedTagsDecription
    }

    /**
     * On success, replaces searchingTags with the returned texts that are not already applied and
     * redraws the search chips, also sending a custom tag event for the current item. Errors show
     * a toast and leave the previous results in place.
     */
    private fun handleSearchResponse(litterSearchResponse: Resource<SearchLitterResponse>) {
        when (litterSearchResponse.status) {
            Status.SUCCESS -> {
                Timber.d(litterSearchResponse.data?.toString())
                AppEventLogs.sendCustomTagEvent(
                    getLoggedInUserIDFromDB(),
                    requestedLitterID.toString(), ""
                )
                litterSearchResponse.data?.let { list ->
                    searchingTags.clear()
                    list.data!!.forEach {
                        if (!newTags.contains(it.text)) {
                            searchingTags.add(it.text)
                        }
                    }
                }
                showSearchTags()
            }
            Status.LOADING -> Timber.d(GeneralHelpers.appendLoading(litterSearchResponse,"Display Loader "))
            Status.ERROR, Status.HOST_ERROR -> CustomToast().error(litterSearchResponse.message)
            else -> Timber.d("Line Delete had error")
        }
    }

    /**
     * Runs when the search field is touched, or typed in while the sheet is not expanded. It shows
     * the Add button and spacer and opens the keyboard. Dragging is locked only if the spacer was
     * hidden beforehand; the keyboard listener in onResume unlocks it again.
     */
    internal fun handleSpacer() {
        val spacer = dataBinding?.spacer
        if (spacer != null && !spacer.isVisible) {
            allowDragging = false
        }
        dataBinding?.tvAddTag?.visibility = View.VISIBLE
        dataBinding?.spacer?.visibility = View.VISIBLE

        dataBinding?.searchTags?.let { it.showKeyboard() }
    }

    /**
     * Any success whose requestedLitterId is missing or differs from requestedLitterID is ignored,
     * so a late reply for an earlier item cannot overwrite the form for the current one.
     */
    private fun handleTagsResponse(litterTagsResponse: Resource<LitterTagsResponse>) {
        when (litterTagsResponse.status) {
            Status.SUCCESS -> {
                if (litterTagsResponse.data == null || litterTagsResponse.data?.requestedLitterId == null || litterTagsResponse.data?.requestedLitterId!!.toLong() != requestedLitterID) {
                    Timber.d("litterTagsResponse data avoid for id = $requestedLitterID server litter id =  ${litterTagsResponse.data?.data?.litterId?.toLong()}")
                    return
                }
                litterTagsResponse.data?.let { list ->
                    Timber.d(litterTagsResponse.data?.toString())
                    Timber.d("litterTagsResponse data handle server litter id = ${litterTagsResponse.data?.requestedLitterId}")
                    tags.clear()
                    newTags.clear()
                    val litterTags = list.data!!
                    tagsList = litterTags
                    // newTags becomes a fresh copy of the server's applied list, and tags gets the
                    // offered list minus anything already applied. For example, applied [a] and
                    // offered [a, b] give tags [b].
                    newTags = litterTags.applied.toMutableList()
                    var offeredTags = litterTags.recent.toMutableList()
                    if (GarvoviaManager.appManager.isAIEnabled) {
                        offeredTags = litterTags.suggested.toMutableList()
                    }
                    offeredTags.forEach {
                        if (!newTags.contains(it)) {
                            tags.add(it)
                        }
                    }

                    showTaggingForm()
                }
            }
            Status.LOADING -> Timber.d(GeneralHelpers.appendLoading(litterTagsResponse,"Display Loader "))
            // On failure both lists are emptied, so the form holds no tags from a previous item.
            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(litterTagsResponse.message)
                tags.clear()
                newTags.clear()
                hideProgressDialog()
            }
            else -> Timber.d("Line Delete had error")
        }
    }

    /**
     * Fetches the behavior of bottom_sheet_layout again and reports each dragging or settled state
     * to the listener. Collapsing or hiding also closes the keyboard, and HIDDEN carries the
     * current applied list.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(ViewIds.bottom_sheet_layout))

        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Setting the state during a drag forces the sheet back open; the listener
                        // still receives DRAGGING.
                        if (!allowDragging) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }

                        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.DRAGGING)
                    }
                    BottomSheetBehavior.STATE_EXPANDED ->
                        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        dataBinding?.searchTags?.let { it.dismissKeyboard() }
                        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.COLLAPSED)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dataBinding?.searchTags?.let { it.dismissKeyboard() }
                        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.HIDDEN, getAddedTagsList())
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Each emission goes to handleSearchResponse. The text watcher calls this only for trimmed
     * queries of at least two characters.
     */
    internal fun searchTags(query: String) {
        galleryRepo.actionSearchTags(query)
            .observe(this) { handleSearchResponse(it) }
    }

    /**
     * tvAddTag is made visible in both cases; only whether it is enabled and its colour change
     * (blue when active, grey otherwise). Does nothing once the fragment has no activity.
     */
    internal fun setAddTagsTextAppearence(isActive: Boolean) {
        val activity = activity ?: return

        dataBinding?.tvAddTag?.visibility = View.VISIBLE
        dataBinding?.tvAddTag?.isEnabled = isActive

        if (isActive) {
            dataBinding?.tvAddTag?.setTextColor(ContextCompat.getColor(activity, R.color.primaryBlue))
        } else {
            dataBinding?.tvAddTag?.setTextColor(ContextCompat.getColor(activity, R.color.grey))
        }
    }

    /**
     * Acts only when the field has text. With room left, the whole text is taken out of the search
     * results and then split on special characters and spaces, each piece becoming an applied tag;
     * at the limit only the error is shown.
     */
    private fun setupClickListeners() {
        dataBinding?.tvAddTag?.setOnClickListener {
            if (requireView().findViewById<TextInputEditText>(ViewIds.search_tags).text.toString()
                    .isNotEmpty()
            ) {
                if (newTags.size < MAX_TAGS) {
                    requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
                    searchingTags.remove(requireView().findViewById<TextInputEditText>(ViewIds.search_tags).text.toString())
                    addNewTags(
                        *splitStringOnSpecialCharAndSpace(
                            requireView().findViewById<TextInputEditText>(
                                ViewIds.search_tags
                            ).text.toString()
                        )
                            .toTypedArray()
                    )
                    showSuggestedTags()
                    showAppliedTags()
                    // If no search results remain, the typed text is remembered and the panel
                    // switches back to suggestions; otherwise the remembered text is cleared.
                    if (searchingTags.size == 0) {
                        customTagNotPresentInSearchResult =
                            requireView().findViewById<TextInputEditText>(ViewIds.search_tags)
                                .text.toString()
                        showSearchView(false)
                    } else {
                        customTagNotPresentInSearchResult = null
                    }
                    // Clearing the field, dismissing the keyboard and hiding Add wait half a
                    // second.
                    uiScope.launch {
                        delay(500)
                        val editText = requireView().findViewById<TextInputEditText>(ViewIds.search_tags)
                        editText.dismissKeyboard()
                        editText.setText("")
                        requireView().findViewById<AppCompatTextView>(ViewIds.tvAddTag).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.VISIBLE
                }
            }
        }

        // Returning false lets the field still handle the touch itself after handleSpacer runs.
        dataBinding?.searchTags?.setOnTouchListener { view, motionEvent ->
            handleSpacer()

            false
        }
    }

    /**
     * Rebuilds all applied chips from newTags and refreshes the heading count; each chip's close
     * icon removes it through updateAppliedGroup.
     */
    private fun showAppliedTags() {
        requireView().findViewById<AppCompatTextView>(ViewIds.heading_applied).text = getAppliedText()
        requireView().findViewById<ChipGroup>(ViewIds.appliedGroup).removeAllViews()
        if (newTags.size == 0) {
            requireView().findViewById<TextView>(ViewIds.no_record_applied).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.no_record_applied).visibility = View.GONE

            for (s in newTags.indices) {
                val box = layoutInflater.inflate(R.layout.chip_applied_layout, null) as Chip
                box.text = newTags[s]
                box.setOnCloseIconClickListener {
                    updateAppliedGroup(box, requireView().findViewById<ChipGroup>(ViewIds.appliedGroup))
                }
                requireView().findViewById<ChipGroup>(ViewIds.appliedGroup).addView(box)
            }
        }
    }

    /**
     * Rebuilds the search chips from searchingTags and switches back to the suggestion panel when
     * there are none.
     */
    private fun showSearchTags() {
        requireView().findViewById<ChipGroup>(ViewIds.search_group).removeAllViews()
        if (searchingTags.size == 0) {
            showSearchView(false)
        } else {
            showSearchView(true)

            for (s in searchingTags.indices) {
                val box = layoutInflater.inflate(R.layout.chip_layout, null) as Chip
                box.text = searchingTags[s]
                requireView().findViewById<ChipGroup>(ViewIds.search_group).addView(box)
            }
        }
    }

    /**
     * Shows exactly one of the two panels: the search results or the suggestions.
     */
    internal fun showSearchView(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<ConstraintLayout>(ViewIds.search_tags_1).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ViewIds.suggestion_tags).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.search_tags_1).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.suggestion_tags).visibility = View.VISIBLE
        }
    }

    private fun showSuggestedTags() {
        requireView().findViewById<ChipGroup>(ViewIds.suggestedGroup).removeAllViews()
        if (tags.size == 0) {
            requireView().findViewById<TextView>(ViewIds.no_record_suggested).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.no_record_suggested).visibility = View.GONE
            for (s in tags.indices) {
                val box = layoutInflater.inflate(R.layout.chip_layout, null) as Chip
                box.text = tags[s]
                requireView().findViewById<ChipGroup>(ViewIds.suggestedGroup).addView(box)
            }
        }
    }

    /**
     * Expands the sheet, labels the offered section by mode (suggested with the powered-by mark
     * when AI is on, recently used otherwise), draws both chip groups and then installs the chip
     * and search listeners. Chip listeners are replaced on each call; the text watcher is swapped
     * rather than stacked.
     */
    private fun showTaggingForm() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        if (GarvoviaManager.appManager.isAIEnabled) {
            context?.let {
                requireView().findViewById<AppCompatTextView>(ViewIds.heading_suggested).text =
                    resources.getString(R.string.suggested_tags)
                requireView().findViewById<AppCompatTextView>(ViewIds.power).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(ViewIds.power_logo).visibility = View.VISIBLE
                setHeadingFont(
                    it,
                    requireView().findViewById<AppCompatTextView>(ViewIds.power),
                    resources.getString(R.string.powered_text),
                    Typeface.BOLD
                )
            }
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.heading_suggested).text =
                resources.getString(R.string.recently_used)
            requireView().findViewById<AppCompatTextView>(ViewIds.power).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatImageView>(ViewIds.power_logo).visibility = View.INVISIBLE
        }
        showSuggestedTags()
        showAppliedTags()

        // Checking a suggested chip moves its tag to applied when there is room; at the limit the
        // chip stays where it is and the error shows.
        requireView().findViewById<ChipGroup>(ViewIds.suggestedGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                val chip = requireView().findViewById<ChipGroup>(ViewIds.suggestedGroup).findViewById<Chip>(checkedId)
                if (chip != null) {
                    if (newTags.size < MAX_TAGS) {
                        // Animates only when other chips remain in the group to shift into the
                        // gap.
                        if (group.childCount > 1) {
                            TransitionManager.beginDelayedTransition(group)
                        }
                        group.removeView(chip)

                        tags.remove(chip.text.toString())

                        addNewTags(chip.text.toString())
                        requireView().findViewById<TextView>(ViewIds.no_record_applied).visibility = View.GONE
                        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE

                        showAppliedTags()

                        if (tags.size == 0) {
                            requireView().findViewById<TextView>(ViewIds.no_record_suggested).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(ViewIds.no_record_suggested).visibility = View.GONE
                        }
                    } else {
                        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.VISIBLE
                    }
                }
            }

        requireView().findViewById<ChipGroup>(ViewIds.appliedGroup).setOnCheckedChangeListener { group, checkedId ->
            val chip = requireView().findViewById<ChipGroup>(ViewIds.appliedGroup).findViewById<Chip>(checkedId)
            chip?.let {
                updateAppliedGroup(chip, group)
            }
        }

        // A checked search result becomes applied and the field is cleared; the panel returns to
        // suggestions once no results remain.
        requireView().findViewById<ChipGroup>(ViewIds.search_group).setOnCheckedChangeListener { group, checkedId ->
            val chip = requireView().findViewById<ChipGroup>(ViewIds.search_group).findViewById<Chip>(checkedId)
            if (chip != null) {
                if (newTags.size < MAX_TAGS) {
                    if (group.childCount > 1) {
                        TransitionManager.beginDelayedTransition(group)
                    }
                    group.removeView(chip)
                    searchingTags.remove(chip.text.toString())

                    addNewTags(chip.text.toString())
                    requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
                    showSuggestedTags()

                    showAppliedTags()

                    if (searchingTags.size == 0) {
                        showSearchView(false)
                    }

                    requireView().findViewById<TextInputEditText>(ViewIds.search_tags).setText("")

                } else {
                    requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.VISIBLE
                }
            }
        }

        val searchEditText = requireView().findViewById<TextInputEditText>(ViewIds.search_tags)
        searchTextWatcher?.let { searchEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            // Last query accepted for searching; a change that trims to the same text, such as an
            // added trailing space, does not start a new search.
            var searchFor = ""

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Typing while the sheet is not expanded opens it and runs handleSpacer.
                if (currentState() != BottomSheetBehavior.STATE_EXPANDED) {
                    expand()

                    handleSpacer()
                }

                val searchText = s.toString().trim()

                if (searchText.isEmpty()) {
                    setAddTagsTextAppearence(false)
                    showSearchView(false)
                    requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
                } else {
                    // Add is enabled only from two trimmed characters; for example, " a " trims to
                    // "a" and leaves it disabled.
                    setAddTagsTextAppearence(searchText.length >= 2)
                }

                if (searchText == searchFor)
                    return

                searchFor = searchText

                // Each accepted change launches a 300 ms wait, and only a launch whose text is
                // still the latest query searches. Typing "ca" and then "cat" within 300 ms
                // searches only "cat".
                uiScope.launch {
                    delay(300)
                    if (searchText != searchFor)
                        return@launch

                    if (searchText.length >= 2)
                        searchTags(searchText)
                }
            }
        }
        searchTextWatcher = watcher
        searchEditText.addTextChangedListener(watcher)
    }

    /**
     * Hides the sheet, then fetches tags 200 ms later for a non-zero id when showing is allowed.
     * The sheet reopens only when an accepted response reaches showTaggingForm.
     */
    private fun showTagsForm() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        if (requestedLitterID != 0L && this.showTaggingSheet)
            uiScope.launch {
                delay(200)
                fetchLitterTags()
            }
    }

    /**
     * Takes one applied chip out: removes its view and its tag from newTags, routes the tag
     * through addOldTags, redraws the suggested chips and updates the applied heading. The
     * remaining applied chips are not rebuilt.
     */
    private fun updateAppliedGroup(chip: Chip, group: ChipGroup) {
        if (group.childCount > 1) {
            TransitionManager.beginDelayedTransition(group)
        }
        group.removeView(chip)
        newTags.remove(chip.text.toString())
        addOldTags(chip.text.toString())
        requireView().findViewById<TextView>(ViewIds.no_record_suggested).visibility = View.GONE
        showSuggestedTags()
        if (newTags.size == 0) {
            requireView().findViewById<TextView>(ViewIds.no_record_applied).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.no_record_applied).visibility = View.GONE
        }
        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE

        requireView().findViewById<AppCompatTextView>(ViewIds.heading_applied).text = getAppliedText()

    }

    /**
     * Before a behavior exists, this reports expanded, so the text watcher does not try to expand.
     */
    fun currentState(): Int {
        return bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_EXPANDED
    }

    fun expand() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TaggingFormBinding
        get() = TaggingFormBinding::inflate

    fun hide() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Pending delayed work is cancelled before the listener receives DESTROYED together with the
     * current applied list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.DESTROYED, getAddedTagsList())
    }

    /**
     * Creates a new keyboard listener on each resume. When the keyboard shows, dragging is
     * unlocked, the outline turns blue and Add follows the two-character rule; when it hides, the
     * spacer goes and the outline turns light grey. Either way the limit error shows only when the
     * field has text and exactly MAX_TAGS tags are applied.
     */
    override fun onResume() {
        super.onResume()

        activity?.let { fragmentActivity ->
            KeyboardEventListener(fragmentActivity as AppCompatActivity) {
                if (it) {
                    allowDragging = true

                    taggingStateListeners?.onKeyboardVisibilityChanged(true)

                    requireView().findViewById<TextInputLayout>(ViewIds.search_tags_layout).boxStrokeColor =
                        ContextCompat.getColor(fragmentActivity, R.color.primaryBlue)
                    if (requireView().findViewById<TextInputEditText>(ViewIds.search_tags).text.toString()
                            .isEmpty()
                    ) {
                        setAddTagsTextAppearence(false)
                        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
                    } else {
                        setAddTagsTextAppearence(requireView().findViewById<TextInputEditText>(ViewIds.search_tags)
                            .text.toString().trim().length >= 2)

                        if (newTags.size == MAX_TAGS)
                            requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.VISIBLE
                    }
                } else {
                    taggingStateListeners?.onKeyboardVisibilityChanged(false)

                    requireView().findViewById<Space>(ViewIds.spacer).visibility = View.GONE
                    requireView().findViewById<TextInputLayout>(ViewIds.search_tags_layout).boxStrokeColor =
                        ContextCompat.getColor(fragmentActivity, R.color.lightGrey)
                    if (requireView().findViewById<TextInputEditText>(ViewIds.search_tags).text.toString()
                            .isEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.search_tags).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0)
                        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
                    } else {
                        if (newTags.size == MAX_TAGS)
                            requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetBehavior =
            BottomSheetBehavior.from(requireView().findViewById(ViewIds.bottom_sheet_layout) as LinearLayout)
        // With a peek height of 0, a collapsed sheet shows nothing, so the form is only seen when
        // expanded.
        bottomSheetBehavior?.peekHeight = 0

        initBottomSheet()

        setupClickListeners()

    }

    /**
     * Reports the current applied list as ITEM_UPDATE without changing the sheet.
     */
    fun requestTagsListOnUpdate() {
        taggingStateListeners?.onTaggingStateChanged(TaggingSheetState.ITEM_UPDATE, getAddedTagsList())
    }

    /**
     * Needs the view to exist, since it reaches views through requireView. Applied tags are
     * cleared before the fetch so none carry over from the previous item.
     */
    fun setLitterTaggingItem(currentItemId: Long, showTagSheet: Boolean) {
        requestedLitterID = currentItemId

        requireView().findViewById<TextView>(ViewIds.error_tags).visibility = View.GONE
        newTags.clear()

        this.showTaggingSheet = showTagSheet
        showTagsForm()
    }

    fun setStatesListener(taggingStateListeners: TaggingStateListeners) {
        this.taggingStateListeners = taggingStateListeners
    }
}
