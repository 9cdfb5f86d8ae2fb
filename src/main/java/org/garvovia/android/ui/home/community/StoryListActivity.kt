/*
 * Shows a paged list of success stories. The first page of 20 comes from CommunityRepository when
 * online, or from the local database when offline. Both onCreate and pull-to-refresh go through
 * fetchSuccessStories, which resets the paging flags and replaces successStories. Scrolling to the
 * last row calls loadMoreSuccessStories, which appends a loader row, requests the next page, and
 * removes that row when a finished response arrives. The adapter only ever receives copies of
 * successStories, and two flags keep page requests from overlapping and end paging.
 */
package org.garvovia.android.ui.home.community

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.GeneralHelpers
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.database.getSuccessStoriesFromDB
import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.ActivityStoryListBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.CommunityRepository
import org.garvovia.android.ui.adapters.StoryDetailAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber
import javax.inject.Inject

class StoryListActivity : MvvmBaseActivity<ActivityStoryListBinding>() {

    @Inject
    lateinit var communityRepo: CommunityRepository;

    /**
     * Set when a page request starts and cleared by a finished response or a new first-page fetch;
     * while true, scroll events request nothing.
     */
    private var loadMoreInProgress: Boolean = false
    /**
     * Becomes true once a page brings fewer than 20 stories; only fetchSuccessStories resets it.
     */
    private var allRecordsFetched: Boolean = false
    private lateinit var successStoryAdapter: StoryDetailAdapter
    /**
     * The rows shown, including a temporary loader item while a page loads; toList copies are
     * submitted so later edits here don't change what the adapter already holds.
     */
    private val successStories: MutableList<RmSuccessStory> = mutableListOf()

