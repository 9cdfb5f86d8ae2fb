/*
 * Prepares a StoryListActivity by setting the fragment-dispatching injector through the common
 * base-activity helper, then setting the community repository on the activity's own field. The two
 * providers passed at construction are stored unchanged, and each is read once whenever
 * injectMembers runs.
 */
package org.garvovia.android.ui.home.community;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class StoryListActivity_MembersInjector implements MembersInjector<StoryListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<CommunityRepository> communityRepoProvider;

  public StoryListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.communityRepoProvider = communityRepoProvider;
  }

  public static MembersInjector<StoryListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    return new StoryListActivity_MembersInjector(dispatchingAndroidInjectorProvider, communityRepoProvider);
  }

  @Override
  public void injectMembers(StoryListActivity instance) {
    // The inherited injector is set first, then the subclass field, matching
    // superclass-before-subclass order.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCommunityRepo(instance, communityRepoProvider.get());
  }

  public static void injectCommunityRepo(StoryListActivity instance,
      CommunityRepository communityRepo) {
    // The direct assignment requires the field to be visible from this package, so making it
    // private would break compilation here.
    instance.communityRepo = communityRepo;
  }
}
