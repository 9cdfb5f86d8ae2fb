/*
 * Shows a paged list of notifications, 12 per request: either the user's own or those of one
 * challenge, chosen by intent extras. onCreate reads the extras, sets up the views and requests
 * the first batch; scrolling to the last row requests the next batch until fetchedRecords equals
 * the server total. Every repository emission goes through handleNotificationResponse, which shows
 * and hides a loading indicator, appends data and updates the empty placeholder. Pull-to-refresh
 * clears the list and bumps requestGeneration so observers of older requests ignore their results.
 * Tapping a row opens a NotificationDialogFragment.
 */
package org.garvovia.android.ui.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import javax.inject.Inject
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.NotificationModel
import org.garvovia.android.data.model.NotificationResponse
import org.garvovia.android.data.model.asNotificationMainPayload
import org.garvovia.android.databinding.ActivityNotificationListBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.NotificationRepository
import org.garvovia.android.ui.adapters.NotificationAdapter
import org.garvovia.android.ui.adapters.NotificationItemClick
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.NotificationDialogFragment
import org.garvovia.android.utils.getTimeAgo
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.DividerItemDecoration
import timber.log.Timber

class NotificationListingActivity : MvvmBaseActivity<ActivityNotificationListBinding>() {
    @Inject
    lateinit var notificationRepo: NotificationRepository
    private lateinit var notificationAdapter: NotificationAdapter
    private val notificationList = mutableListOf<NotificationModel>()
    /**
     * Stays -1 until a response carries meta, so the fetchedRecords != totalRecords check passes
     * and scrolling can still fetch before any total is known.
     */
    private var totalRecords = -1L
    private var fetchedRecords = 0L
    private var isLoading: Boolean = false
    private var isUserNotifications: Boolean = true
    private var challengeId: Int = 0
    /**
     * Each fetch captures this value, and its observer acts only while the value is unchanged.
     */
    private var requestGeneration: Int = 0

    companion object {
        const val IS_USER_NOTIFICATIONS = "android.ui.notification.IS_USER_NOTIFICATIONS"
        const val CHALLENGE_ID = "android.ui.notification.CHALLENGE_ID"

        fun startActivity(activity: Activity, isUserNotifications: Boolean = true, challengeId: Int = 0) {
            val intent = Intent(activity, NotificationListingActivity::class.java)
            intent.putExtra(IS_USER_NOTIFICATIONS, isUserNotifications)
            intent.putExtra(CHALLENGE_ID, challengeId)
            activity.startActivity(intent)
        }
    }

    /**
     * The count of items already fetched is passed as page, e.g. 0 first, then 12 after one full
     * batch. Each call adds an observer with this activity as owner, and earlier observers stay
     * registered, which is why the generation check is needed.
     */
    private fun fetchNotifications(page: Long) {
        val generation = requestGeneration
        if (isUserNotifications) {
            notificationRepo.fetchNotificationsFromServer(12, page).observe(this@NotificationListingActivity) {
                if (generation == requestGeneration) handleNotificationResponse(it)
            }
        } else {
            notificationRepo.fetchChallengeNotificationsFromServer(challengeId, 12, page).observe(this@NotificationListingActivity) {
                if (generation == requestGeneration) handleNotificationResponse(it)
            }
        }
    }

    private fun handleNotificationResponse(response: Resource<NotificationResponse>) {
        when (response.status) {
            Status.SUCCESS -> {
                isLoading = false
                // Hiding runs before new items are appended, so it sees the same list state as
                // showProgressLoader did: the spinner when the list was empty, or otherwise the
                // loader row still at the end.
                hidePreogressLoader(notificationList.size == 0)
                response.data?.let { notiResponse ->
                    notiResponse.meta?.let {
                        totalRecords = it.total
                    }

                    notiResponse.data?.let {
                        notificationList += it
                        // Only while the list holds at most one batch, e.g. 12 items after the
                        // first page, is a full rebind forced; later pages, e.g. 24 items, rely on
                        // submitList alone.
                        if(notificationList.size <= 12) {
                            notificationAdapter.notifyDataSetChanged()
                        }
                        // This becomes the next page argument and equals totalRecords once
                        // everything has arrived.
                        fetchedRecords = notificationList.size.toLong()
                        // A copy is submitted so later in-place changes to notificationList do not
                        // alter the list the adapter already holds.
                        notificationAdapter.submitList(notificationList.toList())
                    }

                    showPlaceholder(notificationList.size == 0)
                }
            }

            Status.ERROR, Status.HOST_ERROR -> {
                isLoading = false
                hidePreogressLoader(notificationList.size == 0)
                CustomToast().error(response.message)
            }

            Status.LOADING -> {
                // Guards against repeated LOADING emissions adding more than one loader row or
                // resetting the spinner.
                if (isLoading.not()) {
                    showProgressLoader(notificationList.size == 0)
                    isLoading = true
                }
            }

            else -> {
                isLoading = false
                hidePreogressLoader(notificationList.size == 0)
                Timber.i("Unable to fetch")
            }
        }
    }

