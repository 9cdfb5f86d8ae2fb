package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.CreateChallengeActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeCreateChallengeActivity$app_prodRelease
        .CreateChallengeActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeCreateChallengeActivity$app_prodRelease {

    /**
     * The private constructor forbids instantiating or subclassing this abstract module, which
     * Dagger never needs as an object. The CreateChallengeActivity class key must be unique within
     * the component's injector map, so a second contribution for the same activity is reported by
     * Dagger as a duplicate binding.
     */
    private MainActivityModule_ContributeCreateChallengeActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(CreateChallengeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateChallengeActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CreateChallengeActivitySubcomponent extends AndroidInjector<CreateChallengeActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CreateChallengeActivity> { }
    }
}
