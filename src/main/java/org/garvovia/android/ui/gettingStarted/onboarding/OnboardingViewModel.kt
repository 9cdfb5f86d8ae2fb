/*
 * Keeps the values entered across onboarding steps as LiveData, each exposed read-only beside a
 * private mutable copy that only its setter writes. Setters assign value, so they belong on the
 * main thread. receiveEmailUpdates starts as false; the other fields hold no value, so their
 * observers see nothing until a setter runs.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnboardingViewModel : ViewModel() {

    private val _email = MutableLiveData<String>()
    private val _fullname = MutableLiveData<String>()
    private val _password = MutableLiveData<String>()
    private val _receiveEmailUpdates = MutableLiveData<Boolean>(false)

    private val _username = MutableLiveData<String>()
    val email: LiveData<String>
        get() = _email
    val fullname: LiveData<String>
        get() = _fullname
    val password: LiveData<String>
        get() = _password
    val receiveEmailUpdates: LiveData<Boolean>
        get() = _receiveEmailUpdates
    val username: LiveData<String>
        get() = _username

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setFullname(fullname: String) {
        _fullname.value = fullname
    }

    fun setPassword(password: String) {
        _password.value = password
    }

    fun setReceiveEmailUpdates(receiveEmailUpdates: Boolean) {
        _receiveEmailUpdates.value = receiveEmailUpdates
    }

    fun setUsername(username: String) {
        _username.value = username
    }
}
