/*
 * Fills a CreateChallengeActivity in two steps. The fragment-dispatching injector goes to the
 * member inherited from MvvmBaseActivity through the base-activity injector, then the activity's
 * own challengeRepo field receives a ChallengeRepository. Each value is taken from a Provider held
 * since construction, with get() called again for every injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class CreateChallengeActivity_MembersInjector implements MembersInjector<CreateChallengeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengeRepoProvider;

  public CreateChallengeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepoProvider = challengeRepoProvider;
  }

  public static MembersInjector<CreateChallengeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepoProvider) {
    return new CreateChallengeActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepoProvider);
  }

  /**
   * Assigns the field directly, so challengeRepo must remain visible from this package or this
   * line no longer compiles.
   */
  public static void injectChallengeRepo(CreateChallengeActivity instance,
      ChallengeRepository challengeRepo) {
    instance.challengeRepo = challengeRepo;
  }

  @Override
  public void injectMembers(CreateChallengeActivity instance) {
    // Base-class member first, then the subclass field, so both are set by the time injectMembers
    // returns.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengeRepo(instance, challengeRepoProvider.get());
  }
}
