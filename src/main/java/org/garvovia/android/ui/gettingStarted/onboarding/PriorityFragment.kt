/*
 * Onboarding step that asks the user's priority and shows six fixed goal entries in a two-column
 * grid. On creation it registers itself with the host OnboardingActivity, so that the activity's
 * action and back buttons call back into this fragment. Tapping an entry stores its key in the app
 * manager's anonymouseUserPriority and pushes GarvoviaImpactFragment. The action button pushes the
 * same fragment without storing anything. Every activity cast assumes the host is an
 * OnboardingActivity.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import org.garvovia.android.R
import org.garvovia.android.data.model.FaqAndResource
import org.garvovia.android.databinding.FragmentPriorityBinding
import org.garvovia.android.interfaces.ResourceSelectionListener
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesAdapter
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.ui.GridSpacingItemDecoration

class PriorityFragment : BaseFragment<FragmentPriorityBinding>(), OnboardingActivity.IOnboardingActivity {

    companion object {
        fun newInstance() : PriorityFragment{
            return PriorityFragment()
        }
    }

    /**
     * The list is replaced as a whole by initializePriorityList, and the adapter keeps whatever
     * reference it gets in setupRecyclerView, so the list must be filled before the adapter is
     * built.
     */
    private var resourcesList  = mutableListOf<FaqAndResource>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPriorityBinding
        get() = FragmentPriorityBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        (activity as OnboardingActivity).setIOnboardListener(this)
        (activity as OnboardingActivity).hideScreenTitle()

        // If the binding is null, the question text is left without its span.
        dataBinding?.let {
            it.txtPriorityQuestion?.applySpan( R.string.priority_question)
        }

        // This order matters: building the adapter first would hand it the empty initial list.
        initializePriorityList()
        setupRecyclerView()
    }

    private fun initializePriorityList() {
        // The entries are fixed and numbered 1 to 6; each entry's key is what a tap stores.
        val faqAndResource_1 = FaqAndResource(1, "goal_1", "void")
        val faqAndResource_2 = FaqAndResource(2, "goal_2", "void")
        val faqAndResource_3 = FaqAndResource(3, "goal_3", "void")
        val faqAndResource_4 = FaqAndResource(4, "goal_4", "void")
        val faqAndResource_5 = FaqAndResource(5, "goal_5", "void")
        val faqAndResource_6 = FaqAndResource(6, "goal_6", "void")

        resourcesList = mutableListOf(
            faqAndResource_1,
            faqAndResource_2,
            faqAndResource_3,
            faqAndResource_4,
            faqAndResource_5,
            faqAndResource_6
        )
    }

    private fun setupRecyclerView() {
        // Without a context, for example after the fragment is detached, the grid is left
        // unconfigured.
        context?.also { context ->
            dataBinding?.recyclerViewPriority?.let {
                it.isVerticalScrollBarEnabled = true
                it.itemAnimator = DefaultItemAnimator()
                // The guard keeps the spacing from stacking if this setup runs again on the same
                // RecyclerView.
                if(it.itemDecorationCount==0){
                    // The span count of 2 here must match the layout manager's two columns.
                    it.addItemDecoration(GridSpacingItemDecoration(2, it.resources.getDimensionPixelSize(R.dimen.spacing_large), true))
                }

                it.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context,2)
                it.adapter = FaqAndResourcesAdapter(
                    resourcesList,
                    object :
                        ResourceSelectionListener {
                        override fun onResourceTapped(resource: FaqAndResource) {
                            // The key is stored before navigating, so the next step can read the
                            // chosen priority.
                            GarvoviaManager.appManager.anonymouseUserPriority = resource.key
                            (activity as OnboardingActivity).addFragment(
                                GarvoviaImpactFragment.newInstance()
                            )
                        }
                    }
                )
            }
        }
    }

    private fun setupListeners() {

    }

    /**
     * This advances without recording a priority, unlike tapping an entry.
     */
    override fun onActionButtonClicked() {
        (activity as OnboardingActivity).addFragment(GarvoviaImpactFragment.newInstance())
    }


    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    override fun onResume() {
        // This runs on every resume, including a return from the next step, so the action button
        // stays hidden on this screen.
        super.onResume()
        (activity as OnboardingActivity).hideActionButton()
    }

}
