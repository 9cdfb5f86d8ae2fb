/*
 * Horizontal challenge carousel: a FrameLayout that inflates its own layout, sets up a ViewPager2
 * that lets neighbouring pages peek in, and reads heading text, heading size, description
 * visibility and slider mode from XML attributes. Callers pass challenge lists to loadData, which
 * installs a fresh adapter and then lets updateActionView switch the empty-state, view-all, create
 * and filter views for the current mode. The mode is kept as an Int equal to a TypeMode ordinal
 * and is shared by setupWidgetStyle, updateActionView and loadData. The participating and created
 * tabs flip isParticipateType, move an indicator through ConstraintSet and notify
 * filtersClickListener.
 */
package org.garvovia.android.utils.ui

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.databinding.LayoutChallengeSliderBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.interfaces.LitterChallengeSliderFiltersClickListener
import org.garvovia.android.ui.adapters.CampaignAdapter
import org.garvovia.android.ui.adapters.ChallengesSliderItemAdapter
import org.garvovia.android.utils.setHeadingFont

class GarvoviaChallengesSlider : FrameLayout {

    enum class CreateButtonState {
        DEFAULT, HIDDEN, LIMIT_REACHED
    }

    enum class TypeMode(type: Int) {
        GLOBAL(0), LOCAL(1), MY(2), SAVE(3), PROFILE_PARTNER(4), PROFILE_OTHER(5), CAMPAIGN(6)
    }

    lateinit var binding: LayoutChallengeSliderBinding

    private var isParticipateType = true
    /**
     * Holds a TypeMode ordinal rather than the enum; it is first set from XML attribute index 4
     * and is then overwritten by each updateActionView call.
     */
    private var sliderType: Int = TypeMode.GLOBAL.ordinal
    lateinit var challengeAdapter: ChallengesSliderItemAdapter
    lateinit var campaignAdapter: CampaignAdapter

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Remembered by showViewAll so the CAMPAIGN branch of updateActionView can restore the
     * caller's choice after the first block of that method has forced viewAll on or off.
     */
    private var showViewAll: Boolean = false
    var filtersClickListener : LitterChallengeSliderFiltersClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val styleArr = context.obtainStyledAttributes(attrs, R.styleable.GarvoviaChallengeSlider)
        init(styleArr, context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val styleArr = context.obtainStyledAttributes(attrs, R.styleable.GarvoviaChallengeSlider, defStyleAttr, defStyleRes)
        init(styleArr, context)
    }


    /**
     * Binding must be inflated before the two setup calls, because both of them read binding
     * views; the two-argument ViewBinding inflate attaches the inflated views directly to this
     * FrameLayout.
     */
    private fun init(styleArr: TypedArray? = null, context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutChallengeSliderBinding.inflate(layoutInflater, this)

        setupViewPager()
        setupWidgetStyle(styleArr)
    }

    /**
     * Hides the create area, the limit notice and the create button; loadData calls this after
     * updateActionView, so these three views end up GONE even when the MY branch made
     * viewCreateChallenge visible.
     */
    private fun setCreateButtonState(state : CreateButtonState) {
        binding.viewCreateChallenge.visibility = View.GONE
        binding.viewChallengeLimit.visibility = View.GONE
        binding.createChallengeBtn.visibility = View.GONE
    }

    private fun setupFilterClickListeners() {

        // Tab bindings are nullable because those views exist only in some layout configurations,
        // so where they are absent no listener is set. The flag is updated before tabAction, which
        // reads it to choose a side.
        binding.participateTab?.setOnClickListener {
            isParticipateType = true
            tabAction()
            filtersClickListener?.participatingViewPressed()
        }
        binding.createdTab?.setOnClickListener {
            isParticipateType = false
            tabAction()
            filtersClickListener?.createdViewPressed()
        }

    }

    private fun setupViewPager() {
        (binding.sliderContainer).offscreenPageLimit = 1		// allocation for next/previous page (preloading)

        val nextItemVisibleSize = resources.getDimension(R.dimen.challenge_slider_next_item_visible)
        val currentItemHorizontalMarginSize = resources.getDimension(R.dimen.challenge_slider_current_item_horizontal_margin)
        // Shifts each page by its position times the peek size plus the margin. For example, with
        // a 20px peek and a 16px margin, the page at position 1 moves 36px left and the page at -1
        // moves 36px right, so the edges of both neighbours show around the page at 0.
        val pageTransformer = ViewPager2.PageTransformer { page: View, position: Float ->
            val pageOffset = (nextItemVisibleSize + currentItemHorizontalMarginSize) * position
            page.translationX = -pageOffset
        }

        binding.sliderContainer.setPageTransformer(pageTransformer)

        // Adds horizontal spacing between pages, using the same margin dimension that the
        // transformer offset uses.
        val itemDecoration = HorizontalMarginItemDecoration(
                context,
                R.dimen.challenge_slider_current_item_horizontal_margin)
        binding.sliderContainer.addItemDecoration(itemDecoration)
    }

