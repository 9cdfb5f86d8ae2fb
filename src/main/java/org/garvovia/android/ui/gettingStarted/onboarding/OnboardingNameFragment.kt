/*
 * Provides the first sign-up screen: it collects a full name, validates it, stores it in the
 * activity's shared view model and then moves on to the username screen. On view creation it
 * registers itself as the activity's app-bar listener, hides the title and shows a Next action.
 * The field is prefilled from the view model's fullname live data, so coming back to this screen
 * shows the saved value. Validation runs from the Next button or from the keyboard's next or done
 * action; typing can only clear an error once the text becomes valid and never sets one.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer

import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentOnboardingNameBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.isFullNameValid

class OnboardingNameFragment : BaseFragment<FragmentOnboardingNameBinding>(),
    OnboardingActivity.IOnboardingActivity
{
    // Written by both the text watcher and validateFullName; reading it before either has run
    // throws, because it is lateinit.
    private lateinit var fullName: String

    private lateinit var fullNameError: String

    companion object {
        fun newInstance() = OnboardingNameFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingNameBinding get() =
        FragmentOnboardingNameBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
    }

    private fun setupViews() {
        dataBinding?.txtYourName?.applySpan(R.string.tell_your_name)
        with((activity as OnboardingActivity)) {
            setIOnboardListener(this@OnboardingNameFragment)
            hideScreenTitle()
            changeActionButtonText(R.string.next)
        }

        setupNameField()
    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    override fun onActionButtonClicked() {
        validateFullName()
    }

    private fun setupNameField() {
        (activity as OnboardingActivity).viewModel.fullname.observe(viewLifecycleOwner, Observer {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed
            // and is added again on each onViewCreated.
            dataBinding?.ltFullNameField?.setText(it)
        })

        dataBinding?.ltFullNameField!!.inputField.run {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    fullName = s.toString().trim()
                    // Only clears errors. For example, "Al" passes the length check and hides a
                    // shown error, but "A" leaves whatever error was already displayed.
                    if (isFullNameValid(fullName)
                        && fullName.length >= 2
                    ) {
                        fullNameError = ""
                        dataBinding?.ltFullNameField!!.setErrorMessage(fullNameError)
                        dataBinding?.lblFullNameHint!!.visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Returning false lets the system also apply its default handling for the action.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> validateFullName()
                    else -> {
                    }
                }
                false
            }
        }
    }

    private fun validateFullName() {
        fullNameError = ""
        fullName = dataBinding?.ltFullNameField?.text().toString().trim()

        fullNameError = ""
        // Rules are checked in order and the first one that fails sets the message: blank comes
        // before invalid characters, which come before length. A one-letter name that passes
        // isFullNameValid therefore gets the minimum-length message.
        fullNameError = when {
            fullName.isBlank() -> {
                getString(R.string.name_blank)
            }
            !isFullNameValid(fullName) -> {
                getString(R.string.allowed_fullName)
            }
            fullName.length < 2 -> {
                getString(R.string.minimum_fullName_chars)
            }
            else -> {
                ""
            }
        }

        dataBinding?.ltFullNameField!!.setErrorMessage(fullNameError)

        // The hint label is shown only when there is no error and is hidden while an error message
        // is displayed.
        if (fullNameError.isEmpty())
            dataBinding?.lblFullNameHint!!.visibility = View.VISIBLE
        else
            dataBinding?.lblFullNameHint!!.visibility = View.GONE

        // Only a passing name is saved to the shared view model and followed by the username
        // screen. Because addFragment adds to the back stack, pressing back returns here with the
        // field refilled from the view model.
        if (fullNameError.isBlank()) {
            with((activity as OnboardingActivity)) {
                viewModel.setFullname(fullName)

                addFragment(OnboardingUsernameFragment.newInstance())
            }
        }
    }
}
