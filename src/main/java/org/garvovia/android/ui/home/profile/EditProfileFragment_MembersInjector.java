/*
 * Performs Dagger member injection for an EditProfileFragment: a view-model factory goes into the
 * base fragment class and a profile repository into the fragment's own field. Each injectMembers
 * call pulls one value from each stored provider, setting the inherited factory first and then the
 * repository.
 */
package org.garvovia.android.ui.home.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public EditProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new EditProfileFragment_MembersInjector(viewModelFactoryProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Reached only once the factory assignment has succeeded; a throwing factory provider leaves
    // the repository unset.
    injectProfileRepo(instance, profileRepoProvider.get());
  }

  /**
   * Stores the given repository directly in the non-private field, null included, overwriting any
   * earlier value.
   */
  public static void injectProfileRepo(EditProfileFragment instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
