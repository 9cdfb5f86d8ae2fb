/*
 * Shows a searchable, paged list of campaigns in a fragment and, in selectable mode, lets the user
 * pick several and attach them to a challenge. The arguments from newInstance choose the mode.
 * Selectable mode fetches every campaign and shows the join button; the other mode fetches the
 * campaigns tied to challengeId and hides the heading and the button. fetchCampaigns replaces the
 * list with a first page of 10, and the scroll listener calls loadMoreCampaigns to append later
 * pages, with a loader row at the end while a request runs. campaigns is the backing list, and
 * selectedCampaigns keeps its picks across searches by matching ids after each page arrives.
 */
package org.garvovia.android.ui.challengeBuilder

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.AssociateCampaignsToChallengeRequest
import org.garvovia.android.data.model.CampaignListingMainReponse
import org.garvovia.android.data.model.CampaignResponse
import org.garvovia.android.data.model.CampaignUser
import org.garvovia.android.databinding.FragmentCampaignListingBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.adapters.CampaignAdapter
import org.garvovia.android.ui.adapters.CampaignAdapterListener
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challenge.CampaignDetailActivity
import org.garvovia.android.ui.partner.PartnerProfileActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.extension.showNoInternetToast
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class CampaignListingFragment : BaseFragment<FragmentCampaignListingBinding>() {

    /**
     * Created in setupRecyclerView, so every response handler relies on onViewCreated having
     * called that before fetchCampaigns.
     */
    private lateinit var campaignAdapter: CampaignAdapter

    /**
     * Backing rows for the adapter, which may end with a loader or invisible placeholder row; each
     * change hands the adapter a fresh copy made with toList().
     */
    private val campaigns: ArrayList<CampaignResponse> = ArrayList()
    /**
     * Campaigns the user has picked, in the order they were picked; the join button sends their
     * ids.
     */
    private val selectedCampaigns: ArrayList<CampaignResponse> = ArrayList()

    /**
     * Blocks the scroll listener from starting a second page request while one is pending; set in
     * loadMoreCampaigns and cleared by its response handler.
     */
    private var loadMoreInProgress: Boolean = false
    /**
     * Set once a page comes back with fewer than 10 items, and reset on every fetchCampaigns.
     */
    private var allRecordsFetched: Boolean = false
    private var screenTitle: String? = null
    private var shouldCampaignsBeSelectable: Boolean = true
    private var challengeId: Int = -1
    /**
     * Search term of the last fetchCampaigns, reused by loadMoreCampaigns so later pages match the
     * first page even if the box was edited since.
     */
    private var lastSearch: String? = null

    @Inject
    lateinit var challengeRepository: ChallengeRepository

    companion object {

        /**
         * Packs the mode and challenge into the fragment arguments, which onViewCreated reads
         * back; challengeId stays -1 when the caller omits it.
         */
        fun newInstance(screenTitle: String, shouldCampaignsBeSelectable: Boolean, challengeId:Int = -1): CampaignListingFragment {
            val args = Bundle()
            args.putString("KEY_SCREEN_TITLE", screenTitle)
            args.putBoolean("KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE", shouldCampaignsBeSelectable)
            args.putInt("KEY_CHALLENGE_ID", challengeId)
            val fragment = CampaignListingFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Arguments are read before any setup because the adapter and the fetch branch depend on
     * shouldCampaignsBeSelectable. Bundle.getBoolean yields false for a missing key, so the true
     * fallback applies only when arguments is null. setupRecyclerView must run before
     * fetchCampaigns, since the response handlers use campaignAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTitle = arguments?.getString("KEY_SCREEN_TITLE")
        shouldCampaignsBeSelectable = arguments?.getBoolean("KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE")?: true
        challengeId = arguments?.getInt("KEY_CHALLENGE_ID", -1)?:-1
        setupViews()
        setupPullToRefresh()
        setupRecyclerView()
        setupEmptyPlaceHolderView()
        fetchCampaigns()

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCampaignListingBinding
        get() = FragmentCampaignListingBinding::inflate

    private fun setupRecyclerView() {
        campaignAdapter = CampaignAdapter(shouldCampaignsBeSelectable, object :
            CampaignAdapterListener {
            override fun onCampaignClick(campaign: CampaignResponse) {
                val intent = Intent(context, CampaignDetailActivity::class.java)
                intent.putExtra("EXTRA_CHALLENGE_ID", campaign.id)
                startActivity(intent)
            }

            // Toggles the tapped campaign in both places: its isSelected flag in campaigns and its
            // membership in selectedCampaigns, then redraws that row.
            override fun onCampaignSelection(campaign: CampaignResponse) {
                val index = campaigns.indexOf(campaign)
                val campaignIndex = campaigns.indexOf(campaign)
                val isCampaignSelected = campaigns[campaignIndex].isSelected
                if (isCampaignSelected) {
                    selectedCampaigns.remove(campaigns[campaignIndex])
                } else {
                    selectedCampaigns.add(campaigns[campaignIndex])
                }
                campaigns[campaignIndex].isSelected = !isCampaignSelected
                campaignAdapter.notifyItemChanged(index)
                // setJoinCampaignButtonState resets the label to join_campaign, so the count label
                // has to be set after it.
                setJoinCampaignButtonState(selectedCampaigns.isNotEmpty())

                // Picks the label by count: 0 selected gives join_campaign, 1 gives the
                // single-state string, and 3 gives the plural string formatted with 3.
                val buttonText = if (selectedCampaigns.isEmpty()){
                    R.string.join_campaign
                }else if (selectedCampaigns.size > 1){
                    R.string.button_join_campaigns_state_title
                }else{
                    R.string.button_join_campaign_single_state_title
                }

                dataBinding?.btnJoinCampaigns?.text = getString(buttonText, selectedCampaigns.size)

            }

            override fun onProfileClick(campaignUser: CampaignUser?) {
                // Does nothing when the user or partnerId is null; the id is converted to Int for
                // the profile screen extra.
                campaignUser?.partnerId?.let {partnerId->
                    activity?.let {
                        val profileIntent = Intent(it, PartnerProfileActivity::class.java)
                        profileIntent.putExtra("user_profile_id", partnerId.toInt())
                        startActivity(profileIntent)
                    }
                }
            }

        } )

            dataBinding?.recyclerViewCampaign?.adapter = campaignAdapter
            dataBinding?.recyclerViewCampaign?.addOnScrollListener(object :RecyclerView.OnScrollListener(){

                // Loads the next page once the last visible position is the adapter's last index.
                // For example, with 10 rows the trigger is position 9. The loader row added by
                // loadMoreCampaigns raises itemCount, but loadMoreInProgress stops repeat triggers
                // meanwhile.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (loadMoreInProgress)
                        return
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItem = layoutManager.findLastVisibleItemPosition()
                    if (totalItem == campaignAdapter.itemCount - 1 && !allRecordsFetched) {
                        loadMoreCampaigns()
                    }
                }
            })
    }


    /**
     * Both branches use the same corner radius and label; only the enabled, clickable and
     * focusable flags and the colours differ.
     */
    private fun setJoinCampaignButtonState(enable:Boolean){
        dataBinding?.btnJoinCampaigns?.let {
            if (enable){
                it.isClickable = true
                it.isFocusable = true
                it.isEnabled = true
                it.iconTint = ContextCompat.getColorStateList(it.context, R.color.primaryBlue)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.primaryBlue))
                it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.facebookLightBlue)
                it.setCornerRadiusResource(R.dimen.button_corner_radius)
                it.setText(R.string.join_campaign)
            }else{
                it.isClickable = false
                it.isFocusable = false
                it.isEnabled = false
                it.iconTint = ContextCompat.getColorStateList(it.context, R.color.grey)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.grey))
                it.backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.button_upload_disable_grey)
                it.setCornerRadiusResource(R.dimen.button_corner_radius)
                it.setText(R.string.join_campaign)
            }
        }
    }

    /**
     * A pull refresh drops every selection and disables the join button before reloading, because
     * the reloaded list comes with fresh items.
     */
    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.setProgressViewOffset(false, resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end))
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            selectedCampaigns.clear()
            setJoinCampaignButtonState(false)
            fetchCampaigns()
        }
    }
    private fun setupEmptyPlaceHolderView() {
        dataBinding?.noRecordLayout?.apply {
            // Loads the drawable through the application instance rather than the fragment
            // context.
            imgError?.setImageDrawable(ContextCompat.getDrawable(GarvoviaApp.instance, R.drawable.ic_no_result))
            tvError?.text = getString(R.string.no_result_found)
        }

    }



    private fun setupViews() {

        setJoinCampaignButtonState(false)

        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        // Only the search action reloads, but the listener returns true for every editor action,
        // so all of them are consumed.
        dataBinding?.edtSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dataBinding?.edtSearch?.let {
                    it.dismissKeyboard()
                    fetchCampaigns()
                }
            }
            true
        }
        // Clearing the box and then fetching gives an empty text, which fetchCampaigns turns into
        // a null search, so the full list returns.
        dataBinding?.imgClearSearch?.setOnClickListener {
            dataBinding?.edtSearch?.setText("")
            fetchCampaigns()
        }

        // Only shows or hides the clear icon; searching itself waits for the search action.
        dataBinding?.edtSearch?.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {text->
                    if (text.isEmpty()){
                        dataBinding?.imgClearSearch?.visibility = View.GONE
                    }else{
                        dataBinding?.imgClearSearch?.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Sends the ids of the selected campaigns, skipping any with a null id, together with
        // challengeId. On success it posts a one-shot campaign-joined event and leaves the screen.
        dataBinding?.btnJoinCampaigns?.setOnClickListener {
            val campaignsIds = arrayListOf<Int>()
            selectedCampaigns.forEach {
                it.id?.let {id->
                    campaignsIds.add(id.toInt())
                }
            }
            val request = AssociateCampaignsToChallengeRequest(campaignsIds, challengeId)
            challengeRepository.associateCampaignsToChallenge(request).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        AppEvents.campaignJoinedLiveData.value = Event(true)
                        activity?.onBackPressed()
                    }
                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        Timber.d("Display Loader $it")
                        // The LOADING status carries a loading flag that decides whether the
                        // progress dialog is shown or hidden.
                        if (it.loading == true) {
                            showProgressDialog()
                        } else {
                            hideProgressDialog()
                        }
                    }
                    Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                    }
                    else -> Timber.d("Line Delete had error")
                }
            }
        }

    }

    /**
     * Reloads the first page from scratch. Offline, it hides the search box and shows the empty
     * view based on whatever list is already held.
     */
    fun fetchCampaigns() {

        if (checkNetworkStatus().not()) {
            showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            dataBinding?.edtSearch?.visibility = View.GONE
            toggleEmptyView()
            return
        }

        dataBinding?.edtSearch?.visibility = View.VISIBLE

        // A new first page means paging starts over, so the end-of-list flag is cleared.
        allRecordsFetched = false

        challengeRepository.cancelGetCampaignsAPI()

        // An empty box becomes a null search, so the request carries no search term.
        var search: String? = null

        dataBinding?.edtSearch?.text?.toString()?.let {
            if (it.isNotEmpty()) {
                search = it
            }
        }
        lastSearch = search
        if (shouldCampaignsBeSelectable.not()) {
            dataBinding?.txtHeading?.visibility = View.GONE
            // Page size 10 here matches the fewer-than-10 end check in
            // handleLoadMoreCampaignsResponse.
            challengeRepository.actionFetchCampaignsByChallengeId(challengeId, 10, search = search).observe(viewLifecycleOwner) {
                handleCampaignsResponse(it)
            }
        } else {
            dataBinding?.txtHeading?.visibility = View.VISIBLE
            challengeRepository.actionFetchCampaigns(10, search = search).observe(viewLifecycleOwner) {
                handleCampaignsResponse(it)
            }
        }
    }

    /**
     * Decides only from campaigns, so a list that holds nothing but a placeholder row still counts
     * as non-empty.
     */
    private fun toggleEmptyView() {
        if (campaigns.isEmpty()) {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
            dataBinding?.constraintLayoutData?.visibility = View.GONE
        } else {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.GONE
            dataBinding?.constraintLayoutData?.visibility = View.VISIBLE

        }
    }

    /**
     * On success the first page replaces all rows, placeholders included, and earlier picks are
     * marked again by id. A null payload leaves the list unchanged apart from stopping the refresh
     * spinner. LOADING copies its loading flag straight into the spinner.
     */
    private fun handleCampaignsResponse(campaignsResponse: Resource<CampaignListingMainReponse?>) {
        when (campaignsResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false

                campaignsResponse.data?.data?.let { campaignsResponse ->
                    campaigns.clear()
                    campaigns.addAll(campaignsResponse)
                    updateSelectedCampaignsInNewList()
                    campaignAdapter.submitList(campaigns.toList())
                    toggleEmptyView()
                    if (shouldCampaignsBeSelectable){
                        dataBinding?.btnJoinCampaigns?.visibility = View.VISIBLE
                    }else{
                        dataBinding?.btnJoinCampaigns?.visibility = View.GONE
                    }
                }
            }
            Status.ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(campaignsResponse.message)
                toggleEmptyView()
            }
            Status.LOADING -> {
                dataBinding?.pullToRefresh?.isRefreshing = campaignsResponse.loading
            }
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(campaignsResponse.message)
                toggleEmptyView()
            }
            else -> Timber.d("Top Contributors had error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard from the search box when the fragment is destroyed.
        dataBinding?.edtSearch?.dismissKeyboard()
    }

    /**
     * Appends the next page. The loader row is added first, so the offset campaigns.count()-1
     * equals the number of real rows: 10 rows plus the loader gives 11, so the offset is 10.
     */
    fun loadMoreCampaigns() {

        // The offline path returns before the loader row is added and before loadMoreInProgress is
        // set, so a later scroll can try again.
        if (checkNetworkStatus().not()) {
            showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
            return
        }

        addProgressItemInList()
        loadMoreInProgress = true
        var search: String? = null

        // Reuses the term from the last full fetch instead of reading the search box.
        lastSearch?.let {
            if (it.isNotEmpty()) {
                search = it
            }
        }

        if (shouldCampaignsBeSelectable.not()) {
            // Observes with the fragment itself as lifecycle owner, unlike fetchCampaigns, which
            // uses viewLifecycleOwner.
            challengeRepository.actionFetchCampaignsByChallengeId(challengeId, 10, campaigns.count()-1, search).observe(this) {
                handleLoadMoreCampaignsResponse(it)
            }
        } else {
            challengeRepository.actionFetchCampaigns(10, campaigns.count()-1, search).observe(this) {
                handleLoadMoreCampaignsResponse(it)
            }
        }
    }

    /**
     * On success the loader row, still the last element, is removed before the new items are
     * appended; earlier picks are then marked again. A short page, for example 4 items, marks the
     * end. If the last full page had exactly 10, the next request returns 0 items, which also
     * counts as short. Errors drop the loader and allow another attempt.
     */
    private fun handleLoadMoreCampaignsResponse(campaignsResponse: Resource<CampaignListingMainReponse?>) {
        when (campaignsResponse.status) {
            Status.SUCCESS -> {
                campaignsResponse.data?.data?.let { campaignsResponse ->
                    removeProgressItemFromList()
                    campaigns.addAll(campaignsResponse)
                    updateSelectedCampaignsInNewList()
                    campaignAdapter.submitList(campaigns.toList())
                    loadMoreInProgress = false

                    if (campaignsResponse.size < 10) {
                        allRecordsFetched = true
                        // Only selectable mode appends the invisible trailing row.
                        if (shouldCampaignsBeSelectable)
                        addInvisibleItemInList()
                    }
                }
            }
            Status.ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            Status.LOADING -> {
            }
            Status.HOST_ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            else -> {
                Timber.d("Top Contributors had error")
                loadMoreInProgress = false
            }
        }
    }

    /**
     * The loader row is always appended last, which removeProgressItemFromList relies on.
     */
    private fun addProgressItemInList() {
        val nullResponse = CampaignResponse(isLoader = true)
        campaigns.add(nullResponse)
        campaignAdapter.submitList(campaigns.toList())
    }
    /**
     * Appended after the final page in selectable mode; fetchCampaigns later discards it with the
     * rest of the list.
     */
    private fun addInvisibleItemInList() {
        val nullResponse = CampaignResponse(isInvisibleItem = true)
        campaigns.add(nullResponse)
        campaignAdapter.submitList(campaigns.toList())
    }

    /**
     * Removes whatever row is last, assuming it is the loader added by addProgressItemInList.
     */
    private fun removeProgressItemFromList() {
        campaigns.removeAt(campaigns.size - 1)
        campaignAdapter.submitList(campaigns.toList())
    }
    /**
     * Matches by id because the freshly fetched objects are not the ones stored in
     * selectedCampaigns; it only ever sets flags to true and never clears them.
     */
    private fun updateSelectedCampaignsInNewList(){
        selectedCampaigns.forEach { selectedCampaignHolder->
            val campaignFromList = campaigns.find { it.id == selectedCampaignHolder.id }
            campaignFromList?.isSelected = true
        }
    }

}
