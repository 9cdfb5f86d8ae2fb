/*
 * Sets the challengesRepo field of a NotificationDialogFragment from a provider each time
 * injectMembers runs. The static injectChallengesRepo lets a caller set the field from a value it
 * already holds.
 */
package org.garvovia.android.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;

public final class NotificationDialogFragment_MembersInjector implements MembersInjector<NotificationDialogFragment> {
  private final Provider<ChallengeRepository> challengesRepoProvider;

  public NotificationDialogFragment_MembersInjector(
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<NotificationDialogFragment> create(
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new NotificationDialogFragment_MembersInjector(challengesRepoProvider);
  }

  public static void injectChallengesRepo(NotificationDialogFragment instance,
      ChallengeRepository challengesRepo) {
    // Writes the field directly, so it must stay visible to this package; making it private stops
    // this line from compiling.
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(NotificationDialogFragment instance) {
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