    override val bindingInflater: (LayoutInflater) -> ActivityStoryListBinding get() =
        ActivityStoryListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(dataBinding?.appBarLayout?.toolbar)
        dataBinding?.appBarLayout?.toolbarTitle?.text = getString(R.string.stories_of_impact)
        setupClickListeners()
        setupPullToRefresh()
        setupRecyclerView()
        setupEmptyPlaceHolderView()
        fetchSuccessStories()
    }

    private fun setupClickListeners() {
        dataBinding?.searchField?.setOnClickListener {
            val intent = Intent(this, SearchStoryActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Sets the content of the empty-state view once; toggleEmptyView only switches its visibility.
     */
    private fun setupEmptyPlaceHolderView() {
        dataBinding?.noRecordLayout?.let {
            it.imgError?.setImageDrawable(
                ContextCompat.getDrawable(
                    GarvoviaApp.instance,
                    R.drawable.ic_no_result
                )
            )
            it.tvError?.text = getString(R.string.no_result_found)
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
        // A pull discards the current paging and reloads the whole first page.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            fetchSuccessStories()
        }

    }

    private fun setupRecyclerView() {
        // A story tap opens its URL in a web view only while the network is available.
        successStoryAdapter = StoryDetailAdapter { story ->
            if (checkNetworkStatus()) {
                openWebViewActivity(this, story.URL, getString(R.string.stories_of_impact))
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }

        dataBinding?.recyclerViewStories?.apply {
            adapter = successStoryAdapter
        }

        dataBinding?.recyclerViewStories?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without this guard, every scroll event at the bottom would add another loader
                // row and another request.
                if (loadMoreInProgress) return

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()


                // itemCount counts the loader row too; with 20 stories the last position is 19, so
                // showing row 19 triggers the next page.
                if (lastVisibleItemPosition == successStoryAdapter.itemCount - 1 && !allRecordsFetched) {
                    // Load more data
                    loadMoreSuccessStories()
                }
            }
        })
    }

    /**
     * Hides the data area and shows the placeholder when the list has no rows, and the reverse
     * otherwise.
     */
    private fun toggleEmptyView() {
        if (successStories.isEmpty()) {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
            dataBinding?.constraintLayoutData?.visibility = View.GONE
        } else {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.GONE
            dataBinding?.constraintLayoutData?.visibility = View.VISIBLE
        }
    }

    /**
     * Toolbar up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun fetchSuccessStories() {
        if (checkNetworkStatus()) {
            // Any pending request is cancelled and both flags are cleared, so paging starts over
            // from the new first page.
            communityRepo.cancelSuccessStoryAPI()
            loadMoreInProgress = false
            allRecordsFetched = false
            communityRepo.actionFetchSuccessStories(20).observe(this) { successStories ->
                handleSuccessStoriesResponse(successStories)
            }
        } else {
            dataBinding?.pullToRefresh?.isRefreshing = false
            // Offline fallback: cached stories replace the list with null entries skipped; if the
            // database returns null, the list and views stay as they were.
            val storiesFromDB = getSuccessStoriesFromDB()
            storiesFromDB?.let {
                val tempSuccessStories = mutableListOf<RmSuccessStory>()
                it.forEach {story->
                    if (story == null) return@forEach
                    tempSuccessStories.add(story)
                }

                successStories.clear()
                successStories.addAll(tempSuccessStories)
                successStoryAdapter.submitList(successStories.toList())
                toggleEmptyView()
            }
        }
    }

    private fun handleSuccessStoriesResponse(successStoryResponse: Resource<SuccessStoryMainReponse>) {
        when (successStoryResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                // The first page replaces the whole list; if the body or its data is null, the
                // list stays unchanged and the empty view is not updated.
                successStoryResponse.data?.data?.let { data ->
                    successStories.clear()
                    successStories.addAll(data)
                    successStoryAdapter.submitList(successStories.toList())
                    toggleEmptyView()
                }
            }
            Status.ERROR, Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(successStoryResponse.message)
                toggleEmptyView()
            }
            Status.LOADING -> {
                // While loading, the spinner follows the response's loading flag.
                dataBinding?.pullToRefresh?.isRefreshing = successStoryResponse.loading
            }
            else -> {
                Timber.d("Top Contributors had error")
            }
        }
    }

    fun loadMoreSuccessStories() {
        if (checkNetworkStatus()) {
            addProgressItemInList()
            loadMoreInProgress = true
            // The offset is read after the loader row was added, so it equals the real story
            // count: 20 stories plus the loader give size 21 and offset 20.
            communityRepo.actionFetchSuccessStories(20, successStories.size - 1).observe(this) { r ->
                handleLoadMoreSuccessStoriesResponse(
                    r
                )
            }
        } else {
            // Offline: no loader row is added and loadMoreInProgress is left as it was.
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
        }

    }

    private fun removeProgressItemFromList() {
        // Removes the last row, which must be the loader from addProgressItemInList; nothing may
        // be appended between the two calls.
        successStories.removeAt(successStories.size - 1)
        successStoryAdapter.submitList(successStories.toList())
    }

    private fun addProgressItemInList() {
        // The isLoader flag marks this row as distinct from a real story.
        val story =
            RmSuccessStory(isLoader = true)
        successStories.add(story)
        successStoryAdapter.submitList(successStories.toList())
    }

    private fun handleLoadMoreSuccessStoriesResponse(successStoryResponse: Resource<SuccessStoryMainReponse>) {
        when (successStoryResponse.status) {
            Status.SUCCESS -> {
                // The placeholder is always removed; only a response with data appends the new page.
                removeProgressItemFromList()
                loadMoreInProgress = false
                successStoryResponse.data?.let {
                    it.data?.let { s ->
                        successStories.addAll(s)
                        successStoryAdapter.submitList(successStories.toList())
                        // A short page ends paging, for example 12 stories. A full page of 20
                        // allows one more request, which may come back empty and set the flag
                        // then.
                        if (s.size < 20) {
                            allRecordsFetched = true
                        }
                    }
                }
            }
            Status.ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            // The loader row and the in-progress flag both stay until a finished status arrives.
            Status.LOADING -> {}
            Status.HOST_ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            else -> {
                // The flag is cleared here, but the loader row is not removed.
                Timber.d("Top Contributors had error")
                loadMoreInProgress = false
            }
        }
    }


}
