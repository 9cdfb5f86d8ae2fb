/*
 * Fills four fields of a GarvoviaApp instance from Providers kept since construction.
 * injectMembers asks every provider for a value each time it runs, in a fixed order: activity
 * injector, service injector, app component, then Realm. Each value is handed to a static setter.
 * Those setters can also be called alone to set a single field without any provider.
 */
package org.garvovia.android;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.garvovia.android.di.AppComponent;

/**
 * Assigns GarvoviaApp fields directly by name, so those fields must stay visible within this
 * package.
 */
public final class GarvoviaApp_MembersInjector implements MembersInjector<GarvoviaApp> {
  /**
   * Providers are stored instead of values, so each get() is deferred until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  private final Provider<AppComponent> appComponentProvider;

  private final Provider<Realm> realmProvider;

  public GarvoviaApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<AppComponent> appComponentProvider, Provider<Realm> realmProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
    this.appComponentProvider = appComponentProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Equivalent to the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<GarvoviaApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<AppComponent> appComponentProvider, Provider<Realm> realmProvider) {
    return new GarvoviaApp_MembersInjector(dispatchingAndroidInjectorProvider, dispatchingServiceInjectorProvider, appComponentProvider, realmProvider);
  }

  public static void injectAppComponent(GarvoviaApp instance, AppComponent appComponent) {
    instance.appComponent = appComponent;
  }

  public static void injectDispatchingAndroidInjector(GarvoviaApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectDispatchingServiceInjector(GarvoviaApp instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  public static void injectRealm(GarvoviaApp instance, Realm realm) {
    instance.realm = realm;
  }

  @Override
  public void injectMembers(GarvoviaApp instance) {
    // Values are fetched at injection time, so a provider that builds a new object per call yields
    // fresh values on every injectMembers call.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
    injectAppComponent(instance, appComponentProvider.get());
    // Realm comes last; if an earlier provider throws, the fields after it stay unset while the
    // earlier ones are already assigned.
    injectRealm(instance, realmProvider.get());
  }
}
