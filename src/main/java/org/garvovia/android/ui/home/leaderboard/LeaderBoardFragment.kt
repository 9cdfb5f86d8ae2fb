/*
 * Shows the leaderboard with a user avatar, a duration label and two tabbed boards, contributors
 * and countries, inside a ViewPager. When the view is created, setup runs in a fixed order:
 * duration click targets and label, then the pager adapter, then the tab layout, which needs that
 * adapter. The chosen duration is kept in GarvoviaManager.appManager. The bottom sheet writes it
 * and then asks both child boards to fetch again, so the stored child references must be the
 * fragments actually attached. The avatar comes from the partner profile or the logged-in user,
 * depending on the stored role.
 */
package org.garvovia.android.ui.home.leaderboard

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.databinding.FragmentHomeLeaderboardBinding
import org.garvovia.android.databinding.ItemLeaderboardDurationBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogLeaderboardDurationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.leaderboard.contributors.ContributorsBoardFragment
import org.garvovia.android.ui.home.leaderboard.countries.CountriesBoardFragment
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.getLeaderboardDurationByValue
import org.garvovia.android.utils.getLeaderboardDurationText

class LeaderBoardFragment : BaseFragment<FragmentHomeLeaderboardBinding>() {

    private lateinit var leaderBoardAdapter: LeaderBoardPagerAdapter
    /**
     * Fragment fields outlive its view, so when the view is rebuilt the existing adapter and child
     * fragments are kept rather than created again.
     */
    private var isLeaderBoardAdapterAlreadySet: Boolean = false
    private lateinit var contributorsBoardFragment: ContributorsBoardFragment
    private lateinit var countriesBoardFragment: CountriesBoardFragment

    companion object {
        fun newInstance(): LeaderBoardFragment {
            return LeaderBoardFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeLeaderboardBinding get() {
        return FragmentHomeLeaderboardBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setUserAvatar()
    }

    private fun setUserAvatar() {
        val partner = getPartnerProfileFromDB()
        val user = getLoggedInUserFromDB()
        // Partners show the partner profile picture and every other role shows the user's. Either
        // may be null when the record is missing, and the view then keeps one of the grey
        // drawables set below.
        val imgUrl = if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) partner?.profilePicture else user?.profilePicture

        val options = RequestOptions().apply {
            placeholder(
                ColorDrawable(ContextCompat.getColor(
                    GarvoviaApp.instance,
                    R.color.lightGrey
                )))
            error(
                ColorDrawable(ContextCompat.getColor(
                    GarvoviaApp.instance,
                    R.color.lightGrey
                )))
            circleCrop()
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                // Keying the cache on updatedAt makes Glide load the picture again once the
                // partner profile changes, even when the URL stays the same.
                signature(ObjectKey(if (partner == null) "" else partner.updatedAt))
            }
        }

        Glide.with(this)
            .load(imgUrl)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(dataBinding.layoutUserAvatar.imgProfilePicture)

        // Tapping the avatar opens the profile screen. Context is null only while the fragment is
        // detached, and in that case the tap does nothing.
        dataBinding?.layoutUserAvatar?.imgProfilePicture?.setOnClickListener {
            context?.let {
                startActivity(Intent(it, ProfileActivity::class.java))
            }
        }
    }

    private fun setupView() {
        listOf(
            dataBinding?.imgClock,
            dataBinding?.txtDuration,
            dataBinding?.imgDown,
        ).forEach {
            // The clock icon, the label and the arrow all open the same duration picker.
            it?.setOnClickListener { showLeaderboardDurationSelectionBottomSheet() }
        }
        updateLeaderboardDurationText()
        setupLeaderBoardAdapter()
        setupTabLayout()
    }

    private fun setupLeaderBoardAdapter() {
        if (!isLeaderBoardAdapterAlreadySet) {
            // After recreation the child fragment manager already holds the restored boards.
            // Reusing them lets the duration callbacks reach the fragments on screen rather than
            // fresh instances that are never attached.
            contributorsBoardFragment = childFragmentManager.fragments
                .filterIsInstance<ContributorsBoardFragment>().firstOrNull()
                ?: ContributorsBoardFragment.newInstance()
            countriesBoardFragment = childFragmentManager.fragments
                .filterIsInstance<CountriesBoardFragment>().firstOrNull()
                ?: CountriesBoardFragment.newInstance()
            val childFragments = listOf(contributorsBoardFragment, countriesBoardFragment)
            leaderBoardAdapter = LeaderBoardPagerAdapter(childFragmentManager, childFragments)
            isLeaderBoardAdapterAlreadySet = true
        }
    }

    private fun setupTabLayout() {
        // Requires setupLeaderBoardAdapter to have run first; setupWithViewPager then builds the
        // tabs from the adapter's page titles.
        dataBinding?.pager?.adapter = leaderBoardAdapter
        dataBinding?.tabLayoutLeaderBoard?.setupWithViewPager(dataBinding?.pager)
        dataBinding?.tabLayoutLeaderBoard?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun showLeaderboardDurationSelectionBottomSheet() {
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val bottomSheetBinding =
                LayoutBottomSheetDialogLeaderboardDurationBinding.inflate(layoutInflater)

            // Durations become rows in this order, shortest first.
            val listDuration: ArrayList<LeaderboardDuration> = arrayListOf()
            listDuration.add(LeaderboardDuration.LAST_24_HOURS)
            listDuration.add(LeaderboardDuration.LAST_7_DAYS)
            listDuration.add(LeaderboardDuration.LAST_15_DAYS)
            listDuration.add(LeaderboardDuration.LAST_30_DAYS)

            val actualValue = GarvoviaManager.appManager.selectedLeaderboardDuration

            listDuration.forEachIndexed { index, duration ->
                val bindingItem: ItemLeaderboardDurationBinding =
                    ItemLeaderboardDurationBinding.inflate(layoutInflater)
                bindingItem.txtDuration.text = getLeaderboardDurationText(it, duration)

                // The row whose value equals the stored selection starts checked; if no value
                // matches, every row starts unchecked.
                if (actualValue == duration.value) {
                    bindingItem.cbSelected.isChecked = true
                }
                listOf(
                    bindingItem.root,
                    bindingItem.cbSelected,
                ).forEach {
                    // Row and checkbox share one handler. It stores the choice first, because
                    // updateLeaderboardDurationText reads it back from appManager. It then
                    // refetches both boards and closes the sheet.
                    it.setOnClickListener {
                        GarvoviaManager.appManager.selectedLeaderboardDuration = duration.value
                        updateLeaderboardDurationText()
                        contributorsBoardFragment.fetchTopContributors()
                        countriesBoardFragment.fetchTopCountriesContributors()
                        bottomSheetDialog.dismiss()
                    }
                }
                // With four rows the last has index 3, and hiding its separator leaves no line
                // under the final row; INVISIBLE keeps the row's height unchanged.
                if (index == listDuration.size - 1) {
                    bindingItem.itemSeperator.visibility = View.INVISIBLE
                }
                bottomSheetBinding.containerLeaderboardDuration.addView(bindingItem.root)
            }
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.show()
        }
    }

    private fun updateLeaderboardDurationText() {
        // The stored raw value is mapped back to a duration before its text is looked up.
        dataBinding?.txtDuration?.text =
            getLeaderboardDurationText(
                context,
                getLeaderboardDurationByValue(GarvoviaManager.appManager.selectedLeaderboardDuration)
            )
    }
}
