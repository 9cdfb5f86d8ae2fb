/*
 * Binds the injector factory used for LitterNewGalleryRevampActivity under that class key. A
 * parent component that includes this module can then build a subcomponent for each such activity
 * and inject its fields.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.LitterNewGalleryRevampActivity;

/**
 * Registers the injector subcomponent for {@link LitterNewGalleryRevampActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeLitterNewGalleryRevampActivity$app_prodRelease.LitterNewGalleryRevampActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLitterNewGalleryRevampActivity$app_prodRelease {

    private MainActivityModule_ContributeLitterNewGalleryRevampActivity$app_prodRelease() {}

    @Binds
    @IntoMap
    @ClassKey(LitterNewGalleryRevampActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LitterNewGalleryRevampActivitySubcomponent.Builder builder);

    /**
     * FragmentBuildersModule contributes its bindings to this subcomponent, not to the parent
     * component.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface LitterNewGalleryRevampActivitySubcomponent extends AndroidInjector<LitterNewGalleryRevampActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LitterNewGalleryRevampActivity> {}
    }
}
