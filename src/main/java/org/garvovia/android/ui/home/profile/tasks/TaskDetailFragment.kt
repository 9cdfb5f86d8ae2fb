/*
 * Shows the details of one task and lets the user change its status, edit its comment and start a
 * camera session for it. The task comes either as a parcelable intent extra or is fetched by ID
 * through ProfileRepository, and then populateData fills the header map image, partner info,
 * address, static map preview, status radios and comment section. Scrolling drives a shared alpha
 * value that fades in the header and switches the toolbar icon and text colour. Status changes
 * flow from the radio group listener to updateTaskStatus, with Skipped first confirmed in a bottom
 * sheet. Whenever code sets a radio button itself, it detaches that listener first so no network
 * update fires.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterLocation
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentTaskDetailBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogTaskAddCommentBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.TaskAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.dpToPx
import org.garvovia.android.utils.generateMapImageURL
import org.garvovia.android.utils.getTaskAddress
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.makeTranslucentStatusBar
import org.garvovia.android.utils.openLocationOnMaps
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Must be hosted in TaskDetailActivity, because changeUiBasedOnScrollAlpha and setupViews cast the
 * host activity to that type. The field task is the single source of truth that every handler
 * reads and the success callbacks update.
 */
class TaskDetailFragment : BaseFragment<FragmentTaskDetailBinding>() {

    /**
     * Used for three calls: fetching task detail, updating the comment and updating the status.
     * Each returns an observable stream of Status-tagged results.
     */
    @Inject lateinit var profileRepository: ProfileRepository
    /**
     * Null until it is loaded from the intent or the network. After that, notes and status are
     * overwritten locally once the server confirms an update.
     */
    private var task: TasksResponse? = null
    /**
     * Raw scroll ratio, scrollY / 260, which can exceed 1. It is only read through clampedAlpha.
     */
    private var calculatedAlpha = 0f

    /**
     * A single instance that setMapMarkers places into R.id.map_fragment with replace. Calling it
     * again reuses the same fragment instead of stacking new ones.
     */
    private var mapFragment = SupportMapFragment.newInstance()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTaskDetailBinding
        get() = FragmentTaskDetailBinding::inflate

