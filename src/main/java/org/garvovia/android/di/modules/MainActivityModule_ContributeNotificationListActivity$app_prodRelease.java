/*
 * Enables injection of NotificationListingActivity by class. The module adds that class to the
 * injector-factory map, paired with the builder of the subcomponent declared here, and the entry
 * exists only once a parent component includes the module.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.notification.NotificationListingActivity;

/**
 * Registers the injector subcomponent for {@link NotificationListingActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeNotificationListActivity$app_prodRelease.NotificationListingActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeNotificationListActivity$app_prodRelease {

    /**
     * The constructor is private so the module is used only as a binding declaration.
     */
    private MainActivityModule_ContributeNotificationListActivity$app_prodRelease() {}

    @Binds
    @IntoMap
    @ClassKey(NotificationListingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationListingActivitySubcomponent.Builder builder);

    /**
     * Bindings from FragmentBuildersModule stay local to this subcomponent.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface NotificationListingActivitySubcomponent extends AndroidInjector<NotificationListingActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationListingActivity> {}
    }
}
