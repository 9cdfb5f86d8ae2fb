/*
 * Registers a member injector for ProfilePartnerChallengeActivity. The nested subcomponent
 * performs the injection, and the map binding lets a class-keyed dispatcher find its builder
 * whenever injection is requested for that activity.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.partner.ProfilePartnerChallengeActivity;

@dagger.Module(subcomponents = MainActivityModule_ContributeProfilePartnerChallengeActivity$app_prodRelease.ProfilePartnerChallengeActivitySubcomponent.class)
public abstract  class MainActivityModule_ContributeProfilePartnerChallengeActivity$app_prodRelease {
    private MainActivityModule_ContributeProfilePartnerChallengeActivity$app_prodRelease() {
    }

    /**
     * Listing FragmentBuildersModule adds its bindings to this activity's graph, beside the
     * bindings the subcomponent inherits from its parent.
     */
    @Subcomponent(
            modules = FragmentBuildersModule.class
    )
    public interface ProfilePartnerChallengeActivitySubcomponent extends AndroidInjector<ProfilePartnerChallengeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfilePartnerChallengeActivity> {
        }
    }

    /**
     * Nothing calls this method. Dagger reads its signature and stores the builder under
     * ProfilePartnerChallengeActivity.class, so only that exact class matches the entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ProfilePartnerChallengeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfilePartnerChallengeActivitySubcomponent.Builder builder);
}
