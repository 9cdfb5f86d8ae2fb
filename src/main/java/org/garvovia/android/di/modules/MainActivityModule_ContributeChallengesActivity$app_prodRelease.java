package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.challenge.ChallengesActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengesActivity$app_prodRelease
        .ChallengesActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengesActivity$app_prodRelease {

    /**
     * No instance of this module is ever needed, since Dagger implements the abstract binding
     * itself; the private constructor prevents creation and subclassing. ChallengesActivity may
     * appear as a key only once in the component's injector map, so no other module may also bind
     * a factory for it.
     */
    private MainActivityModule_ContributeChallengesActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengesActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ChallengesActivitySubcomponent extends AndroidInjector<ChallengesActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengesActivity> { }
    }
}
