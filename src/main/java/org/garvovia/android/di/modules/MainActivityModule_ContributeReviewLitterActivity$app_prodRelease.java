/*
 * Binds an injector factory for ReviewLitterActivity into the app's class-keyed factory map. The
 * subcomponent behind it also carries the FragmentBuildersModule bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.ReviewLitterActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeReviewLitterActivity$app_prodRelease.ReviewLitterActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeReviewLitterActivity$app_prodRelease {
    private MainActivityModule_ContributeReviewLitterActivity$app_prodRelease() {
    }

    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface ReviewLitterActivitySubcomponent extends AndroidInjector<ReviewLitterActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReviewLitterActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(ReviewLitterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReviewLitterActivitySubcomponent.Builder builder);
}
