package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challenge.ChallengeDetailActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengeDetailActivity$app_prodRelease
        .ChallengeDetailActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengeDetailActivity$app_prodRelease {

    /**
     * Dagger never instantiates a module that has only abstract bindings, so the private
     * constructor simply forbids instances and subclasses. The subcomponent installs
     * FragmentBuildersModule, so those bindings exist only inside each ChallengeDetailActivity
     * injection scope, and each injected activity gets its own subcomponent built by the bound
     * builder.
     */
    private MainActivityModule_ContributeChallengeDetailActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengeDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengeDetailActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ChallengeDetailActivitySubcomponent extends AndroidInjector<ChallengeDetailActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengeDetailActivity> { }
    }
}
