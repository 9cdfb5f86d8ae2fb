package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeFaqAndResourcesActivity$app_prodRelease
        .FaqAndResourcesActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeFaqAndResourcesActivity$app_prodRelease {

    /**
     * The private constructor prevents instances and subclasses; Dagger implements the abstract
     * binding without one. This subcomponent lists no modules, so FaqAndResourcesActivity receives
     * only bindings from the parent component and nothing from FragmentBuildersModule, which most
     * sibling activity subcomponents install.
     */
    private MainActivityModule_ContributeFaqAndResourcesActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(FaqAndResourcesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FaqAndResourcesActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     */
    @Subcomponent
    public interface FaqAndResourcesActivitySubcomponent extends AndroidInjector<FaqAndResourcesActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FaqAndResourcesActivity> { }
    }
}
