/*
 * Supplies a SearchStoryActivity with its fragment-dispatching injector through the shared
 * base-activity helper, and with a community repository written directly into its field. Both
 * providers are kept from construction, and injectMembers asks each for one value per call, base
 * member first.
 */
package org.garvovia.android.ui.home.community;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SearchStoryActivity_MembersInjector implements MembersInjector<SearchStoryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<CommunityRepository> communityRepoProvider;

  public SearchStoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.communityRepoProvider = communityRepoProvider;
  }

  /**
   * This static factory stands in for the constructor and does nothing beyond wrapping the two
   * providers.
   */
  public static MembersInjector<SearchStoryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    return new SearchStoryActivity_MembersInjector(dispatchingAndroidInjectorProvider, communityRepoProvider);
  }

  @Override
  public void injectMembers(SearchStoryActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCommunityRepo(instance, communityRepoProvider.get());
  }

  public static void injectCommunityRepo(SearchStoryActivity instance,
      CommunityRepository communityRepo) {
    // This is a plain field write, so the field must stay non-private. The static form lets
    // callers set the repository without going through a provider.
    instance.communityRepo = communityRepo;
  }
}
