/*
 * Lets the user set a challenge or campaign title and pick a header image while building a
 * challenge, storing both in the shared CreateChallengeState. Picking an image runs through a
 * permission check, a network check and the gallery picker. The chosen file is previewed, rotated,
 * and uploaded to S3 through TransferUtility. When the upload completes, its URL goes into
 * globalHeaderUrl, whose observer swaps the select button for the image card. The activity-scoped
 * CreateChallengeViewModel receives this page's toolbar title, its progress value and the
 * next-page event, and instances should come from newInstance so the progress argument is present.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.viewtooltip.ViewTooltip
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import app.helpers.GeneralHelpers

import java.io.File

import javax.inject.Inject

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.databinding.FragmentGlobalCustomizationBinding
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.generateFileNameForCreateChallenge
import org.garvovia.android.utils.generateS3URL
import org.garvovia.android.utils.rotateBitmap
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.extension.afterTextChanged
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.callbackOnActionDoneOrNext
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.maxLength
import org.garvovia.android.utils.extension.observeOnce
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.PermissionDialog

import timber.log.Timber

class CustomizationGlobalFragment : BaseFragment<FragmentGlobalCustomizationBinding>(), ImagePickerCallback {
    /**
     * Tooltip opened from the info button, kept so that a tap on the root view can remove it.
     */
    private var tooltip: ViewTooltip.TooltipView? = null
    /**
     * Stops a second tooltip from stacking on the first; it is set when a tooltip is shown and
     * cleared by that tooltip's hide listener.
     */
    private var isShowingToast = false
    /**
     * Observer of the most recent upload. A new pick replaces it, so onDestroyView detaches the
     * listener only from the latest transfer.
     */
    var mTransferObserver: TransferObserver? = null

    /**
     * Filled by setter injection. If uploadFile runs before it is set, the lateinit access throws
     * inside that method's try block and is only printed.
     */
    @set:Inject
    lateinit var transferUtility: TransferUtility

    /**
     * Used only when reporting the app's permission state to the server after a permission result.
     */
    @set:Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Scoped to the activity, so every builder page shares one instance. Being lazy, it reaches
     * requireActivity only after the fragment is attached.
     */
    private val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(CreateChallengeViewModel::class.java)
    }

    /**
     * Built on the first pick. Metadata generation is on because onImagesChosen reads the mime
     * type and orientation. The picker reports back to this fragment and caps picked images at 600
     * by 500.
     */
    internal val galleryImagePicker: ImagePicker by lazy {
        ImagePicker(this).apply {
            shouldGenerateMetadata(true)
            shouldGenerateThumbnails(false)
            setImagePickerCallback(this@CustomizationGlobalFragment)
            ensureMaxSize(600, 500)

        }
    }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachParent: Boolean) -> FragmentGlobalCustomizationBinding get() =
        FragmentGlobalCustomizationBinding::inflate

    /**
     * Hands only successful results for request code 3111 to the picker, which then calls
     * onImagesChosen on this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3111
            && resultCode == Activity.RESULT_OK
        ) {
            galleryImagePicker.submit(data)
        }
    }

    /**
     * Detaches the upload listener so that a late transfer callback no longer touches this
     * fragment's dialog or state once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mTransferObserver?.cleanTransferListener()
    }

    /**
     * Uses only the first chosen image. An empty list makes get(0) throw, and like any other
     * exception here it lands in the catch block with the invalid-image toast.
     */
    override fun onImagesChosen(images: List<ChosenImage>?) {
        try {
            // Reject picked files without an image mime type
            val mimeType = images?.get(0)?.mimeType
            // A null mime type skips this check and moves on to the path and orientation checks.
            if (mimeType != null) {
                if (mimeType.isEmpty() || !mimeType.contains("image", true)) {
                    CustomToast().error(getString(R.string.invalid_image))
                    return
                }
            }

            val path = images?.get(0)?.originalPath
            val orientation = images?.get(0)?.orientation
            val displayName = images?.get(0)?.displayName

            // Without a path or orientation, nothing is previewed or uploaded and no message is
            // shown.
            if (path.isNullOrEmpty() || orientation == null) return

            // The rotated bitmap feeds only the preview. The upload below sends the original file
            // at path.
            val mPic = BitmapFactory.decodeFile(path)
            val bImage = rotateBitmap(mPic, orientation!!)
            bImage?.let {
                val options = RequestOptions()
                    .placeholder(R.drawable.item_placeholder)
                    .error(R.drawable.item_placeholder)
                Glide.with(this)
                    .load(bImage!!)
                    .apply(options)
                    .apply(RequestOptions.circleCropTransform())
                    .into(dataBinding?.image!!)
            }
            // The upload starts even when rotateBitmap returned null and no preview was drawn.
            uploadFile(path)

            if (displayName?.isNotEmpty() == true) {

            } else {

            }
        } catch (ex: Exception) {
            // Any failure while decoding, rotating or binding the preview is treated as an invalid
            // image.
            ex.printStackTrace()

            val toast = CustomToast()
            toast.error(getString(R.string.invalid_image))
        }
    }

    override fun onError(message: String?) {

    }

    /**
     * setListener registers the observers before updateUserData writes the user's name and picture
     * into the shared state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        setEditTextState()
        updateUserData()
        updateTitleText()
    }

    /**
     * Runs on every resume, so returning to this page re-asserts its toolbar title and progress in
     * the shared view model.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarText()
        updateProgress()
    }


    /**
     * Caps the title at 50 characters. Pressing Done or Next raises titleErrorShow, and a non-null
     * titleErrorState shows its message, while null leaves the field's current message in place.
     */
    private fun setEditTextState() {
        dataBinding?.challengeTitleTxt?.inputField?.maxLength(50)
        dataBinding?.challengeTitleTxt?.inputField?.callbackOnActionDoneOrNext {
            CreateChallengeState.titleErrorShow.value = Event(true)
        }

        CreateChallengeState.titleErrorState.observe(viewLifecycleOwner, {
            if (it != null) dataBinding?.challengeTitleTxt?.setErrorMessage(it)
        })
    }

    /**
     * Wires the tooltip, the two image buttons, title syncing and the next button, and observes
     * the shared state that drives the image card and the button's enabled state.
     */
    private fun setListener() {
        // The tooltip text is chosen once, here, from the challenge type stored when setup runs.
        val toolTip = if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
            getString(R.string.tooltip_4)
        } else {
            getString(R.string.tooltip_3)
        }
        dataBinding?.info?.setOnClickListener {
            if (!isShowingToast) {
                tooltip = ViewTooltip.on(this, dataBinding?.info)
                    .autoHide(true, 3000)
                    .clickToHide(true)
                    .color(
                        ContextCompat.getColor(GarvoviaApp.instance, R.color.white)
                    )
                    .arrowHeight(0)
                    .arrowWidth(0)
                    .distanceWithView(10)
                    .border(ContextCompat.getColor(GarvoviaApp.instance, R.color.white), 0.0f)
                    .corner(60)
                    .textColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.black))
                    .position(ViewTooltip.Position.BOTTOM)
                    .text(toolTip).show()
                // The hide listener is attached after show, and it resets the flag so that the
                // info button works again.
                tooltip?.setListenerHide{isShowingToast = false}
                isShowingToast = true
            }
        }

        // A tap anywhere on the fragment's root view dismisses an open tooltip.
        view?.setOnClickListener {
            if (isShowingToast) {
                tooltip?.remove()
            }
        }

        // title is also the target of the afterTextChanged handler further down, so the saved
        // title is pushed into the field through observeOnce.
        CreateChallengeState.title.observeOnce(viewLifecycleOwner, {
            dataBinding?.challengeTitleTxt?.inputField?.setText(it)
        })

        // An empty URL shows the select button, and a URL shows the card with a circular preview.
        // Both branches enable the next button.
        CreateChallengeState.globalHeaderUrl.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty()) {
                dataBinding?.selectImageBtn?.visibility = View.VISIBLE
                dataBinding?.userCard?.visibility = View.GONE
                dataBinding?.nextbtn2?.isEnabled = true

            } else {
                dataBinding?.selectImageBtn?.visibility = View.GONE
                dataBinding?.userCard?.visibility = View.VISIBLE
                dataBinding?.nextbtn2?.isEnabled = true

                val options = RequestOptions()
                    .placeholder(R.drawable.grey_avatar_placeholder)
                    .error(R.drawable.item_placeholder)

                Glide.with(this)
                    .load(it)
                    .apply(options)
                    .apply(RequestOptions.circleCropTransform())
                    .into(dataBinding?.image!!)
            }
        })

        // Both image buttons follow the same route: permissions first, then the network check,
        // then the gallery picker.
        dataBinding?.changeImage?.setOnClickListener {
            checkPermissions {
                if (!checkNetworkStatus()) {
                    GeneralHelpers.showNoInternetToast()
                } else {
                    galleryImagePicker.pickImage()
                }
            }
        }

        dataBinding?.selectImageBtn?.setOnClickListener {
            checkPermissions {
                if (!checkNetworkStatus()) {
                    GeneralHelpers.showNoInternetToast()
                } else {
                    galleryImagePicker.pickImage()
                }
            }
        }

        // Each edit is written straight back into the shared title.
        dataBinding!!.challengeTitleTxt.inputField.afterTextChanged {
            CreateChallengeState.title.value = it
        }

        // This observer and the header-URL observer both set the next button's enabled state, so
        // whichever fires last decides it.
        CreateChallengeState.isCustomizationGlobalButtonEnable.observe(viewLifecycleOwner, {
            dataBinding?.nextbtn2?.isEnabled = it
        })

        // Navigation is left to whoever observes moveToNextPageEvent on the shared view model.
        dataBinding?.nextbtn2?.setOnClickListener {
            viewModel.moveToNextPageEvent.value = Event(true)
        }
    }

    /**
     * The value passed to newInstance comes back from arguments. For example, newInstance(0.4f)
     * posts 0.4, no arguments posts null, and arguments without the key post 0.
     */
    private fun updateProgress() {
        val progress = arguments?.getFloat("challengeProgress")
        viewModel.progress.value = progress
    }

    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value = getString(R.string.challenge_builder_title_customiztion)
    }

    /**
     * For campaigns the heading, title label, image label and hint all change. Otherwise only the
     * heading is set, and the other views keep their layout text.
     */
    private fun updateTitleText() {
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
            dataBinding?.headingTxt?.applySpan(R.string.customize_campaign_heading)
            dataBinding?.challengeTitle?.text = getString(R.string.campaign_title)
            dataBinding?.labelChallImage?.text = getString(R.string.campaign_image_title)
            dataBinding?.challengeTitleTxt?.inputField?.hint = getString(R.string.challenge_builder_placeholder_1)
        } else {
            dataBinding?.headingTxt?.applySpan(R.string.challenge_builder_heading_1)
        }
    }

    /**
     * A missing user or name becomes an empty name, while the profile picture may stay null.
     */
    private fun updateUserData() {
        val loggedInUser = getLoggedInUserFromDB()

        CreateChallengeState.userName.value = loggedInUser?.fullName ?: ""
        CreateChallengeState.userUrl.value = loggedInUser?.profilePicture
    }

    /**
     * Requests camera and storage access together. The callback runs only when both are granted,
     * and the permission state is then reported to the server.
     */
    private fun checkPermissions(onPermissionGranted: () -> Unit) {
        runWithPermissions(
            permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            options = (QuickPermissionsOptions(
                handleRationale = false,
                permanentDeniedMethod = permanentDenied@{ req ->
                    req.deniedPermissions.forEach { permission ->
                        if (Manifest.permission.CAMERA.equals(permission)) {
                            // A permanent camera denial stops the handler here through
                            // return@permanentDenied, so no storage dialog is built as well. Allow
                            // opens the app settings, and Cancel cancels the request.
                            PermissionDialog(requireContext())
                                .setPermissionClickListener(object :
                                    PermissionDialog.PermissionClickListener {
                                    override fun onAllowClick() {
                                        req.openAppSettings()
                                    }

                                    override fun onCancelClick() {
                                        req.cancel()
                                    }
                                }).setDialogTitle(getString(R.string.permission_title_camera))
                            return@permanentDenied
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            // This case is reached only when storage is permanently denied and
                            // camera was not listed first.
                            PermissionDialog(requireContext())
                                .setPermissionClickListener(object :
                                    PermissionDialog.PermissionClickListener {
                                    override fun onAllowClick() {
                                        req.openAppSettings()
                                    }

                                    override fun onCancelClick() {
                                        req.cancel()
                                    }
                                })
                                .setDialogTitle(getString(R.string.permission_title_camera))
                        }
                    }
                },
                permissionsDeniedMethod = denied@{ req ->
                    req.deniedPermissions.forEach { permission ->
                        if (Manifest.permission.CAMERA.equals(permission)) {
                            // When camera is among the denied permissions, return@denied ends the
                            // handler, so no storage toast or server report follows.
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.permission_message_camera),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@denied
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.permission_message_camera),
                                Toast.LENGTH_SHORT
                            ).show()
                            // After a storage-only denial the permission state is still reported,
                            // provided the fragment still has a context.
                            context?.let {
                                sendAppPermissionsOnServer(
                                    it,
                                    viewLifecycleOwner, profileRepository
                                )
                            }
                        }
                    }
                }
            ))
        ) {
            // The picker opens before the server is notified, and the report is skipped if the
            // context is already gone.
            onPermissionGranted()
            context?.let { sendAppPermissionsOnServer(it, viewLifecycleOwner, profileRepository) }
        }
    }

    /**
     * Builds the S3 key from a generated file name and the logged-in user's ID, and derives the
     * public URL from that same key. It then starts the transfer with a progress dialog.
     * Completion publishes the URL, while failure or error only hides the dialog and logs.
     */
    private fun uploadFile(path: String) {
        try {
            val imageFile = File(path)
            val bannerFile = FileUtil.generateFileNameForImage()
            val filePath = generateFileNameForCreateChallenge(
                bannerFile,
                getLoggedInUserIDFromDB().toString()
            )
            val fileURL = generateS3URL(filePath)
            Timber.d("Banner File Uploading $fileURL")
            mTransferObserver = transferUtility.upload(
                filePath,
                imageFile
            )
            showProgressDialog()
            mTransferObserver?.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState?) {
                    if (state == TransferState.COMPLETED) {
                        hideProgressDialog()
                        // Publishing the URL triggers the globalHeaderUrl observer, which shows
                        // the uploaded image in the card.
                        CreateChallengeState.globalHeaderUrl.value = fileURL
                        Timber.d("State " + "Uploading $fileURL" + " Done")
                    } else if (state == TransferState.FAILED) {
                        hideProgressDialog()
                        Timber.e("State " + "FAILED: ")
                    }
                }

                // Byte progress is not shown; the dialog stays up until a final state or an error.
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
                override fun onError(id: Int, ex: Exception?) {
                    hideProgressDialog()
                    Timber.e("onError: " + id + ", " + ex?.message)
                }
            })
        } catch (e: Exception) {
            // Setup failures such as file naming or the transfer call are only printed, and no
            // dialog is left open unless the failure came after it was shown.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Stores the progress under the same key that updateProgress reads, which makes this the
         * expected way to create the fragment.
         */
        fun newInstance(progressValue: Float): CustomizationGlobalFragment {
            return CustomizationGlobalFragment().apply {
                arguments = Bundle().apply {
                    putFloat("challengeProgress", progressValue)
                }
            }
        }
    }
}
