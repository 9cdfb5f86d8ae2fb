/*
 * Builds CreateChallengeViewModel objects from an Application. get() fetches the Application from
 * the Provider held since construction and calls the constructor. newCreateChallengeViewModel does
 * the same with an Application the caller already has, without needing a Provider.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChallengeViewModel_Factory implements Factory<CreateChallengeViewModel> {
  private final Provider<Application> applicationProvider;

  public CreateChallengeViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateChallengeViewModel get() {
    return new CreateChallengeViewModel(applicationProvider.get());
  }

  public static CreateChallengeViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new CreateChallengeViewModel_Factory(applicationProvider);
  }

  public static CreateChallengeViewModel newCreateChallengeViewModel(Application application) {
    return new CreateChallengeViewModel(application);
  }
}
