/*
 * Lets the user review the litter items tagged for one litter origin and send the corrected tags
 * back. It loads the items for the origin id in the intent and shows them in a horizontal discrete
 * scroll view, and a second list shows the property rows of the centred item. Property rows are
 * kept per item in reviewLitterItemPropertyMap, keyed by local litter id, and the item-changed
 * listener swaps the row list whenever the centred item changes. Adding a user item moves
 * taggingState to STATE_NEW_USER_TAG and locks paging, so the add and cancel buttons confirm or
 * discard that item. In STATE_NORMAL the add button submits every remaining item plus the removed
 * ones. Typing two or more characters in the tag field queries suggested tags for the selected
 * property type and slides a suggestions card in or out.
 */
package org.garvovia.android.ui.home.profile

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterCreatorType
import org.garvovia.android.data.model.LitterSchemaType
import org.garvovia.android.data.model.MultiLitterSuggestedTagsMainResponse
import org.garvovia.android.data.model.MultiLitterSuggestedTagsResponse
import org.garvovia.android.data.model.MultiLitterTagItemResponse
import org.garvovia.android.data.model.MultiLitterTagsBaseResponse
import org.garvovia.android.data.model.MultiLitterTagsRequest
import org.garvovia.android.data.model.MultiLitterTagsResponse
import org.garvovia.android.data.model.ReviewMultiLitterTagsResponse
import org.garvovia.android.database.updateLitterOriginInDB
import org.garvovia.android.databinding.ActivityReviewLitterBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LitterGalleryRepository
import org.garvovia.android.ui.adapters.MultiLitterSuggestedTagsAdapter
import org.garvovia.android.ui.adapters.ReviewLitterAdapter
import org.garvovia.android.ui.adapters.ReviewLitterItem
import org.garvovia.android.ui.adapters.ReviewLitterPropertyAdapter
import org.garvovia.android.ui.adapters.ReviewLitterPropertyAdapterClickListener
import org.garvovia.android.ui.adapters.ReviewLitterPropertyEditState
import org.garvovia.android.ui.adapters.ReviewLitterPropertyItem
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.profile.populateLitterReviewAdapters as populateLitterReviewAdaptersFully
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.KeyboardEventListener
import org.garvovia.android.utils.LongTouchAndHoldListener
import org.garvovia.android.utils.addOnLongTouchAndHoldListener
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.extension.hideWithAnimation
import org.garvovia.android.utils.extension.showKeyboard
import org.garvovia.android.utils.extension.showWithAnimation
import org.garvovia.android.utils.getTagTextFilters
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.discretescrollview.DSVOrientation
import org.garvovia.android.utils.ui.discretescrollview.DiscreteScrollLayoutManager
import org.garvovia.android.utils.ui.discretescrollview.DiscreteScrollView
import org.garvovia.android.utils.ui.discretescrollview.ScaleTransformer
import timber.log.Timber

/**
 * Expects KEY_LITTER_ORIGIN_ID as a Long extra; without it, onCreate leaves at once.
 */
