/*
 * Search screen for the user's tasks. Pressing the keyboard's search action sends the trimmed text
 * to ProfileRepository.actionFetchUserTasks. The returned LiveData feeds handleUserTasksResponse,
 * which switches between the task list and an empty-state layout, shows error toasts and shows or
 * hides the progress dialog. onCreate builds the toolbar, listeners, focus, adapter and
 * placeholder before the user can search. Only the latest search's LiveData stays observed, so
 * results from earlier searches stop reaching the list. Tapping a task opens TaskDetailActivity,
 * but only when the network is available.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.TasksMainListReponse
import org.garvovia.android.databinding.ActivitySearchTasksBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.TaskAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class SearchTasksActivity : MvvmBaseActivity<ActivitySearchTasksBinding>() {
    @Inject
    lateinit var profileRepository: ProfileRepository

    private lateinit var adapter: TaskAdapter

    /**
     * Holds the LiveData of the most recent search so the next search can detach its observers; it
     * stays null until the first search.
     */
    private var userTasksLiveData: LiveData<*>? = null

    override val bindingInflater: (LayoutInflater) -> ActivitySearchTasksBinding
        get() = ActivitySearchTasksBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setViewActions()
        setupView()
        // The adapter is lateinit and is assigned here; handleUserTasksResponse calls
        // adapter.submitList, so no search result may arrive before this runs.
        setupRecyclerView()
        setupEmptyPlaceHolderView()
    }

    /**
     * Maps each Resource status to screen state.
     */
    private fun handleUserTasksResponse(tasksMainReponse: Resource<TasksMainListReponse?>) {
        when (tasksMainReponse.status) {
            // SUCCESS does not touch the progress dialog; it is hidden only by a LOADING update
            // whose loading flag is false, or by the ERROR and HOST_ERROR branches.
            Status.SUCCESS -> {
                // If the response or its inner list is null, nothing changes and the previous
                // results stay on screen.
                val tasks = tasksMainReponse.data?.data
                tasks?.let {
                    if (it.isNotEmpty()) {
                        dataBinding?.noRecordLayout?.root?.visibility = View.GONE
                        dataBinding?.recyclerViewTasks?.visibility = View.VISIBLE
                        adapter.submitList(it.toList())
                    } else {
                        dataBinding?.recyclerViewTasks?.visibility = View.INVISIBLE
                        dataBinding?.noRecordLayout?.root?.visibility = View.VISIBLE
                    }
                }
            }

            Status.ERROR -> {
                // A 404 counts as "no matching tasks": it shows the empty layout with no toast,
                // while any other error code shows the message in a toast.
                if (tasksMainReponse.code == 404) {
                    dataBinding?.recyclerViewTasks?.visibility = View.INVISIBLE
                    dataBinding?.noRecordLayout?.root?.visibility = View.VISIBLE
                } else {
                    CustomToast().error(tasksMainReponse.message)
                }

                hideProgressDialog()
            }
            Status.LOADING -> {
                Timber.d(
                    GeneralHelpers.appendLoading(
                        tasksMainReponse, "Display Loader "
                    )
                )
                // LOADING updates carry a flag, so the same status both opens the dialog (true)
                // and closes it (false).
                if (tasksMainReponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(tasksMainReponse.message)
                hideProgressDialog()
            }
            else -> {
                // Any other status is only logged.
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * When offline, the previous observer and results stay in place and only a toast is shown.
     */
    private fun populateUserTasks(query: String) {
        if (checkNetworkStatus()) {
            // Each search drops the previous search's observers and registers a new observer on
            // the returned data, tied to this activity's lifecycle.
            userTasksLiveData?.removeObservers(this)
            // The first argument is 100 and the query goes in as the search parameter; an input of
            // only spaces trims to an empty string and is still sent.
            val liveData = profileRepository.actionFetchUserTasks(
                100,
                search = query
            )
            userTasksLiveData = liveData
            liveData.observe(this) {
                handleUserTasksResponse(it)
            }
        } else {
            GeneralHelpers.showNoInternetToast()
        }
    }

    private fun setViewActions() {
        //Action on Search Click for Text
        dataBinding?.searchField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dataBinding?.searchField?.let {
                    populateUserTasks(it.text.toString().trim())
                }
            }

            // Returning true for every action id means the field consumes all editor actions, not
            // only search.
            return@setOnEditorActionListener true
        }
        //Action on Search field cross click
        try {
            // Detects taps on the field's right compound drawable, used as a clear icon. For
            // example, with the field's right edge at 1000 and a 60-pixel-wide drawable, any
            // ACTION_UP at rawX of 940 or more clears the text.
            dataBinding?.searchField?.setOnTouchListener { v, event ->
                val binding = dataBinding ?: return@setOnTouchListener false
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (
                            binding.searchField.right -
                                binding.searchField.compoundDrawables[2]
                                    .bounds.width()
                            )
                    ) {
                        binding.searchField.setText("")
                    }
                }
                // Returning false lets the EditText still handle the touch as usual, for cursor
                // placement and focus.
                return@setOnTouchListener false
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun setupEmptyPlaceHolderView(){
        dataBinding?.noRecordLayout?.tvEmpty?.setText(R.string.no_tasks)
        dataBinding?.noRecordLayout?.ivNoResult?.setImageResource(R.drawable.ic_no_task)
    }

    private fun setupRecyclerView() {
        // A task tap passes only the task object, so the detail screen receives a null task id.
        adapter = TaskAdapter {
            if (checkNetworkStatus()) {
                TaskDetailActivity.newIntent(this@SearchTasksActivity, task = it)
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }
        dataBinding?.recyclerViewTasks?.adapter = adapter
    }

    @Suppress("DEPRECATION")
    override fun onSupportNavigateUp(): Boolean {
        // Hides the soft keyboard using the search field's window token before leaving, so the
        // keyboard does not stay open over the previous screen.
        dataBinding?.searchField?.run {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        onBackPressed()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }


    private fun setupView() {
        // Focuses the search field on open so the user can type straight away.
        dataBinding?.searchField?.requestFocus()
    }
}
