package org.garvovia.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.realm.Realm
import org.robolectric.RuntimeEnvironment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.garvovia.backend.GarvoviaBackend
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import org.garvovia.android.data.model.LoginRequest
import org.garvovia.android.network.base.Status
import org.garvovia.android.ui.SplashActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.HttpUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the app as Android does, under Robolectric, and follows it from screen to screen. */
object AppRun {

    /**
     * What the app's own server setting does (LandingLoginFragment): a new base URL, a new graph.
     * Tests and the start call it before the first screen.
     */
    fun pointAppAt(baseUrl: String) {
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        GarvoviaManager.appManager.baseURL = baseUrl
        // The backend stands in for the media host too: uploaded photos are served from its media route.
        GarvoviaManager.appManager.mediaURL = baseUrl + "media/"
        GarvoviaApp.instance.allowDBConfigurationCreation(false)
        GarvoviaApp.instance.setupDaggerComponent()
        HttpUtil.updateURL()
        // Realm's stand-in keeps its rows for the whole run: each test starts as a fresh install.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
    }

    /**
     * Ends a test as Android would: its screens destroyed, so that nothing of it still observes the
     * app's state or shows an answer in the next test, then its backend stopped.
     */
    fun closeScreensAndStop(backend: GarvoviaBackend) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED).forEach { stage ->
            monitor.getActivitiesInStage(stage).toList().forEach { activity ->
                val controller = ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(activity), "controller")
                when (stage) {
                    Stage.RESUMED -> controller?.pause()?.stop()?.destroy()
                    Stage.PAUSED, Stage.STARTED -> controller?.stop()?.destroy()
                    else -> controller?.destroy()
                }
            }
        }
        backend.stop()
    }

    /**
     * Logs in as the email login screen does: the server login, then the profile, roles and
     * permissions stored. The next start opens Home.
     */
    fun logIn(username: String, password: String) {
        val splash = launch() as SplashActivity
        val answer = splash.profileRepo.performUserEmailLogin(LoginRequest(username, password))
        val user = await { answer.value?.takeIf { it.status != Status.LOADING } }.data!!.data!!
        var saved = false
        saveUserProfileInDataBase(user, user.rolePermissions, user.roles, object : SaveProfileListener {
            override fun onFailure(t: Throwable) = throw t
            override fun onSuccess() { saved = true }
        })
        await { saved.takeIf { it } }
        // Only its repository was wanted: closed, the splash routes nowhere.
        splash.finish()
        idle()
    }

    /** The launcher activity the manifest names, created, started and resumed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The activity this one started next, opened once it is started. */
    fun Activity.opened(): Activity = open(await { shadowOf(this).nextStartedActivity })

    /**
     * Lets the main looper run for the given time, then a little longer while calls to the backend
     * answer, and opens the activity `from` started, if any.
     */
    fun next(from: Activity, millis: Long = 1000): Activity? {
        idle(millis)
        repeat(100) {
            shadowOf(from).nextStartedActivity?.let { return open(it) }
            idle(10)
            Thread.sleep(10)
        }
        return null
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Lets the main looper run, its clock a little further each time, until [done] gives a value,
     * while the backend answers on its own thread.
     */
    fun <T> await(done: () -> T?): T {
        repeat(1000) {
            idle(10)
            done()?.let { return it }
            Thread.sleep(10)
        }
        error("nothing came")
    }

    /** The message of the last CustomToast shown. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.customToastDescription)?.text?.toString()

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
