/*
 * Lets the user search success stories by keyword and opens a tapped story in a web view. The IME
 * search action sends the trimmed text to populateSearchStories, which cancels any running request
 * and observes a new fetch from the community repository. Each emitted Resource goes to
 * handleSuccessStoriesResponse, which switches between the story list and a no-result placeholder,
 * shows toasts and drives the progress dialog. Both searching and tapping a story check network
 * status first and show a no-internet toast when offline.
 */
package org.garvovia.android.ui.home.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.ActivitySearchStoryBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.CommunityRepository
import org.garvovia.android.ui.adapters.StoryDetailAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class SearchStoryActivity : MvvmBaseActivity<ActivitySearchStoryBinding>() {

    /**
     * Declared lateinit and never assigned here, so it must be injected before the first search
     * reaches populateSearchStories.
     */
    @Inject
    lateinit var communityRepo: CommunityRepository

    override val bindingInflater: (LayoutInflater) -> ActivitySearchStoryBinding =
        ActivitySearchStoryBinding::inflate

    /**
     * Created in setupRecyclerView during onCreate; handleSuccessStoriesResponse submits results
     * to it, so it must exist before a SUCCESS response arrives.
     */
    private lateinit var successStoryAdapter: StoryDetailAdapter
    private var successStories: List<RmSuccessStory> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setViewActions()
        setupView()
        setupRecyclerView()
        setupEmptyPlaceHolderView()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The keyboard is hidden using the field's window token before leaving, so it does not
        // stay open over the previous screen.
        dataBinding?.searchField?.let {
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        onBackPressed()
        return true
    }

    private fun setupView() {
        dataBinding?.searchField?.requestFocus()
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    private fun setViewActions() {
        dataBinding?.searchField?.setOnEditorActionListener { _, actionId, _ ->
            // to search stories by search keyword
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                dataBinding?.searchField?.let {
                    populateSearchStories(it.text.toString().trim())
                }
            // Returning true marks every editor action as handled, not only search, so other IME
            // actions are consumed with no effect.
            true
        }

        try {
            dataBinding?.searchField?.setOnTouchListener(OnTouchListener { _, event ->
                val drawableRight = 2

                // handle clear action when the right drawable is tapped.
                dataBinding?.let { binding ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                        // right drawable. A release at or past its left edge counts as a tap on
                        // it: with right at 1000 and a 48-pixel icon, a release at rawX 960 clears
                        // the text.
                        if (event.rawX >= (binding.searchField.right - binding.searchField.compoundDrawables[drawableRight].bounds.width())) {
                            binding.searchField.setText("")
                        }
                    }
                }

                // Returning false lets the field go on handling the touch normally, so focus and
                // cursor placement still work.
                false
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupEmptyPlaceHolderView() {
        // The application instance is used as the context for loading the no-result image.
        dataBinding?.noRecordLayout?.imgError?.setImageDrawable(
            ContextCompat.getDrawable(
                GarvoviaApp.instance,
                R.drawable.ic_no_result
            )
        )

        dataBinding?.noRecordLayout?.tvError?.text =
            getString(R.string.no_result)
    }

    private fun setupRecyclerView() {
        // A tapped story opens its URL in the web view, with the stories-of-impact string as the
        // title.
        successStoryAdapter = StoryDetailAdapter { story ->
            if (checkNetworkStatus()) {
                openWebViewActivity(
                    this,
                    story.URL,
                    getString(R.string.stories_of_impact)
                )
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }
        dataBinding?.recyclerViewStories?.adapter = successStoryAdapter
    }

    private fun populateSearchStories(q: String) {
        if (checkNetworkStatus()) {
            // cancelling existing api call.
            communityRepo.cancelSuccessStoryAPI()
            // Passes 100 and the query to the repository. The LiveData is observed with this
            // activity as lifecycle owner, so it only delivers while the activity is active.
            communityRepo.actionFetchSuccessStories(100, search = q).observe(this, {
                handleSuccessStoriesResponse(it)
            })
        } else {
            GeneralHelpers.showNoInternetToast()
        }
    }


    private fun handleSuccessStoriesResponse(successStoryResponse: Resource<SuccessStoryMainReponse>) {
        when (successStoryResponse.status) {

            Status.SUCCESS -> {
                // If the response data or its list is null, nothing on screen changes.
                successStoryResponse?.let { responseInfo ->
                    responseInfo.data?.data?.let {
                        if (it.isNotEmpty()) {
                            dataBinding?.noRecordLayout?.root?.visibility =
                                View.GONE
                            dataBinding?.recyclerViewStories?.visibility =
                                View.VISIBLE
                            // toList passes the adapter a new list rather than the response's own.
                            successStoryAdapter.submitList(it.toList())
                        } else {
                            // INVISIBLE rather than GONE keeps the list's space in the layout
                            // while the placeholder shows.
                            dataBinding?.recyclerViewStories?.visibility =
                                View.INVISIBLE
                            dataBinding?.noRecordLayout?.root?.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }

            Status.ERROR -> {
                when (successStoryResponse.code) {
                    // A 404 is shown as an empty result with the placeholder, not as an error
                    // toast.
                    404 -> {
                        dataBinding?.recyclerViewStories?.visibility =
                            View.INVISIBLE
                        dataBinding?.noRecordLayout?.root?.visibility =
                            View.VISIBLE
                    }
                    else -> {
                        CustomToast().error(successStoryResponse.message)
                    }
                }
                hideProgressDialog()
            }

            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(successStoryResponse, "Display Loader "))
                // The SUCCESS branch never touches the dialog. It is hidden here when loading is
                // false, and in the ERROR and HOST_ERROR branches.
                if (successStoryResponse.loading) showProgressDialog() else hideProgressDialog()
            }

            Status.HOST_ERROR -> {
                CustomToast().error(successStoryResponse.message)
                hideProgressDialog()
            }

            else -> {
                // Any other status is only logged, and the view is left as it was.
                Timber.d("Gallery Litter Get had error")
            }
        }
    }
}
