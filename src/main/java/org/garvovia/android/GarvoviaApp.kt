/*
 * Application that records itself in a companion field, allows a new database configuration, runs
 * the app injector and HTTP setup, and registers lifecycle callbacks that track the current
 * activity. As Dagger's activity and service injector holder it returns the injected dispatchers;
 * setupDaggerComponent rebuilds the component and re-injects them. It also keeps a list of open
 * profile ids.
 */
package org.garvovia.android

import android.app.Activity
import android.app.Application
import android.app.Service
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import io.realm.Realm
import javax.inject.Inject
import org.garvovia.android.di.AppComponent
import org.garvovia.android.di.AppInjector
import org.garvovia.android.di.DaggerAppComponent
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.HttpUtil

class GarvoviaApp : Application(), HasActivityInjector, HasServiceInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var realm: Realm

    private val activityLifecycleCallbacks = FTActivityLifecycleCallbacks(this)

    /**
     * Ids of the user profiles opened one from another, so a profile already open is not opened
     * again.
     */
    private val profileStack = ArrayList<Int>()

    val isProfileStackEmpty: Boolean
        get() = profileStack.isEmpty()

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run by the calls below can already reach the app through the
        // companion.
        instance = this
        // The first component of each start sets the app's Realm configuration as the default.
        allowDBConfigurationCreation(true)
        AppInjector.init(this)
        HttpUtil.initializeHttpService(this)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * Builds a new component, so its singletons (Retrofit with the current base URL, Monarchy)
     * are made again.
     */
    fun setupDaggerComponent() {
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    fun allowDBConfigurationCreation(allow: Boolean) {
        GarvoviaManager.getAppManager().reConfigDatabase = allow
    }

    fun hasLocationPermission(): Boolean =
        org.garvovia.android.utils.extension.hasLocationPermission(this)

    fun addProfileInStack(userProfileID: Int) {
        profileStack.add(userProfileID)
    }

    fun isProfileAlreadyViewed(userProfileID: Int): Boolean = profileStack.contains(userProfileID)

    fun removeProfileFromStack(userProfileID: Int) {
        // remove takes out only the first match: after adding 5, 7, 5 and removing 5, the list is
        // [7, 5] and 5 still counts as viewed.
        profileStack.remove(userProfileID)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    companion object {
        /**
         * Renaming the getter avoids a JVM clash with getInstance() below, which has the same
         * signature.
         */
        @get:JvmName("instance")
        lateinit var instance: GarvoviaApp
            private set

        fun getInstance(): GarvoviaApp = instance

        /**
         * Reading instance before onCreate throws UninitializedPropertyAccessException.
         */
        fun currentActivity(): Activity? = instance.activityLifecycleCallbacks.currentActivity
    }
}
