/*
 * Fills the injected fields of a ProfileFragment from four Providers. The constructor and create
 * only store the Providers and ask them for nothing. Each injectMembers call then takes one value
 * from every Provider and writes it into the fragment. The view model factory goes through
 * BaseFragment_MembersInjector, which handles the field declared on the base fragment, and the
 * three repositories go through this class's own static setters.
 */
package org.garvovia.android.ui.home.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.FirebaseRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

/**
 * Implements Dagger's MembersInjector for ProfileFragment, which lets Dagger fill fields of an
 * instance it did not construct.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.challengesRepoProvider = challengesRepoProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, so callers need not name the
   * concrete injector type.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new ProfileFragment_MembersInjector(
        viewModelFactoryProvider, profileRepoProvider, challengesRepoProvider, firebaseRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The base fragment's factory field is set before the subclass fields, so fields are filled
    // from the base class down.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each get call happens at injection time, so whether two injections share one repository
    // depends on the binding's scope, not on this class.
    injectProfileRepo(instance, profileRepoProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so profileRepo on the fragment must be visible
   * from this package; the method also lets other code set this one field alone.
   */
  public static void injectProfileRepo(ProfileFragment instance, ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }

  public static void injectChallengesRepo(ProfileFragment instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  public static void injectFirebaseRepository(ProfileFragment instance,
      FirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }
}
