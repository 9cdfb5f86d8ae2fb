/*
 * Shows one notification payload in a wide dialog that the back key and outside touches cannot
 * cancel, with the sender's image, an optional photo, the title, the body, the relative time and
 * an action button picked by the payload's context key. newInstance puts the payload into the
 * fragment arguments, and onCreateDialog reads it back to fill the views and set the listeners.
 * The share button either reuses a photo already saved on the device or downloads it through the
 * injected repository, with a progress dialog shown only during the download. Destroying the
 * fragment clears the latest payload held by the app manager.
 */
package org.garvovia.android.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.helpers.GeneralHelpers
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentNotificationDialogBinding
import org.garvovia.android.di.Injectable
import org.garvovia.android.firebase.NotificationMainPayload
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.profile.tasks.TasksActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.getAlreadyDownloadedNotificationImage
import org.garvovia.android.utils.getDirectoryForSavingNotificationImages
import org.garvovia.android.utils.getTimeAgo
import org.garvovia.android.utils.shareLocalFile
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.ProgressDialog

class NotificationDialogFragment : DialogFragment(), Injectable {

    /**
     * Stays null until onCreateDialog builds it, so showProgressDialog and hideProgressDialog do
     * nothing before then.
     */
    private var progressDialog: Dialog? = null

