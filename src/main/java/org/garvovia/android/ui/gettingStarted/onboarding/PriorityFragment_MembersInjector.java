/*
 * Injects a PriorityFragment when Dagger calls injectMembers. Only BaseFragment's view-model
 * factory is set, because no other injectable fields are handled here. The provider is stored when
 * the injector is built.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class PriorityFragment_MembersInjector implements MembersInjector<PriorityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PriorityFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PriorityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PriorityFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PriorityFragment instance) {
    // The value from the provider is handed to the base helper and stored as it is.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