    private fun setupWidgetStyle(styleArr: TypedArray?) {
        styleArr?.run {
            // Numeric indices are positions in R.styleable.GarvoviaChallengeSlider, so reordering
            // that attribute declaration changes which value each line reads.
            val headingText = this.getText(2).toString()
            // Obtain the heading text from the styleArr array

            val headingFont = 2
            val headingSize = this.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics))
            // Obtain the font size from the styleArr array and set it to the headingView text view.
            val headingView = binding.headingMonthly
            headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headingSize)

            val isVisibleSlider = this.getBoolean(1, false)
            binding.sliderDescrition.visibility = if(isVisibleSlider) View.VISIBLE else View.GONE

            // Splitting on a single space counts words: "Monthly" gives 1, so font 1 is passed,
            // while "Monthly Challenges" gives 2, so headingFont is passed; an empty heading also
            // splits into one element.
            val totalword = headingText.split(" ").size

            //Set Heading font
            setHeadingFont(context, headingView, headingText, if (totalword <= 1) 1 else headingFont)

            sliderType = this.getInt(4, TypeMode.GLOBAL.ordinal)
            // Obtain the slider type from the styleArr array and set it to the sliderType.
        }

        // Click listeners are set here, after the attributes have been read, whether or not a
        // TypedArray was supplied.
        setupFilterClickListeners()

        // Never forget to recycle TypedArray objects when not needed any more, as it is a shared resource!
        styleArr?.recycle()
    }

     /**
      * Moves the listType indicator inside frameSegment by rebuilding its constraints:
      * participating pins it to the parent start and clears its end, and created does the reverse,
      * so only one edge is constrained at a time. The heading text then changes to match.
      */
     private fun tabAction() {
        if (isParticipateType) {
            val set = ConstraintSet()
            val frame = binding.frameSegment
            if (frame != null) {
                // clone copies the current constraints of the frame first, so only the listType
                // edges change when the set is applied.
                set.clone(frame)
                set.connect(R.id.listType, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                set.clear(R.id.listType, ConstraintSet.END)
                set.applyTo(frame)
            }

            binding.filterHeading?.setText(R.string.participating)
        } else { //create
            val set = ConstraintSet()
            val frame = binding.frameSegment
            if (frame != null) {
                set.clone(frame)
                set.connect(R.id.listType, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                set.clear(R.id.listType, ConstraintSet.START)
                set.applyTo(frame)
            }

                        binding.filterHeading?.setText(R.string.created)
        }




    }

    fun dismissLoader() {
        binding.progressLoader.visibility = View.GONE
    }

    /**
     * Reports the flag as set either by a tab click or by setParticipateType.
     */
    fun isParticipateType(): Boolean {
        return isParticipateType
    }

    /**
     * Each call builds a new ChallengesSliderItemAdapter and replaces the one on the pager.
     * Visibility then follows the current sliderType, and an empty list takes the no-data path.
     */
    fun loadData(dataList: List<ChallengeModel>, showBookmark: Boolean = true, buttonState: CreateButtonState = CreateButtonState.HIDDEN, isGlobal: Boolean = false , clickListener: LitterChallengeItemClickListener, bookmarkListener: LitterChallengeItemClickListener,  notificationsListener: LitterChallengeItemNotificationClickListener, showCreateButton :Boolean = false, profileClickable: Boolean=true) {

        challengeAdapter = ChallengesSliderItemAdapter(dataList ,showBookmark, isGlobal, profileClickable, clickListener, bookmarkListener, notificationsListener )

        binding.sliderContainer.adapter = challengeAdapter

        updateActionView(dataList.size > 0, sliderType, showCreateButton)
        setCreateButtonState(buttonState)
    }

    /**
     * Changes only the flag; the indicator and heading do not move until tabAction runs on a tab
     * click.
     */
    fun setParticipateType(isParticipateType: Boolean) {
        this.isParticipateType = isParticipateType
    }

    fun setNoDataText(text : String) {
        binding.noData.visibility = View.VISIBLE
        binding.noDataDesc.setText(text)
    }
    /**
     * INVISIBLE rather than GONE keeps the pager's space in the layout, so the empty message does
     * not cause a height jump.
     */
    fun showEmptyLayout( emptyMessage: String) {
        binding.sliderNoChallengeRecord.visibility = View.VISIBLE
        binding.sliderContainer.visibility = View.INVISIBLE
        binding.tvEmpty.setText(emptyMessage)
    }
    fun hideEmptyLayout( ) {
        binding.sliderNoChallengeRecord.visibility = View.INVISIBLE
        binding.sliderContainer.visibility = View.VISIBLE

    }
    /**
     * Hides both the pager and the empty record, for example while the network is unavailable,
     * leaving the loader or the no-data view as the only visible state.
     */
    fun hideSliderContainerForNetwork() {
        binding.sliderContainer.visibility = View.INVISIBLE
        binding.sliderNoChallengeRecord.visibility = View.INVISIBLE

    }
    fun showLoader() {
        binding.progressLoader.visibility = View.VISIBLE
    }


    /**
     * Stores the flag as well as applying it, so a later CAMPAIGN update reapplies the same
     * choice.
     */
    fun showViewAll( display: Boolean) {
        showViewAll = display
        if (display)
            binding.viewAll.visibility = View.VISIBLE
        else
            binding.viewAll.visibility = View.GONE

    }

   /**
    * Sets the shared visibility by data presence first; the mode branches then override some of
    * those views. Branches set only some views, so a change persists across calls: SAVE makes
    * saveChallengeIcon visible, and only PROFILE_PARTNER, PROFILE_OTHER or CAMPAIGN hide it again.
    * A mode value that matches no ordinal applies only the first block.
    */
   fun updateActionView( showSlider: Boolean, mode: Int =TypeMode.GLOBAL.ordinal, showCreateButton: Boolean = false) {
        sliderType = mode

        if (showSlider) {
            binding.sliderContainer.visibility = View.VISIBLE
            binding.noData.visibility = View.GONE
            binding.viewAll.visibility = View.VISIBLE
        } else {
            binding.sliderContainer.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
            binding.viewAll.visibility = View.GONE
        }

        // Comparisons use ordinal, so reordering the TypeMode constants changes which Int from XML
        // or callers selects which branch.
        when (mode) {

            TypeMode.GLOBAL.ordinal -> {
                binding.noDataDesc.setText(resources.getString(R.string.my_no_challenges))
                binding.noDataAction.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.GONE
            }

            TypeMode.LOCAL.ordinal -> {
                binding.noDataDesc.setText(resources.getString(R.string.local_no_challenges))
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.GONE
            }

            TypeMode.MY.ordinal -> {
                binding.noDataDesc.setText(resources.getString(R.string.my_no_challenges))
                binding.noDataAction.visibility = View.GONE
                // MY hides viewAll even when data is present, overriding the VISIBLE set above.
                binding.viewAll.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.VISIBLE
                binding.filterLayout.visibility = View.GONE
            }

            TypeMode.SAVE.ordinal  -> {
                binding.saveChallengeIcon.visibility=View.VISIBLE
                binding.viewAll.visibility = View.GONE
                binding.noDataDesc.setText(resources.getString(R.string.saved_no_challenges))
                binding.noDataAction.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.GONE
            }
            TypeMode.PROFILE_PARTNER.ordinal -> {
                binding.saveChallengeIcon.visibility=View.GONE
                binding.noDataAction.visibility = View.GONE
                // Both profile modes hide noDataDesc, and no other branch makes it visible again.
                binding.noDataDesc.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.GONE
                binding.viewAll.visibility =View.VISIBLE

            }
            TypeMode.PROFILE_OTHER.ordinal -> {
                binding.saveChallengeIcon.visibility=View.GONE
                binding.noDataDesc.visibility = View.GONE
                binding.noDataAction.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.VISIBLE
                binding.viewAll.visibility = View.VISIBLE
            }

            TypeMode.CAMPAIGN.ordinal -> {
                binding.saveChallengeIcon.visibility=View.GONE
                binding.noDataDesc.visibility = View.GONE
                binding.noDataAction.visibility = View.GONE
                binding.viewCreateChallenge.visibility = View.GONE
                binding.filterLayout.visibility = View.GONE
                // Reapplies the stored showViewAll flag, so for CAMPAIGN the caller's setting wins
                // over the data-presence default.
                showViewAll(showViewAll)
            }
        }
    }
}
