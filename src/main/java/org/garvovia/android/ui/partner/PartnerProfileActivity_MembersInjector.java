/*
 * Completes a PartnerProfileActivity's injection by filling three members from providers kept
 * since construction. injectMembers first hands the fragment injector to the shared
 * MvvmBaseActivity injector. It then writes the profile repository and the challenge repository
 * into fields on the activity. The two static inject methods each set one field and can also be
 * called on their own, without an injector instance.
 */
package org.garvovia.android.ui.partner;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class PartnerProfileActivity_MembersInjector implements MembersInjector<PartnerProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public PartnerProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<PartnerProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new PartnerProfileActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, profileRepoProvider, challengesRepoProvider);
  }

  @Override
  public void injectMembers(PartnerProfileActivity instance) {
    // Provider.get runs once per provider per call, so a provider that creates new objects gives
    // each injection its own repositories.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }

  public static void injectProfileRepo(PartnerProfileActivity instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }

  /**
   * Like injectProfileRepo, this writes a non-private field directly and accepts null without
   * complaint.
   */
  public static void injectChallengesRepo(PartnerProfileActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }
}
