package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengeBuilderDatePickerActivity$app_prodRelease
        .ChallengeBuilderDatePickerActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengeBuilderDatePickerActivity$app_prodRelease {

    /**
     * Dagger only reads this module's annotations and abstract binding, so it never needs an
     * instance; the private constructor stops anyone creating or subclassing it. The parent
     * component must include this module, or the map has no entry for
     * ChallengeBuilderDatePickerActivity and injecting that activity fails at runtime with no
     * injector factory found.
     */
    private MainActivityModule_ContributeChallengeBuilderDatePickerActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengeBuilderDatePickerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengeBuilderDatePickerActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ChallengeBuilderDatePickerActivitySubcomponent extends AndroidInjector<ChallengeBuilderDatePickerActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengeBuilderDatePickerActivity> { }
    }
}
