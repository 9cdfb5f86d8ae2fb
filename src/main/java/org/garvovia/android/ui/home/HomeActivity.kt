/*
 * Runs the app's home screen: five feature fragments sit in stacked containers, and the bottom
 * navigation, back handling and gallery shortcut switch between them by toggling container
 * visibility rather than replacing fragments. Upload progress arrives through
 * onUploadBroadcastReceived and drives the sticky upload bar, while checkServiceUploadStatus,
 * onActivityResult and onResume decide when to start FileBatchUploadService, sharing the
 * hasUploadingStartedInOnActivityResult flag so one camera session starts the service at most
 * once. A selected challenge is shown in a sliding layer whose participate button calls
 * ChallengeRepository and then opens ChallengeDetailActivity. Bottom sheets handle onboarding
 * messages, the anonymous-user account prompt and terms updates. Coroutines run in uiScope, and
 * delayed layer callbacks run on handlerForSlider; onDestroy cancels both.
 */
package org.garvovia.android.ui.home

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.wunderlist.slidinglayer.SlidingLayer

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.database.fetchTotalUploadFileCountFromDB
import org.garvovia.android.database.fetchUserRolesFromDB
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.insertPartnerProfileInDB
import org.garvovia.android.database.saveChallengeParticipatedToDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityHomeBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogTermsUpdateBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogWithActionButtonsBinding
import org.garvovia.android.firebase.NotificationMainPayload
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.FirebaseRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.network.repository.UploadRepository
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.fileupload.FileUploadProgress
import org.garvovia.android.ui.base.UploadBroadcastListeningActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.ui.home.challenge.MyChallengeListFragment
import org.garvovia.android.ui.home.community.CommunityFragment
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity
import org.garvovia.android.ui.home.leaderboard.LeaderBoardFragment
import org.garvovia.android.ui.home.profile.LitterGalleryFragment
import org.garvovia.android.ui.home.profile.LitterNewGalleryFragment
import org.garvovia.android.ui.home.profile.tasks.TasksFragment
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getBannerBackgroundResource
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getShortDateTime
import org.garvovia.android.utils.setTextAppearanceForTermsAndConditions
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.dpToPx
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaUploadBar
import org.garvovia.android.utils.ui.GarvoviaUploadBar.States
import org.garvovia.android.utils.ui.fab_menu.SpeedDialActionItem
import org.garvovia.android.utils.ui.fab_menu.SpeedDialView

import timber.log.Timber

/**
 * Inherits view-binding inflation and upload broadcast delivery from its base. It supplies
 * bindingInflater and handles received broadcasts in onUploadBroadcastReceived.
 */
class HomeActivity : UploadBroadcastListeningActivity<ActivityHomeBinding>() {

    private var selectedTab = 1
    /**
     * Read from the launch intent in getBundleFromIntent. A non-empty value means a guest just
     * joined a challenge, which shows the congratulation sheet.
     */
    private var anonymousUserJoinedChallengeName: String? = null
    /**
     * Recomputed from the PARTICIPATE_CHALLENGE permission each time checkRolePermissions runs,
     * including after a role change.
     */
    private var isParticipationAllowed = false
    internal var isRetryButtonPressed = false
    /**
     * Set by onActivityResult when the camera returns a success code. onActivityResult runs before
     * onResume, so onResume sees it and skips a second service start, then clears it.
     */
    private var hasUploadingStartedInOnActivityResult = false
    /**
     * Raised only when the stored user's litterCount is exactly zero. A completed upload then
     * prompts an anonymous user to create an account. The flag drops back to false once that sheet
     * is actually shown, so the prompt appears once per activity instance.
     */
    private var hasUserUploadedTenOrMorePictures = false
    /**
     * The five lateinit fragments are assigned together in initializeFragments, which must run
     * before addFragments or access throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentChallenges: Fragment
    private lateinit var fragmentGallery: Fragment
    private lateinit var fragmentImpact: Fragment
    private lateinit var fragmentActivity: Fragment
    private lateinit var fragmentTasks: Fragment

    /**
     * The dialogs and bindings are created lazily on first use, then reused, so repeated calls
     * refill one sheet instead of stacking new ones.
     */
    private var bottomSheetDialogSingleButton: BottomSheetDialog? = null
    private var bottomSheetDialogWithTwoButtons: BottomSheetDialog? = null
    private var bindingBottomSheetSingleButton: LayoutBottomSheetDialogWithActionButtonsBinding? = null
    private var bindingBottomSheetWithTwoButtons: LayoutBottomSheetDialogWithActionButtonsBinding? = null


    @set:Inject
    lateinit var uploadRepository: UploadRepository

    @set:Inject
    lateinit var challengeRepository: ChallengeRepository

    @set:Inject
    lateinit var profileRepository: ProfileRepository

    @set:Inject
    lateinit var firebaseRepository: FirebaseRepository

    /**
     * Every coroutine launched from this screen runs on the main dispatcher under this one Job.
     * Cancelling the Job in onDestroy cancels them all together.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    // Holds the delayed layer-closing callbacks so onDestroy can drop them.
    private val handlerForSlider = Handler()

    /*
     * Queue for executing tasks on a background non-UI thread.
     */
    private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Referencing ActivityHomeBinding::inflate lets the base class build dataBinding without
     * knowing the concrete binding type.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityHomeBinding
        get() = ActivityHomeBinding::inflate

    /**
     * On first creation (calledFromCreate true), the fragment is placed only if the container is
     * empty. After a configuration change the FragmentManager has already restored a fragment
     * there, and replacing it would discard that restored state. With false, the new instance
     * always replaces whatever is present, which the role-change path relies on. commit() is
     * asynchronous, so the fragment attaches on a later frame.
     */
    private fun addFragment(
        newInstance: Fragment,
        viewId: Int,
        calledFromCreate: Boolean = true
    ) {
        if (calledFromCreate) {
            var currentFragment = supportFragmentManager.findFragmentById(viewId)
            if (currentFragment == null) {
                supportFragmentManager.beginTransaction().replace(viewId, newInstance).commit()
            }
        } else {
            supportFragmentManager.beginTransaction().replace(viewId, newInstance).commit()
        }
    }

