/*
 * Makes UserProfileActivity injectable. The builder of this class's subcomponent is bound into the
 * AndroidInjector.Factory map under the UserProfileActivity key, and building it yields an
 * injector that fills that activity's fields.
 */
package org.garvovia.android.di.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.garvovia.android.ui.home.profile.UserProfileActivity;

@Module(
    subcomponents = {MainActivityModule_ContributeUserProfileActivity$app_prodRelease.UserProfileActivitySubcomponent.class}
)
public abstract class MainActivityModule_ContributeUserProfileActivity$app_prodRelease {
    private MainActivityModule_ContributeUserProfileActivity$app_prodRelease() {
    }

    // The parameter type decides which factory fills the map entry. Changing the key without
    // changing the builder would pair UserProfileActivity with an injector for another type.
    @Binds
    @IntoMap
    @ClassKey(UserProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeUserProfileActivity$app_prodRelease.UserProfileActivitySubcomponent.Builder builder);

    @Subcomponent(
        modules = {FragmentBuildersModule.class}
    )
    public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserProfileActivity> {
        }
    }
}
