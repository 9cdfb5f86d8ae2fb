/*
 * Injects an OnboardingNameFragment when Dagger calls injectMembers. Only BaseFragment's
 * view-model factory is set, because this fragment adds no injectable fields here. The provider is
 * stored at construction and read on each injection.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class OnboardingNameFragment_MembersInjector implements MembersInjector<OnboardingNameFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnboardingNameFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingNameFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnboardingNameFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingNameFragment instance) {
    // The base-class helper sets the single injected field. The factory is unset until this has
    // run.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
