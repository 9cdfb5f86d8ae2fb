/*
 * Runs a challenge builder as a ViewPager2 wizard with swiping turned off, so pages move forward
 * only when the view model fires moveToNextPageEvent and move back only through back or up
 * navigation. On create it reads an optional edit id from the intent and passes that challenge to
 * the shared CreateChallengeState. It then builds the page list from the type string held in
 * startedChallengeLiveData. Each page gets a progress target of 1000 per step, and the progress
 * bar animates toward the value the view model reports. Cancelling asks for confirmation, then
 * clears CreateChallengeState and finishes.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityChallengeBuilderBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challenge.CampaignDetailActivity
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity
import org.garvovia.android.ui.challengeBuilder.ChallengerBuilderMapActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.ui.ProgressBarAnimation

private const val GLOBAL_CHALLENGE_NUM_PAGES = 4
private const val LOCAL_CHALLENGE_NUM_PAGES = 4


class ChallengeBuilderActivity : MvvmBaseActivity<ActivityChallengeBuilderBinding>() {

    /**
     * Zero means a new challenge and any other value means editing. It is set in
     * setupEditChallengeDetails, which has to run before the page list is built because both the
     * privacy page and the date-picker trigger read it.
     */
    private var editChallengeId = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily, so the lateinit viewModelFactory is read only on first access rather than
     * at construction.
     */
    val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CreateChallengeViewModel::class.java)
    }

    /**
     * Overwritten by getFragmentsForViewPager with the real page count, and used to size the
     * progress bar.
     */
    private var numOfPages: Int = LOCAL_CHALLENGE_NUM_PAGES

    override val bindingInflater: (LayoutInflater) -> ActivityChallengeBuilderBinding
        get() = ActivityChallengeBuilderBinding::inflate

    private fun defaultLaunchMap() {
        startActivity(Intent(this, ChallengerBuilderMapActivity::class.java))
    }

    private fun eventListener() {
        // Each event advances the pager by exactly one page. With swiping disabled, this is the
        // only forward path.
        viewModel.moveToNextPageEvent.observe(this, Observer {
            dataBinding?.viewPager?.apply {
                this.currentItem = (dataBinding?.viewPager?.currentItem ?: -1) + 1
            }
        })

        // The bar max is 1000 times the page count, so five pages give a max of 5000. The
        // animation runs from the last value shown to the new one. Storing it back in
        // previousProgress makes the next animation start where this one ended.
        viewModel.progress.observe(this, Observer {
            ProgressBarAnimation(dataBinding?.progressBar, viewModel.previousProgress, it).apply {
                duration = 500
                dataBinding?.progressBar?.max = 1000 * numOfPages
                dataBinding?.progressBar?.startAnimation(this)
                viewModel.previousProgress = it
            }
        })

        dataBinding?.tvCancel?.setOnClickListener {
            showDeleteDialog()
        }
    }

    /**
     * Returns the pages for a challenge type and records their count in numOfPages. An
     * unrecognised type yields an empty list and a count of 0.
     */
    private fun getFragmentsForViewPager(challengeType: String): ArrayList<Fragment> {
        val fragmentsList = ArrayList<Fragment>()

        when (challengeType) {
            "CHALLENGE_TYPE_GLOBAL" -> {
                // The privacy page appears only when creating and only for users holding the
                // featured privacy permission. Because later targets are computed from the current
                // list size, its presence shifts them. With it, customization gets 2000 and
                // duration gets 5000. Without it, customization gets 1000 and duration gets 4000.
                if (userHasPermission(PermissionType.CHALLENGE_PRIVACY_FEATURED) && editChallengeId == 0) {
                    fragmentsList.add(ChallengePrivacyFragment.newInstance(1000f))
                }
                fragmentsList.add(CustomizationGlobalFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(DetailsFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(LocationFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(DurationFragment.newInstance(1000f * (fragmentsList.size + 1)))
                numOfPages = fragmentsList.size
            }
            "CHALLENGE_TYPE_CAMPAIGN" -> {
                // Campaigns always get the same three pages, with fixed targets and no privacy or
                // location step.
                fragmentsList.add(CustomizationGlobalFragment.newInstance(1000f))
                fragmentsList.add(DetailsFragment.newInstance(2000f))
                fragmentsList.add(DurationFragment.newInstance(3000f))
                numOfPages = fragmentsList.size
            }
            "CHALLENGE_TYPE_LOCAL", "CHALLENGE_TYPE_LOCAL_CONNECTED" -> {
                // Same rule as the global branch, but checked against the local and connected
                // privacy permissions and followed by the non-global customization page.
                if (userHasPermission(
                        PermissionType.CHALLENGE_PRIVACY_LOCAL,
                        PermissionType.CHALLENGE_PRIVACY_CONNECTED
                    ) && editChallengeId == 0
                ) {
                    fragmentsList.add(ChallengePrivacyFragment.newInstance(1000f))
                }
                fragmentsList.add(CustomizationFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(DetailsFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(LocationFragment.newInstance(1000f * (fragmentsList.size + 1)))
                fragmentsList.add(DurationFragment.newInstance(1000f * (fragmentsList.size + 1)))
                numOfPages = fragmentsList.size
            }
            else -> numOfPages = fragmentsList.size

        }
        return fragmentsList
    }

    private fun launchDatePicker() {
        startActivity(Intent(this, ChallengeBuilderDatePickerActivity::class.java))
    }

    /**
     * Used for campaigns, global challenges and any other type that is not local. Swiping is
     * disabled, so page changes come only from code.
     */
    private fun setUpGlobalViewPager(fragmentsList: ArrayList<Fragment>) {

        dataBinding?.viewPager?.apply {
            // disable swipe
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (fragmentsList[position] is LocationFragment) {
                        // The map is requested only while showMapLiveData is still null. Once it
                        // holds an event, returning to the location page does not post another.
                        if (CreateChallengeState.showMapLiveData.value == null)
                            CreateChallengeState.showMapLiveData.value = Event(true)
                    }

                    if (fragmentsList[position] is DurationFragment) {
                        // The date picker is requested automatically only when creating, not when
                        // editing, and only once in the same way as the map.
                        if (CreateChallengeState.showDatePickerLiveData.value == null && editChallengeId == 0) {
                            CreateChallengeState.showDatePickerLiveData.value = Event(true)

                        }
                    }
                }
            })

            // The adapter hands back the instances already built in the list, so each page keeps
            // the progress target passed to newInstance.
            adapter = object : FragmentStateAdapter(this@ChallengeBuilderActivity) {
                override fun getItemCount(): Int {
                    return fragmentsList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentsList[position]
                }
            }
        }
    }

    /**
     * Same setup as the global pager, but selecting a page never requests the date picker.
     */
    private fun setUpLocalViewPager(fragmentsList: ArrayList<Fragment>) {

        dataBinding?.viewPager?.apply {
            // disable swipe
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For local / local connected challenges, we do not show date picker
                    if (fragmentsList[position] is LocationFragment) {
                        if (CreateChallengeState.showMapLiveData.value == null)
                            CreateChallengeState.showMapLiveData.value = Event(true)
                    }
                }
            })

            adapter = object : FragmentStateAdapter(this@ChallengeBuilderActivity) {
                override fun getItemCount(): Int {
                    return fragmentsList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentsList[position]
                }
            }
        }
    }

    /**
     * The up arrow reuses the back logic, so it steps back one page instead of leaving.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        updateToolbarTitle()
        eventListener()
        // This must precede building the pages so that editChallengeId is already set. If
        // startedChallengeLiveData is null, no pages or adapter are set up.
        setupEditChallengeDetails()
        // Inside apply, this is the challenge type string that selects both the pager setup and
        // the page list.
        CreateChallengeState.startedChallengeLiveData.value?.apply {
            when (CreateChallengeState.startedChallengeLiveData.value) {
                "CHALLENGE_TYPE_LOCAL", "CHALLENGE_TYPE_LOCAL_CONNECTED" -> setUpLocalViewPager(
                    getFragmentsForViewPager(
                        this
                    )
                )
                else -> setUpGlobalViewPager(getFragmentsForViewPager(this))
            }
        }

    }

    private fun setupEditChallengeDetails() {
        // A missing extra or intent gives 0, which means create mode. If no challenge matches a
        // non-zero id, the shared state is left unchanged while the activity stays in edit mode.
        editChallengeId = intent?.getIntExtra("EDIT_CHALLENGE_ID", 0) ?: 0
        if (editChallengeId != 0) {
            val challenge = getChallengeByID(editChallengeId)
            challenge?.apply {
                CreateChallengeState.setupEditChallengeDetails(challenge)

            }
        }

    }

    private fun showDeleteDialog() {
        val bottomSheet =
            BottomSheetDialog(this, R.style.BaseBottomSheetDialog_FullScreen)
        // The sheet cannot be cancelled, so it closes only through the Yes or No buttons.
        bottomSheet.setCancelable(false)
        val bottomSheetLayoutBinding = ConfirmationBottomSheetBinding.inflate(layoutInflater)

        // Campaigns always get the campaign message. Other types choose between the new and edit
        // messages based on editChallengeId.
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
            bottomSheetLayoutBinding.textviewMessage.text =
                getString(R.string.campaign_builder_delete_confirmation_message)
        } else {
            if (editChallengeId == 0) {
                bottomSheetLayoutBinding.textviewMessage.text =
                    getString(R.string.challenge_builder_delete_confirmation_message)
            } else {
                bottomSheetLayoutBinding.textviewMessage.text =
                    getString(R.string.challenge_builder_edit_delete_confirmation_message)

            }
        }


        // Confirming clears the shared CreateChallengeState before finishing, because that state
        // is held outside this activity.
        bottomSheetLayoutBinding.buttonYes.setOnClickListener {
            bottomSheet.dismiss()
            CreateChallengeState.clearChallengeCreateState()
            finish()
        }
        bottomSheetLayoutBinding.buttonNo.setOnClickListener {
            bottomSheet.dismiss()
        }
        bottomSheet.setContentView(bottomSheetLayoutBinding.root)
        bottomSheet.show()
    }

    private fun updateToolbarTitle() {
        viewModel.toolbarTitleLiveData.observe(this) {
            dataBinding?.toolbarTitle?.text = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by the returned intent's action, not by request code. A null intent
        // or an unlisted action does nothing.
        when (data?.action) {
            "ACTION_CREATED_CAMPAIGN" -> {
                val intent = Intent(this, CampaignDetailActivity::class.java)
                // A missing CAMPAIGN_ID extra opens the detail screen with id 0.
                intent.putExtra("EXTRA_CHALLENGE_ID", data.extras?.getInt("CAMPAIGN_ID") ?: 0)
                startActivity(intent)
                finish()
            }
            "ACTION_CREATE_CHALLENGE" -> finish()

        }
    }

    override fun onBackPressed() {
        // On the first page, back asks whether to abandon the builder; on any later page it moves
        // back one page. If the binding or pager is null, back does nothing.
        if (dataBinding?.viewPager?.currentItem == 0)
            showDeleteDialog()
        else dataBinding?.viewPager?.currentItem =
            (dataBinding?.viewPager?.currentItem ?: 0) - 1
    }
}
