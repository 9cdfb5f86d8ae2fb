/*
 * Fills a PreviewChallangeActivity in two steps. The fragment-dispatching injector goes to the
 * member inherited from MvvmBaseActivity through the base-activity injector, then a
 * ChallengeRepository is written into the activity's own challengesRepo field. Both values come
 * from Providers held since construction, with get() called again for each injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class PreviewChallangeActivity_MembersInjector implements MembersInjector<PreviewChallangeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public PreviewChallangeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<PreviewChallangeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new PreviewChallangeActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider);
  }

  /**
   * Assigns the field directly, so challengesRepo must stay visible from this package; a private
   * field would fail to compile here.
   */
  public static void injectChallengesRepo(PreviewChallangeActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(PreviewChallangeActivity instance) {
    // The inherited member is set first, then the subclass field, so both are present once
    // injectMembers returns.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
