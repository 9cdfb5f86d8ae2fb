/*
 * Lets PartnerProfileActivity be injected through the app's class-keyed map. The entry holds the
 * builder of the subcomponent declared here, and a parent component must include this module for
 * the entry to be merged.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.partner.PartnerProfileActivity;

/**
 * Registers the injector subcomponent for {@link PartnerProfileActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributePartnerProfileActivity$app_prodRelease.PartnerProfileActivitySubcomponent.class)
public abstract class MainActivityModule_ContributePartnerProfileActivity$app_prodRelease {

    /**
     * Private so the module cannot be instantiated.
     */
    private MainActivityModule_ContributePartnerProfileActivity$app_prodRelease() {}

    @Binds
    @IntoMap
    @ClassKey(PartnerProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PartnerProfileActivitySubcomponent.Builder builder);

    /**
     * Its FragmentBuildersModule bindings are visible only within this activity's subcomponent.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface PartnerProfileActivitySubcomponent extends AndroidInjector<PartnerProfileActivity> {
        /**
         * Seeds the activity into the graph before the subcomponent is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PartnerProfileActivity> {}
    }
}
