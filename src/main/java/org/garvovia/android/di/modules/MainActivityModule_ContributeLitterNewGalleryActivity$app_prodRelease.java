/*
 * Makes LitterNewGalleryActivity injectable through the class-keyed injector map. The map value is
 * the builder of the subcomponent declared below, which dagger generates and which includes
 * FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.LitterNewGalleryActivity;

/**
 * Registers the injector subcomponent for {@link LitterNewGalleryActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLitterNewGalleryActivity$app_prodRelease.LitterNewGalleryActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLitterNewGalleryActivity$app_prodRelease {

    /**
     * Only dagger reads this class, and the private constructor stops any code from creating it.
     */
    private MainActivityModule_ContributeLitterNewGalleryActivity$app_prodRelease() {}

    @Binds
    @IntoMap
    @ClassKey(LitterNewGalleryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LitterNewGalleryActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LitterNewGalleryActivitySubcomponent extends AndroidInjector<LitterNewGalleryActivity> {
        /**
         * The activity bound by seedInstance is available to every binding inside this
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LitterNewGalleryActivity> {}
    }
}
