/*
 * Builds GarvoviaViewModelFactory instances for Dagger. The Provider passed at construction is
 * kept, and each get() call asks it for a ViewModelSubComponent, so how long that sub-component
 * lives is up to that Provider.
 */
package org.garvovia.android.viewmodel.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.di.components.ViewModelSubComponent;

public final class GarvoviaViewModelFactory_Factory implements Factory<GarvoviaViewModelFactory> {
  private final Provider<ViewModelSubComponent> viewModelSubComponentProvider;

  public GarvoviaViewModelFactory_Factory(
      Provider<ViewModelSubComponent> viewModelSubComponentProvider) {
    this.viewModelSubComponentProvider = viewModelSubComponentProvider;
  }

  @Override
  public GarvoviaViewModelFactory get() {
    // Each call constructs a new factory and caches nothing, so two calls give two separate
    // instances.
    return new GarvoviaViewModelFactory(viewModelSubComponentProvider.get());
  }

  public static GarvoviaViewModelFactory_Factory create(
      Provider<ViewModelSubComponent> viewModelSubComponentProvider) {
    return new GarvoviaViewModelFactory_Factory(viewModelSubComponentProvider);
  }

  /**
   * Static helper for callers that already hold a ViewModelSubComponent and need no Provider.
   */
  public static GarvoviaViewModelFactory newGarvoviaViewModelFactory(
      ViewModelSubComponent viewModelSubComponent) {
    return new GarvoviaViewModelFactory(viewModelSubComponent);
  }
}
