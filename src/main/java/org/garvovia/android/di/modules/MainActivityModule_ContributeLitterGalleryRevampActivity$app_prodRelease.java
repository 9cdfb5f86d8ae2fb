/*
 * Wires LitterGalleryRevampActivity into class-keyed injection. Its entry in the injector-factory
 * map points at a subcomponent built for each activity instance, and that subcomponent also
 * carries FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.LitterGalleryRevampActivity;

/**
 * Registers the injector subcomponent for {@link LitterGalleryRevampActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLitterGalleryRevampActivity$app_prodRelease.LitterGalleryRevampActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLitterGalleryRevampActivity$app_prodRelease {

    /**
     * The private constructor blocks instantiation, since dagger calls no method on an instance of
     * this module.
     */
    private MainActivityModule_ContributeLitterGalleryRevampActivity$app_prodRelease() {}

    /**
     * If no entry matches the activity's runtime class, the dispatching injector throws instead of
     * injecting.
     */
    @Binds
    @IntoMap
    @ClassKey(LitterGalleryRevampActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LitterGalleryRevampActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LitterGalleryRevampActivitySubcomponent extends AndroidInjector<LitterGalleryRevampActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LitterGalleryRevampActivity> {}
    }
}
