/*
 * Collects the current, new and confirmation passwords, checks them as the user types and again on
 * submit, and sends a change request to the server. Three TextWatchers copy each field's text into
 * the lateinit fields and switch the next button on when the current password is filled and the
 * new password is non-blank and matches the confirmation. Editor actions on each field show that
 * field's error. Clicking next runs validatePassword, which re-reads all three fields, sets every
 * error and calls submitData only when none remain and the network is up. submitData enqueues the
 * Retrofit call, keeps the host activity's progress dialog up until a reply arrives, and closes
 * the activity three seconds after a success.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.helpers.GeneralHelpers
import com.google.android.material.button.MaterialButton
import org.garvovia.android.R
import org.garvovia.android.data.model.ChangePasswordRequest
import org.garvovia.android.data.model.PasswordResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.utils.HttpUtil
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp
import org.garvovia.android.utils.extension.isPasswordValid
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : Fragment() {
    /**
     * These stay unassigned until the matching field is first edited or next is clicked, so the
     * listeners test isInitialized before reading them. An empty error string means that field has
     * no error.
     */
    lateinit var password:String
    lateinit var oldPassword: String
    lateinit var confirmPassword:String
    lateinit var passwordError:String
    lateinit var confirmPasswordError: String
    lateinit var oldPasswordError: String
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainView: View = inflater.inflate(R.layout.fragment_change_password, container, false)

        val textView = mainView.findViewById<TextView>(R.id.textView)
        textView.applySpan(R.string.registerStep3Title)

        mainView.findViewById<MaterialButton>(R.id.nextbtn).setOnClickListener {
            validatePassword(mainView)
        }
        // Clearing the current password always disables next. Non-empty text only enables it when
        // the other two fields already qualify, and never disables it.
        mainView.findViewById<GarvoviaTextLayout>(R.id.old_password_field).getInputField().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                oldPassword = s.toString()
                if (s.isNotEmpty()) {
                    // Reading a lateinit property before its first assignment throws
                    // UninitializedPropertyAccessException, so each field is checked with
                    // isInitialized before use.
                    if (this@ChangePasswordFragment::password.isInitialized && !password.isBlank() &&
                        password.isPasswordValid() &&
                        this@ChangePasswordFragment::confirmPassword.isInitialized && !confirmPassword.isBlank() &&
                        password == confirmPassword
                    ) {
                        view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = true
                    }
                } else view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Runs on the keyboard's Next or Done action and shows either a blank-password message or
        // an empty error. Returning false leaves the event unconsumed, so the keyboard's default
        // action still runs.
        mainView.findViewById<GarvoviaTextLayout>(R.id.old_password_field).getInputField().setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                oldPasswordError = ""
                if (this@ChangePasswordFragment::oldPassword.isInitialized) {
                    if (oldPassword.isNullOrBlank()) {
                        oldPasswordError = getString(R.string.password_blank)
                    }
                } else oldPasswordError = getString(R.string.password_blank)
                view!!.findViewById<GarvoviaTextLayout>(R.id.old_password_field)
                    .setErrorMessage(oldPasswordError)
            }
            false
        }
        mainView.findViewById<GarvoviaTextLayout>(R.id.password_field).getInputField()
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    password = s.toString()
                    // Any edit to the new password first disables next and locks the confirmation
                    // field. Both are reopened only if the new value passes isPasswordValid, so an
                    // invalid new password keeps the confirmation field unusable.
                    view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = false
                    mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).enableContainer(false)
                    mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).enableFocusContainer(false)
                    if(password.isPasswordValid()){
                        mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).enableContainer(true)
                        mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).enableFocusContainer(true)
                        // With a valid password the keyboard offers Next to move on to the
                        // now-enabled confirmation field. Otherwise it offers Done, because the
                        // confirmation field is locked.
                        mainView.findViewById<GarvoviaTextLayout>(R.id.password_field).getInputField().imeOptions =
                            EditorInfo.IME_ACTION_NEXT
                        // Next is re-enabled only if the confirmation already equals the new value
                        // and the current password is filled, which covers editing the new
                        // password after the other two fields.
                        if (this@ChangePasswordFragment::confirmPassword.isInitialized && !confirmPassword.isBlank() &&
                            password == confirmPassword &&
                            this@ChangePasswordFragment::oldPassword.isInitialized && !oldPassword.isBlank()){
                            view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = true
                        }
                    }else  mainView.findViewById<GarvoviaTextLayout>(R.id.password_field).getInputField().imeOptions =
                        EditorInfo.IME_ACTION_DONE

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        mainView.findViewById<GarvoviaTextLayout>(R.id.password_field).getInputField().setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                // A blank value takes priority over the validity check. For example, "   " reports
                // password_blank rather than invalid_password.
                passwordError = ""
                if (this@ChangePasswordFragment::password.isInitialized) {
                    if (password.isNullOrBlank()) {
                        passwordError = getString(R.string.password_blank)
                    }else if(!password.isPasswordValid()) {
                        passwordError = getString(R.string.invalid_password)
                    }
                } else passwordError = getString(R.string.password_blank)
                view!!.findViewById<GarvoviaTextLayout>(R.id.password_field)
                    .setErrorMessage(passwordError)
                // Makes the confirmation field end input with Done, since it is the last field.
                mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).getInputField().imeOptions = EditorInfo.IME_ACTION_DONE
            }
            false
        }

        mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).getInputField().addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                confirmPassword = s.toString()
                // Disables next first, so any mismatch leaves it off. For example, with new
                // "Abc123!x", typing confirmation "Abc123!" keeps it disabled; adding "x" makes
                // the strings equal and enables next if the current password is filled. This
                // watcher does not itself re-check isPasswordValid.
                view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = false
                if(s.isNotEmpty()){
                    if (this@ChangePasswordFragment::password.isInitialized && !password.isBlank()
                        && password == confirmPassword && this@ChangePasswordFragment::oldPassword.isInitialized && !oldPassword.isBlank()){
                        view!!.findViewById<MaterialButton>(R.id.nextbtn).isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).getInputField().setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                confirmPasswordError = ""
                // Mismatch is only checked after confirming the value is not blank, so an empty
                // confirmation reports confirmPassword_blank instead of password_match.
                if (this@ChangePasswordFragment::confirmPassword.isInitialized) {
                    if (confirmPassword.isNullOrBlank()) {
                        confirmPasswordError = getString(R.string.confirmPassword_blank)
                    }else if(password != confirmPassword) {
                        confirmPasswordError = getString(R.string.password_match)
                    }
                } else confirmPasswordError = getString(R.string.confirmPassword_blank)
                view!!.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field)
                    .setErrorMessage(confirmPasswordError)
            }
            false
        }

        return mainView
    }

    /**
     * This is the submit-time check; unlike the watchers, it reads the fields directly and trims
     * them. Each error is cleared and then recomputed, so an error from an earlier click
     * disappears once it is corrected.
     */
    private fun validatePassword(mainView: View) {
        passwordError = ""
        confirmPasswordError = ""
        oldPasswordError = ""
        // Trimming means "pass " and "pass" are treated as equal here, although the watchers
        // compare the untrimmed text.
        password =
            mainView.findViewById<GarvoviaTextLayout>(R.id.password_field).getInputField().text.toString()
                .trim()

        confirmPassword =
            mainView.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).getInputField().text.toString()
                .trim()
        oldPassword =
            mainView.findViewById<GarvoviaTextLayout>(R.id.old_password_field).getInputField().text.toString()
                .trim()

        if (oldPassword.isBlank()){
            oldPasswordError = getString(R.string.password_required)
        }
        view!!.findViewById<GarvoviaTextLayout>(R.id.old_password_field).setErrorMessage(oldPasswordError)

        // The first matching rule sets the new-password error: blank, then invalid format, then
        // identical to the current password. For example, current "Secret1!" and new "Secret1!"
        // that pass isPasswordValid produce new_old.
        if (password.isBlank()){
            passwordError = getString(R.string.password_required)
        }
        else if (!password.isPasswordValid())
        {
            passwordError = getString(R.string.invalid_password)
        }
        else if (oldPassword == password){
            passwordError = getString(R.string.new_old)
        }
        view!!.findViewById<GarvoviaTextLayout>(R.id.password_field).setErrorMessage(passwordError)

        // Only equality is checked here. A blank confirmation against a non-blank new password
        // falls under this same mismatch message.
        if (password != confirmPassword ){
            confirmPasswordError = getString(R.string.password_match)
        }
        view!!.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).setErrorMessage(confirmPasswordError)

        // The request is sent only when all three errors are empty. Without a connection, a
        // no-internet toast replaces the request.
        if (oldPasswordError.isBlank() && passwordError.isBlank() && confirmPasswordError.isBlank()){
            if (checkNetworkStatus()){
                submitData()
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }
    }
    private fun submitData(){
        // The request carries the values that validatePassword trimmed and stored.
        val body = ChangePasswordRequest().apply {
            this.newPassword = password
            this.currentPassword = oldPassword
        }
        // The dialog is shown before the call is enqueued, and both onFailure and onResponse hide
        // it, so it never outlives the request.
        showProgressDialog()
        HttpUtil.getHttpService()
            .changePassword(body)
            .enqueue(object : Callback<PasswordResponse> {
                // Reached on transport errors such as no connection or a timeout. The toast text
                // comes from the throwable's HTTP-aware message.
                override fun onFailure(call: Call<PasswordResponse>, t: Throwable) {
                    CustomToast().error(t.getCustomErrorMessageAsPerHttp())
                    hideProgressDialog()
                }

                override fun onResponse(
                    call: Call<PasswordResponse>,
                    response: Response<PasswordResponse>
                ) {
                    // isSuccessful covers 2xx codes. The server's message, possibly null, is shown
                    // as a success toast.
                    if (response.isSuccessful) {
                        CustomToast().success(response.body()?.message)
                        // The three-second delay lets the success toast be seen before the screen
                        // closes. If the fragment has lost its activity by then, activity is null
                        // and finish is skipped.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                activity?.finish()
                            },
                            3000L
                        )
                    } else {
                        // On a non-2xx status, the message parsed from the error body is shown
                        // instead.
                        val errorResponse = ErrorUtils.parseError(response)
                        CustomToast().error(errorResponse.message)
                    }
                    hideProgressDialog()
                }
            })
    }

    /**
     * Casts the host to ChangePasswordActivity, so this fragment must be hosted by that activity.
     * When the fragment is detached, activity is null and nothing happens.
     */
    private fun hideProgressDialog() {
        activity?.let {
            (it as ChangePasswordActivity).hideProgressDialog()
        }
    }

    private fun showProgressDialog() {
        activity?.let {
            (it as ChangePasswordActivity).showProgressDialog()
        }
    }
}
