package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.register.RegisterLandingActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeLandingActivity$app_prodRelease
        .RegisterLandingActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLandingActivity$app_prodRelease {

    /**
     * Private constructor: Dagger never needs an instance of this abstract module. The map key is
     * RegisterLandingActivity, not the class-name suffix LandingActivity, so that activity gets
     * this injector. A second module binding the same key makes Dagger reject the graph as a
     * duplicate.
     */
    private MainActivityModule_ContributeLandingActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(RegisterLandingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterLandingActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface RegisterLandingActivitySubcomponent extends AndroidInjector<RegisterLandingActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterLandingActivity> { }
    }
}
