/*
 * Makes PreviewChallangeActivity injectable. Its class maps to a factory that builds this module's
 * subcomponent for each activity instance, and that subcomponent installs FragmentBuildersModule.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.createChallenge.PreviewChallangeActivity;

/**
 * Registers the injector subcomponent for {@link PreviewChallangeActivity} with dagger.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributePreviewChallangeActivity$app_prodRelease.PreviewChallangeActivitySubcomponent.class)
public abstract class MainActivityModule_ContributePreviewChallangeActivity$app_prodRelease {

    /**
     * Dagger uses this abstract module without an instance, so construction is blocked.
     */
    private MainActivityModule_ContributePreviewChallangeActivity$app_prodRelease() {}

    /**
     * The map value is a provider, so each lookup yields a new builder and therefore a new
     * subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PreviewChallangeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PreviewChallangeActivitySubcomponent.Builder builder);

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface PreviewChallangeActivitySubcomponent extends AndroidInjector<PreviewChallangeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PreviewChallangeActivity> {}
    }
}