    /**
     * Each container receives exactly one fragment, and all five stay attached. Switching screens
     * only changes which container is visible.
     */
    private fun addFragments(calledFromCreate: Boolean = true) {
        addFragment(fragmentGallery, R.id.fragmentContainerGallery, calledFromCreate)
        addFragment(fragmentChallenges, R.id.fragmentContainerChallenges, calledFromCreate)
        addFragment(fragmentImpact, R.id.fragmentContainerImpact, calledFromCreate)
        addFragment(fragmentActivity, R.id.fragmentContainerActivity, calledFromCreate)
        addFragment(fragmentTasks, R.id.fragmentContainerTasks, calledFromCreate)
    }

    /**
     * The gallery variant depends on the VIEW_MULTIPLE_LITTER permission. The challenge list is
     * built with the stored user's id and role when a user exists, and with the no-argument
     * constructor otherwise. Rebuilding creates fresh instances, which is why the role-change path
     * pairs this with addFragments(false).
     */
    private fun initializeFragments() {
        fragmentGallery = if (userHasPermission(PermissionType.VIEW_MULTIPLE_LITTER)) {
            LitterNewGalleryFragment()
        } else {
            LitterGalleryFragment()
        }
        val user = getLoggedInUserFromDB()
        fragmentChallenges = if (user == null)
            MyChallengeListFragment()
        else
            MyChallengeListFragment.newInstance(
                true,
                true,
                false,
                user.id,
                null,
                user.role,
                true
            )
        fragmentImpact = CommunityFragment()
        fragmentActivity = LeaderBoardFragment()
        fragmentTasks = TasksFragment()
    }

    /**
     * The camera FAB is shown only with VIEW_LITTER_FAB. Both branches set visibility explicitly,
     * so a role change can hide it as well as show it.
     */
    private fun checkRolePermissions() {
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
        if (!userHasPermission(PermissionType.VIEW_LITTER_FAB)) {
            dataBinding?.fabCamera?.visibility = GONE
        } else {
            dataBinding?.fabCamera?.visibility = VISIBLE
        }
    }

    private fun setupTabLayout() {
    }

    private fun setupCustomTabs() {

    }

