/*
 * Shows a paged leaderboard of top contributors, with pull-to-refresh, a card for the current
 * user's own ranking and a "no result" placeholder. onViewCreated sets up the refresh layout,
 * list, adapter and placeholder, then fetches the first page of 40 for the selected leaderboard
 * duration up to the current UTC date. That response replaces topContributorsCollection and fills
 * the ranking card. Scrolling to the last row calls loadMoreContributors, which appends a loader
 * row, requests the next page and then swaps the loader for the new rows. loadMoreInProgress and
 * allRecordsFetched make the scroll listener ignore further scrolls while a page is loading or
 * after a short page.
 */
package org.garvovia.android.ui.home.leaderboard.contributors

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import org.garvovia.android.data.model.TopContributorResponse
import org.garvovia.android.databinding.FragmentContributorsLeaderboardBinding
import org.garvovia.android.interfaces.LeaderBoardItemClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.LeaderBoardRepository
import org.garvovia.android.ui.adapters.TopContributorsAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.generateDateForLeaderboardDuration
import org.garvovia.android.utils.getCurrentUTCDate
import org.garvovia.android.utils.getLeaderboardDurationByValue
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.VerticalSpaceItemDecoration

import timber.log.Timber

class ContributorsBoardFragment :
    BaseFragment<FragmentContributorsLeaderboardBinding>() {

    /**
     * Given to the adapter when it is created, and each change here is followed by an adapter
     * update or notify call. While a load-more is pending, its last element is a loader row with
     * isLoader set.
     */
    private var topContributorsCollection: ArrayList<Contributors> = arrayListOf()

    /**
     * Stays null until setupTopContributorAdapter runs; toggleEmptyView treats null like an empty
     * list.
     */
    private var topContributorAdapter: TopContributorsAdapter? = null

    /**
     * Set when a load-more request starts and cleared by its success, error or unhandled status. A
     * LOADING status leaves it set. While true, the scroll listener starts no further page.
     */
    private var loadMoreInProgress = false

    /**
     * Cleared by every first-page fetch and set when a load-more page returns fewer than 40 rows,
     * which ends scroll paging until the next refresh.
     */
    private var allRecordsFetched = false

    /**
     * Both fetch methods return without requesting anything while this is not yet injected.
     */
    @Inject
    lateinit var leaderBoardRepository: LeaderBoardRepository

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContributorsLeaderboardBinding
        get() = FragmentContributorsLeaderboardBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and adapter are set up before the fetch below, so its response finds the list,
        // adapter and placeholder ready.
        setupPullToRefresh()
        setupRecycleView()
        setupTopContributorAdapter()
        setupEmptyPlaceHolderView()

        fetchTopContributors()
    }

    /**
     * Fetch Top contributors
     */
    fun fetchTopContributors() {
        // When offline, the spinner stops and the placeholder is recomputed from the rows already
        // shown, which stay in place.
        if (checkNetworkStatus().not()) {
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
            return
        }

        if (!::leaderBoardRepository.isInitialized) {
            return
        }
        // Re-enables scroll paging after a refresh, because this request replaces the whole list.
        allRecordsFetched = false

        // Any pending contributors request is cancelled before the new first-page request starts.
        leaderBoardRepository.cancelContributorsAPI()
        // Offset is left at the repository's default for the first page
        leaderBoardRepository.actionFetchTopContributors(
            40,
            startDate = generateDateForLeaderboardDuration(
                getLeaderboardDurationByValue(
                    GarvoviaManager.appManager.selectedLeaderboardDuration
                )
            ),
            endDate = getCurrentUTCDate()
        ).observe(parentFragment?.viewLifecycleOwner ?: viewLifecycleOwner) {
            // Observed with the parent fragment's view lifecycle when there is a parent, otherwise
            // with this fragment's own.
            handleStatsResponse(it)
        }
    }

    /**
     * Handles first-page results. On success the list is cleared and refilled, so earlier pages
     * and any loader row are dropped. The ranking card is also refreshed from userRank.
     */
    private fun handleStatsResponse(topContributorResponse: Resource<TopContributorResponse>) {
        when (topContributorResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                // With no data in a successful response, only the spinner stops, and the list and
                // placeholder are left as they were.
                topContributorResponse.data?.data?.let {
                    setupMyRankingContainer(it.userRank)
                    topContributorsCollection.clear()
                    topContributorsCollection.addAll(it.topContributors)
                    topContributorAdapter?.updateCollection(topContributorsCollection)
                    toggleEmptyView()
                    dataBinding?.rvContributors?.scrollBy(0, -1)
                }
            }

            // Errors show the response message in a toast and keep whatever rows were already
            // listed.
            Status.ERROR, Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(topContributorResponse.message)
                toggleEmptyView()
            }

            Status.LOADING -> {
                // While loading, the spinner follows the resource's own loading flag.
                dataBinding?.pullToRefresh?.isRefreshing = topContributorResponse.loading
            }

            else -> {
                Timber.d("Top Contributors had error")
            }
        }
    }

    /**
     * Fetch Top Contributors for load more and scroll call.
     */
    fun loadMoreContributors() {
        if (checkNetworkStatus().not()) {
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
            return
        }

        if (!::leaderBoardRepository.isInitialized) {
            return
        }

        // The loader row is added and the flag set before the request, so further scroll events
        // cannot start a second page.
        addProgressItemInList()
        loadMoreInProgress = true
        // The offset is taken after the loader row was added, so it equals the number of real
        // rows. For example, 40 loaded rows plus the loader give size 41 and offset 40.
        leaderBoardRepository.actionFetchTopContributors(
            40,
            topContributorsCollection.size - 1,
            generateDateForLeaderboardDuration(
                getLeaderboardDurationByValue(GarvoviaManager.appManager.selectedLeaderboardDuration)
            ),
            getCurrentUTCDate()
        ).observe(viewLifecycleOwner, {
            handleLoadMoreContributorsResponse(it)
        })
    }

    /**
     * Handles load-more results. On success the loader is removed first, so the size recorded for
     * the adapter counts only real rows. For example, 40 rows plus a page of 25 records 40 and
     * ends at 65. Because 25 < 40, paging then stops.
     */
    private fun handleLoadMoreContributorsResponse(topContributorResponse: Resource<TopContributorResponse>) {
        when (topContributorResponse.status) {
            Status.SUCCESS -> {
                topContributorResponse.data?.data?.let { data ->
                    removeProgressItemFromList()
                    topContributorAdapter?.updateLastSizeBeforeUpdate(topContributorsCollection.size)
                    topContributorsCollection.addAll(data.topContributors)
                    topContributorAdapter?.notifyMultipleItemsAdded()
                    loadMoreInProgress = false

                    if (data.topContributors.size < 40) {
                        allRecordsFetched = true
                    }
                }
            }

            // On error the loader row goes away and paging is re-enabled with no toast.
            // allRecordsFetched is untouched, so the next scroll to the end tries the same offset
            // again.
            Status.ERROR, Status.HOST_ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }

            // Loading leaves the loader row and the in-progress flag in place.
            Status.LOADING -> {}

            else -> {
                Timber.d("Top Contributors had error")
                loadMoreInProgress = false
            }
        }
    }

    // region Helpers
    /**
     * Adding progress item in the adapter so we can remove it after we get response of load more items.
     */
    private fun addProgressItemInList() {
        // A row flagged only as a loader, appended at the end of the list.
        val topContributorEmpty = Contributors(
            isLoader = true
        )

        topContributorsCollection.add(topContributorEmpty)
        topContributorAdapter?.notifySingleItemAdded()
    }

    /**
     * Removing the progress item added for the load more items.
     */
    private fun removeProgressItemFromList() {
        // Expects the last element to be the loader row from addProgressItemInList; on an empty
        // list removeAt throws.
        topContributorsCollection.removeAt(topContributorsCollection.size - 1)
        topContributorAdapter?.notifyLastItemRemoved()
    }
    // endregion

    // region UI
    /**
     * Show My Ranking Container
     */
    private fun setupMyRankingContainer(userData: Contributors?) {
        // A non-null user shows the card and its shadow, filled with that user's data. Null hides
        // both and reloads the photo view with an empty path.
        if (userData != null) {
            dataBinding?.rankingLayoutContributor?.let {
                it.cardViewContainerRanking?.visibility = View.VISIBLE
                dataBinding?.myRankShadowView?.visibility = View.VISIBLE
                it.imgUserPhoto?.let { imgUserPhoto ->
                    loadProfilePhoto(
                        userData.profilePicture, imgUserPhoto
                    )
                }
                it.imgUserPhoto?.setOnClickListener {
                    // Tapping the photo opens the profile for this user's id, converted to Int.
                    openProfileView(userData.id.toInt(),
                        0,
                        UserRole.INDIVIDUAL.roleType
                    )
                }
                // Ranks above AppConstants.RANKING_DISPLAY_MAX_LIMIT show a fixed placeholder
                // string instead of the number.
                if (userData.rank > AppConstants.RANKING_DISPLAY_MAX_LIMIT) {
                    it.tvMyRank?.text = getString(R.string.ranking_display_max_number_place_holder)
                } else {
                    it.tvMyRank?.text = userData.rank.toString()
                }
                it.tvLitterPieces?.text = formattedLitterPieces(userData.litters)
                // The ranking stripe is hidden on the user's own card, but it still takes up its
                // space (INVISIBLE, not GONE).
                it.imgRankingStripe.visibility = View.INVISIBLE
                it.tvName.text = generatePlaceHolderTextForMyRanking(userData)
            }
        } else {

            dataBinding?.rankingLayoutContributor?.let {
                it.cardViewContainerRanking?.visibility = View.GONE
                dataBinding?.myRankShadowView?.visibility = View.GONE
                it.imgUserPhoto?.let { imgUserPhoto ->
                    loadProfilePhoto(
                        "", imgUserPhoto
                    )
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no context. The text comes from the placeholder string
     * formatted with the full name. The spans assume it starts with the name followed by one
     * separator character. With "Ana" (length 3), indices 0–3 get the semibold normal face in
     * black, and index 4 to the end gets bold in medium grey. The character at index 3 gets no
     * span. With a null name, the string is formatted with an empty name and no spans are set.
     */
    private fun generatePlaceHolderTextForMyRanking(userData: Contributors): Spannable? =
        context?.let {
            val normalTypeFaceSpan =
                Typeface.create(
                    ResourcesCompat.getFont(
                        it, R.font.proxima_nova_semibold
                    ), Typeface.NORMAL
                )

            val boldTypeFaceSpan =
                Typeface.create(
                    ResourcesCompat.getFont(
                        it, R.font.proxima_nova_semibold
                    ), Typeface.BOLD
                )
            val placeHolderText =
                getString(R.string.my_ranking_place_holder).format(userData.fullName ?: "")

            val spannableString = SpannableStringBuilder(placeHolderText)
            userData.fullName?.let { fullName ->
                spannableString.setSpan(
                    CustomTypefaceSpan(normalTypeFaceSpan),
                    0,
                    fullName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            userData.fullName?.let { fullName ->
                spannableString.setSpan(
                    CustomTypefaceSpan(boldTypeFaceSpan),
                    fullName.length + 1,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            userData.fullName?.let { fullName ->
                val spanColor = ContextCompat.getColor(it, R.color.black)
                spannableString.setSpan(
                    ForegroundColorSpan(spanColor),
                    0,
                    fullName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            userData.fullName?.let { fullName ->
                val spanColor = ContextCompat.getColor(it, R.color.medium_grey)
                spannableString.setSpan(
                    ForegroundColorSpan(spanColor),
                    fullName.length + 1,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            spannableString
        }

    /**
     * Setup placeholder layout for the case when we don't have any records returned by server.
     */
    private fun setupEmptyPlaceHolderView() {
        // Fills the placeholder with the no-result icon and text once; toggleEmptyView only
        // changes its visibility.
        dataBinding?.noRecordLayout?.let {
            it.imgError?.setImageDrawable(
                ContextCompat.getDrawable(
                    GarvoviaApp.instance, R.drawable.ic_no_result
                )
            )
            it.tvError?.text = getString(R.string.no_result)
        }
    }

    /**
     * Toggle empty place holder view visibility.
     * */
    private fun toggleEmptyView() {
        // A null adapter or an empty adapter list shows the placeholder and hides the contributors
        // container. A list holding only a loader row counts as non-empty.
        if (topContributorAdapter != null) {
            if (topContributorAdapter?.topContributorList?.isEmpty() == true) {
                dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
                dataBinding?.llTopContributorContainer?.visibility = View.GONE
            } else {
                dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.GONE
                dataBinding?.llTopContributorContainer?.visibility = View.VISIBLE
            }
        } else {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
            dataBinding?.llTopContributorContainer?.visibility = View.GONE
        }
    }

    /**
     * Setup pull to refresh layout.
     */
    private fun setupPullToRefresh() {
        // The spinner offsets come from dimension resources.
        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        dataBinding?.pullToRefresh?.isRefreshing = false
        // Pull-to-refresh re-runs the first-page fetch, which resets paging and replaces the list.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            dataBinding?.pullToRefresh?.isRefreshing = true
            fetchTopContributors()
        }
    }

    /**
     * Loading profile image.
     */
    private fun loadProfilePhoto(profilePicture: String?, profileView: CircleImageView) {
        // The same light grey fill is used while loading and on failure, so a missing photo looks
        // like one still loading.
        val options: RequestOptions = RequestOptions()
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)
                )
            ).error(
                ColorDrawable(
                    ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)
                )
            )

        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide
            .with(this)
            .load(profilePicture)
            .apply(options)
            .into(profileView)
    }

    /**
     * Setup top contributor adapter for the recycler view
     * */
    private fun setupTopContributorAdapter() {
        // The adapter is created only once per fragment instance. It and the layout manager are
        // still set on every call.
        if (topContributorAdapter == null) {
            // The adapter outlives a recreated view and is attached to each new RecyclerView. The
            // profile callback opens the tapped row's id and the display callback does nothing.
            topContributorAdapter = TopContributorsAdapter(topContributorsCollection,
                object : LeaderBoardItemClickListener {
                    override fun profilePressed(item: Contributors, position: Int) {
                        this@ContributorsBoardFragment.openProfileView(item.id.toInt(),
                            0,
                            UserRole.INDIVIDUAL.roleType
                        )
                    }

                    override fun displayItemPressed(item: Contributors, position: Int) {
                        // Nothing to do
                    }
                }
            )
        }
        dataBinding?.rvContributors?.adapter = topContributorAdapter
        // The scroll listener casts the layout manager to LinearLayoutManager, so the list must
        // keep this type.
        dataBinding?.rvContributors?.layoutManager = LinearLayoutManager(context)
    }


    private fun setupRecycleView() {
        dataBinding?.rvContributors?.isNestedScrollingEnabled = true
        dataBinding?.rvContributors?.isVerticalScrollBarEnabled = true
        dataBinding?.rvContributors?.itemAnimator = DefaultItemAnimator()
        dataBinding?.rvContributors?.setHasFixedSize(false)

        // The spacing decoration is added only when the list has none, so repeated setup does not
        // stack gaps.
        if (dataBinding?.rvContributors?.itemDecorationCount?.compareTo(0) == 0) {
            dataBinding?.rvContributors?.addItemDecoration(
                VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_12dp))
            )
        }

        // Starts a load-more when the last visible position is the adapter's final index. For
        // example, with 40 rows, index 39 becoming visible triggers it. The early returns keep
        // this from firing during a load or after the last page.
        dataBinding?.rvContributors?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if (loadMoreInProgress) {
                    return
                }

                if (allRecordsFetched) {
                    return
                }

                val pastVisibleItems: Int =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // NO_POSITION means nothing is laid out yet, so there is no last row to compare.
                if (pastVisibleItems == RecyclerView.NO_POSITION) return


                topContributorAdapter?.let {
                    if (pastVisibleItems == it.itemCount - 1) {
                        loadMoreContributors()
                    }
                }

            }
        })
    }

    /**
     * Format litter count.
     */
    private fun formattedLitterPieces(litterCount: Int): String {
        // "%,d" groups digits with the default locale's separator, for example 12345 as "12,345"
        // in English. Only counts above 1 use the plural string; 0, 1 and negative counts use the
        // singular. The result is uppercased in the default locale.
        val litter = "%,d".format(litterCount)
        return if (litterCount > 1) {
            getString(R.string.pieces, litter).uppercase(Locale.getDefault())
        } else {
            getString(R.string.piece, litter).uppercase(Locale.getDefault())
        }
    }
    // endregion

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = ContributorsBoardFragment()
    }
}
