package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengeCodeDecisionActivity$app_prodRelease
        .ChallengeCodeDecisionActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengeCodeDecisionActivity$app_prodRelease {

    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed;
     * Dagger needs no instance for a binds method. Unlike most sibling modules, this subcomponent
     * installs no modules, so ChallengeCodeDecisionActivity can receive only bindings visible from
     * the parent component and none from FragmentBuildersModule.
     */
    private MainActivityModule_ContributeChallengeCodeDecisionActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengeCodeDecisionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengeCodeDecisionActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     */
    @Subcomponent
    public interface ChallengeCodeDecisionActivitySubcomponent extends AndroidInjector<ChallengeCodeDecisionActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengeCodeDecisionActivity> { }
    }
}
