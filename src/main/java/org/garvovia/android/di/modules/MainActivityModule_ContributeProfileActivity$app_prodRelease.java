/*
 * Supplies the class-keyed injector factory for ProfileActivity and the subcomponent it builds.
 * Including this module in a parent component lets the dispatching injector fill that activity's
 * fields.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.ProfileActivity;

/**
 * Registers the injector subcomponent for {@link ProfileActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeProfileActivity$app_prodRelease.ProfileActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeProfileActivity$app_prodRelease {

    /**
     * The module is never instantiated.
     */
    private MainActivityModule_ContributeProfileActivity$app_prodRelease() {}

    @Binds
    @IntoMap
    @ClassKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Builder builder);

    /**
     * A fresh subcomponent, with FragmentBuildersModule installed, is built for each injected
     * ProfileActivity.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {}
    }
}
