/*
 * Runs as a Robolectric test to show the SharedPreferences monitor end to end. It seeds a
 * preference file, launches the monitor with a router and an event callback, then routes a get and
 * a set request. Answers and events are only printed. Nothing is asserted, so it passes unless a
 * call throws.
 */
package com.cyrarix.sdk.example

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder
import com.cyrarix.sdk.core.requestrouter.RequestRouter
import com.cyrarix.sdk.internal.eventbus.EventDispatcher
import com.cyrarix.sdk.internal.executor.TaskExecutor
import com.cyrarix.sdk.monitors.sharedprefs.SharedPreferencesMonitor
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceType
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetPreferenceRequest
import com.cyrarix.sdk.monitors.sharedprefs.requests.SetPreferenceRequest
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's part for the SharedPreferences monitor plug-in (README): starts it on the app's
 * preferences, sends a get and a set request, and prints what comes back and the events it sends.
 * Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
class SharedPreferencesMonitorExample {

    @Test
    fun run() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, so the value is in the file before the monitor launches.
        context.getSharedPreferences("GarvoviaPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_KEY_IS_LOGIN", false).commit()
        val router = RequestRouter()
        // The event callback receives the monitor and each event, and here only prints them.
        SharedPreferencesMonitor(SharedPreferencesSourceFactory(), SharedPreferencesMonitor.DefaultFilter())
            .launch(context, router, { monitor, event -> println("event from $monitor: $event") }, TaskExecutor(), EventDispatcher())
        // One responder serves both requests, so its printed lines do not say which request they
        // answer.
        val printer = object : AnsRequestResponder<Any> {
            override fun respond(response: Any) = println("response: $response")
            override fun error(error: Throwable) = println("error: ${error.message}")
            override fun error(message: String) = println("error: $message")
        }
        // Reads back the value seeded above, before the set request below changes it to true.
        router.route(1, GetPreferenceRequest("GarvoviaPreferences", "PREF_KEY_IS_LOGIN"), printer)
        router.route(2, SetPreferenceRequest("GarvoviaPreferences", "PREF_KEY_IS_LOGIN", PreferenceValue(true, PreferenceType.BOOLEAN)), printer)
    }
}