    /**
     * Used only by the share flow, to download the notification photo.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    companion object {
        /**
         * The payload is stored under the literal key "NOTIFICATION_PAYLOAD", and onCreateDialog
         * reads that same literal, so the two must change together.
         */
        fun newInstance(notificationMainPayload: NotificationMainPayload, timeAgo: String? = null) =
            NotificationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("NOTIFICATION_PAYLOAD", notificationMainPayload)
                    putString(KEY_NOTIFICATION_TIME_AGO, timeAgo)
                }
            }

        const val KEY_NOTIFICATION_TIME_AGO = "org.garvovia.android.ui.home.KEY_NOTIFICATION_TIME_AGO"
    }

    /**
     * Helper method to load image from URL and show it on the provided imageView
     */
    private fun loadImage(imageView: ImageView, profilePictureUrl: String) {
        // The same light grey fill is used as the placeholder while loading and as the error image
        // when a load fails. Its colour is resolved from the application instance rather than from
        // the fragment's context.
        val myOptions = RequestOptions()
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
            .error(
                ColorDrawable(
                    ContextCompat.getColor(
                        GarvoviaApp.instance,
                        R.color.lightGrey
                    )
                )
            )
        // The request is started from the image view's own context and draws straight into that
        // view.
        Glide.with(imageView.context)
            .load(profilePictureUrl)
            .apply(myOptions)
            .into(imageView)
    }

    private fun openChallengeActivity(challengeId: Int) {
        // The challenge id travels as an Int extra named "EXTRA_CHALLENGE_ID".
        val intent = Intent(context, ChallengeDetailActivity::class.java)
        intent.putExtra(
            "EXTRA_CHALLENGE_ID",
            challengeId
        )
        startActivity(intent)
    }

    fun hideProgressDialog() {
        // Comparing with true makes this a no-op when the dialog is null or already hidden.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A detached fragment falls back to the default dialog with none of this content.
        val safeContext = context ?: return super.onCreateDialog(savedInstanceState)

        // Built here so the share coroutine can show it while a photo downloads.
        this.progressDialog = ProgressDialog.makeDialog(safeContext)

        val dialog = Dialog(safeContext, R.style.WideDialog)

        val binding = FragmentNotificationDialogBinding.inflate(LayoutInflater.from(safeContext))

        arguments?.let { bundle ->
            val notificationPayload =
                bundle.getParcelable<NotificationMainPayload>("NOTIFICATION_PAYLOAD")

            notificationPayload?.let { notification ->
                notification.toString()

                // load image view
                loadImage(binding.imgUser, notification.payload?.image.orEmpty())

                // load notification image
                if (notification.payload?.photo.isNullOrEmpty()) {
                    binding.cardViewImage.visibility = View.GONE
                    binding.btnShare.visibility = View.GONE
                } else {
                    binding.cardViewImage.visibility = View.VISIBLE
                    loadImage(binding.imgNotification, notification.payload?.photo.orEmpty())

                    binding.btnShare.visibility = View.VISIBLE
                    binding.btnShare.setOnClickListener {
                        // Check for network connectivity
                        if (!checkNetworkStatus()) {
                            GeneralHelpers.showNoInternetToast()
                            return@setOnClickListener
                        }

                        // The photo is read again at click time, and a null value ends the click
                        // without doing anything.
                        val url = notification.payload?.photo ?: return@setOnClickListener

                        lifecycleScope.launch {
                            try {
                                // The file name is taken from the last path segment. For example,
                                // ".../a/pic.v2.jpg" gives the segment "pic.v2.jpg", the parts
                                // ["pic","v2","jpg"], the name "pic" and the extension "jpg". A
                                // segment with no dot gives the whole segment for both.
                                val imageNameSplit = url.split("/")
                                val imageNameParts = imageNameSplit[imageNameSplit.size - 1].split(
                                    "."
                                )
                                val imageName = imageNameParts[0]

                                // A saved copy is found by its base name only and shared at once,
                                // without the progress dialog.
                                getAlreadyDownloadedNotificationImage(imageName)?.let {
                                    val mActivity = activity ?: return@launch
                                    shareLocalFile(
                                        mActivity,
                                        fileMimeType = "image/*",
                                        fileLocalPath = it,
                                        subject = notification.title.orEmpty(),
                                        text = notification.body.orEmpty()
                                    )
                                    return@launch
                                }
                                // Shown only on the download path, after the local lookup has
                                // found nothing.
                                showProgressDialog()

                                val file = challengesRepo.downloadFile(
                                    imageName,
                                    imageNameParts[imageNameParts.size - 1],
                                    getDirectoryForSavingNotificationImages(),
                                    fileUrl = url
                                )

                                // Hidden before the activity check, so the progress dialog does
                                // not stay up if the fragment has since detached.
                                hideProgressDialog()
                                val mActivity = activity ?: return@launch

                                // A failed download that returns null just ends the coroutine,
                                // with no message to the user.
                                if (file == null) {
                                    return@launch
                                }

                                shareLocalFile(
                                    mActivity,
                                    fileMimeType = "image/*",
                                    fileLocalPath = file,
                                    subject = notification.title.orEmpty(),
                                    text = notification.body.orEmpty()
                                )
                            } catch (e: Exception) {
                                // Any exception from splitting the URL, downloading or sharing is
                                // logged and hides the progress dialog.
                                e.printStackTrace()
                                hideProgressDialog()
                            }
                        }
                    }
                }

                // set username
                binding.txtUsername.text = notification.payload?.name.orEmpty()
                // set headline
                binding.txtHeading.text = notification.title.orEmpty()
                // set description
                binding.txtDesc.text = notification.body.orEmpty()
                // set time ago
                notification.createdAt?.let {
                    // createdAt is read as epoch milliseconds. When it is null, txtDate keeps
                    // whatever the layout sets.
                    binding.txtDate.text = Date(it.toLong()).getTimeAgo(binding.txtDate.context)
                }

                // set button's visibility and action
                notification.payload?.let { payload ->
                    when (payload.contextKey) {
                        "VIEW_CHALLENGE" -> {
                            // The action button appears only when a context value is present. Keys
                            // other than the two handled here leave it as the layout defines it.
                            payload.contextValue?.let { contextValue ->
                                val challengeId = contextValue.toInt()
                                binding.btnSubmit.visibility = View.VISIBLE
                                binding.btnSubmit.setOnClickListener {
                                    openChallengeActivity(challengeId)
                                    // The dialog closes after the challenge screen has been
                                    // started.
                                    dialog.dismiss()
                                }
                            }
                        }
                        "RESEARCH_PLACE_LIST_TODO" -> {
                            binding.btnSubmit.visibility = View.VISIBLE
                            binding.btnSubmit.setOnClickListener {
                                // No extras are passed, so the tasks screen opens in its default
                                // state.
                                val intent = Intent(activity, TasksActivity::class.java)
                                startActivity(intent)
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

        // Apart from the action buttons, this close icon is the only way out, because cancelling
        // and outside touches are turned off below.
        binding.imgClose.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever the fragment is destroyed, so the app manager's stored payload is cleared
        // once this dialog goes away.
        GarvoviaManager.appManager.latestNotificationPayload = null
    }

    fun showProgressDialog() {
        // Comparing with false means nothing happens when the dialog is null or already showing.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }
}
