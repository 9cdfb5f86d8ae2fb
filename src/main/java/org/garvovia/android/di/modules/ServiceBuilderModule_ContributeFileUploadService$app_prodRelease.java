/*
 * Makes FileUploadService injectable. Its subcomponent builder is contributed to the map of
 * AndroidInjector factories keyed by class, and injection for that service looks up this entry to
 * build the subcomponent.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.services.fileupload.FileUploadService;

@Module(
    subcomponents = {ServiceBuilderModule_ContributeFileUploadService$app_prodRelease.FileUploadServiceSubcomponent.class}
)
public abstract class ServiceBuilderModule_ContributeFileUploadService$app_prodRelease {
    private ServiceBuilderModule_ContributeFileUploadService$app_prodRelease() {
    }

    // The builder is bound as AndroidInjector.Factory<?> so that all services share one map value
    // type, whatever their concrete class.
    @Binds
    @IntoMap
    @ClassKey(FileUploadService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceBuilderModule_ContributeFileUploadService$app_prodRelease.FileUploadServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface FileUploadServiceSubcomponent extends AndroidInjector<FileUploadService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FileUploadService> {
        }
    }
}
