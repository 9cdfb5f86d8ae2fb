package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderPlacePickerActivity;

/** Dagger {@link Module}.
 *
 *  Binds the activity's injector to its class.
 *  Android looks up this relationship to inject the activity.
 */
@Module(subcomponents = MainActivityModule_ContributeChallengeBuilderPlacePickerActivity$app_prodRelease
        .ChallengeBuilderPlacePickerActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeChallengeBuilderPlacePickerActivity$app_prodRelease {

    /**
     * This module holds only an abstract binding and annotations, so Dagger never instantiates it,
     * and the private constructor blocks instantiation and subclassing. The
     * ChallengeBuilderPlacePickerActivity key must be bound once per component: a second module
     * contributing the same class key makes Dagger reject the graph as a duplicate map key.
     */
    private MainActivityModule_ContributeChallengeBuilderPlacePickerActivity$app_prodRelease() {}

    /** Maps an activity class to a subcomponent to inject it.
     *  Activity must have a companion {@link Subcomponent}.
     *
     * @param factory   Binds the factory for the subcomponent of the activity.
     * @return          The factory for the {@link Subcomponent}.
     */
    @Binds
    @IntoMap
    @ClassKey(ChallengeBuilderPlacePickerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChallengeBuilderPlacePickerActivitySubcomponent.Builder factory);

    /** Subcomponent for the activity.
     *  Declares which module the subcomponent installs.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ChallengeBuilderPlacePickerActivitySubcomponent extends AndroidInjector<ChallengeBuilderPlacePickerActivity> {

        /** Builder for subcomponent.
         *  Follows convention of {@link AndroidInjector.Builder} from library.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChallengeBuilderPlacePickerActivity> { }
    }
}
