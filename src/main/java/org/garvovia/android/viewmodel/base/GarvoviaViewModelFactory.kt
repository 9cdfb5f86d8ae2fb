/*
 * Maps a requested view-model class to the sub-component method that builds it, so each view model
 * gets its injected dependencies. Any class matching neither branch throws.
 */
package org.garvovia.android.viewmodel.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import org.garvovia.android.di.components.ViewModelSubComponent
import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel
import org.garvovia.android.viewmodel.LoginViewModel

/**
 * Creates only the view models ViewModelSubComponent provides; any other class throws.
 */
class GarvoviaViewModelFactory @Inject constructor(private val viewModelSubComponent: ViewModelSubComponent) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches any supertype of LoginViewModel, so a request for plain
        // ViewModel gets a LoginViewModel, since this branch is checked first. The unchecked cast
        // holds because each branch returns an instance of a subtype of the class tested.
        modelClass.isAssignableFrom(LoginViewModel::class.java) -> viewModelSubComponent.loginViewModel()
        modelClass.isAssignableFrom(CreateChallengeViewModel::class.java) -> viewModelSubComponent.createChallengeViewModel()
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T
}
