/*
 * Injects a CommunityFragment with a view-model factory and two repositories. The factory goes
 * through the shared base-fragment helper, while the two static helpers write the profile and
 * community repositories straight into the fragment's own fields. Those helpers can also be called
 * on their own with ready values. Each of the three providers is queried once per injectMembers
 * call, in the order factory, profile, community.
 */
package org.garvovia.android.ui.home.community;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<CommunityRepository> communityRepoProvider;

  public CommunityFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.communityRepoProvider = communityRepoProvider;
  }

  public static MembersInjector<CommunityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    return new CommunityFragment_MembersInjector(viewModelFactoryProvider, profileRepoProvider, communityRepoProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // The inherited member is set before the subclass fields, and the two repository writes that
    // follow do not depend on each other.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
    injectCommunityRepo(instance, communityRepoProvider.get());
  }

  public static void injectProfileRepo(CommunityFragment instance, ProfileRepository profileRepo) {
    // The field must remain accessible from this package for this direct assignment to compile.
    instance.profileRepo = profileRepo;
  }

  public static void injectCommunityRepo(CommunityFragment instance,
      CommunityRepository communityRepo) {
    instance.communityRepo = communityRepo;
  }
}