    /**
     * Reapplies the scroll-dependent toolbar icon, header alpha and text colour when the fragment
     * returns to the foreground, for example after coming back from CameraActivity.
     */
    override fun onResume() {
        super.onResume()
        changeUiBasedOnScrollAlpha()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    /**
     * Keeps three things in step with clampedAlpha: the action bar up indicator, the header
     * background alpha and the colour of the start-segment text.
     */
    private fun changeUiBasedOnScrollAlpha() {
        val activity = (activity as TaskDetailActivity).supportActionBar

        activity?.setHomeAsUpIndicator(backDrawable)

        dataBinding?.headerBackground?.alpha = clampedAlpha

        context?.let {
            dataBinding?.txtStartSegment?.setTextColor(
                ContextCompat.getColor(
                    it,
                    txtStartSegmentColor
                )
            )
        }
    }

    /**
     * Switches to ic_left_black only once the header is fully opaque (clamped alpha 1). Any
     * partial fade keeps ic_left.
     */
    private val backDrawable
        get() = if (clampedAlpha >= 1) {
            R.drawable.ic_left_black
        } else {
            R.drawable.ic_left
        }

    /**
     * Limits the alpha to the range 0 to 1. For example, scrollY 390 gives 1.5, which becomes 1,
     * and a negative overscroll becomes 0.
     */
    private val clampedAlpha
        get() = max(min(calculatedAlpha, 1f), 0f)

    /**
     * Changes at the same threshold as backDrawable, so the icon and the text switch together.
     */
    private val txtStartSegmentColor
        get() = if (clampedAlpha >= 1f) {
            R.color.black
        } else {
            R.color.white
        }

    /**
     * Fills every task-driven view. On the network path it runs while the status listener is
     * detached, so the setTaskStatus call inside it cannot trigger an update request.
     */
    private fun populateData(task: TasksResponse) {
        context?.let { context ->
            if (context != null && task != null) {
                // The header image is a map image loaded with Glide from a URL built from the
                // task's coordinates. It is only loaded when a location exists.
                task.location?.let { mapLocation ->
                    dataBinding?.let {
                        it.imageviewHeaderBackground?.let { imageView ->
                            Glide.with(this).load(
                                generateMapImageURL(
                                    context,
                                    mapLocation.lat,
                                    mapLocation.lng
                                )
                            )
                                .centerCrop()
                                .into(imageView)
                        }
                    }
                }
            }
        }

        // Delegates to TaskAdapter's image helper, passing the picture value as both of its last
        // two arguments.
        task.partnerprofilepicture?.let {
            TaskAdapter.TaskViewHolder.loadImage(
                dataBinding?.imgLogo?.context!!,
                dataBinding?.imgLogo!!, it, it
            )
        }
        task.partnername?.let {
            dataBinding?.txtName?.text = it
        }
        task.name?.let {
            dataBinding?.txtSubHeading?.text = it
        }
        // The main heading is the address text that getTaskAddress derives from the whole task.
        dataBinding?.txtMainHeading?.text = getTaskAddress(task)

        // A missing location or a latitude of exactly 0.0 counts as no location, and the map
        // section is hidden.
        if (task.location == null || task.location?.lat == 0.0) {
            dataBinding?.lblPickupLocation?.visibility = View.GONE
            dataBinding?.cardViewLocation?.visibility = View.GONE
            dataBinding?.btnOpenLocationOnMap?.visibility = View.GONE
        } else {
            dataBinding?.lblPickupLocation?.visibility = View.VISIBLE
            dataBinding?.cardViewLocation?.visibility = View.VISIBLE
            dataBinding?.btnOpenLocationOnMap?.visibility = View.VISIBLE

            setMapMarkers(task.location)

            // The listener is only set in the branch with a location, so the non-null assertions
            // on task.location match that check.
            dataBinding?.btnOpenLocationOnMap?.setOnClickListener {
                activity?.let {
                    openLocationOnMaps(it, task.location!!.lat, task.location!!.lng, task.name)
                }
            }
        }
        // With no status, the radio group keeps whatever it had.
        task.status?.let {
            setTaskStatus(it)
        }
        // Refreshes the comment section from task.notes after the rest of the data is shown.
        showHideComment()
    }

    /**
     * Queues two getMapAsync callbacks, which run once the map is ready. The first clears old
     * markers, animates to zoom level 15 centred on the location and adds the pointer marker. The
     * second turns off gestures, zoom controls and the my-location button and sets the terrain map
     * type, so the map acts as a static preview. The fragment is then committed into its
     * container.
     */
    private fun setMapMarkers(litterLocation: LitterLocation?) {
        litterLocation?.let { loc ->
            if (context != null && loc != null) {
                mapFragment.getMapAsync { googleMap ->
                    googleMap.clear()
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(loc.lat, loc.lng),
                            15f
                        )
                    )
                    val markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.pointer)
                    googleMap.addMarker(
                        MarkerOptions().icon(markerIcon)
                            .position(LatLng(loc.lat, loc.lng))
                    )
                }

                mapFragment.getMapAsync {
                    it.uiSettings.setAllGesturesEnabled(false)
                    it.uiSettings.setZoomControlsEnabled(false)
                    it.uiSettings.setZoomGesturesEnabled(false)
                    it.uiSettings.setMyLocationButtonEnabled(false)
                    it.uiSettings.setScrollGesturesEnabled(false)
                    it.mapType = GoogleMap.MAP_TYPE_TERRAIN
                }

                // Replace rather than add, so repeated calls keep a single map fragment in the
                // container.
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_fragment, mapFragment)
                    .commit()
            }
        }
    }

    /**
     * Maps the server status string onto a radio button, and any unknown string falls back to
     * Done. Checking a radio fires the group listener if one is attached, which is why callers
     * detach it first.
     */
    private fun setTaskStatus(status: String) {
        when {
            status == TASK_TYPE.TO_DO.taskName -> dataBinding?.radioToDo?.isChecked = true
            status == TASK_TYPE.DONE.taskName -> dataBinding?.radioDone?.isChecked = true
            status == TASK_TYPE.SKIPPED.taskName -> dataBinding?.radioSkipped?.isChecked = true
            else -> dataBinding?.radioDone?.isChecked = true
        }
    }

    private fun setupListeners() {

        // setupViews runs before this in onViewCreated. On the intent path, populateData has
        // therefore already set the radio before the listener exists, so no update is sent.
        dataBinding?.radioGroupStatus?.setOnCheckedChangeListener(taskStatusCheckChangedListener)

        // Opens the comment editor bottom sheet, prefilled with the current note if there is one.
        dataBinding?.btnAddEditComment?.setOnClickListener {
            context?.let {
                val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
                val bindingBottomSheet =
                    LayoutBottomSheetDialogTaskAddCommentBinding.inflate(layoutInflater)
                val view = bindingBottomSheet.root
                dialog.setContentView(view)

                task?.notes?.let { comment ->
                    bindingBottomSheet.let { bsDialog ->
                        bsDialog.edtComment.setText(comment)
                        // Puts the cursor at the end of the existing note. Save starts enabled
                        // only if that note passes validateComment.
                        bsDialog.edtComment.setSelection(comment.length)
                        bsDialog.btnSave.isEnabled = validateComment(comment)
                    }
                }

                // Non-cancelable, so only Close or a successful save dismisses the sheet. A failed
                // save leaves the typed text in place.
                dialog.setCancelable(false)

                makeBottomSheetDialogToShowFullLayout(dialog)
                dialog.show()

                bindingBottomSheet.edtComment.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Re-checks the text on every change, so Save stays disabled while the
                        // field is empty or only whitespace.
                        bindingBottomSheet.btnSave.isEnabled = validateComment(
                            s.toString()
                        )
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })

                bindingBottomSheet.btnSave.setOnClickListener {

                    val comment = bindingBottomSheet.edtComment?.text.toString()

                    // When offline, a toast is shown, no request is sent and the sheet stays open.
                    if (!checkNetworkStatus()) {
                        CustomToast().noInternet()
                        return@setOnClickListener
                    }

                    // Loading toggles the progress dialog. Success stores the note locally,
                    // notifies other observers, refreshes the comment section and closes the
                    // sheet. Errors only show a toast.
                    profileRepository.updateTaskComment(task!!.id!!, comment)
                        .observe(viewLifecycleOwner) {
                            when (it.status) {
                                Status.LOADING -> {
                                    Timber.d("Display Loader $it")
                                    if (it.loading)
                                        showProgressDialog()
                                    else
                                        hideProgressDialog()
                                }
                                Status.ERROR -> {
                                    CustomToast().error(it.message)
                                    hideProgressDialog()
                                }
                                Status.SUCCESS -> {
                                    hideProgressDialog()
                                    task?.notes = comment

                                    // Broadcasts through AppEvents so other screens observing
                                    // userTaskUpdateLiveData can react to the changed task.
                                    AppEvents.userTaskUpdateLiveData.value = Event(true)

                                    showHideComment()
                                    dialog.dismiss()
                                }
                                Status.HOST_ERROR -> {
                                    CustomToast().noInternet()
                                    hideProgressDialog()
                                }
                                else -> Timber.d("error")
                            }
                        }
                }

                bindingBottomSheet.txtClose.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }

        // The button and the text both start the same camera flow.
        dataBinding?.btnStartSegment?.setOnClickListener {
            startSegment()
        }

        dataBinding?.txtStartSegment?.setOnClickListener {
            startSegment()
        }
    }

    /**
     * Sets up the translucent status bar and toolbar, wires the scroll fade, then loads the task
     * from the intent or the network.
     */
    private fun setupViews() {
        activity?.let {
            makeTranslucentStatusBar(it.window)
            val hostActivity = it as TaskDetailActivity
            hostActivity.setSupportActionBar(dataBinding?.toolbar)
            dataBinding?.toolbar?.setNavigationOnClickListener {
                hostActivity.onBackPressed()
            }

            hostActivity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(backDrawable)
                title = ""
            }

            // The header becomes fully opaque after 260px of scrolling
            dataBinding?.scrollview?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                calculatedAlpha = scrollY / 260f
                changeUiBasedOnScrollAlpha()
            }

            // Sets the header image height to 160dp, converted to pixels.
            dataBinding?.imageviewHeaderBackground?.layoutParams?.height = dpToPx(160f)

            dataBinding?.imageviewHeaderBackgroundOverlay?.visibility = View.VISIBLE
            dataBinding?.imageviewHeaderBackgroundOverlay?.background =
                resources.getDrawable(R.drawable.gradient_linear_lightblue, null)

            // A full task object in the intent takes priority. The ID extra uses -1 as its
            // "absent" value.
            val taskObj = hostActivity.intent?.getParcelableExtra<TasksResponse>(
                "org.garvovia.android.ui.home.profile.tasks.KEY_TASK"
            )
            val taskId = hostActivity.intent?.getIntExtra(
                "org.garvovia.android.ui.home.profile.tasks.KEY_TASK_ID",
                -1
            )

            if (taskObj == null) {
                // With neither a task nor an ID, the method returns and the views stay
                // unpopulated.
                if (taskId == -1) {
                    return@let
                }

                if (!checkNetworkStatus()) {
                    CustomToast().noInternet()
                    return@let
                }

                profileRepository.getTaskDetail(taskId!!)
                    .observe(viewLifecycleOwner) { taskDetailResponse ->

                        when (taskDetailResponse.status) {

                            Status.LOADING -> {
                                Timber.d("Display Loader $taskDetailResponse")
                                if (taskDetailResponse.loading)
                                    showProgressDialog()
                                else
                                    hideProgressDialog()
                            }
                            Status.ERROR -> {
                                CustomToast().error(taskDetailResponse.message)
                                hideProgressDialog()
                            }
                            Status.SUCCESS -> {

                                hideProgressDialog()

                                taskDetailResponse.data?.let {

                                    task = it
                                    // The response arrives after setupListeners has attached the
                                    // status listener, so the listener is removed while
                                    // populateData sets the radio and then restored.
                                    dataBinding?.radioGroupStatus?.setOnCheckedChangeListener(null)
                                    populateData(it)
                                    dataBinding?.radioGroupStatus?.setOnCheckedChangeListener(
                                        taskStatusCheckChangedListener
                                    )
                                }

                            }
                            Status.HOST_ERROR -> {
                                CustomToast().noInternet()
                                hideProgressDialog()
                            }
                            else -> Timber.d("error")
                        }
                    }
            } else {
                // Populates synchronously, before any status listener is attached.
                task = taskObj
                populateData(taskObj)
            }
        }
    }

    /**
     * A null or empty note shows the description label and the add-comment text. Otherwise the
     * note and quote icon are shown and the button reads edit-comment.
     */
    private fun showHideComment() {
        if (task?.notes.isNullOrEmpty()) {
            dataBinding?.txtComment?.visibility = View.GONE
            dataBinding?.imgQuote?.visibility = View.GONE
            dataBinding?.lblCommentDesc?.visibility = View.VISIBLE
            dataBinding?.btnAddEditComment?.text = getString(R.string.add_comment)
        } else {
            dataBinding?.txtComment?.text = task?.notes ?: ""
            dataBinding?.txtComment?.visibility = View.VISIBLE
            dataBinding?.imgQuote?.visibility = View.VISIBLE
            dataBinding?.lblCommentDesc?.visibility = View.GONE
            dataBinding?.btnAddEditComment?.text = getString(R.string.edit_comment)
        }
    }

    /**
     * Asks for confirmation before marking the task Skipped. Yes sends the update, and No restores
     * the radio to the stored status.
     */
    private fun showSkipLocationSheet() {
        context?.let {
            val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val view = ConfirmationBottomSheetBinding.inflate(layoutInflater)
            view.textviewMessage.text = getString(R.string.skip_task_location)
            view.buttonYes.text = getString(R.string.yes)
            view.buttonNo.text = getString(R.string.no)
            view.buttonYes.setOnClickListener {
                updateTaskStatus(TASK_TYPE.SKIPPED.taskName)
                dialog.dismiss()
            }
            view.buttonNo.setOnClickListener {

                task?.let {
                    // If the stored status is null, the radio is left on Skipped.
                    if (task!!.status != null) {
                        dataBinding?.radioGroupStatus?.setOnCheckedChangeListener(null)
                        setTaskStatus(task!!.status!!)
                        dataBinding?.radioGroupStatus?.setOnCheckedChangeListener(
                            taskStatusCheckChangedListener
                        )
                    }
                }

                dialog.dismiss()
            }
            dialog.setContentView(view.root)
            // Back press or tapping outside the sheet is treated as No, so the radio is reverted
            // in that case as well.
            dialog.setOnCancelListener {
                view.buttonNo.performClick()
            }
            dialog.show()
        }
    }

    /**
     * Launches CameraActivity with a flag marking the task detail screen as the origin and the
     * current task ID. It logs an open-camera analytics event with the logged-in user's ID first.
     */
    private fun startSegment() {
        context?.let { context ->
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("KEY_USER_CAME_FROM_TASK_DETAIL", true)
            intent.putExtra("KEY_TASK_ID", task?.id)
            AppEventLogs.sendOpenCameraEvent(getLoggedInUserIDFromDB())
            startActivity(intent)
        }
    }

    private fun updateTaskStatus(status: String) {
        // A task that has not loaded yet yields null, and nothing is sent.
        val taskId: Int? = task?.id?.toInt()

        if (taskId == null) {
            return
        }

        if (!checkNetworkStatus()) {
            CustomToast().noInternet()
            return
        }

        // On success, task.status takes the status from the response body when it is present. A
        // later No in the skip sheet then reverts to that confirmed value. On error, the radio
        // keeps the new choice while task.status stays unchanged.
        profileRepository.updateTaskStatus(taskId, status).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    Timber.d("Display Loader $it")
                    if (it.loading)
                        showProgressDialog()
                    else
                        hideProgressDialog()
                }
                Status.ERROR -> {
                    CustomToast().error(it.message)
                    hideProgressDialog()
                }
                Status.SUCCESS -> {

                    it.data?.data?.status?.let {
                        task?.status = it
                    }

                    hideProgressDialog()

                    AppEvents.userTaskUpdateLiveData.value = Event(true)
                }
                Status.HOST_ERROR -> {
                    CustomToast().noInternet()
                    hideProgressDialog()
                }
                else -> Timber.d("error")
            }
        }
    }

    /**
     * When offline, a toast is shown and the new radio selection stays checked without being sent.
     * Skipped goes through the confirmation sheet, while To Do and Done update immediately.
     */
    private val taskStatusCheckChangedListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            if (!checkNetworkStatus()) {
                CustomToast().noInternet()
                return@OnCheckedChangeListener
            }

            when (checkedId) {
                R.id.radioSkipped -> showSkipLocationSheet()
                R.id.radioToDo -> updateTaskStatus(TASK_TYPE.TO_DO.taskName)
                R.id.radioDone -> updateTaskStatus(TASK_TYPE.DONE.taskName)
            }
        }

    /**
     * Returns true only for text with at least one non-whitespace character. For example, null or
     * "   " gives false, while " a " gives true.
     */
    internal fun validateComment(comment: String?): Boolean {
        return comment != null && comment.isNotEmpty() && comment.length > 0 && !comment.trim()
            .toString().isBlank()
    }

}
