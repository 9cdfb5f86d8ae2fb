/*
 * Supplies the ViewModelProvider.Factory by calling AppModule.provideViewModelFactory with a
 * ViewModelSubComponent.Builder taken from its provider. get resolves the builder first, then
 * delegates to proxyProvideViewModelFactory, which rejects a null result with the message shown
 * there.
 */
package org.garvovia.android.di.modules;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.garvovia.android.di.components.ViewModelSubComponent;

public final class AppModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final AppModule module;

  private final Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module,
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    this.module = module;
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A builder is requested from the provider on every get call, so whether the same builder
    // repeats depends on how that provider is scoped, not on this class.
    return proxyProvideViewModelFactory(module, viewModelSubComponentProvider.get());
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module,
      Provider<ViewModelSubComponent.Builder> viewModelSubComponentProvider) {
    return new AppModule_ProvideViewModelFactoryFactory(module, viewModelSubComponentProvider);
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(AppModule instance,
      ViewModelSubComponent.Builder viewModelSubComponent) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelSubComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
