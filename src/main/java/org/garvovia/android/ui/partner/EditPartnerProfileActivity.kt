/*
 * Shows the cached partner profile from the database at once, then fetches the server copy, caches
 * it and shows it again. Each picture button opens a content picker with its own request code.
 * onActivityResult turns the result into a file, and uploadImage previews it, uploads it and
 * writes the S3 URL into bannerUrl or profilePictureUrl. Save sends those two fields with the slug
 * and bio, caches the answer and closes. The URL fields start from the stored profile, so a
 * picture that is not replaced keeps its existing URL.
 */
package org.garvovia.android.ui.partner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.bumptech.glide.Glide
import javax.inject.Inject
import org.garvovia.android.data.model.PartnerEditRequest
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.insertPartnerProfileInDB
import org.garvovia.android.database.model.RmPartnerProfile
import org.garvovia.android.databinding.ActivityEditPartnerProfileBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL
import org.garvovia.android.utils.ui.CustomToast

/**
 * Edits the partner's banner, logo, display name (slug) and bio. Pictures are uploaded to S3 first;
 * Save sends their URLs with the texts.
 */
class EditPartnerProfileActivity : MvvmBaseActivity<ActivityEditPartnerProfileBinding>() {

    @set:Inject
    lateinit var profileRepository: ProfileRepository

    @set:Inject
    lateinit var transferUtility: TransferUtility

    override val bindingInflater: (LayoutInflater) -> ActivityEditPartnerProfileBinding
        get() = ActivityEditPartnerProfileBinding::inflate

    /**
     * These are sent on save. While an upload runs they still hold the old URL, so saving
     * mid-upload sends the previous picture.
     */
    private var bannerUrl: String? = null
    private var profilePictureUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding?.toolbar?.setNavigationOnClickListener { finish() }
        showPartner(getPartnerProfileFromDB())
        // Only success is handled. Showing the server copy also resets both URL fields to the
        // server's values.
        profileRepository.actionGetPartnerProfile().observe(this) { resource ->
            if (resource.status == Status.SUCCESS) resource.data?.data?.let {
                insertPartnerProfileInDB(it)
                showPartner(it)
            }
        }
        dataBinding?.btnUploadBanner?.setOnClickListener { pickImage(REQUEST_BANNER) }
        dataBinding?.photoPicker?.setOnClickListener { pickImage(REQUEST_PROFILE_PICTURE) }
        dataBinding?.btnSave?.setOnClickListener { savePartnerProfile() }
    }

    private fun showPartner(partner: RmPartnerProfile?) {
        partner ?: return
        bannerUrl = partner.banner
        profilePictureUrl = partner.profilePicture
        dataBinding?.organizationNameField?.setText(partner.name.orEmpty())
        // The organization name is display-only and is not part of the save request.
        dataBinding?.organizationNameField?.enableContainer(false)
        dataBinding?.displayNameField?.setText(partner.slug.orEmpty())
        dataBinding?.bioField?.setText(partner.description.orEmpty())
        dataBinding?.imgBanner?.let { Glide.with(this).load(partner.banner).centerCrop().into(it) }
        dataBinding?.profilePicture?.let { Glide.with(this).load(partner.profilePicture).circleCrop().into(it) }
    }

    private fun pickImage(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results that yield no file are ignored.
        if (resultCode != Activity.RESULT_OK) return
        val file = FileUtil.getFileFromUri(this, data?.data) ?: return
        when (requestCode) {
            REQUEST_BANNER -> uploadImage(file, dataBinding?.imgBanner) { bannerUrl = it }
            REQUEST_PROFILE_PICTURE -> uploadImage(file, dataBinding?.profilePicture) { profilePictureUrl = it }
        }
    }

    /**
     * Shows the picked file, uploads it and hands its S3 URL on once the transfer completes.
     */
    private fun uploadImage(file: java.io.File, preview: ImageView?, onUploaded: (String) -> Unit) {
        preview?.let { Glide.with(this).load(file).into(it) }
        // The same key names the upload and builds the URL handed to onUploaded.
        val key = generateFileNameForUpload(file.name, getLoggedInUserIDFromDB())
        // The dialog stays up until COMPLETED, FAILED or onError.
        showProgressDialog()
        transferUtility.upload(key, file).setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                // Only COMPLETED hands on a URL. FAILED just hides the dialog without a message,
                // and the preview keeps showing the local file either way.
                if (state == TransferState.COMPLETED) {
                    hideProgressDialog()
                    onUploaded(generateS3URL(key))
                } else if (state == TransferState.FAILED) {
                    hideProgressDialog()
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

            override fun onError(id: Int, ex: Exception?) {
                hideProgressDialog()
                CustomToast().error(ex?.message.orEmpty())
            }
        })
    }

    /**
     * The texts are read at tap time and sent as they are, without validation.
     */
    private fun savePartnerProfile() {
        val request = PartnerEditRequest().apply {
            banner = bannerUrl
            profilePicture = profilePictureUrl
            slug = dataBinding?.displayNameField?.text()
            description = dataBinding?.bioField?.text()
        }
        profileRepository.editPartnerProfile(request).observe(this) { resource ->
            when (resource.status) {
                // The button is disabled while loading, so a second tap cannot send a second
                // request.
                Status.LOADING -> dataBinding?.btnSave?.isEnabled = !resource.loading
                Status.SUCCESS -> {
                    // The answer is cached before closing, so the database holds the edited
                    // profile.
                    insertPartnerProfileInDB(resource.data?.data)
                    finish()
                }
                Status.ERROR -> CustomToast().error(resource.message.orEmpty())
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Distinct codes tell onActivityResult which picture a result belongs to.
         */
        private const val REQUEST_BANNER = 4101
        private const val REQUEST_PROFILE_PICTURE = 4102
    }
}
