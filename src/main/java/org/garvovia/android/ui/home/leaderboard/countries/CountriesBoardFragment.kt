/*
 * Shows a leaderboard of countries in a pull-to-refresh list, loading rows from the leaderboard
 * repository in pages of 40 for the selected duration up to the current UTC date. onViewCreated
 * sets up refresh, the list, the adapter and the empty view, then loads the first page. A refresh
 * replaces the collection's contents. Scrolling to the last row appends a loader row, requests the
 * next page and removes the loader when the reply arrives. The collection is passed to the
 * adapter, and each change the fragment makes to it is followed by the matching adapter notify
 * call. Two flags, loadMoreInProgress and allRecordsFetched, decide whether scrolling may request
 * another page.
 */
package org.garvovia.android.ui.home.leaderboard.countries

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.helpers.GeneralHelpers

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import javax.inject.Inject

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.Contributors
import org.garvovia.android.data.model.CountriesResponse
import org.garvovia.android.data.model.TopCountriesContributorResponse
import org.garvovia.android.databinding.FragmentCountriesLeaderboardBinding
import org.garvovia.android.interfaces.LeaderBoardItemClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LeaderBoardRepository
import org.garvovia.android.ui.adapters.TopCountriesContributorsAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.generateDateForLeaderboardDuration
import org.garvovia.android.utils.getCurrentUTCDate
import org.garvovia.android.utils.getLeaderboardDurationByValue
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.VerticalSpaceItemDecoration

import timber.log.Timber

class CountriesBoardFragment : BaseFragment<FragmentCountriesLeaderboardBinding>() {

    /**
     * Set to true when a load-more page returns fewer than 40 rows, and reset by
     * fetchTopCountriesContributors. While it is true, the scroll listener requests no more pages.
     */
    private var allRecordsFetched = false

    /**
     * Both fetch methods check isInitialized first, so before injection they do nothing, not even
     * the offline handling.
     */
    @Inject
    lateinit var leaderBoardRepository: LeaderBoardRepository

    /**
     * True from the moment a loader row is appended until a load-more reply with a status other
     * than LOADING is handled. It keeps repeated onScrolled callbacks from firing duplicate page
     * requests.
     */
    private var loadMoreInProgress = false

    private var topCountriesContributorAdapter: TopCountriesContributorsAdapter? = null

    /**
     * The last element may be the loader placeholder. loadMoreCountriesContributors uses this
     * list's size minus one as the next page offset.
     */
    private var topCountriesContributorsCollection = ArrayList<CountriesResponse>()

