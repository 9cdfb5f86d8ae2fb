/*
 * Shows a two-column grid of FAQ and resource entries passed in through the launching Intent, and
 * opens a tapped entry in PrivacyPolicyActivity. onCreate makes the toolbar's navigation button
 * finish the screen. It then loads the list before setupRecyclerView, because the adapter is built
 * from resourcesList at that point. Entries are filtered by the VIEW_FAQ permission before they
 * are shown.
 */
package org.garvovia.android.ui.home.faqAndResources

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import org.garvovia.android.R
import org.garvovia.android.data.model.FaqAndResource
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityFaqAndResourcesBinding
import org.garvovia.android.interfaces.ResourceSelectionListener
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.utils.getStringResourceByName
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.userHasPermission

class FaqAndResourcesActivity : MvvmBaseActivity<ActivityFaqAndResourcesBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityFaqAndResourcesBinding
        get() = ActivityFaqAndResourcesBinding::inflate

    private var resourcesList: MutableList<FaqAndResource> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
        fetchResourcesListFromBundle()
        setupRecyclerView()
    }

    private fun fetchResourcesListFromBundle() {
        // A missing "faqAndResources" extra gives an empty list, so the grid shows no tiles
        // instead of failing.
        resourcesList = intent.getParcelableArrayListExtra("faqAndResources") ?: arrayListOf()
        // Users without VIEW_FAQ do not see the "faq" tile, so an entry keyed "faq" is removed
        // when the list holds one.
        if (!userHasPermission(PermissionType.VIEW_FAQ)) {
            val faq = resourcesList.firstOrNull { it.key == "faq" }
            if (faq != null) resourcesList.remove(faq)
        }
    }

    private fun setupRecyclerView() {
        dataBinding?.recyclerViewResources?.apply {
            isVerticalScrollBarEnabled = true
            itemAnimator = DefaultItemAnimator()
            // Adding the spacing decoration only when none is present stops a repeated setup from
            // stacking decorations and doubling the gaps between tiles.
            if (this.itemDecorationCount == 0)
                addItemDecoration(GridSpacingItemDecoration(2,
                    resources.getDimensionPixelSize(R.dimen.spacing_large), true))
            // The span count of 2 matches the column count given to GridSpacingItemDecoration, so
            // the spacing lines up with the grid columns.
            layoutManager = GridLayoutManager(this@FaqAndResourcesActivity, 2)
            adapter = this@FaqAndResourcesActivity.resourcesList.let {
                FaqAndResourcesAdapter(it, object: ResourceSelectionListener {
                    override fun onResourceTapped(resource: FaqAndResource) {
                        // The tapped entry's value is passed as the page URL, and its key is
                        // resolved to a string resource to use as the page title.
                        startActivity(Intent(this@FaqAndResourcesActivity, PrivacyPolicyActivity::class.java).apply {
                            putExtra("webViewUrl", resource.value)
                            putExtra("webviewTitle", getStringResourceByName(this@FaqAndResourcesActivity,
                                resource.key))
                        })
                    }
                }
                )
            }
        }

    }
}