    /**
     * Wires the sticky upload bar's buttons: cross hides the bar, retry launches
     * setupViewsRetryCoroutine in uiScope, check-it-out opens the pending upload gallery, and
     * add-tag hides the bar and jumps to the gallery tab.
     */
    private fun setupViews() {
        setViewPagerCurrentItem(1, false)
        dataBinding?.stickyUploadProgressBar?.setStateClickListener(
            object : GarvoviaUploadBar.StateClickListener {
                override fun onTickPressed() {
                }

                override fun onCrossPressed() {
                    hideStickyUploadProgress()
                }

                override fun onRetryPress() {
                    uiScope.launch {
                        setupViewsRetryCoroutine(this@HomeActivity)
                    }
                }

                override fun onCheckItOutPressed() {
                    openGalleryScreen()
                }

                override fun onAddTagPressed() {
                    hideStickyUploadProgress()
                    openProfileGalleryScreen()
                }

                override fun onCompletion() {
                }

                override fun onInProgress() {
                }
            })
        // The dimming overlay closes the challenge layer only while the layer is in preview mode.
        // In other states the tap does nothing.
        dataBinding?.backgroundOverlay?.setOnClickListener {
            if (dataBinding?.slidingLayerforChallenge?.isInPreviewMode == true) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            }
        }
    }

    fun setViewPagerCurrentItem(item: Int, smoothScroll: Boolean = true) {
    }

    /**
     * The initial selection is set before the listener is attached, so it does not run the
     * listener. The containers keep their layout visibility until the first tap.
     */
    private fun setupBottomNavigation() {
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuImpact
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuActivity -> {
                    dataBinding?.fragmentContainerGallery?.visibility = GONE
                    dataBinding?.fragmentContainerChallenges?.visibility = GONE
                    dataBinding?.fragmentContainerImpact?.visibility = GONE
                    dataBinding?.fragmentContainerActivity?.visibility = VISIBLE
                    dataBinding?.fragmentContainerTasks?.visibility = GONE
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menuChallenges -> {
                    dataBinding?.fragmentContainerGallery?.visibility = GONE
                    dataBinding?.fragmentContainerChallenges?.visibility = VISIBLE
                    dataBinding?.fragmentContainerImpact?.visibility = GONE
                    dataBinding?.fragmentContainerActivity?.visibility = GONE
                    dataBinding?.fragmentContainerTasks?.visibility = GONE
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menuGallery -> {
                    dataBinding?.fragmentContainerGallery?.visibility = VISIBLE
                    dataBinding?.fragmentContainerChallenges?.visibility = GONE
                    dataBinding?.fragmentContainerImpact?.visibility = GONE
                    dataBinding?.fragmentContainerActivity?.visibility = GONE
                    dataBinding?.fragmentContainerTasks?.visibility = GONE
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menuImpact -> {
                    dataBinding?.fragmentContainerGallery?.visibility = GONE
                    dataBinding?.fragmentContainerChallenges?.visibility = GONE
                    dataBinding?.fragmentContainerImpact?.visibility = VISIBLE
                    dataBinding?.fragmentContainerActivity?.visibility = GONE
                    dataBinding?.fragmentContainerTasks?.visibility = GONE
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menuTasks -> {
                    dataBinding?.fragmentContainerGallery?.visibility = GONE
                    dataBinding?.fragmentContainerChallenges?.visibility = GONE
                    dataBinding?.fragmentContainerImpact?.visibility = GONE
                    dataBinding?.fragmentContainerActivity?.visibility = GONE
                    dataBinding?.fragmentContainerTasks?.visibility = VISIBLE
                    return@setOnNavigationItemSelectedListener true
                }
            }
            return@setOnNavigationItemSelectedListener false
        }
    }

    private fun setupTabAdapter() {
    }

    /**
     * Adds the Advance and Basic actions to the speed dial with the same size and colors.
     * Selecting either one currently shows a toast with its label and closes the dial.
     */
    private fun setupFabMenus() {
        dataBinding?.speedDial?.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_advance, R.drawable.ic_advance_capture)
                .setFabSize(com.google.android.material.floatingactionbutton.FloatingActionButton.SIZE_NORMAL)
                .setLabel("Advance").setLabelColor(ContextCompat.getColor(this, R.color.white))
                .setFabBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setFabImageTintColor(
                    ContextCompat.getColor(this, R.color.primaryBlue)
                ).create()
        )
        dataBinding?.speedDial?.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_basic, R.drawable.ic_basic_capture)
                .setFabSize(com.google.android.material.floatingactionbutton.FloatingActionButton.SIZE_NORMAL)
                .setLabel("Basic")
                .setLabelColor(ContextCompat.getColor(this, R.color.white))
                .setFabBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setFabImageTintColor(
                    ContextCompat.getColor(this, R.color.primaryBlue)
                ).create()
        )
        dataBinding?.speedDial?.setOnChangeListener(object : SpeedDialView.OnChangeListener {
            // Tapping the main button only toggles the dial open or closed.
            override fun onMainActionSelected(): Boolean {
                dataBinding?.speedDial?.toggle()
                return false
            }

            override fun onToggleChanged(isOpen: Boolean) {

                // The view stays visible whether the dial is open or closed.
                dataBinding?.speedDial?.visibility = VISIBLE
            }

            override fun onLongClick() {
            }
        })

        // Resolves the label through the context so the toast shows the text set in the builder.
        dataBinding?.speedDial?.setOnActionSelectedListener { actionItem ->
            when (actionItem.id) {
                R.id.fab_advance -> {
                    Toast.makeText(this, "${actionItem.getLabel(this)} clicked!", Toast.LENGTH_SHORT)
                        .show()
                    dataBinding?.speedDial?.close()
                    return@setOnActionSelectedListener true
                }
                R.id.fab_basic -> {
                    Toast.makeText(this, "${actionItem.getLabel(this)} clicked!", Toast.LENGTH_SHORT)
                        .show()
                    dataBinding?.speedDial?.close()
                    return@setOnActionSelectedListener true
                }
                else -> {
                }
            }
            true
        }
    }

    private fun setupClickListeners() {
        // Logs the open-camera event with the stored user id, then starts CameraActivity for a
        // result. onActivityResult uses that result to start the upload service.
        dataBinding?.fabCamera?.setOnClickListener {
            val cameraActivityIntent = Intent(this, CameraActivity::class.java)
            AppEventLogs.sendOpenCameraEvent(getLoggedInUserIDFromDB())
            startActivityForResult(cameraActivityIntent, AppConstants.CAMERA_UPLOAD_REQUEST_CODE)
        }
        // Returning true consumes the long press, so no click or default long-press handling
        // follows it.
        dataBinding?.fabCamera?.setOnLongClickListener {
            return@setOnLongClickListener true
        }
    }

    /**
     * The cutout API exists only from API 28, so the read is guarded by the SDK check. Any
     * exception is printed and swallowed, so window attachment never fails here.
     */
    @TargetApi(Build.VERSION_CODES.P)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The call order matters: fragments must be initialized before they are added, and navigation
     * and FAB views are set up before permissions adjust their visibility. Upload status, partner
     * profile, intent extras and one-time messages are handled after the views exist. Any
     * exception is logged under a fixed tag and rethrown, so a startup failure still crashes but
     * leaves a log entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Set to true as soon as super.onCreate returns, and reset in onDestroy.
            IS_HOME_ACTIVITY_ALIVE = true
            initializeFragments()
            addFragments()

            setupBottomNavigation()
            setupFabMenus()
            checkRolePermissions()

            setupViews()
            setupClickListeners()
            checkServiceUploadStatus()
            fetchPartnerProfileSilently()
            getBundleFromIntent()
            showAccountCreationMessageToClaimedUser()
            setHasUserUploadedTenOrMorePictures()
            getFirebaseToken()
            if ("4.1.5".contains("3.5.0")) {
                if (!GarvoviaManager.appManager.isTermsUpdateShownToUser) {
                    showBottomSheetDialogTermsUpdate()
                }
            }
            handleNotification()

            // contentIfNotHandled yields the value only to its first reader, so a single
            // role-change event rebuilds the fragments once, even if LiveData redelivers it after
            // recreation. addFragments(false) forces the new fragments to replace the old ones.
            AppEvents.userRoleChangedLiveData.observe(this, Observer { event ->
                val userRoleVMCHANGEDOnce = event.contentIfNotHandled
                if (userRoleVMCHANGEDOnce != null && userRoleVMCHANGEDOnce) {
                    initializeFragments()
                    addFragments(false)
                    checkRolePermissions()
                }
            })
            // The navigation bar color needs API 26, and its divider color needs API 28, hence the
            // separate version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window?.navigationBarColor = getColor(R.color.white)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window?.navigationBarDividerColor = getColor(R.color.slightGrey)
            }
        } catch (e: Exception) {
            Log.e(
                "Catch Error", "onCreateView", e
            )
            throw e
        }
    }

    /**
     * Token retrieval is asynchronous. A failed task or a null result is ignored, and the
     * coroutine runs only when the token differs from the one cached in the app manager. For
     * example, a cached "abc" and a fetched "abc" do nothing, while a new "xyz" launches
     * getFirebaseTokenCoroutine.
     */
    private fun getFirebaseToken() {

        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            val token = task.result ?: return@addOnCompleteListener
            if (token != null && GarvoviaManager.appManager.currentFirebaseToken != token) {
                uiScope.launch {
                    getFirebaseTokenCoroutine(this@HomeActivity, token)
                }
            }
        }
    }

    fun setTabLayoutBackground(position: Float) {
    }

    override fun allowUploadListenerRegistration(): Boolean {
        return true
    }

    /**
     * Public hook for other components: re-applies permission-based visibility for the current
     * role.
     */
    fun notifyUserRoleChanged() {
        checkRolePermissions()
        resetPagerItemsAndTabs()
    }

    private fun resetPagerItemsAndTabs() {
    }

    /**
     * The flag is raised only when a user is stored, litterCount is non-null, and the count is
     * exactly 0. A count of 3, a null count or no user leaves it false.
     */
    private fun setHasUserUploadedTenOrMorePictures() {
        val user = getLoggedInUserFromDB()
        if (user != null) {
            user.litterCount?.let {
                if (it.toLong() == 0L) {
                    hasUserUploadedTenOrMorePictures = true
                }
            }
        }
    }

    /**
     * Maps upload service actions to sticky bar states. A null intent or an unrecognized action
     * changes nothing.
     */
    override fun onUploadBroadcastReceived(intent: Intent?) {
        //Extract the data from intent

        intent ?: return
        when (intent.action) {
            "STATUS_UPLOAD_STOPPED" -> {
                dataBinding?.stickyUploadProgressBar?.changeState(States.PAUSED)
                showStickyUploadProgress()
            }
            "STATUS_UPLOAD_INPROGRESS" -> {
                dataBinding?.stickyUploadProgressBar?.changeState(States.IN_PROGRESS)
                // The progress extra is optional here. Without it, the bar still switches to
                // IN_PROGRESS and is shown, but its counts, progress and image keep their previous
                // values.
                val fileUploadProgress =
                    intent.getParcelableExtra<FileUploadProgress>("EXTRA_FILE_UPLOAD_PROGRESS")
                fileUploadProgress?.let {
                    dataBinding?.stickyUploadProgressBar?.setIsS3UploadingInProgress(it.isS3UploadingInProgress)
                    dataBinding?.stickyUploadProgressBar?.setCurrentCount(it.fileSerialNumber)
                    dataBinding?.stickyUploadProgressBar?.setMaxCount(it.totalFiles)
                    dataBinding?.stickyUploadProgressBar?.visibility = VISIBLE
                    Timber.d("current progress: ${it.progress}")
                    dataBinding?.stickyUploadProgressBar?.setImageProgressIndicator(it.progress)
                    it.filePath?.let { path ->
                        dataBinding?.stickyUploadProgressBar?.setCurrentImagePath(path)
                    }

                }
                showStickyUploadProgress()
            }

            "STATUS_UPLOAD_FAILED" -> {
                // If the progress extra is missing, the method returns before the ERROR state is
                // set, so the bar stays in its previous state.
                val fileUploadProgress =
                    intent.getParcelableExtra<FileUploadProgress>("EXTRA_FILE_UPLOAD_PROGRESS")
                        ?: return
                val uploadBar = dataBinding?.stickyUploadProgressBar ?: return
                fileUploadProgress.filePath?.let { path ->
                    uploadBar.setCurrentImagePath(path)
                }
                uploadBar.changeState(States.ERROR)
                // The failure reason picks the message: "UPLOAD_FAILURE_WIFI_ONLY" gives
                // wifi_required, "UPLOAD_FAILURE_INTERNET" gives no_internet_2, and any other
                // value, or a missing one, falls back to photo_upload_failed.
                val errorMessage =
                    when (intent.getStringExtra("EXTRA_FILE_UPLOAD_FAILURE")) {
                        "UPLOAD_FAILURE_INTERNET" -> uploadBar.context.getString(R.string.no_internet_2)
                        "UPLOAD_FAILURE_WIFI_ONLY" -> uploadBar.context.getString(R.string.wifi_required)
                        else -> uploadBar.context.getString(R.string.photo_upload_failed)
                    }
                uploadBar.setErrorMessage(errorMessage)
                showStickyUploadProgress()
            }
            "STATUS_UPLOAD_COMPLETED" -> {
                dataBinding?.stickyUploadProgressBar?.changeState(States.COMPLETION)
                // The account prompt needs both the one-time flag and the anonymous role type. A
                // signed-in user gets only the COMPLETION state.
                if (hasUserUploadedTenOrMorePictures && getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                    showBottomSheetDialogWithTwoButtons(
                        getString(R.string.your_first_upload_complete),
                        getString(R.string.to_get_the_best_garvovia),
                        getString(R.string.create_free_account_now),
                        getString(R.string.now),
                        getString(R.string.later)
                    )
                }
                showStickyUploadProgress()
            }

        }
    }


    /**
     * Does nothing if the binding or the bar is gone, and skips the assignment when the bar is
     * already visible.
     */
    private fun showStickyUploadProgress() {
        dataBinding?.stickyUploadProgressBar?.visibility?.let {
            if (it != VISIBLE) {
                dataBinding?.stickyUploadProgressBar?.visibility = VISIBLE
            }
        }
    }

    private fun hideStickyUploadProgress() {
        dataBinding?.stickyUploadProgressBar?.visibility = GONE
    }

    /**
     * ContextCompat uses startForegroundService on API 26 and later and startService below. On
     * those newer levels, the started service has to call startForeground shortly after starting.
     */
    fun beginUploadInBackground() {
        Intent(this, FileBatchUploadService::class.java).also {
            it.action = "ACTION_START_UPLOAD_SERVICE"
            ContextCompat.startForegroundService(this, it)
        }
    }

    /**
     * Waits 5000 ms before checking. When files are still pending, every known active or failed
     * status restarts the service, STOPPED only shows the paused bar, and any other status such as
     * IDLE does nothing. With zero pending files, the stored status is reset to IDLE. The
     * network-gated coroutine then runs in both cases.
     */
    private fun checkServiceUploadStatus() {
        val activity = this
        Handler().postDelayed({
            val appManager = GarvoviaManager.appManager
            Timber.i(appManager.serviceUploadStatus)
            val currentLitterCount = fetchTotalUploadFileCountFromDB()
            Timber.i("Current Litter count: $currentLitterCount")
            if (currentLitterCount > 0) {
                when (appManager.serviceUploadStatus) {
                    "STATUS_FILE_UPLOADED" -> {
                        beginUploadInBackground()
                    }
                    "STATUS_UPLOAD_INPROGRESS" -> {
                        beginUploadInBackground()
                    }
                    "STATUS_UPLOAD_FAILED" -> {
                        beginUploadInBackground()
                    }
                    "STATUS_UPLOAD_INITIATED" -> {
                        beginUploadInBackground()
                    }
                    "STATUS_UPLOAD_STOPPED" -> {
                        showStickyUploadProgress()
                        dataBinding?.stickyUploadProgressBar?.changeState(States.PAUSED)
                    }
                    "STATUS_UPLOAD_STARTED" -> {
                        beginUploadInBackground()
                    }
                }
            } else {
                appManager.serviceUploadStatus = "STATUS_UPLOAD_IDLE"
            }
            if (checkNetworkConnectivity(activity)) {
                uiScope.launch {
                    checkServiceUploadStatusCoroutine(activity)
                }
            }
        }, 5000L)
    }

    /**
     * Returns at once unless one of the stored roles has the partner role type as its key, or when
     * there is no connectivity. The observer is bound to this activity's lifecycle. A successful
     * response with data is written to the database, and other non-loading statuses are only
     * logged.
     */
    private fun fetchPartnerProfileSilently() {
        var hasPartnerRole = false
        val user = fetchUserRolesFromDB()
        if (user != null) {
            for (role in user) {
                if (role.key == UserRole.PARTNER.roleType) {
                    hasPartnerRole = true
                    break
                }
            }
        }
        if (!hasPartnerRole) {
            return
        }
        if (checkNetworkConnectivity(this)) {
            val data = profileRepository.actionGetPartnerProfile()
            data?.observe(this, Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        val response = it.data as PartnerProfileResponse?
                        response?.data?.let { profileModelResponse ->
                            insertPartnerProfileInDB(profileModelResponse)
                        }
                    }
                    Status.LOADING -> {
                    }
                    else -> {
                        Timber.d("Unable to fetch user")

                    }
                }
            })

        }
    }

    private fun getBundleFromIntent() {
        // Both extras use full constant-style string keys. A missing challenge code is logged as
        // an empty string.
        anonymousUserJoinedChallengeName = intent.getStringExtra("org.garvovia.android.utils.constants.CHALLENGE_NAME")
        if (!anonymousUserJoinedChallengeName.isNullOrEmpty()) {
            // Passes the challenge name as the regular description, so the resource id 0 in the
            // next argument is never read. The sheet's button then opens the camera.
            showBottomSheetDialogSingleButton(
                R.string.congrat_join_guest, anonymousUserJoinedChallengeName, 0, null, R.string.okay
            )
            AppEventLogs.sendJoinChallengeViaCodeAnonymousUserEvent(
                getLoggedInUserIDFromDB(),
                intent?.getStringExtra("org.garvovia.android.utils.constants.CHALLENGE_CODE") ?: ""
            )
        }
    }

    /**
     * The order matters: pending uploads are checked first, and a non-IDLE status with no files
     * left is reset and its bar hidden. Then the segment flow's begin-upload request starts the
     * service unless onActivityResult already did. Both flags are cleared on either branch, so
     * each request yields at most one start.
     */
    override fun onResume() {
        super.onResume()

        val currentLitterCount = fetchTotalUploadFileCountFromDB()
        Timber.i("Current Litter count: $currentLitterCount")
        if (currentLitterCount == 0 && GarvoviaManager.appManager.serviceUploadStatus != "STATUS_UPLOAD_IDLE") {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_IDLE"
            hideStickyUploadProgress()
        }
        if (CreateSegmentState.beginUploadButtonPressed && !hasUploadingStartedInOnActivityResult) {
            CreateSegmentState.beginUploadButtonPressed = false
            hasUploadingStartedInOnActivityResult = false
            beginUploadInBackground()
        } else {
            CreateSegmentState.beginUploadButtonPressed = false
            hasUploadingStartedInOnActivityResult = false
        }
    }

    /**
     * Clearing the stored notification payload when the screen stops means later onCreate or
     * onNewIntent calls won't show the same notification dialog again.
     */
    override fun onStop() {
        super.onStop()
        GarvoviaManager.appManager.latestNotificationPayload = null
    }

    /**
     * Starts the detail screen, then closes the layer without animation 1000 ms later, after the
     * new activity covers it. Posting through handlerForSlider lets onDestroy drop the callback.
     */
    private fun openChallengeActivity(challengeId: Int, shouldShowCommunicationSheet: Boolean = false) {
        val intent = Intent(this, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", true)
        intent.putExtra("SHOULD_SHOW_COMMUNICATION_SHEET", shouldShowCommunicationSheet)
        startActivity(intent)
        handlerForSlider.postDelayed({
            dataBinding?.slidingLayerforChallenge?.closeLayer(false)
        }, 1000L)
    }

    /**
     * Opens the upload gallery with the PENDING status code, so it starts on files not yet
     * uploaded.
     */
    private fun openGalleryScreen() {
        val bundle = Bundle()
        val intent = Intent()
        bundle.putInt("upload_gallery_display_view", GalleryUploadStatus.PENDING.status)
        intent.putExtras(bundle)
        intent.setClass(this, UploadGalleryActivity::class.java)
        startActivity(intent)
    }

    /**
     * Setting selectedItemId also runs the navigation listener. The explicit visibility changes
     * that follow give the same result either way.
     */
    fun openProfileGalleryScreen() {
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
        dataBinding?.fragmentContainerGallery?.visibility = VISIBLE
        dataBinding?.fragmentContainerChallenges?.visibility = GONE
        dataBinding?.fragmentContainerImpact?.visibility = GONE
        dataBinding?.fragmentContainerActivity?.visibility = GONE
        dataBinding?.fragmentContainerTasks?.visibility = GONE
    }

    /**
     * Fills the challenge sheet from the model, picks the global or local styling, sizes the
     * preview, wires the participate button and opens the layer in preview. The
     * isParticipationAllowed parameter shadows the field, so the caller's value decides the button
     * and preview height.
     */
    fun openChallengeDetail(challenge: ChallengeModel, isParticipationAllowed: Boolean) {
        dataBinding?.challengeBottomSheet?.let { lBinding ->
            val activity = this
            Glide.with(this).load(challenge.user?.profilePicture).apply(RequestOptions.circleCropTransform()).into(lBinding.imageviewLogo)
            // The logo tap closes the layer 1000 ms later and opens the partner's profile. It does
            // so only when the user, the user's id and the user type are all non-null.
            lBinding.imageviewLogo?.setOnClickListener {
                handlerForSlider.postDelayed({
                    dataBinding?.slidingLayerforChallenge?.closeLayer(false)
                }, 1000L)
                challenge.user?.let { partner ->
                    partner.id?.let { userId ->
                        partner.userType?.let { userType ->
                            openProfileView(userId.toInt(), challenge.partnerId, userType)
                        }
                    }
                }
            }
            lBinding.textviewSlug.text = challenge.user?.fullName
            // Both ends use the short date-time form; startDate is first converted with
            // toString().
            lBinding.textviewDate.text = "${challenge.startDate.toString().getShortDateTime()} - ${challenge.expiresAt.getShortDateTime()}"
            lBinding.textviewTitle.text = challenge.name
            lBinding.buttonParticipate.text = getString(if (challenge.isMember) R.string.view else R.string.participate)

            // Global challenges show a banner (or the color-based fallback when the banner is
            // empty) along with pickup progress against the target. Local challenges show a map
            // image under a color overlay and hide the progress views.
            if (challenge.isGlobal) {
                Glide.with(this).load(
                    if (challenge.banner.isNullOrEmpty()) getBannerBackgroundResource(challenge.backgroundColor)
                    else challenge.banner
                ).centerCrop()
                    .into(lBinding.imageviewHeaderBackground)
                lBinding.imageviewHeaderBackground.foreground = null
                lBinding.textviewGlobalChallenge.text = getString(R.string.global_challenge)
                lBinding.textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                        lBinding.textviewGlobalChallenge.context,
                        R.color.accentPink
                    )
                )
                lBinding.textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(
                    lBinding.textviewGlobalChallenge.context,
                    R.color.accentPinkLight
                )
                lBinding.textviewPickupCount.visibility = VISIBLE
                lBinding.textviewTotalPickupCount.visibility = VISIBLE
                lBinding.progressbar.visibility = VISIBLE
                lBinding.textviewPickupCount.text = "${resources.getString(R.string.pickups)} ${challenge.litterCount.getFormattedNumberString()}"
                lBinding.textviewTotalPickupCount.text =
                    " /${challenge.litterQuantityTarget.getFormattedNumberString()}"
                lBinding.progressbar.progress =
                    calculatePercentage(challenge.litterCount, challenge.litterQuantityTarget)
            } else {
                challenge.location?.let {
                    Glide.with(this).load(generateMapImageURL(this, it.lat, it.lng)).centerCrop()
                        .into(lBinding.imageviewHeaderBackground)
                }
                lBinding.imageviewHeaderBackground.foreground = ResourcesCompat.getDrawable(
                    resources,
                    getBannerBackgroundResource(challenge.backgroundColor),
                    null
                )
                lBinding.textviewGlobalChallenge.text = getString(R.string.local_challenge)
                lBinding.textviewGlobalChallenge.setTextColor(
                    ContextCompat.getColor(
                        lBinding.textviewGlobalChallenge.context,
                        R.color.primaryBlue
                    )
                )
                lBinding.textviewGlobalChallenge.backgroundTintList = ContextCompat.getColorStateList(
                    lBinding.textviewGlobalChallenge.context,
                    R.color.facebookLightBlue
                )
                lBinding.textviewPickupCount.visibility = GONE
                lBinding.textviewTotalPickupCount.visibility = GONE
                lBinding.progressbar.visibility = GONE
            }
            lBinding.buttonParticipate?.setOnClickListener {
                // Non-members join through the repository first. On success, the in-memory model
                // and the database are both marked, and the detail screen opens with the
                // communication sheet. Errors close the layer, show a toast and hide the progress
                // dialog.
                if (!challenge.isMember) {
                    challengeRepository.participateInChallenge(challenge.id, getLoggedInUserIDFromDB())
                        .observe(activity, Observer {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    challenge.isMember = true
                                    saveChallengeParticipatedToDB(challenge.id, true)
                                    openChallengeActivity(challenge.id, true)
                                }
                                Status.ERROR -> {
                                    dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                                    CustomToast().error(it.message)
                                    hideProgressDialog()
                                }
                                // LOADING emissions carry the loading flag, which shows or hides
                                // the progress dialog.
                                Status.LOADING -> {
                                    Timber.d("Display Loader ${it.loading}")
                                    if (it.loading) showProgressDialog()
                                    else hideProgressDialog()
                                }
                                Status.HOST_ERROR -> {
                                    dataBinding?.slidingLayerforChallenge?.closeLayer(true)
                                    CustomToast().error(it.message)
                                    hideProgressDialog()
                                }
                                else -> {
                                    Timber.d("Line Delete had error")
                                }
                            }
                        })
                } else {
                    openChallengeActivity(challenge.id)
                }
            }

            // Local challenges the user can't join get a shorter preview. The offset is dp times
            // the display density, so on a density of 2.0 it is 580 px instead of 904 px.
            if (!challenge.isGlobal && !isParticipationAllowed) {
                dataBinding?.slidingLayerforChallenge?.let { layer ->
                    layer.previewOffsetDistance = (resources.displayMetrics.density * 290).toInt()
                }
            } else {
                dataBinding?.slidingLayerforChallenge?.let { layer ->
                    layer.previewOffsetDistance = (resources.displayMetrics.density * 452).toInt()
                }
            }
            if (!isParticipationAllowed) {
                lBinding.buttonParticipate.visibility = GONE
            } else {
                lBinding.buttonParticipate.visibility = VISIBLE
            }
            // Opens the layer in preview first, then attaches the listener. Preview callbacks show
            // the overlay, close hides it, and a full open launches the detail screen.
            dataBinding?.slidingLayerforChallenge?.openPreview(true)
            dataBinding?.slidingLayerforChallenge?.setOnInteractListener(object :
                SlidingLayer.OnInteractListener {
                override fun onOpen() {
                    Timber.i("onOpen")
                }

                override fun onShowPreview() {
                    dataBinding?.backgroundOverlay?.visibility = VISIBLE
                    Timber.i("onShowPreview")
                }

                override fun onClose() {
                    dataBinding?.backgroundOverlay?.visibility = GONE
                    Timber.i("onClose")
                }

                override fun onOpened() {
                    Timber.i("onOpened")
                    openChallengeActivity(challenge.id)
                }

                override fun onPreviewShowed() {
                    dataBinding?.backgroundOverlay?.visibility = VISIBLE
                    Timber.i("onPreviewShowed")
                }

                override fun onClosed() {
                    Timber.i("onClosed")
                }
            })
        }
    }

    /**
     * The back key first closes a previewed challenge layer. Otherwise it leaves the activity only
     * from the Impact screen and switches to Impact from any other screen. With no binding or
     * layer, the back press has no effect.
     */
    override fun onBackPressed() {
        dataBinding?.slidingLayerforChallenge?.let { slidingLayer ->
            if (slidingLayer.isInPreviewMode) {
                dataBinding?.slidingLayerforChallenge?.closeLayer(true)
            } else {
                val isCreateTabVisible = dataBinding?.fragmentContainerImpact?.visibility == VISIBLE
                if (isCreateTabVisible) {
                    super.onBackPressed()
                } else {
                    showImpactFragmentForBackPress()
                }
            }
        }
    }

    /**
     * Mirrors the menuImpact navigation branch and also syncs the selected menu item.
     */
    private fun showImpactFragmentForBackPress() {
        dataBinding?.fragmentContainerGallery?.visibility = GONE
        dataBinding?.fragmentContainerChallenges?.visibility = GONE
        dataBinding?.fragmentContainerImpact?.visibility = VISIBLE
        dataBinding?.fragmentContainerActivity?.visibility = GONE
        dataBinding?.fragmentContainerTasks?.visibility = GONE
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuImpact
    }

    /**
     * The flag is cleared before the sheet is shown, so the message appears only once per claim.
     * Exceptions are printed and not rethrown.
     */
    private fun showAccountCreationMessageToClaimedUser() {
        try {
            val appManager = GarvoviaManager.appManager
            if (appManager.hasUserClaimedProfileRightNow) {

                appManager.hasUserClaimedProfileRightNow = false
                showBottomSheetDialogSingleButton(
                    R.string.account_creation_complete, null, R.string.congrats_account_created, null, R.string.okay
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the alive flag, cancels coroutines and removes pending layer callbacks before
     * super.onDestroy, so none of them touch a destroyed binding.
     */
    override fun onDestroy() {
        IS_HOME_ACTIVITY_ALIVE = false
        job.cancel()
        handlerForSlider.removeCallbacksAndMessages(null)
        super.onDestroy()

    }

    /**
     * A String description is shown in bold black at the tab_bar_text_selected size, and the
     * button then also opens the camera. With a null description, the resource id supplies the
     * text and the button only dismisses. The listener is reassigned on every call, so it captures
     * the latest arguments. show() is skipped when the sheet is already showing, which refreshes
     * the sheet's content in place.
     */
    private fun showBottomSheetDialogSingleButton(
        @StringRes textViewHeadingTextResId: Int,
        descRegularText: String?,
        @StringRes textViewDescTextResId: Int,
        @StringRes textViewDescBoldTextResId: Int?,
        @StringRes buttonTextResId: Int
    ) {
        if (bindingBottomSheetSingleButton == null) {
            bindingBottomSheetSingleButton =
                LayoutBottomSheetDialogWithActionButtonsBinding.inflate(layoutInflater)
            bottomSheetDialogSingleButton =
                BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
            bottomSheetDialogSingleButton?.setContentView(bindingBottomSheetSingleButton!!.root)
        }
        bindingBottomSheetSingleButton!!.txtHeading.applySpan(textViewHeadingTextResId)
        if (descRegularText == null) {
            bindingBottomSheetSingleButton!!.txtDescRegular.applySpan(textViewDescTextResId)
        } else {
            bindingBottomSheetSingleButton!!.txtDescRegular.text = descRegularText
            bindingBottomSheetSingleButton!!.txtDescRegular.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.tab_bar_text_selected)
            )
            bindingBottomSheetSingleButton!!.txtDescRegular.typeface =
                ResourcesCompat.getFont(this, R.font.proxima_nova_bold)
            bindingBottomSheetSingleButton!!.txtDescRegular.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
        }
        if (textViewDescBoldTextResId != null) {
            bindingBottomSheetSingleButton!!.txtDescBold.visibility = VISIBLE
            bindingBottomSheetSingleButton!!.txtDescBold.applySpan(textViewDescBoldTextResId)
        }
        bindingBottomSheetSingleButton!!.btnSubmit.text = this.getString(buttonTextResId)
        bindingBottomSheetSingleButton!!.btnSubmit.visibility = VISIBLE
        bindingBottomSheetSingleButton!!.btnSubmit.setOnClickListener {
            bottomSheetDialogSingleButton!!.dismiss()
            if (descRegularText != null) {
                val cameraActivityIntent = Intent(this, CameraActivity::class.java)
                AppEventLogs.sendOpenCameraEvent(getLoggedInUserIDFromDB())
                startActivityForResult(cameraActivityIntent, AppConstants.CAMERA_UPLOAD_REQUEST_CODE)
            }
        }
        bindingBottomSheetSingleButton!!.btnYes.visibility = View.GONE
        bindingBottomSheetSingleButton!!.btnNo.visibility = View.GONE
        if (!bottomSheetDialogSingleButton!!.isShowing) {
            bottomSheetDialogSingleButton!!.show()
        }
    }

    /**
     * Shows both buttons and hides the submit button. Yes starts onboarding before dismissing, and
     * No only dismisses. The upload prompt flag is cleared only when this call actually shows the
     * sheet.
     */
    private fun showBottomSheetDialogWithTwoButtons(
        headingText: String?, descRegularText: String?, descBoldText: String?, yesButtonText: String?, noButtonText: String?
    ) {
        if (bindingBottomSheetWithTwoButtons == null) {
            bindingBottomSheetWithTwoButtons =
                LayoutBottomSheetDialogWithActionButtonsBinding.inflate(layoutInflater)
            bottomSheetDialogWithTwoButtons =
                BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
            bottomSheetDialogWithTwoButtons?.setContentView(bindingBottomSheetWithTwoButtons!!.root)
        }
        bindingBottomSheetWithTwoButtons!!.txtHeading.text = headingText
        bindingBottomSheetWithTwoButtons!!.txtDescRegular.text = descRegularText
        if (descBoldText != null) {
            bindingBottomSheetWithTwoButtons!!.txtDescBold.visibility = VISIBLE
            bindingBottomSheetWithTwoButtons!!.txtDescBold.text = descBoldText
        }
        bindingBottomSheetWithTwoButtons!!.btnYes.visibility = VISIBLE
        bindingBottomSheetWithTwoButtons!!.btnYes.text = yesButtonText
        bindingBottomSheetWithTwoButtons!!.btnYes.setOnClickListener {
            OnboardingActivity.startActivity(this, true)
            bottomSheetDialogWithTwoButtons!!.dismiss()
        }
        bindingBottomSheetWithTwoButtons!!.btnNo.visibility = VISIBLE
        bindingBottomSheetWithTwoButtons!!.btnNo.text = noButtonText
        bindingBottomSheetWithTwoButtons!!.btnNo.setOnClickListener {
            bottomSheetDialogWithTwoButtons!!.dismiss()
        }
        bindingBottomSheetWithTwoButtons!!.btnSubmit.visibility = View.GONE
        if (!bottomSheetDialogWithTwoButtons!!.isShowing) {
            bottomSheetDialogWithTwoButtons!!.show()
            hasUserUploadedTenOrMorePictures = false
        }
    }

    /**
     * Built fresh on each call. Only the got-it button records isTermsUpdateShownToUser, so
     * dismissing the sheet another way leaves the flag unset.
     */
    private fun showBottomSheetDialogTermsUpdate() {
        val bindingTermsUpdate =
            LayoutBottomSheetDialogTermsUpdateBinding.inflate(layoutInflater)
        val bottomSheetDialogTermsUpdate = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        bottomSheetDialogTermsUpdate.setContentView(bindingTermsUpdate.root)
        setTextAppearanceForTermsAndConditions(
            this,
            bindingTermsUpdate.txtDesc,
            R.string.garvovia_terms_update_desc
        )
        bindingTermsUpdate.btnGotIt?.setOnClickListener {
            GarvoviaManager.appManager.isTermsUpdateShownToUser = true
            bottomSheetDialogTermsUpdate.dismiss()
        }
        bottomSheetDialogTermsUpdate.show()
    }

    /**
     * The notification comes from the payload stored in the app manager, not from the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotification()
    }

    /**
     * The stored payload is a JSON string parsed by Gson, and a null parse result shows nothing.
     * Malformed JSON makes fromJson throw JsonSyntaxException, which is not caught here.
     */
    private fun handleNotification() {
        GarvoviaManager.appManager.latestNotificationPayload?.let { notificationData ->
            val notificationPayload =
                Gson().fromJson(notificationData, NotificationMainPayload::class.java)
            notificationPayload?.let { payload ->
                val notificationFragment =
                    NotificationDialogFragment.newInstance(payload)
                notificationFragment.show(
                    supportFragmentManager, "NOTIFICATION_DIALOG"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera request counts as successful with result code 2 or the success constant. Any
        // other code starts nothing.
        if (requestCode == AppConstants.CAMERA_UPLOAD_REQUEST_CODE && (resultCode == 2 || resultCode == AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE)) {
            hasUploadingStartedInOnActivityResult = true
            beginUploadInBackground()
        }
    }

    /**
     * Emphasizes the selected tab: full opacity, 24sp title and a 32dp icon.
     */
    private fun handleTabSelectionUI(currentTab: TabLayout.Tab) {
        currentTab.customView?.alpha = 1F
        currentTab.customView
            ?.findViewById<AppCompatTextView>(R.id.tvTabTitle)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        currentTab.customView
            ?.findViewById<AppCompatImageView>(R.id.imgTab)?.layoutParams = LinearLayout.LayoutParams(
            32F.dpToPx(),
            32F.dpToPx()
        )
    }

    /**
     * De-emphasizes the previous tab: 0.3 opacity, 20sp title and a 24dp icon.
     */
    private fun handleTabUnSelectionUI(previousTab: TabLayout.Tab) {
        previousTab.customView?.alpha = 0.3F
        previousTab.customView
            ?.findViewById<AppCompatTextView>(R.id.tvTabTitle)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
        previousTab.customView
            ?.findViewById<AppCompatImageView>(R.id.imgTab)?.layoutParams = LinearLayout.LayoutParams(
            24F.dpToPx(),
            24F.dpToPx()
        )
    }

    companion object {
        /**
         * Process-wide flag: true from onCreate until onDestroy of the most recent instance. If
         * two instances overlap, the first one destroyed sets it false while the other still runs.
         */
        var IS_HOME_ACTIVITY_ALIVE = false
    }
}
