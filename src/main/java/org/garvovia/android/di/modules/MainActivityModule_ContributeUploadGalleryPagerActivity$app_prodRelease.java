/*
 * Registers the injector for UploadGalleryPagerActivity. Its subcomponent builder is placed in the
 * class-keyed injector-factory map, and the subcomponent it builds injects that activity using
 * FragmentBuildersModule plus the parent component's bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.community.gallery.UploadGalleryPagerActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeUploadGalleryPagerActivity$app_prodRelease.UploadGalleryPagerActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeUploadGalleryPagerActivity$app_prodRelease {
    private MainActivityModule_ContributeUploadGalleryPagerActivity$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(UploadGalleryPagerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeUploadGalleryPagerActivity$app_prodRelease.UploadGalleryPagerActivitySubcomponent.Builder builder);

    // Fragment injectors reachable from FragmentBuildersModule are scoped to this subcomponent, so
    // they can see bindings available to UploadGalleryPagerActivity's graph.
    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface UploadGalleryPagerActivitySubcomponent extends AndroidInjector<UploadGalleryPagerActivity> {
        // The builder is seeded with the activity instance before build, which makes the activity
        // itself injectable inside this subcomponent.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UploadGalleryPagerActivity> {
        }
    }
}
