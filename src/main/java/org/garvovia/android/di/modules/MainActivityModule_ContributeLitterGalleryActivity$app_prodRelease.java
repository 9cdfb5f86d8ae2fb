/*
 * Registers how LitterGalleryActivity gets injected. Dagger generates the subcomponent declared
 * here, and the map entry hands its builder to the dispatching injector when that activity is
 * passed in.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.LitterGalleryActivity;

/**
 * Registers the injector subcomponent for {@link LitterGalleryActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLitterGalleryActivity$app_prodRelease.LitterGalleryActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLitterGalleryActivity$app_prodRelease {

    private MainActivityModule_ContributeLitterGalleryActivity$app_prodRelease() {}

    /**
     * The builder can be bound as a factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(LitterGalleryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LitterGalleryActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LitterGalleryActivitySubcomponent extends AndroidInjector<LitterGalleryActivity> {
        /**
         * Calling create(activity) seeds the activity instance into the graph, then builds the
         * subcomponent and injects the activity.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LitterGalleryActivity> {}
    }
}