    private fun hidePreogressLoader(isFirstBatch: Boolean) {
        if (isFirstBatch) {
            dataBinding?.refreshLayout?.isRefreshing = false
        } else {
            // Removes the trailing loader row that showProgressLoader appended when the list was
            // not empty.
            notificationList.removeAt(notificationList.size - 1)
            notificationAdapter.submitList(notificationList.toList())
        }
    }

    private fun resetPagination() {
        notificationList.clear()
        totalRecords = -1
        fetchedRecords = 0
    }

    private fun setupPlaceholderLayout() {
        dataBinding?.placeholder.let { placeholder ->
            placeholder?.ivNoResult?.setImageDrawable(ContextCompat.getDrawable(GarvoviaApp.getInstance(), R.drawable.no_notifications_bell_image))
            placeholder?.tvEmpty?.text = getString(R.string.no_notifications)
        }
    }

    private fun setupRecyclerView() {
        dataBinding?.recyclerViewNotifications?.run {
            addItemDecoration(
                DividerItemDecoration(
                    ContextCompat.getDrawable(context, R.drawable.recycler_view_divider)
                )
            )
            layoutManager = LinearLayoutManager(this@NotificationListingActivity)
            notificationAdapter = NotificationAdapter(object : NotificationItemClick {
                override fun onItemClicked(item: NotificationModel) {
                    supportFragmentManager?.let { fragmentManager ->
                        if (!isUserNotifications) {
                            // Challenge notifications have their context key and value cleared on
                            // the list item itself before the dialog payload is built.
                            item.contextKey = null
                            item.contextValue = null
                        }
                        val timeAgo = item.createdAt?.let { createdAt ->
                            if (createdAt.isNotEmpty()) {
                                // createdAt is parsed as epoch milliseconds, e.g. "1000" gives
                                // Date(1000). A non-numeric string throws NumberFormatException
                                // here.
                                Date(createdAt.toLong()).getTimeAgo(context = this@run.context)
                            } else {
                                null
                            }
                        }
                        NotificationDialogFragment.newInstance(item.asNotificationMainPayload(), timeAgo).show(fragmentManager, "NOTIFICATION_DIALOG")
                    }
                }
            })
            adapter = notificationAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // While a request is in flight, scrolling does not start another one, so the
                    // same offset is not requested twice.
                    if (isLoading) return
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // A fetch is triggered only when the last adapter row is visible.
                    if (lastVisibleItemPosition == notificationAdapter.itemCount - 1) {
                        // Stops paging once all records are fetched. For example, with a total of
                        // 30 and 30 fetched, nothing more is requested.
                        if (fetchedRecords != totalRecords) {
                            fetchNotifications(fetchedRecords)
                        }
                    }
                }
            })
        }
    }

    private fun setupSwipeRefreshLayout() {
        dataBinding?.refreshLayout?.apply {
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.refresher_offset),
                resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
            )
            setColorSchemeResources(R.color.primaryBlue)
            isRefreshing = false
            setOnRefreshListener {
                isRefreshing = true
                // Clearing the list first makes the next fetch start from offset 0 and show the
                // spinner instead of a loader row.
                resetPagination()
                // Invalidates observers of requests made before this refresh, so their late
                // responses cannot append stale items to the new list.
                requestGeneration++
                fetchNotifications(fetchedRecords)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityNotificationListBinding
        get() = ActivityNotificationListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            isUserNotifications = this.getBooleanExtra(IS_USER_NOTIFICATIONS, true)
            challengeId = this.getIntExtra(CHALLENGE_ID, 0)
        }
        setupToolbar()
        setupSwipeRefreshLayout()
        setupPlaceholderLayout()
        setupRecyclerView()
        // The first fetch runs with fetchedRecords still 0, after setupRecyclerView has created
        // the adapter that the response handler uses.
        fetchNotifications(fetchedRecords)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun showPlaceholder(status: Boolean) {
        if (status) {
            dataBinding?.placeholder?.root?.visibility = View.VISIBLE
        } else {
            dataBinding?.placeholder?.root?.visibility = View.GONE
        }
    }

    /**
     * The isFirstBatch flag must match the value hidePreogressLoader later receives, since the two
     * methods pair on the same list-size test.
     */
    private fun showProgressLoader(isFirstBatch: Boolean) {
        if (isFirstBatch) {
            dataBinding?.refreshLayout?.isRefreshing = true
        } else {
            // The loader is an ordinary NotificationModel flagged isLoader, placed at the end of
            // the list so the adapter can show it as a row.
            notificationList.add(NotificationModel(isLoader = true))
            notificationAdapter.submitList(notificationList.toList())
        }
    }
}
