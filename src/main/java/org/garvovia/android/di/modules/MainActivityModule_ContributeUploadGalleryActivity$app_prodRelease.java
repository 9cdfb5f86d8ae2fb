/*
 * Lets UploadGalleryActivity be injected. The builder of the nested subcomponent is contributed to
 * a map keyed by the activity class, so the injector lookup for that class finds this builder and
 * creates the subcomponent.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeUploadGalleryActivity$app_prodRelease.UploadGalleryActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeUploadGalleryActivity$app_prodRelease {
    private MainActivityModule_ContributeUploadGalleryActivity$app_prodRelease() {
    }

    // @IntoMap with @ClassKey adds one entry (UploadGalleryActivity.class to this builder) to the
    // shared multibound map. It does not replace the map, so the other activity modules' entries
    // remain.
    @Binds
    @IntoMap
    @ClassKey(UploadGalleryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeUploadGalleryActivity$app_prodRelease.UploadGalleryActivitySubcomponent.Builder builder);

    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface UploadGalleryActivitySubcomponent extends AndroidInjector<UploadGalleryActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UploadGalleryActivity> {
        }
    }
}
