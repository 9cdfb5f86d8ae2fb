/*
 * Hosts the To do, Done and Skipped task lists as tabbed pages, plus a bottom navigation bar that
 * jumps to the other main screens without transition animations. The task fragments are built
 * once, paged in TASK_TYPE order, and all refreshed when the app-wide task update event fires.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityTasksBinding
import org.garvovia.android.ui.adapters.FragmentPagerAdapter
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openGalleryScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav

/**
 * The tasks screen with its own bottom navigation: the To do, Done and Skipped lists in tabs.
 */
class TasksActivity : MvvmBaseActivity<ActivityTasksBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityTasksBinding
        get() = ActivityTasksBinding::inflate

    /**
     * Fragment order follows TASK_TYPE.values(). setUpFragmentPager gives the fragment at each
     * index the title at the same index, so more than three types would throw there.
     */
    private val taskFragments = TASK_TYPE.values().map { TaskFragment.newInstance(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding?.toolbarTitle?.text = getString(R.string.tasks)
        setUpFragmentPager()
        dataBinding?.searchField?.setOnClickListener {
            startActivity(Intent(this, SearchTasksActivity::class.java))
        }
        AppEvents.userTaskUpdateLiveData.observe(this) {
            // The event is consumed on first read, so one already taken by another observer
            // triggers no refresh here.
            it.contentIfNotHandled?.let { taskFragments.forEach { fragment -> fragment.fetchUserTasks() } }
        }
        setupBottomNavigationListeners()
        // Zero animations here and in onPause make bottom-nav switches look instant.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Re-selects Tasks on return. That selection reaches the listener, whose menuTasks branch
        // only returns true.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuTasks
    }

    private fun setUpFragmentPager() {
        val adapter = FragmentPagerAdapter(supportFragmentManager)
        val titles = listOf(R.string.tasks_todo, R.string.tasks_done, R.string.tasks_skipped)
        taskFragments.forEachIndexed { index, fragment -> adapter.addFragment(fragment, getString(titles[index])) }
        // With three pages, a limit of 2 keeps every tab created, whichever one is shown.
        dataBinding?.viewPager?.offscreenPageLimit = 2
        dataBinding?.viewPager?.adapter = adapter
        dataBinding?.tabs?.setupWithViewPager(dataBinding?.viewPager)
    }

    private fun setupBottomNavigationListeners() {
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuGallery -> openGalleryScreenForBottomNav(this)
                R.id.menuActivity -> openActivityScreenForBottomNav(this)
                R.id.menuImpact -> openImpactScreenForBottomNav(this)
                R.id.menuChallenges -> openChallengesScreenForBottomNav(this)
                R.id.menuTasks -> true
                else -> false
            }
        }
    }
}
