/*
 * Fills a LocationFragment by fetching a view-model factory from the held Provider and passing it
 * to the base fragment injector. That injector sets the member inherited from the base fragment;
 * no member of the subclass is set here.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  /**
   * Read through get() on each injectMembers call, so sharing of the factory is decided by the
   * provider's binding.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LocationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LocationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