class ReviewLitterActivity :
    MvvmBaseActivity<ActivityReviewLitterBinding>() {

    /**
     * Read from KEY_SHOULD_ADD_USER_TAG; when true, a blank user item is appended as soon as the
     * scroller has been set up.
     */
    private var shouldAddUserTag: Boolean = false

    companion object {
        /**
         * An absent extra and the value -1 are treated the same way: the screen closes.
         */
        val KEY_LITTER_ORIGIN_ID = "KEY_LITTER_ORIGIN_ID"
        val KEY_SHOULD_ADD_USER_TAG = "KEY_SHOULD_ADD_USER_TAG"
    }

    @Inject
    lateinit var galleryRepo: LitterGalleryRepository
    /**
     * Last non-null successful load; addNewUserTag checks its litters list to decide whether the
     * new item gets litterOriginId.
     */
    private var multiLitterTagsBaseResponse: MultiLitterTagsBaseResponse? = null

    override val bindingInflater: (LayoutInflater) -> ActivityReviewLitterBinding get() =
        ActivityReviewLitterBinding::inflate

    /**
     * Stays at the -1 sentinel until onCreate reads the intent.
     */
    var litterOriginId = -1L
    /**
     * Being lateinit, any read of this adapter before it is assigned throws
     * UninitializedPropertyAccessException, and most handlers here read it.
     */
    lateinit var reviewLitterAdapter: ReviewLitterAdapter
    /**
     * Created on the first updateReviewLitterPropertyAdapter call, then reused and refilled
     * through resetItems.
     */
    private var reviewLitterPropertyAdapter: ReviewLitterPropertyAdapter? = null
    /**
     * Created on the first suggestion result and set back to null when a suggestion is picked, so
     * the next result builds a fresh adapter.
     */
    private var multiLitterSuggestedTagsAdapter: MultiLitterSuggestedTagsAdapter? = null

    /**
     * Built once in prepareTooltipForDiscreteScrollView and bound to the activity lifecycle
     * through setLifecycleOwner.
     */
    private var balloonTooltipForDiscreteScrollView: Balloon? = null
    /**
     * Set in onCreate after the origin id check; interpolate dereferences it with !!, so it must
     * exist before any scroll callback runs.
     */
    private var evaluator: ArgbEvaluator? = null
    /**
     * The centred item's overlay is transparent; items leaving the centre blend from this colour
     * toward the item-type colours below.
     */
    private var currentOverlayColor = 0
    private var overlayColorUserItem = 0
    private var overlayColorAiItem = 0
    /**
     * Server items are keyed by their id as a string, and new user items by the localLitterId
     * their ReviewLitterItem carries. Entries leave the map together with their item in
     * removeItemFromDiscreteScrollView.
     */
    var reviewLitterItemPropertyMap: MutableMap<String, List<ReviewLitterPropertyItem>> =
        mutableMapOf()
    /**
     * Cancelling this Job in onDestroy also cancels anything launched on uiScope, such as the
     * delayed load finish.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Index of the property row waiting for a typed value; -1 means none. It is cleared when a
     * value is submitted and when the keyboard closes.
     */
    private var addPropertyValuePosition: Int = -1
    /**
     * Stays true from the start to the end of the suggestions slide-out, so a second hide request
     * does not restart the animation.
     */
    private var isAnimationRunning = false
    /**
     * Removed items that must still be reported; getReviewMultiLitterTagsRequest appends them
     * after the items still shown.
     */
    private var removedMultiLitterItems = mutableListOf<MultiLitterTagsResponse>()
    /**
     * Written by the item-changed listener; the touch-and-hold handler checks it against 0.
     */
    private var currentLitterPosition: Int = 0
    /**
     * STATE_NORMAL is browsing and submitting; STATE_NEW_USER_TAG lasts from addNewUserTag until
     * the new item is confirmed or discarded.
     */
    private var taggingState: TaggingState = TaggingState.STATE_NORMAL

    val reviewLitterPropertyAdapterClickListener =
        object : ReviewLitterPropertyAdapterClickListener {
            override fun onAddPropertyValue(
                reviewLitterPropertyItem: ReviewLitterPropertyItem,
                position: Int
            ) {
                // Kept so the keyboard-close listener in onResume can set this row inactive again.
                addPropertyValuePosition = position
                reviewLitterPropertyAdapter?.setActiveItem(position)
                dataBinding?.lblReviewLitterSelectedType?.visibility = View.VISIBLE
                // searchMultiLitterSuggestedTags reads this label as the taxonomy filter, so the
                // label must hold the row's type before the user types.
                dataBinding?.lblReviewLitterSelectedType?.text =
                    reviewLitterPropertyItem.taxonomy.type
                dataBinding?.edtAddTagLayout?.visibility = View.VISIBLE
                dataBinding?.edtAddTag?.showKeyboard()
            }

            override fun onRemovePropertyValue(position: Int) {
                // The adapter drops the value first, so the scan below sees the rows without it.
                reviewLitterPropertyAdapter?.removePropertyValue(position)
                if (taggingState == TaggingState.STATE_NEW_USER_TAG) {
                    // the add button stays disabled while every property value is empty
                    var areAllValuesEmpty = true
                    reviewLitterPropertyAdapter?.items?.forEach { item ->
                        if ((item.text ?: "").isNotEmpty()) {
                            areAllValuesEmpty = false
                        }
                    }
                    dataBinding?.btnAddReview?.isEnabled = !areAllValuesEmpty
                }
            }
        }

    /**
     * Appends a blank user item, gives it the four fresh property rows and scrolls to it. It then
     * disables Add until a value exists and locks horizontal paging, so the user stays on the new
     * item until confirm or cancel.
     */
    private fun addNewUserTag() {
        dataBinding?.linearEmptyState?.visibility = View.GONE
        dataBinding?.linearTouchToHide?.visibility = View.VISIBLE
        enableDisableImgAddLitter(false)
        val newLitter = ReviewLitterItem(
            creator = LitterCreatorType.TYPE_USER,
            isNewLitter = true
        )
        val shouldShowLitters = multiLitterTagsBaseResponse?.data?.litters
        // The origin id is attached only when the loaded response had litters; otherwise the item
        // keeps the default from its constructor.
        if (shouldShowLitters != null && shouldShowLitters.isNotEmpty()) {
            newLitter.litterOriginId = litterOriginId
        }
        reviewLitterAdapter.addItem(newLitter)
        reviewLitterItemPropertyMap[newLitter.localLitterId] =
            getReviewLitterPropertyItemFreshList(newLitter.localLitterId)
        // Posted so the scroll runs after the adapter has taken the new item; itemCount - 1 is
        // that item's index.
        dataBinding?.discreteScrollViewReviewLitter?.post {
            dataBinding?.discreteScrollViewReviewLitter?.smoothScrollToPosition(
                reviewLitterAdapter.itemCount - 1
            )
        }
        taggingState = TaggingState.STATE_NEW_USER_TAG
        // This label also stops the item-changed listener from overwriting the counter while the
        // new item is being filled.
        dataBinding?.txtCurrentSelectedLitterCount?.text = getString(R.string.add_Litter)
        // Re-enabled by handleTxtAddTagClick, or by onRemovePropertyValue once some row still has
        // text.
        dataBinding?.btnAddReview?.isEnabled = false
        dataBinding?.btnAddReview?.text = getString(R.string.review_screen_add_btn)
        (dataBinding?.discreteScrollViewReviewLitter?.layoutManager as? DiscreteScrollLayoutManager)?.enableDisableHorizontalScroll(
            false
        )
    }

    /**
     * The disabled look is alpha 0.6 and the enabled look is full opacity, so the icon's state is
     * visible as well as its clickability.
     */
    private fun enableDisableImgAddLitter(isEnabled: Boolean) {
        if (isEnabled) {
            dataBinding?.imgAddLitter?.isEnabled = true
            dataBinding?.imgAddLitter?.alpha = 1.0f
        } else {
            dataBinding?.imgAddLitter?.isEnabled = false
            dataBinding?.imgAddLitter?.alpha = 0.6f
        }
    }

    /**
     * Animates only alpha over 350 ms; visibility is left unchanged, so a faded-out view still
     * takes up its space.
     */
    private fun fadeInView(view: View?) {
        view?.animate()?.alpha(1f)?.run {
            duration = 350
        }
    }

    private fun fadeOutView(view: View?) {
        view?.animate()?.alpha(0f)?.run {
            duration = 350
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent and a missing extra both fall back to -1.
        litterOriginId = intent?.getLongExtra(KEY_LITTER_ORIGIN_ID, -1) ?: -1
        shouldAddUserTag = intent?.getBooleanExtra(KEY_SHOULD_ADD_USER_TAG, false) ?: false
        // Closes before any colour, listener or repository setup, so nothing else in onCreate runs
        // for a missing origin.
        if (litterOriginId == -1L) {
            onBackPressed()
            return
        }
        evaluator = ArgbEvaluator()
        currentOverlayColor = ContextCompat.getColor(this, R.color.transparent)
        overlayColorUserItem = ContextCompat.getColor(this, R.color.grey_50)
        overlayColorAiItem = ContextCompat.getColor(this, R.color.black_50)

        dataBinding?.edtAddTag?.let {
            // Appends the app's tag filters to the existing array instead of replacing it, so
            // filters set earlier stay active.
            it.filters = it.filters.plus(getTagTextFilters())
        }

        dataBinding?.edtAddTag?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val searchQuery = p0.toString().trim()
                // The query is trimmed first. For example, " a " becomes "a", length 1, which
                // disables Add and hides the suggestions card, while "ab" enables Add and starts a
                // new repository request observed on this activity.
                if (searchQuery.length > 1) {
                    dataBinding?.txtAddTag?.isEnabled = true
                    dataBinding?.txtAddTag?.setTextColor(
                        ContextCompat.getColor(
                            this@ReviewLitterActivity,
                            R.color.white
                        )
                    )
                    searchMultiLitterSuggestedTags(searchQuery)
                } else {
                    dataBinding?.txtAddTag?.isEnabled = false
                    dataBinding?.txtAddTag?.setTextColor(
                        ContextCompat.getColor(
                            this@ReviewLitterActivity,
                            R.color.white_60
                        )
                    )
                    hideCardViewSuggestedTags()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The tooltip and listeners are prepared before the load starts, so they exist by the time
        // the first result arrives.
        prepareTooltipForDiscreteScrollView()
        setupListeners()
        // The LiveData can emit LOADING and then a final status; each emission goes through
        // handleMultiLitterTagsResponse while the activity is at least started.
        galleryRepo.getMultiLitterTags(litterOriginId).observe(this) {
            handleMultiLitterTagsResponse(it)
        }

    }

    private fun handleMultiLitterTagsResponse(multiLitterTagsBaseResponse: Resource<MultiLitterTagsBaseResponse>) {
        when (multiLitterTagsBaseResponse.status) {
            Status.SUCCESS -> {
                // A successful load with no body only clears the progress dialog; no items or
                // content visibility are changed.
                if (multiLitterTagsBaseResponse.data == null) {
                    hideProgressDialog()
                } else {
                    // On the main scope, the response is stored before setup because
                    // setupReviewLitterAndReviewLitterProperty may call addNewUserTag, which reads
                    // it. After a 250 ms pause the dialog is hidden and the content shown.
                    uiScope.launch {
                        this@ReviewLitterActivity.multiLitterTagsBaseResponse =
                            multiLitterTagsBaseResponse.data
                        populateLitterReviewAdaptersFully(multiLitterTagsBaseResponse.data)
                        setupReviewLitterAndReviewLitterProperty()
                        delay(250)
                        hideProgressDialog()
                        showHideUIElements(shouldShow = true)
                        dataBinding?.viewForTooltip?.let {
                            if (!shouldAddUserTag) {
                            }
                        }
                    }
                }
            }

            // ERROR and HOST_ERROR are handled alike: the dialog goes away and the message is
            // toasted.
            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(multiLitterTagsBaseResponse.message)
            }

            Status.LOADING -> {
                showProgressDialog()
            }

            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(multiLitterTagsBaseResponse.message)
            }

            else -> {
                hideProgressDialog()
            }
        }
    }

    private fun prepareTooltipForDiscreteScrollView() {
        // The tooltip is focus-free and fades in and out; the values here only set its look and
        // text.
        balloonTooltipForDiscreteScrollView = Balloon.Builder(this)
            .setArrowSize(6)
            .setPaddingLeft(13)
            .setPaddingRight(13)
            .setPaddingTop(3)
            .setPaddingBottom(3)
            .setCornerRadius(11f)
            .setText(resources.getString(R.string.swipe_image_hint_text))
            .setTextColorResource(R.color.white)
            .setTextSize(12f)
            .setFocusable(false)
            .setBackgroundColorResource(R.color.primaryBlue)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .build()
    }

    /**
     * Builds the four rows in a fixed order (object, material, brand, other), each inactive,
     * without text, and carrying localLitterId so it belongs to that item.
     */
    private fun getReviewLitterPropertyItemFreshList(localLitterId: String): MutableList<ReviewLitterPropertyItem> {
        val notSelectedState = ReviewLitterPropertyEditState.STATE_INACTIVE
        val reviewLitterPropertyItemList = mutableListOf<ReviewLitterPropertyItem>()
        var item = ReviewLitterPropertyItem(
            localId = localLitterId,
            taxonomyTitle = getString(R.string.lbl_object),
            taxonomy = LitterSchemaType.TYPE_OBJECT,
            editState = notSelectedState
        )
        reviewLitterPropertyItemList.add(item)
        item = ReviewLitterPropertyItem(
            localId = localLitterId,
            taxonomyTitle = getString(R.string.material),
            taxonomy = LitterSchemaType.TYPE_MATERIAL,
            editState = notSelectedState
        )
        reviewLitterPropertyItemList.add(item)
        item = ReviewLitterPropertyItem(
            localId = localLitterId,
            taxonomyTitle = getString(R.string.brand),
            taxonomy = LitterSchemaType.TYPE_BRAND,
            editState = notSelectedState
        )
        reviewLitterPropertyItemList.add(item)
        item = ReviewLitterPropertyItem(
            localId = localLitterId,
            taxonomyTitle = getString(R.string.other),
            taxonomy = LitterSchemaType.TYPE_OTHER,
            editState = notSelectedState
        )
        reviewLitterPropertyItemList.add(item)
        return reviewLitterPropertyItemList
    }


    /**
     * Produces one entry per item still in the adapter, then one per removed item. For example, 3
     * shown and 1 removed give 4 entries in that order. If a conversion throws, the error is
     * toasted and the request holds only the entries built before the exception.
     */
    private fun getReviewMultiLitterTagsRequest(): MultiLitterTagsRequest {
        val litters = mutableListOf<MultiLitterTagsResponse>()
        try {
            reviewLitterAdapter.litters.forEach { reviewLitterItem ->
                litters.add(prepareMultiLitterRequestItems(reviewLitterItem))
            }
            removedMultiLitterItems.forEach { multiLitterTagsResponse ->
                litters.add(multiLitterTagsResponse)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CustomToast().error(e.message)
        }

        return MultiLitterTagsRequest(litters)
    }

    /**
     * Copies an item's fields into the request model and turns each of its property rows into a
     * tag, including rows whose text is null or empty. An item without a map entry sends an empty
     * tag list.
     */
    private fun prepareMultiLitterRequestItems(reviewLitterItem: ReviewLitterItem): MultiLitterTagsResponse {

        val multiLitterTagsResponse = MultiLitterTagsResponse()

        multiLitterTagsResponse.id = reviewLitterItem.litterId
        multiLitterTagsResponse.photo = reviewLitterItem.photoUrl
        multiLitterTagsResponse.thumbnail = reviewLitterItem.thumbnailUrl
        // Always the activity's origin id, not the item's own litterOriginId field.
        multiLitterTagsResponse.litterOriginId = litterOriginId
        multiLitterTagsResponse.creator = reviewLitterItem.creator.type

        val tagsResponse = mutableListOf<MultiLitterTagItemResponse>()

        reviewLitterItemPropertyMap[reviewLitterItem.localLitterId]?.forEach { reviewLitterPropertyItem ->
            tagsResponse.add(
                MultiLitterTagItemResponse(
                    reviewLitterPropertyItem.tagId,
                    reviewLitterPropertyItem.text,
                    reviewLitterPropertyItem.taxonomy.type
                )
            )

        }

        multiLitterTagsResponse.tags = tagsResponse
        multiLitterTagsResponse.quantity = reviewLitterItem.quantity
        multiLitterTagsResponse.updatedQuantity = reviewLitterItem.updatedQuantity
        multiLitterTagsResponse.userIdentifier = reviewLitterItem.userIdentifier

        return multiLitterTagsResponse
    }

    private fun handleTxtAddTagClick() {

        // Cleared first, so the keyboard-close listener will not set a row inactive after this
        // submission.
        addPropertyValuePosition = -1
        if (dataBinding?.edtAddTag?.text.isNullOrEmpty()) {
            return
        }
        val newTag = dataBinding?.edtAddTag?.text?.toString()?.trim() ?: ""
        // Uses the same two-character threshold as the search, so "a" is ignored and the field
        // stays open.
        if (newTag.length < 2) {
            return
        }
        // The value goes to the adapter before the field is cleared, because clearing re-runs the
        // text watcher, which hides the suggestions card.
        reviewLitterPropertyAdapter?.addPropertyValue(newTag)
        dataBinding?.edtAddTag?.setText("")
        dataBinding?.edtAddTag?.clearFocus()
        dataBinding?.edtAddTag?.dismissKeyboard()
        dataBinding?.edtAddTagLayout?.visibility = View.GONE
        dataBinding?.lblReviewLitterSelectedType?.visibility = View.GONE
        // Only in new-user mode does a first value unlock the confirm button; in normal mode the
        // button is left as it was.
        if (taggingState == TaggingState.STATE_NEW_USER_TAG) {
            dataBinding?.btnAddReview?.isEnabled = true
        }
    }

    /**
     * Slides the suggestions card out. GONE is set only when the animation ends, so until then the
     * card still counts as visible and isAnimationRunning blocks a second start.
     */
    private fun hideCardViewSuggestedTags() {
        if (dataBinding?.cardViewSuggestedTags?.visibility == View.GONE) {
            return
        }

        if (isAnimationRunning) {
            return
        }

        val animation =
            AnimationUtils.loadAnimation(this, R.anim.slide_bottom_from_top)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                dataBinding?.cardViewSuggestedTags?.visibility = View.GONE
                isAnimationRunning = false
                // Vertical scrolling, locked while the card was shown, comes back only after the
                // card is gone.
                setNestedScrollViewEnabledDisabled(true)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })


        isAnimationRunning = true
        dataBinding?.cardViewSuggestedTags?.startAnimation(animation)
        (dataBinding?.discreteScrollViewReviewLitter?.layoutManager as? DiscreteScrollLayoutManager)?.enableDisableHorizontalScroll(
            true
        )
    }

    /**
     * Hides the add icon at once, without animation; an icon that is already hidden is left
     * untouched.
     */
    private fun hideImgAddLitter() {

        if (dataBinding?.imgAddLitter?.visibility == View.GONE) {
            return
        }

        dataBinding?.imgAddLitter?.visibility = View.GONE
    }

    /**
     * ArgbEvaluator blends each colour channel linearly: fraction 0 gives startValue, 1 gives
     * endValue, and 0.5 the midpoint of each channel.
     */
    private fun interpolate(
        fraction: Float,
        startValue: Int,
        endValue: Int
    ): Int =
        evaluator!!.evaluate(fraction, startValue, endValue) as Int


    /**
     * The sign of scrollPosition gives the direction, and abs turns it into 0..1 progress either
     * way. The outgoing holder blends from the centred colour toward its type colour, and the
     * incoming holder blends back. At 0.5 both show the same halfway mix.
     */
    val discreteScrollListener =
        object :
            DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> {
            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: RecyclerView.ViewHolder?,
                newCurrent: RecyclerView.ViewHolder?
            ) {
                if (currentHolder == null || newCurrent == null) {
                    return
                }
                val position = abs(scrollPosition)

                // Any movement away from the last item hides the add icon; the item-changed
                // listener shows it again when the scroller lands on the last item.
                if (currentPosition == reviewLitterAdapter.itemCount - 1) {
                    if (position > 0.0f) {
                        hideImgAddLitter()
                    }
                }

                if (currentHolder is ReviewLitterAdapter.IODLitterViewHolder) {
                    val colorCurrent = interpolate(position, currentOverlayColor, overlayColorAiItem)
                    currentHolder.setOverlayColor(colorCurrent)
                }
                if (newCurrent is ReviewLitterAdapter.IODLitterViewHolder) {
                    val colorCurrent = interpolate(position, overlayColorAiItem, currentOverlayColor)
                    newCurrent.setOverlayColor(colorCurrent)
                }

                if (currentHolder is ReviewLitterAdapter.UserLitterViewHolder) {
                    // The outgoing user item is tinted only while the adapter still holds litters.
                    if (reviewLitterAdapter.litters.size != 0) {
                        val colorCurrent = interpolate(position, currentOverlayColor, overlayColorUserItem)
                        currentHolder.setOverlayColor(colorCurrent)
                    }

                }
                if (newCurrent is ReviewLitterAdapter.UserLitterViewHolder) {
                    val colorCurrent = interpolate(position, overlayColorUserItem, currentOverlayColor)
                    newCurrent.setOverlayColor(colorCurrent)
                }
            }
        }


    /**
     * Cancelling the scope stops a pending load coroutine, for example one still inside its 250 ms
     * delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Each resume builds a new KeyboardEventListener. When the keyboard closes, the tag input is
     * hidden and cleared and the pending property row is set inactive. Errors while registering
     * are only toasted.
     */
    override fun onResume() {
        super.onResume()
        try {
            KeyboardEventListener(this) { isKeyboardOpened ->
                if (!isKeyboardOpened) {
                    dataBinding?.lblReviewLitterSelectedType?.visibility = View.GONE
                    dataBinding?.edtAddTagLayout?.visibility = View.GONE
                    dataBinding?.edtAddTag?.setText("")
                    if (addPropertyValuePosition != -1) {
                        reviewLitterPropertyAdapter?.setInActiveItem(addPropertyValuePosition)
                        addPropertyValuePosition = -1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CustomToast().error(e.message)
        }

    }

    /**
     * Converts server items on the IO dispatcher; a null response changes nothing. Each item's
     * local id is its server id as a string, so map keys and the rows' localId match. Tags get
     * tagId -1 and use the raw taxonomy string as their title.
     */
    private suspend fun populateLitterReviewAdapters(multiLitterTagsBaseResponse: MultiLitterTagsBaseResponse?) {
        withContext(Dispatchers.IO) {
            if (multiLitterTagsBaseResponse == null) {
                return@withContext
            }
            val reviewLitterItems = mutableListOf<ReviewLitterItem>()
            multiLitterTagsBaseResponse.data?.litters?.forEach { multiLitterTagsResponse ->
                val newLitter = ReviewLitterItem(
                    litterId = multiLitterTagsResponse.id,
                    localLitterId = multiLitterTagsResponse.id.toString(),
                    quantity = multiLitterTagsResponse.quantity,
                    updatedQuantity = multiLitterTagsResponse.updatedQuantity,
                    thumbnailUrl = multiLitterTagsResponse.thumbnail ?: "",
                    photoUrl = multiLitterTagsResponse.photo ?: "",
                    litterOriginId = -1,
                    creator = LitterCreatorType.getCreatorType(
                        multiLitterTagsResponse.creator ?: -1
                    ),
                    isNewLitter = false,
                    userIdentifier = multiLitterTagsResponse.userIdentifier
                )
                val reviewLitterPropertyItems = mutableListOf<ReviewLitterPropertyItem>()
                multiLitterTagsResponse.tags?.forEach { itemTag ->
                    val reviewLitterPropertyItem = ReviewLitterPropertyItem(
                        tagId = -1,
                        taxonomyTitle = itemTag.taxonomy.orEmpty(),
                        taxonomy = LitterSchemaType.getTypeOf(itemTag.taxonomy),
                        text = itemTag.text,
                        editState = ReviewLitterPropertyEditState.STATE_INACTIVE,
                        localId = multiLitterTagsResponse.id.toString()
                    )
                    reviewLitterPropertyItems.add(reviewLitterPropertyItem)
                }
                reviewLitterItemPropertyMap[newLitter.localLitterId] =
                    reviewLitterPropertyItems
                reviewLitterItems.add(newLitter)
            }
            reviewLitterAdapter.addItems(reviewLitterItems)
        }
    }


    /**
     * Both add icons, the normal one and the one in the empty state, start a new user item. Any
     * exception while wiring is only printed.
     */
    private fun setupListeners() {
        try {
            dataBinding?.imgAddLitter?.setOnClickListener {
                addNewUserTag()
            }
            dataBinding?.imgAddLitterEmptyState?.setOnClickListener {
                addNewUserTag()
            }
            dataBinding?.btnAddReview?.setOnClickListener { onAddReviewClick(it) }
            dataBinding?.btnCancel?.setOnClickListener { onCancelClick() }
            dataBinding?.txtAddTag?.setOnClickListener {
                handleTxtAddTagClick()
            }

            // On Done, an empty field only hides the keyboard, and text is handled like a tap on
            // Add. Returning true consumes Done, while other actions return false and keep their
            // default handling.
            dataBinding?.edtAddTag?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (dataBinding?.edtAddTag?.text.isNullOrEmpty()) {
                        dataBinding?.edtAddTag?.dismissKeyboard()
                    } else {
                        handleTxtAddTagClick()
                    }

                    return@setOnEditorActionListener true
                }
                false

            }

            // Runs on both focus gain and loss, and after layout scrolls the nested view down by
            // 120 pixels.
            dataBinding?.edtAddTag?.setOnFocusChangeListener { view, b ->
                view?.post {
                    dataBinding?.nestedScrollView?.smoothScrollBy(0, 120)
                }
            }

            // Holding this area hides the whole parent layout, and releasing it brings the layout
            // back.
            addOnLongTouchAndHoldListener(dataBinding?.linearTouchToHide, object :
                LongTouchAndHoldListener {
                override fun onTouchHold() {
                    dataBinding?.constraintLayoutParent?.hideWithAnimation()
                    if (currentLitterPosition == 0) {
                        balloonTooltipForDiscreteScrollView?.isShowing
                    }

                }

                override fun onTouchRelease() {
                    dataBinding?.constraintLayoutParent?.showWithAnimation()
                    if (currentLitterPosition == 0) {
                        if (balloonTooltipForDiscreteScrollView?.isShowing == false) {
                            dataBinding?.viewForTooltip?.let {
                            }
                        }
                    }

                }

            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * In new-user mode, Cancel discards the last item and returns to normal mode. For example,
     * with 3 items the counter becomes "2/2". A lone remaining item without userIdentifier closes
     * the screen instead. In normal mode Cancel closes the screen.
     */
    private fun onCancelClick() {
        if (taggingState == TaggingState.STATE_NEW_USER_TAG) {
            if (reviewLitterAdapter.litters.size != 0) {
                if (reviewLitterAdapter.litters.size == 1) {
                    if (reviewLitterAdapter.litters[0].userIdentifier == null) {
                        onBackPressed()
                        return
                    }
                }
                // The last item is the one addNewUserTag appended, since paging stayed locked in
                // new-user mode.
                removeItemFromDiscreteScrollView(reviewLitterAdapter.litters[reviewLitterAdapter.litters.size - 1])
                dataBinding?.btnAddReview?.text =
                    getString(R.string.reviewed_all_tags_btn)
                enableDisableImgAddLitter(true)
                dataBinding?.txtCurrentSelectedLitterCount?.text =
                    "${reviewLitterAdapter.itemCount}/${reviewLitterAdapter.itemCount}"
                (dataBinding?.discreteScrollViewReviewLitter?.layoutManager as? DiscreteScrollLayoutManager)?.enableDisableHorizontalScroll(
                    true
                )
                taggingState = TaggingState.STATE_NORMAL
            }
        } else if (taggingState == TaggingState.STATE_NORMAL) {

            onBackPressed()
        }
    }

    /**
     * In new-user mode, Add confirms the new item: the last item becomes removable, the label,
     * counter, icon and paging come back, and the state returns to normal. In normal mode Add
     * submits the whole review.
     */
    private fun onAddReviewClick(view: View) {
        if (taggingState == TaggingState.STATE_NEW_USER_TAG) {
            if (reviewLitterAdapter.litters.size != 0) {
                dataBinding?.btnAddReview?.text =
                    getString(R.string.reviewed_all_tags_btn)
                reviewLitterAdapter.setIsRemovable(
                    true,
                    true,
                    reviewLitterAdapter.litters.size - 1
                )
                dataBinding?.txtCurrentSelectedLitterCount?.text =
                    "${reviewLitterAdapter.itemCount}/${reviewLitterAdapter.itemCount}"
                enableDisableImgAddLitter(true)

                (dataBinding?.discreteScrollViewReviewLitter?.layoutManager as? DiscreteScrollLayoutManager)?.enableDisableHorizontalScroll(
                    true
                )
                // Posted so it runs after paging is unlocked; the list moves by one pixel and the
                // add icon appears without animation.
                dataBinding?.discreteScrollViewReviewLitter?.post {
                    dataBinding?.discreteScrollViewReviewLitter?.scrollBy(-1, 0)
                    showImgAddLitter(showWithAnimation = false)
                }


            }
            taggingState = TaggingState.STATE_NORMAL
        } else if (taggingState == TaggingState.STATE_NORMAL) {
            // The request is built at click time from the adapter and removedMultiLitterItems.
            val reviewMultiLitterTagRequest = getReviewMultiLitterTagsRequest()
            galleryRepo.reviewMultiLitterTags(reviewMultiLitterTagRequest).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        // Only a body code of 200 counts as success. Other codes just show the
                        // content again. On 200 the origin is updated in the database, the gallery
                        // is told to refresh, the litter count event gets 0 when no items remain
                        // and 1 otherwise, and the screen closes.
                        if ((it.data as ReviewMultiLitterTagsResponse?)?.code?.toInt() == 200) {
                            updateLitterOriginInDB((it.data as ReviewMultiLitterTagsResponse?)?.data)
                            AppEvents.galleryReviewUpdateLiveData.value = Event(true)
                            if (reviewLitterAdapter.itemCount == 0) {
                                AppEvents.litterCountLiveData.value = Event(0)
                            } else {
                                AppEvents.litterCountLiveData.value = Event(1)
                            }
                            onBackPressed()
                        } else {
                            showHideUIElements(shouldShow = true)
                        }
                    }

                    Status.ERROR -> {
                        hideProgressDialog()
                        showHideUIElements(shouldShow = true)
                        CustomToast().error(it.message)
                    }

                    Status.LOADING -> {
                        // While the request is pending, the content and both buttons are hidden
                        // behind the progress dialog.
                        showHideUIElements(shouldShow = false)
                        showProgressDialog()
                    }

                    Status.HOST_ERROR -> {
                        hideProgressDialog()
                        showHideUIElements(shouldShow = true)
                        CustomToast().error(it.message)
                    }

                    else -> {
                        hideProgressDialog()
                        showHideUIElements(shouldShow = true)
                    }
                }
            }

        }

    }

    /**
     * Sets up horizontal paging with 200 ms transitions and side items scaled to 0.8. The
     * item-changed listener drives the property list, the position counter, the submit button and
     * the add icon for the centred item.
     */
    private fun setupReviewLitterAndReviewLitterProperty() {

        dataBinding?.discreteScrollViewReviewLitter?.let { discreteScrollView ->
            discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL)
            discreteScrollView.adapter = reviewLitterAdapter
            discreteScrollView.setItemTransitionTimeMillis(200)
            discreteScrollView.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMinScale(0.8f)
                    .build()
            )

            discreteScrollView.addOnItemChangedListener { holder, position ->
                if (position > 0) {
                    balloonTooltipForDiscreteScrollView?.isShowing?.let { isShowing ->
                        if (isShowing) {
                        }
                    }
                }
                // Guarded because litters[position] would fail on an empty adapter.
                if (reviewLitterAdapter.litters.size != 0) {
                    updateReviewLitterPropertyAdapter(reviewLitterAdapter.litters[position].localLitterId)
                }
                currentLitterPosition = position

                if (holder is ReviewLitterAdapter.IODLitterViewHolder) {
                    holder.setOverlayColor(currentOverlayColor)
                }

                if (holder is ReviewLitterAdapter.UserLitterViewHolder) {
                    holder.setOverlayColor(currentOverlayColor)
                }

                // Shows position + 1 over the total, for example "2/3" at position 1 of 3, except
                // while the label reads add_Litter in new-user mode.
                if (dataBinding?.txtCurrentSelectedLitterCount?.text != getString(R.string.add_Litter)) {
                    dataBinding?.txtCurrentSelectedLitterCount?.text =
                        "${position + 1}/${reviewLitterAdapter.itemCount}"
                }

                // Landing on the last item enables submit in normal mode and shows the add icon;
                // any other position hides it.
                if (position == reviewLitterAdapter.itemCount - 1) {
                    if (taggingState == TaggingState.STATE_NORMAL) {
                        dataBinding?.btnAddReview?.isEnabled = true
                    }

                    if (position != -1) {
                        showImgAddLitter()
                    }
                } else {
                    hideImgAddLitter()
                }

            }
            discreteScrollView.addScrollListener(discreteScrollListener)
            // Called after both listeners are attached, so the new item's scroll and selection
            // reach them.
            if (shouldAddUserTag) {
                addNewUserTag()
            }
        }

    }

    /**
     * Slides the card in only when it is hidden and the field has text. It locks horizontal paging
     * and vertical scrolling until hideCardViewSuggestedTags releases them.
     */
    private fun showCardViewSuggestedTags() {
        if (dataBinding?.cardViewSuggestedTags?.visibility == View.VISIBLE) {
            return
        }

        if (!dataBinding?.edtAddTag?.text?.isEmpty()!!) {

            dataBinding?.cardViewSuggestedTags?.visibility = View.VISIBLE
            dataBinding?.cardViewSuggestedTags?.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.slide_up_from_bottom
                )
            )
            (dataBinding?.discreteScrollViewReviewLitter?.layoutManager as? DiscreteScrollLayoutManager)?.enableDisableHorizontalScroll(
                false
            )
            setNestedScrollViewEnabledDisabled(isEnable = false)
        }

    }

    private fun setNestedScrollViewEnabledDisabled(isEnable: Boolean) {
        // Posted so the change applies after any pending layout on the scroll view.
        dataBinding?.nestedScrollView?.post {
            dataBinding?.nestedScrollView?.setScrollingEnabled(isEnable)
        }
    }

    private fun showHideUIElements(shouldShow: Boolean) {
        // Showing does not bring back linearEmptyState, although hiding does hide it.
        if (shouldShow) {
            dataBinding?.nestedScrollView?.visibility = View.VISIBLE
            dataBinding?.btnAddReview?.visibility = View.VISIBLE
            dataBinding?.btnCancel?.visibility = View.VISIBLE
        } else {
            dataBinding?.nestedScrollView?.visibility = View.GONE
            dataBinding?.linearEmptyState?.visibility = View.GONE
            dataBinding?.btnAddReview?.visibility = View.GONE
            dataBinding?.btnCancel?.visibility = View.GONE
        }
    }

    /**
     * Returns early when the icon is already visible, so the scale-up plays only when the icon
     * goes from hidden to visible.
     */
    private fun showImgAddLitter(showWithAnimation: Boolean = true) {

        if (dataBinding?.imgAddLitter?.visibility == View.VISIBLE) {
            return
        }
        dataBinding?.imgAddLitter?.visibility = View.VISIBLE

        if (showWithAnimation) {
            dataBinding?.imgAddLitter?.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.anim_scale_up
                )
            )
        }
    }


    /**
     * The default "-1" clears the property list, and an id with no map entry also ends up empty.
     * The first call creates and attaches the adapter; later calls refill it.
     */
    private fun updateReviewLitterPropertyAdapter(localLitterId: String = "-1") {
        val items = when (localLitterId == "-1") {
            true -> mutableListOf()
            false -> reviewLitterItemPropertyMap[localLitterId]?.toMutableList()

        }
        when (reviewLitterPropertyAdapter) {
            null -> {

                reviewLitterPropertyAdapter = ReviewLitterPropertyAdapter(
                    items = items ?: mutableListOf(),
                    reviewLitterPropertyAdapterClickListener = reviewLitterPropertyAdapterClickListener
                )

                dataBinding?.recyclerViewReviewLitterProperty?.adapter =
                    reviewLitterPropertyAdapter
                dataBinding?.recyclerViewReviewLitterProperty?.visibility = View.VISIBLE
            }

            else -> {
                reviewLitterPropertyAdapter?.resetItems(items ?: mutableListOf())
                // Posted so the one-pixel scroll and the visibility change run after the reset
                // items are laid out.
                dataBinding?.recyclerViewReviewLitterProperty?.post {
                    dataBinding?.recyclerViewReviewLitterProperty?.scrollBy(-1, 0)
                    dataBinding?.recyclerViewReviewLitterProperty?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The taxonomy filter is the selected-type label, or an empty string without one. Each call
     * observes a new LiveData on this activity.
     */
    private fun searchMultiLitterSuggestedTags(searchTag: String) {
        galleryRepo.getMultiLitterSuggestedTags(
            dataBinding?.lblReviewLitterSelectedType?.text?.toString() ?: "",
            searchTag
        ).observe(this) {
            handleMultiLitterSuggestedTagsResponse(it)
        }
    }

    /**
     * Only SUCCESS with non-null data changes the suggestions; errors are toasted, and loading and
     * other states are only logged.
     */
    private fun handleMultiLitterSuggestedTagsResponse(multiLitterSuggestedTagsResponse: Resource<MultiLitterSuggestedTagsMainResponse>) {

        when (multiLitterSuggestedTagsResponse.status) {
            Status.SUCCESS -> {
                multiLitterSuggestedTagsResponse.data?.data?.let {
                    setMultiLitterSuggestedTagsData(it)
                }
            }
            Status.ERROR -> {
                CustomToast().error(multiLitterSuggestedTagsResponse.message)
            }
            Status.LOADING -> {

                Timber.d("Display Loader $multiLitterSuggestedTagsResponse")
            }
            Status.HOST_ERROR -> {
                CustomToast().error(multiLitterSuggestedTagsResponse.message)
            }
            else -> {

                Timber.d("Line Delete had error")
            }
        }
    }

    /**
     * Picking a suggestion puts its text in the field, drops the adapter and submits it as a typed
     * value. Three or more results give the card and list height 0 (match constraints) with the
     * card's top pinned below frameLayoutReviewLitter. Fewer results use wrap content with the top
     * constraint cleared. An empty list hides the card.
     */
    private fun setMultiLitterSuggestedTagsData(list: List<MultiLitterSuggestedTagsResponse>) {
        when (multiLitterSuggestedTagsAdapter) {
            null -> {
                multiLitterSuggestedTagsAdapter = MultiLitterSuggestedTagsAdapter {
                    dataBinding?.edtAddTag?.setText(it.text)
                    multiLitterSuggestedTagsAdapter = null
                    handleTxtAddTagClick()
                }
                dataBinding?.recyclerViewMultiLitterSuggestedTags?.adapter =
                    multiLitterSuggestedTagsAdapter
                multiLitterSuggestedTagsAdapter?.submitList(list)
            }
            else -> {
                multiLitterSuggestedTagsAdapter?.submitList(list)
            }
        }

        if (list.isNotEmpty()) {
            if (list.size >= 3) {

                ConstraintSet().run {
                    clone(dataBinding?.constraintLayoutNestedScrollView)
                    constrainHeight(R.id.cardViewSuggestedTags, 0)
                    connect(
                        R.id.cardViewSuggestedTags,
                        ConstraintSet.TOP,
                        R.id.frameLayoutReviewLitter,
                        ConstraintSet.BOTTOM
                    )
                    constrainHeight(R.id.constraintLayoutSuggestedTags, 0)
                    applyTo(dataBinding?.constraintLayoutNestedScrollView)
                }

                ConstraintSet().run {
                    clone(dataBinding?.constraintLayoutSuggestedTags)
                    constrainHeight(R.id.recyclerViewMultiLitterSuggestedTags, 0)
                    applyTo(dataBinding?.constraintLayoutSuggestedTags)
                }
            } else {
                ConstraintSet().run {
                    clone(dataBinding?.constraintLayoutNestedScrollView)
                    constrainHeight(R.id.cardViewSuggestedTags, ConstraintSet.WRAP_CONTENT)
                    clear(R.id.cardViewSuggestedTags, ConstraintSet.TOP)
                    constrainHeight(R.id.constraintLayoutSuggestedTags, ConstraintSet.WRAP_CONTENT)
                    applyTo(dataBinding?.constraintLayoutNestedScrollView)
                }
                ConstraintSet().run {
                    clone(dataBinding?.constraintLayoutSuggestedTags)
                    constrainHeight(
                        R.id.recyclerViewMultiLitterSuggestedTags,
                        ConstraintSet.WRAP_CONTENT
                    )
                    applyTo(dataBinding?.constraintLayoutSuggestedTags)
                }
            }
            showCardViewSuggestedTags()
        } else {
            hideCardViewSuggestedTags()
        }
    }


    /**
     * Items with a userIdentifier or an IOD creator are kept in removedMultiLitterItems with
     * updatedQuantity 0, so the review still reports them; other items are simply dropped. The
     * property list then moves to the last remaining item, or is cleared.
     */
    fun removeItemFromDiscreteScrollView(reviewLitterItem: ReviewLitterItem) {
        balloonTooltipForDiscreteScrollView?.isShowing?.let { isShow ->
            if (isShow) {
            }
        }
        if (reviewLitterItem.userIdentifier != null || reviewLitterItem.creator == LitterCreatorType.TYPE_IOD) {
            val updatedMultiLitterTagsRequest = prepareMultiLitterRequestItems(reviewLitterItem)
            updatedMultiLitterTagsRequest.updatedQuantity = 0
            removedMultiLitterItems.add(updatedMultiLitterTagsRequest)
        }
        reviewLitterItemPropertyMap.remove(reviewLitterItem.localLitterId)
        reviewLitterAdapter.removeItem(reviewLitterItem)
        if (reviewLitterAdapter.litters.size != 0) {

            updateReviewLitterPropertyAdapter(reviewLitterAdapter.litters[reviewLitterAdapter.litters.size - 1].localLitterId)
        } else {
            updateReviewLitterPropertyAdapter()
        }

        // With no items left, the empty state appears, the counter reads "0/0", the button shows
        // the save label and the state returns to normal.
        if (reviewLitterAdapter.itemCount == 0) {
            dataBinding?.linearTouchToHide?.visibility = View.GONE
            hideImgAddLitter()
            dataBinding?.linearEmptyState?.visibility = View.VISIBLE
            dataBinding?.btnAddReview?.text = getString(R.string.saveChanges)
            dataBinding?.txtCurrentSelectedLitterCount?.text = "0/0"
            taggingState = TaggingState.STATE_NORMAL
        }
    }
}
