/*
 * Fills the form from the logged-in user stored in the database and attaches saveProfile to the
 * host activity's saveChanges button. saveProfile re-reads the user for its id, validates name,
 * username and email, and sends an EditRequest through the repository. On success it finishes the
 * host activity; while loading it toggles the progress dialog, and on error it shows a toast.
 */
package org.garvovia.android.ui.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.EditRequest
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.databinding.FragmentEditProfileBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.isEmailValid
import org.garvovia.android.utils.extension.isFullNameValid
import org.garvovia.android.utils.extension.isUserNameValid
import org.garvovia.android.utils.ui.CustomToast

/**
 * Edits the logged-in user's name, username, email and bio; the host's Save button sends them.
 */
class EditProfileFragment : BaseFragment<FragmentEditProfileBinding>() {

    @Inject
    lateinit var profileRepo: ProfileRepository

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileBinding
        get() = FragmentEditProfileBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored user, every field stays empty and no picture loads.
        getLoggedInUserFromDB()?.let { user ->
            dataBinding.fullNameField.setText(user.fullName.orEmpty())
            dataBinding.displayNameField.setText(user.userName.orEmpty())
            dataBinding.emailaddressField.setText(user.email.orEmpty())
            dataBinding.bioField.setText(user.bio.orEmpty())
            Glide.with(this).load(user.profilePicture).circleCrop().into(dataBinding.profilePicture)
        }
        dataBinding.changePassword.setOnClickListener {
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }
        // The button belongs to the host's layout; if it is missing, the form can never be sent.
        // Each new view replaces the earlier listener.
        requireActivity().findViewById<MaterialButton>(R.id.saveChanges)?.setOnClickListener { saveProfile() }
    }

    private fun saveProfile() {
        // Without a stored user, a tap does nothing.
        val user = getLoggedInUserFromDB() ?: return
        val fullName = dataBinding.fullNameField.text().trim()
        val username = dataBinding.displayNameField.text().trim()
        val email = dataBinding.emailaddressField.text().trim()
        // Checks run in order and stop at the first failure. With a bad name and a bad email, only
        // the name shows an error.
        when {
            !isFullNameValid(fullName) -> return dataBinding.fullNameField.setErrorMessage(getString(R.string.allowed_fullName))
            !isUserNameValid(username) -> return dataBinding.displayNameField.setErrorMessage(getString(R.string.username_valid))
            !isEmailValid(email) -> return dataBinding.emailaddressField.setErrorMessage(getString(R.string.invalid_email))
        }
        val request = EditRequest().apply {
            this.fullName = fullName
            this.username = username
            this.email = email
            // The bio is neither trimmed nor validated; it is sent as typed, including when empty.
            bio = dataBinding.bioField.text()
        }
        // Each tap sends a new request, and the observer ends with the view.
        profileRepo.saveUserProfile(request, user.id).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> if (resource.loading) showProgressDialog() else hideProgressDialog()
                // Success closes the whole host activity without a message.
                Status.SUCCESS -> activity?.finish()
                Status.ERROR -> CustomToast().error(resource.message)
                else -> {}
            }
        }
    }

    companion object {
        fun newInstance() = EditProfileFragment()
    }
}
