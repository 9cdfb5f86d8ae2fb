/*
 * Child of AppComponent, built once for the singleton view-model factory in AppModule. It creates
 * the login and challenge-creation view models from the parent's bindings.
 */
package org.garvovia.android.di.components

import dagger.Subcomponent

import org.garvovia.android.ui.challengeBuilder.createChallenge.CreateChallengeViewModel
import org.garvovia.android.viewmodel.LoginViewModel

@Subcomponent
interface ViewModelSubComponent {

  @Subcomponent.Builder
  interface Builder {
    fun build(): ViewModelSubComponent
  }

  // provide view model here
  fun loginViewModel(): LoginViewModel
  fun createChallengeViewModel(): CreateChallengeViewModel
}
