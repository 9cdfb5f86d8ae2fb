/*
 * Shows a tasks screen whose content depends on the TASKS_VIEW permission: permitted users get a
 * three-tab pager of to-do, done and skipped TaskFragment lists, and other users get an
 * advertisement panel with an animated image and a button that opens a web page. onViewCreated
 * binds the layout, switches the visibility of the two view groups, runs the matching setup and
 * then loads the avatar on both paths. The three child fragments are kept in fields, so an
 * app-wide task-update event can make each of them refetch its tasks.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.helpers.GeneralHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentTaskssBinding
import org.garvovia.android.ui.adapters.FragmentPagerAdapter
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.checkNetworkStatus

class TasksFragment : Fragment(R.layout.fragment_taskss) {

    /**
     * Assigned in onViewCreated, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTaskssBinding

    private var player: SimpleExoPlayer? = null

    lateinit var adapter: FragmentPagerAdapter

    /**
     * Set only by setUpFragmentPager, so these stay null on the advertisement path. The update
     * observer reaches them through safe calls.
     */
    private var taskToDoFragment: TaskFragment? = null
    private var taskDoneFragment: TaskFragment? = null
    private var taskSkippedFragment: TaskFragment? = null

    // Builds a playable media source from a raw resource
    private fun buildMediaSource(resourceId: Int): MediaSource {
        val rawResourceDataSourceFactory = DataSpec(RawResourceDataSource.buildRawResourceUri(resourceId))
        val resourceDataSource = RawResourceDataSource(context)
        // Opening the data source is what makes its uri available to createMediaSource below.
        resourceDataSource.open(rawResourceDataSourceFactory)

        // The user agent is built from the application's label, which is read through
        // requireContext and so needs an attached fragment.
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString())
            )
        return ExtractorMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(DefaultExtractorsFactory())
            .createMediaSource(resourceDataSource.uri)
    }

    /**
     * Tabs appear in the order of the addFragment calls: to-do, done, skipped. Each tab takes its
     * title from a string resource.
     */
    private fun setUpFragmentPager() {
        adapter = FragmentPagerAdapter(childFragmentManager)
        adapter.addFragment(TaskFragment.newInstance(TASK_TYPE.TO_DO).also {
            taskToDoFragment = it
        }, getString(R.string.tasks_todo))
        adapter.addFragment(TaskFragment.newInstance(TASK_TYPE.DONE).also {
            taskDoneFragment = it
        }, getString(R.string.tasks_done))
        adapter.addFragment(TaskFragment.newInstance(TASK_TYPE.SKIPPED).also {
            taskSkippedFragment = it
        }, getString(R.string.tasks_skipped))
        // With three pages, a limit of 2 keeps every page retained whichever tab is selected.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = adapter

        // The tabs are linked after the adapter is set, so they are built from the pager's pages.
        binding.tabs?.setupWithViewPager(binding.viewPager)
    }

    private fun setUserAvatar() {
        val partnerProfile = getPartnerProfileFromDB()
        val loggedInUser = getLoggedInUserFromDB()
        // Partners get the partner profile picture and all other roles get the logged-in user's
        // picture. A missing record gives a null url, and Glide then shows the grey error
        // drawable.
        val partner = UserRole.PARTNER.roleType == getUserRoleTypeFromDB()
        val url = if (partner) partnerProfile?.profilePicture else loggedInUser?.profilePicture

        val options = RequestOptions()
            .placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            .circleCrop()

        // For partners, the signature ties cached images to the profile's updatedAt, so a changed
        // timestamp makes Glide load the picture again instead of using the cached one.
        if (UserRole.PARTNER.roleType == getUserRoleTypeFromDB())
            options.signature(ObjectKey(partnerProfile?.updatedAt ?: ""))

        Glide.with(this@TasksFragment)
            .load(url)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.layoutUserAvatar.imgProfilePicture)

        // The profile screen opens only while the fragment still has a context.
        binding.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
            context?.let {
                startActivity(Intent(it, ProfileActivity::class.java))
            }
        }
    }

    private fun setupViewsForAdvertisements() {
        binding.toolbarTitle.text = getString(R.string.tasks)

        // Glide is tied to this fragment, so the animated image load stops with the fragment's
        // lifecycle.
        Glide.with(this).load(R.drawable.step_1_loop_3).into(binding.imgGif)

        binding.btnApply.setOnClickListener {
            // The web page opens only when the network check passes. Otherwise a no-internet toast
            // is shown.
            if(checkNetworkStatus()) openWebViewActivity(
                this.context,
                "https://www.cleanup-app.example/research",
                getString(R.string.tasks)
            ) else GeneralHelpers.showNoInternetToast()
        }
    }

    private fun setupViewsForTasks() {

        context?.let { context ->
            binding.toolbarTitle.text = getString(R.string.tasks)

            binding.searchField?.setOnClickListener {
                startActivity(Intent(context, SearchTasksActivity::class.java))
            }

            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and is not registered twice across view recreations. The refresh runs only
            // when contentIfNotHandled yields a value, and it then reloads all three lists.
            AppEvents.userTaskUpdateLiveData.observe(viewLifecycleOwner) {
                    it.contentIfNotHandled?.let {
                        taskToDoFragment?.fetchUserTasks()
                        taskDoneFragment?.fetchUserTasks()
                        taskSkippedFragment?.fetchUserTasks()
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTaskssBinding.bind(view)

        // Users allowed to view tasks get the task pager, everyone else the advertisement
        if(userHasPermission(PermissionType.TASKS_VIEW)) {

            binding.viewPager?.visibility = View.VISIBLE
            binding.tabs?.visibility = View.VISIBLE
            binding.search?.visibility = View.VISIBLE
            binding.scrollViewAdvertisements?.visibility = View.GONE

            setUpFragmentPager()
            setupViewsForTasks()

        } else {
            binding.viewPager?.visibility = View.GONE
            binding.tabs?.visibility = View.GONE
            binding.search?.visibility = View.GONE
            binding.scrollViewAdvertisements?.visibility = View.VISIBLE

            setupViewsForAdvertisements()
        }

        // The avatar is loaded after either branch, so both the task view and the advertisement
        // view show it.
        setUserAvatar()
    }

    private fun setupToolbar() {

    }

}
