/*
 * Supplies a BaseFragment, of any view-binding type, with a ViewModelProvider.Factory. The single
 * provider is stored at construction and queried on each injectMembers call, and
 * injectViewModelFactory writes the value it returns into the fragment's field.
 */
package org.garvovia.android.ui.base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<BaseFragment<VB>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VB extends ViewBinding> MembersInjector<BaseFragment<VB>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<VB>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, so the fragment's viewModelFactory field must be non-private for this to
   * compile.
   */
  public static <VB extends ViewBinding> void injectViewModelFactory(BaseFragment<VB> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
