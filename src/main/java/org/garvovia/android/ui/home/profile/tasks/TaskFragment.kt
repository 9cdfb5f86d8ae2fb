/*
 * Shows a paged list of the signed-in user's tasks of one type, with pull-to-refresh and an
 * empty-state placeholder. The task type comes from the arguments that newInstance sets.
 * onViewCreated wires the views and then requests the first page of 20 from ProfileRepository.
 * Scrolling to the last row appends a loader row, requests the next page, and removes the loader
 * when a terminal response arrives. taskList is the shared state, and every change to it is pushed
 * to the adapter as a fresh copy, while loadMoreInProgress and allRecordsFetched gate further page
 * requests.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.GeneralHelpers
import org.garvovia.android.R
import org.garvovia.android.data.model.TasksMainListReponse
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.databinding.FragmentTaskBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.TaskAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber
import javax.inject.Inject

class TaskFragment : BaseFragment<FragmentTaskBinding>() {

    companion object {
        const val TASK_TYPE = "org.garvovia.android.ui.home.profile.tasks.TASK_TYPE"
        /**
         * The parameter's type is the package-level TASK_TYPE, not the string constant with the
         * same name in this companion. Its taskName is stored under the constant's key, and
         * setupViews reads it back from there.
         */
        fun newInstance(taskType: TASK_TYPE): TaskFragment {
            val args = Bundle()
            args.putString(TASK_TYPE, taskType.taskName)
            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var profileRepository: ProfileRepository
    /**
     * Set while a next-page request is pending, so that repeated onScrolled callbacks do not start
     * duplicate requests.
     */
    private var loadMoreInProgress: Boolean = false
    /**
     * Becomes true once a page returns fewer than 20 items. A full refresh clears it again.
     */
    private var allRecordsFetched: Boolean = false
    /**
     * While a load-more request is pending, the last element is a loader placeholder rather than a
     * real task.
     */
    private var taskList = mutableListOf<TasksResponse>()
    private lateinit var adapter: TaskAdapter
    /**
     * Used when the arguments carry no task type.
     */
    private var taskType: String = org.garvovia.android.ui.home.profile.tasks.TASK_TYPE.TO_DO.taskName

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTaskBinding
        get() = FragmentTaskBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupPullToRefresh()
        // The adapter is created here and must exist before any response handler calls submitList.
        setupRecyclerView()
        setupEmptyPlaceHolderView()
        fetchUserTasks()
    }

    private fun setupListeners() {
    }

    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.run {
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(R.dimen.refresher_offset),
                resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
            )
            setColorSchemeResources(
                R.color.primaryBlue,
            )
            isRefreshing = false
            // A refresh re-requests the page at offset 0, so the whole list is replaced rather
            // than appended to.
            setOnRefreshListener {
                dataBinding?.pullToRefresh?.isRefreshing = true
                fetchUserTasks()
            }
        }
    }

    private fun setupRecyclerView() {

        // On a row click, the clicked task is passed to TaskDetailActivity.newIntent only when the
        // network is available. Otherwise the no-internet toast is shown.
        adapter = TaskAdapter {
            context?.let { context ->
                if (checkNetworkStatus())
                    TaskDetailActivity.newIntent(
                        context,
                        task = it
                    )
                else GeneralHelpers.showNoInternetToast()
            }
        }

        dataBinding?.recyclerViewTasks?.adapter = adapter
        dataBinding?.recyclerViewTasks?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (loadMoreInProgress) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // findLastVisibleItemPosition counts partly visible rows. With 20 rows, position
                // 19 equals itemCount - 1 and triggers a load. After the loader row makes 21 rows,
                // loadMoreInProgress returns early instead.
                val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastCompletelyVisibleItemPosition == adapter.itemCount - 1) {
                    if (allRecordsFetched.not()) {
                        loadMoreSuccessStories()
                    }
                }
            }
        })
    }

    private fun setupEmptyPlaceHolderView() {
        dataBinding?.noRecordLayout?.tvEmpty?.setText(R.string.no_tasks)
        dataBinding?.noRecordLayout?.ivNoResult?.setImageResource(R.drawable.ic_no_task)
    }

    private fun setupViews() {

        arguments?.getString(
            TASK_TYPE
        )?.let {
            taskType = it
        }
    }

    /**
     * The placeholder is shown and the list hidden exactly when taskList is empty, including right
     * after an error on the first load.
     */
    private fun toggleEmptyView() {
        if (taskList.isEmpty()) {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.VISIBLE
            dataBinding?.recyclerViewTasks?.visibility = View.GONE
        } else {
            dataBinding?.noRecordLayout?.llErrorContainer?.visibility = View.GONE
            dataBinding?.recyclerViewTasks?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the first page (limit 20, offset 0) and observes it with viewLifecycleOwner, so the
     * observer stops with the view. If the repository has not been injected, nothing is requested.
     */
    fun fetchUserTasks() {
        if (checkNetworkStatus()) {
            if (::profileRepository.isInitialized) {
                profileRepository.actionFetchUserTasks(
                    20,
                    0,
                    this.taskType
                ).observe(
                    viewLifecycleOwner
                ) {
                    handleUserTasksResponse(it)
                }
            }
        } else {
            GeneralHelpers.showNoInternetToast()
        }
    }

    private fun handleUserTasksResponse(userTasksResponse: Resource<TasksMainListReponse>) {
        when (userTasksResponse.status) {
            Status.SUCCESS -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                // A success with null data leaves the current list and flags untouched.
                userTasksResponse.data?.data?.let { tasks ->
                    taskList.clear()
                    taskList.addAll(tasks)
                    allRecordsFetched = false
                    adapter.submitList(taskList.toList())
                    toggleEmptyView()
                }
            }
            Status.ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(userTasksResponse.message)
                toggleEmptyView()
            }
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(userTasksResponse.message)
                toggleEmptyView()
            }
            Status.LOADING -> {
                // During loading, the spinner follows the resource's loading flag.
                dataBinding?.pullToRefresh?.isRefreshing = userTasksResponse.loading
            }
            else -> {
                Timber.d("Top Contributors had error")
            }
        }
    }

    /**
     * The offset is computed after the loader row has been added, so size - 1 equals the number of
     * real tasks. For example, 20 tasks plus the loader gives an offset of 20.
     */
    fun loadMoreSuccessStories() {
        if (checkNetworkStatus()) {
            if (::profileRepository.isInitialized) {
                addProgressItemInList()
                loadMoreInProgress = true
                profileRepository.actionFetchUserTasks(
                    20,
                    taskList.size - 1,
                    this.taskType
                )
                    .observe(this) {
                        handleLoadMoreSuccessStoriesResponse(it)
                    }
            }
        } else {
            // Offline, no loader is added and the flag stays false, so a later scroll can try
            // again.
            GeneralHelpers.showNoInternetToast()
            dataBinding?.pullToRefresh?.isRefreshing = false
            toggleEmptyView()
        }
    }

    private fun handleLoadMoreSuccessStoriesResponse(successStoryResponse: Resource<TasksMainListReponse>) {
        when (successStoryResponse.status) {
            Status.SUCCESS -> {
                successStoryResponse.data?.data?.let {
                    removeProgressItemFromList()
                    taskList.addAll(it)
                    adapter.submitList(taskList.toList())
                    loadMoreInProgress = false
                    // A short page ends paging. For example, 7 returned items set
                    // allRecordsFetched, and further scrolls to the end do nothing until a
                    // refresh.
                    if (it.size < 20) {
                        allRecordsFetched = true
                    }
                }
            }
            Status.ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            Status.HOST_ERROR -> {
                removeProgressItemFromList()
                loadMoreInProgress = false
            }
            // The loader row is already visible, so nothing changes here.
            Status.LOADING -> {
            }
            else -> {
                Timber.d("Top Contributors had error")
                // Clearing the flag lets the next scroll to the end request again.
                loadMoreInProgress = false
            }
        }
    }

    private fun addProgressItemInList() {
        // The loader placeholder is a TasksResponse marked with isLoader.
        val task = TasksResponse(isLoader = true)
        this.taskList.add(task)
        // toList hands the adapter a new list, so later changes to taskList are not seen until the
        // next submitList.
        adapter.submitList(this.taskList.toList())
    }

    private fun removeProgressItemFromList() {
        // remove loading item
        this.taskList.removeAt(this.taskList.size - 1)
        adapter.submitList(this.taskList.toList())
    }
}
