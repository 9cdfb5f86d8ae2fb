/*
 * Binds the injector factory for NotificationPermissionActivity into the class-keyed map. Unlike
 * most of these activity modules, its subcomponent installs no module of its own.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.notification.NotificationPermissionActivity;

/**
 * Registers the injector subcomponent for {@link NotificationPermissionActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeNotificationPermissionActivity$app_prodRelease.NotificationPermissionActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeNotificationPermissionActivity$app_prodRelease {

    private MainActivityModule_ContributeNotificationPermissionActivity$app_prodRelease() {}

    /**
     * The map value is the subcomponent builder, bound as an AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationPermissionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationPermissionActivitySubcomponent.Builder builder);

    /**
     * With no modules listed, this subcomponent can use only bindings from its parent plus the
     * seeded activity.
     */
    @Subcomponent
    public interface NotificationPermissionActivitySubcomponent extends AndroidInjector<NotificationPermissionActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationPermissionActivity> {}
    }
}
