/*
 * Registers FileBatchUploadService for dagger.android injection. A subcomponent builder is bound
 * into the injector-factory map under the service's class key, and the subcomponent built from it
 * injects the service instance.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.services.fileupload.FileBatchUploadService;

@Module(
    subcomponents = {ServiceBuilderModule_ContributeFileBatchUploadService$app_prodRelease.FileBatchUploadServiceSubcomponent.class}
)
public abstract class ServiceBuilderModule_ContributeFileBatchUploadService$app_prodRelease {
    private ServiceBuilderModule_ContributeFileBatchUploadService$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(FileBatchUploadService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceBuilderModule_ContributeFileBatchUploadService$app_prodRelease.FileBatchUploadServiceSubcomponent.Builder builder);

    // Unlike the activity subcomponents, this one lists no modules. It injects the service only
    // with the seeded instance and the bindings inherited from the parent component.
    @Subcomponent
    public interface FileBatchUploadServiceSubcomponent extends AndroidInjector<FileBatchUploadService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FileBatchUploadService> {
        }
    }
}