    companion object {
        fun newInstance(): CountriesBoardFragment {
            return CountriesBoardFragment()
        }
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentCountriesLeaderboardBinding
        get() = { inflater, parent, attachToParent ->
            FragmentCountriesLeaderboardBinding.inflate(inflater, parent, attachToParent)
        }


    /**
     * Must be paired with removeProgressItemFromList, which assumes the loader is still the last
     * element when it runs.
     */
    private fun addProgressItemInList() {
        // Placeholder item rendered as a loading row at the end of the list
        val dummyResponse =
            CountriesResponse(isLoader = true)
        topCountriesContributorsCollection.add(dummyResponse)
        topCountriesContributorAdapter?.notifySingleItemAdded()
    }

    /**
     * "%,d" groups digits using the default locale, so 12345 gives "12,345" in an English locale.
     * Counts above 1 use the plural resource, and 1, 0 or negative counts use the singular one.
     * The result is uppercased.
     */
    private fun formattedLitterPieces(litterCount: Int): String {
        val expectedLitterPiece = "%,d".format(litterCount)
        return if (litterCount > 1) getString(
            R.string.pieces,
            expectedLitterPiece
        ).uppercase(Locale.getDefault()) else getString(R.string.piece, expectedLitterPiece).uppercase(Locale.getDefault())
    }

    /**
     * Formats the name into the template, then styles two ranges. The range [0, name.length) gets
     * the NORMAL typeface and black. The range from name.length + 1 to the end gets the BOLD
     * typeface and medium grey. For the name "Ana", the ranges are 0–3 and 4–end, and index 3
     * stays unstyled. This assumes the template starts with the name followed by one separator
     * character. Returns null when the fragment has no context.
     */
    private fun generatePlaceHolderTextForMyRanking(userData: Contributors): Spannable? {
        context?.let { ctx ->
            val proximaNovaRegularTypeFace =
                Typeface.create(ResourcesCompat.getFont(ctx, R.font.proxima_nova_semibold), Typeface.NORMAL)
            val proximaNovaSemiBoldTypeFace =
                Typeface.create(ResourcesCompat.getFont(ctx, R.font.proxima_nova_semibold), Typeface.BOLD)

            val name = userData.fullName
            val rawText = getString(R.string.my_ranking_place_holder)
            val text = rawText.format(name)

            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(CustomTypefaceSpan(proximaNovaRegularTypeFace), 0, name.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spannable.setSpan(CustomTypefaceSpan(proximaNovaSemiBoldTypeFace), name.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            var color = ContextCompat.getColor(ctx, R.color.black)
            spannable.setSpan(ForegroundColorSpan(color), 0, name.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            color = ContextCompat.getColor(ctx, R.color.medium_grey)
            spannable.setSpan(ForegroundColorSpan(color), name.length + 1, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            return spannable
        }
        return null
    }

    /**
     * Handles replies to a next-page request. On success the loader row is removed first, so the
     * size recorded by updateLastSizeBeforeUpdate counts only real rows before the new ones are
     * appended and notified.
     */
    private fun handleLoadMoreCountriesContributorsResponse(topCountriesContributorResponse: Resource<TopCountriesContributorResponse>) {
        when (topCountriesContributorResponse.status) {
            Status.SUCCESS -> {
                removeProgressItemFromList()
                topCountriesContributorResponse.data?.let {
                    it.data?.let { topMembers ->
                        topCountriesContributorAdapter?.updateLastSizeBeforeUpdate(topCountriesContributorsCollection.size)
                        topCountriesContributorsCollection.addAll(topMembers)
                        topCountriesContributorAdapter?.notifyMultipleItemsAdded()
                        loadMoreInProgress = false
                        // A page shorter than the requested 40 marks the end. A page of 25 stops
                        // paging, and so does an empty page (0 < 40). A full final page leaves
                        // paging open for one more request, whose reply is empty.
                        if (topMembers.size < 40) {
                            allRecordsFetched = true
                        }
                    }
                }
            }
            // Errors drop the loader row and allow paging again, so the next scroll to the bottom
            // retries the same offset.
            Status.ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            // While loading, the loader row and the in-progress flag stay in place.
            Status.LOADING -> {
                // Not Handled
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
     * Handles replies to a first-page or refresh request. On success it clears and refills the
     * collection, hands it to the adapter with updateCollection and recomputes the empty view.
     */
    private fun handleStatsResponse(topCountriesContributorResponse: Resource<TopCountriesContributorResponse>) {
        when (topCountriesContributorResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                topCountriesContributorResponse.data?.let {
                    it.data?.let { topMembers ->
                        topCountriesContributorsCollection.clear()
                        topCountriesContributorsCollection.addAll(topMembers)
                        topCountriesContributorAdapter?.updateCollection(topCountriesContributorsCollection)
                        toggleEmptyView()
                        dataBinding?.rvCountriesContributors?.scrollBy(0, -1)
                    }
                }
            }
            // Shows the error message as a toast. The previous rows are kept, so the empty view
            // reflects whatever the adapter still holds.
            Status.ERROR, Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(topCountriesContributorResponse.message)
                toggleEmptyView()
            }
            Status.LOADING -> {
                // The refresh spinner follows the resource's own loading flag.
                dataBinding?.pullToRefresh?.isRefreshing = topCountriesContributorResponse.loading
            }
            else -> {
                Timber.d("Top Contributors had error")
            }
        }
    }


    /**
     * The same light grey drawable shows while the image loads and when it fails. Glide.with(this)
     * ties the request to this fragment's lifecycle.
     */
    private fun loadProfilePhoto(profilePicture: String, profileView: CircleImageView) {
        val options: RequestOptions =
            RequestOptions()
                .placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
                .error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))

        Glide.with(this)
            .load(profilePicture)
            .apply(options)
            .into(profileView)
    }

    /**
     * Precondition: the list is non-empty and its last element is the loader. On an empty list,
     * removeAt(-1) throws IndexOutOfBoundsException.
     */
    private fun removeProgressItemFromList() {
        topCountriesContributorsCollection.removeAt(topCountriesContributorsCollection.size - 1)
        topCountriesContributorAdapter?.notifyLastItemRemoved()
    }

    /**
     * Fills the empty-state view with the no-result icon and text. Showing or hiding it is left to
     * toggleEmptyView.
     */
    private fun setupEmptyPlaceHolderView() {
        dataBinding?.noRecordLayout?.let { errorView ->
            errorView.imgError?.setImageDrawable(
                ContextCompat.getDrawable(
                    GarvoviaApp.instance,
                    R.drawable.ic_no_result
                )
            )
            errorView.tvError?.text = getString(R.string.no_result)
        }
    }


    /**
     * A manual pull turns the spinner on and reloads the first page, which also resets the
     * end-of-list flag.
     */
    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            fetchTopCountriesContributors()
        }
    }

    /**
     * Configures the list and its pagination trigger. The spacing decoration is added only if none
     * exists, so recreating the view does not stack extra spacing.
     */
    private fun setupRecycleView() {
        dataBinding?.rvCountriesContributors?.isNestedScrollingEnabled = true
        dataBinding?.rvCountriesContributors?.isVerticalScrollBarEnabled = true
        dataBinding?.rvCountriesContributors?.itemAnimator = DefaultItemAnimator()
        dataBinding?.rvCountriesContributors?.setHasFixedSize(false)
        if (dataBinding?.rvCountriesContributors?.itemDecorationCount == 0) {
            dataBinding?.rvCountriesContributors?.addItemDecoration(
                VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_12dp))
            )
        }
        // onScrolled casts the layout manager to LinearLayoutManager. That manager is assigned
        // later in setupTopCountriesContributorAdapter.
        dataBinding?.rvCountriesContributors?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (loadMoreInProgress) return
                if (allRecordsFetched) return
                // Holds the position of the last visible row. It is NO_POSITION when nothing is
                // laid out yet.
                val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                if (totalItemCount == RecyclerView.NO_POSITION) return

                // If the last visible item is the last item of the list, start pagination
                if (totalItemCount == topCountriesContributorAdapter?.itemCount?.minus(1)) {
                    loadMoreCountriesContributors()
                }
            }
        })
    }

    /**
     * The adapter is created only once, so it survives view recreation. The list gets the adapter
     * and a fresh LinearLayoutManager on every call.
     */
    private fun setupTopCountriesContributorAdapter() {
        if (topCountriesContributorAdapter == null) {
            topCountriesContributorAdapter = TopCountriesContributorsAdapter(topCountriesContributorsCollection,
                object : LeaderBoardItemClickListener {
                    override fun profilePressed(item: Contributors, position: Int) {
                        // Opens an individual-role profile, converting the row id to Int.
                        this@CountriesBoardFragment.openProfileView(item.id.toInt(), 0, UserRole.INDIVIDUAL.roleType)
                    }

                    override fun displayItemPressed(item: Contributors, position: Int) {
                    }
                })
        }
        dataBinding?.rvCountriesContributors?.adapter = topCountriesContributorAdapter
        dataBinding?.rvCountriesContributors?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Shows the empty-state container when there is no adapter or its list is empty. Otherwise it
     * shows the list container.
     */
    private fun toggleEmptyView() {
        if (topCountriesContributorAdapter != null) {
            if (topCountriesContributorAdapter!!.topCountriesContributorList.isEmpty()) {
                dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
                dataBinding?.llTopCountriesContributorContainer?.visibility = View.GONE
            } else {
                dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.GONE
                dataBinding?.llTopCountriesContributorContainer?.visibility = View.VISIBLE
            }
        } else {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
            dataBinding?.llTopCountriesContributorContainer?.visibility = View.GONE
        }
    }


    /**
     * Loads the first page of 40. It clears the end-of-list flag and cancels any countries request
     * still in flight, so an older reply cannot overwrite the new one. Results are observed on the
     * parent fragment's view lifecycle when a parent exists, otherwise on this fragment's. When
     * offline, it shows a toast, stops the spinner and recomputes the empty view.
     */
    fun fetchTopCountriesContributors() {
        if (checkNetworkStatus()) {
            if (this::leaderBoardRepository.isInitialized) {
                allRecordsFetched = false
                leaderBoardRepository.cancelCountriesAPI()
                leaderBoardRepository.actionFetchTopCountriesContributors(
                    40,
                    startDate = getLeaderboardDurationByValue(GarvoviaManager.appManager.selectedLeaderboardDuration).generateDateForLeaderboardDuration(),
                    endDate = getCurrentUTCDate()
                )
                    .observe(parentFragment?.viewLifecycleOwner ?: viewLifecycleOwner) { topCountriesContributorResponse ->
                        handleStatsResponse(topCountriesContributorResponse)
                    }
            }
        } else {
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
        }
    }

    /**
     * Requests the next page of 40 starting after the rows already loaded.
     */
    fun loadMoreCountriesContributors() {
        if (checkNetworkStatus()) {
            if (this::leaderBoardRepository.isInitialized) {
                // The loader row is added before the offset is read, so size − 1 equals the real
                // row count. With 80 rows, the list grows to 81 and the offset is 80.
                addProgressItemInList()
                loadMoreInProgress = true
                leaderBoardRepository.actionFetchTopCountriesContributors(
                    40,
                    topCountriesContributorsCollection.size - 1,
                    getLeaderboardDurationByValue(GarvoviaManager.appManager.selectedLeaderboardDuration).generateDateForLeaderboardDuration(),
                    getCurrentUTCDate()
                )
                    .observe(viewLifecycleOwner) { topCountriesContributorResponse ->
                        handleLoadMoreCountriesContributorsResponse(topCountriesContributorResponse)
                    }
            }
        } else {
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
        }
    }

    /**
     * Order matters: refresh and list listeners come first, then the adapter with the layout
     * manager that the scroll listener casts, then the empty-state content, and last the first
     * fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPullToRefresh()
        setupRecycleView()
        setupTopCountriesContributorAdapter()
        setupEmptyPlaceHolderView()
        fetchTopCountriesContributors()
    }
}
