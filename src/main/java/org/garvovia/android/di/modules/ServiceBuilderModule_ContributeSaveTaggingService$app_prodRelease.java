/*
 * Adds SaveTaggingService to the class-keyed injector map. The nested subcomponent's builder is
 * bound under that key, and building it produces an injector for the service that draws on
 * parent-component bindings.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.services.SaveTaggingService;

@Module(
    subcomponents = {ServiceBuilderModule_ContributeSaveTaggingService$app_prodRelease.SaveTaggingServiceSubcomponent.class}
)
public abstract class ServiceBuilderModule_ContributeSaveTaggingService$app_prodRelease {
    private ServiceBuilderModule_ContributeSaveTaggingService$app_prodRelease() {
    }

    @Binds
    @IntoMap
    @ClassKey(SaveTaggingService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceBuilderModule_ContributeSaveTaggingService$app_prodRelease.SaveTaggingServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface SaveTaggingServiceSubcomponent extends AndroidInjector<SaveTaggingService> {
        /**
         * Extending AndroidInjector.Builder supplies seedInstance and build. The service instance
         * is seeded first and then build creates the subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SaveTaggingService> {
        }
    }
}
