/*
 * Runs an onboarding step that shows a community pickup total and a snapping carousel of success
 * stories. On view creation it registers itself with the hosting OnboardingActivity for action and
 * back button callbacks, sets up pull-to-refresh and the story list, then starts both fetches;
 * pulling to refresh repeats the two fetches. Each fetch is observed against the view lifecycle
 * and dispatched by Resource status to a handler that updates the binding and stops the refresh
 * indicator. Stories come from the network when connected, and each non-empty result is saved to
 * the local database, which is what the offline path reads.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.database.getSuccessStoriesFromDB
import org.garvovia.android.database.insertSuccessStoriesInDB
import org.garvovia.android.database.model.RmCommunityStats
import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.FragmentGarvoviaImpactBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.CommunityRepository
import org.garvovia.android.ui.adapters.StoryAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.community.StoryListActivity
import org.garvovia.android.utils.extension.animateCounting
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.StartSnapHelper
import timber.log.Timber

/**
 * Assumes the host activity is OnboardingActivity: every cast to it throws a ClassCastException if
 * the fragment is attached elsewhere.
 */
class GarvoviaImpactFragment : BaseFragment<FragmentGarvoviaImpactBinding>(), OnboardingActivity.IOnboardingActivity {

    @Inject
    lateinit var communityRepo: CommunityRepository

    /**
     * Keeps a second StartSnapHelper from being attached while this fragment instance lives.
     */
    private var isSnapHelperAlreadySet = false
    private lateinit var successStoryAdapter : StoryAdapter
    /**
     * Holds the latest network stories; each successful fetch clears and refills it before a copy
     * is submitted.
     */
    private var successStories = mutableListOf<RmSuccessStory>()

    companion object {
        fun newInstance(): GarvoviaImpactFragment {
            return GarvoviaImpactFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGarvoviaImpactBinding get() {
        return FragmentGarvoviaImpactBinding::inflate
    }

    /**
     * The activity's action button advances onboarding by adding GuideFragment.
     */
    override fun onActionButtonClicked() {
        (activity as OnboardingActivity).addFragment(GuideFragment.newInstance())
    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
        //nothing to do here
    }

    /**
     * The adapter must be built before fetchSuccessStories runs, because its offline branch calls
     * submitList on the lateinit adapter straight away.
     */
    private fun setupViews() {
        (activity as OnboardingActivity).setIOnboardListener(this)
        (activity as OnboardingActivity).hideScreenTitle()
        (activity as OnboardingActivity).changeActionButtonText(R.string.next)
        dataBinding?.txtPriorityQuestion?.applySpan(R.string.impact_your_world)
        setupPullToRefresh()
        setupStoriesRecyclerView()
        fetchLitterStats()
        fetchSuccessStories()
    }

    // FETCH STATS AND IT'S OBSERVERS
    private fun fetchLitterStats(){
        // Each call adds an observer to whatever actionGetStats returns, tied to
        // viewLifecycleOwner so it stops once the view is destroyed.
        communityRepo.actionGetStats().observe(viewLifecycleOwner,  {
            handleStatsResponse(it)
        })
    }

    private fun handleStatsResponse(statsResponse: Resource<List<RmCommunityStats>>){
        when (statsResponse.status) {

            Status.LOADING -> {
                Timber.d("Display Loader $statsResponse")
                //No loader is visible here, if needed then pull to referesh loader can be invoked
            }

            Status.SUCCESS -> {
                Timber.d(statsResponse.data?.toString())
                val response = statsResponse.data

                response?.let {
                    // Only the first stat's total is shown, counted up by animateCounting with
                    // 1000 as its second argument; the refresh indicator is cleared only when the
                    // list has entries.
                    if(it.isNotEmpty()) {
                        dataBinding?.pullToRefresh?.isRefreshing = false
                        val stat = it[0]
                        dataBinding?.txtOverallPickupValue?.animateCounting(stat.total,1000)
                    }
                }
            }

            Status.ERROR -> {
                CustomToast().error(statsResponse.message)
                dataBinding?.pullToRefresh?.isRefreshing = false
            }

            Status.HOST_ERROR -> {
                // A host error shows the server message when the device is connected, and the
                // generic no-internet toast when it is not.
                if (checkNetworkStatus()) {
                    CustomToast().error(statsResponse.message)
                } else {
                    GeneralHelpers.showNoInternetToast()
                }
                dataBinding?.pullToRefresh?.isRefreshing = false
            }
            else -> {
                Timber.d("Line Delete had error")
            }
        }
    }

    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.apply {
            // Start and end offsets of the refresh indicator
            setProgressViewOffset(false,
                    resources.getDimensionPixelSize(R.dimen.refresher_offset),
                    resources.getDimensionPixelSize(R.dimen.refresher_offset_end))
        }
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        // A refresh reruns both fetches; the indicator is turned off by the response handlers or
        // by the offline branch.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            fetchLitterStats()
            fetchSuccessStories()
        }
    }

    private fun setupStoriesRecyclerView() {
        dataBinding?.viewAll?.setOnClickListener {
            val intent = Intent(activity, StoryListActivity::class.java)
            activity?.startActivity(intent)
        }

        if (!isSnapHelperAlreadySet) {
            val snapHelper = StartSnapHelper(resources.displayMetrics.density) // Scroll snaping effect
            snapHelper.attachToRecyclerView(dataBinding?.recyclerViewStories)
            isSnapHelperAlreadySet = true
        }
        // Tapping a story opens its URL in a web view titled with the stories string, but only
        // when online.
        successStoryAdapter = StoryAdapter { storyItem ->
            if (checkNetworkStatus()) {
                context.openWebViewActivity(storyItem.URL, getString(R.string.stories_of_impact))
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }
        dataBinding?.recyclerViewStories?.adapter = successStoryAdapter
    }

    fun fetchSuccessStories() {
        if (checkNetworkStatus()) {
            // The pending story request is cancelled first so that overlapping refreshes start a
            // fresh call.
            communityRepo.cancelSuccessStoryAPI()
            communityRepo.actionFetchSuccessStories(5).observe(viewLifecycleOwner, {
                handleSuccessStoryResponse(it)
            })
        } else {
            dataBinding?.pullToRefresh?.isRefreshing = false
            // Offline, cached stories are shown instead; a null result leaves the adapter's
            // current list in place.
            val successStories = getSuccessStoriesFromDB()
            successStories?.let {
                successStoryAdapter.submitList(it.toList())
            }
        }
    }

    private fun handleSuccessStoryResponse(successStoryResponse: Resource<SuccessStoryMainReponse?>) {
        when (successStoryResponse.status) {

            Status.LOADING -> {
                // The indicator follows the Resource's own loading flag rather than being forced
                // on.
                dataBinding?.pullToRefresh?.isRefreshing = successStoryResponse.loading
            }

            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                successStoryResponse.data?.data?.let { data ->
                    if (data.isEmpty()) {
                        dataBinding?.recyclerViewStories?.visibility = View.GONE
                        dataBinding?.linearNoData?.visibility = View.VISIBLE
                        return
                    }
                    successStories.clear()
                    successStories.addAll(data)
                    // Submit a copy so the adapter sees a new list instance
                    successStoryAdapter.submitList(successStories.toList())
                    dataBinding?.recyclerViewStories?.visibility = View.VISIBLE
                    dataBinding?.linearNoData?.visibility = View.GONE
                    // Saving the fetched stories gives the offline branch of fetchSuccessStories
                    // something to show.
                    insertSuccessStoriesInDB(data)
                }
            }

            // The no-data view is shown without hiding the RecyclerView, so previously loaded
            // stories stay in the adapter.
            Status.ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(successStoryResponse.message)
                dataBinding?.linearNoData?.visibility = View.VISIBLE
            }

            // Handled the same way as ERROR, without the connectivity check that the stats handler
            // makes.
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(successStoryResponse.message)
                dataBinding?.linearNoData?.visibility = View.VISIBLE
            }

            else -> {
                Timber.d("Top Contributors had error")
            }
        }
    }
}
