/*
 * Checks the SharedPreferences monitor against Robolectric's preferences. Each test starts from a
 * seeded file and a monitor whose filter hides one key, and every event the monitor sends is
 * collected into a list. Requests go through the router and their outcome is captured in an
 * Answer, so the tests assert on responses, error messages and events together.
 */
package com.cyrarix.sdk.monitors.sharedprefs

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder
import com.cyrarix.sdk.core.requestrouter.RequestRouter
import com.cyrarix.sdk.internal.eventbus.EventDispatcher
import com.cyrarix.sdk.internal.executor.TaskExecutor
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferenceChangedEvent
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferenceRemovedEvent
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferencesUpdatedEvent
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceType
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetPreferenceRequest
import com.cyrarix.sdk.monitors.sharedprefs.requests.RemovePreferenceRequest
import com.cyrarix.sdk.monitors.sharedprefs.requests.SetPreferenceRequest
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesMonitorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val router = RequestRouter()
    /**
     * JUnit makes a new instance for each test, so this starts empty and launch's snapshot is its
     * first entry.
     */
    private val events = mutableListOf<Any>()

    /** What one request got back: a response or an error. */
    private class Answer : AnsRequestResponder<Any> {
        // Stays null when an error is reported, just as error stays null on success; the remove
        // checks rely on the latter.
        var response: Any? = null
        var error: String? = null
        override fun respond(response: Any) { this.response = response }
        override fun error(error: Throwable) { this.error = error.message }
        override fun error(message: String) { error = message }
    }

    /**
     * The Answer is read as soon as route returns, with no looper idling, so the tests expect get,
     * set and remove to answer within that call.
     */
    private fun ask(request: Any) = Answer().also { router.route(1, request, it) }

    @Before
    fun launch() {
        // clear empties the file first, so the snapshot holds only the two seeded keys.
        context.getSharedPreferences("GarvoviaPreferences", Context.MODE_PRIVATE).edit().clear()
            .putString("PREF_KEY_BASE_URL", "http://127.0.0.1:8080/v6/").putString("token", "secret").commit()
        // The filter ignores its first argument and returns the key-value map to expose. Here
        // every key but the hidden one passes, and both the snapshot and get requests obey it.
        val hideToken = SharedPreferencesMonitor.Filter { _, values -> values.filterKeys { it != "token" } }
        SharedPreferencesMonitor(SharedPreferencesSourceFactory(), hideToken)
            .launch(context, router, { _, event -> events += event }, TaskExecutor(), EventDispatcher())
    }

    @Test
    fun startSendsTheFilteredSnapshotAndReadsHonourTheFilter() {
        val snapshot = events.single() as PreferencesUpdatedEvent
        val group = snapshot.groups.single { it.name == "GarvoviaPreferences" }
        assertEquals(listOf("PREF_KEY_BASE_URL"), group.preferences.map { it.key })
        val url = ask(GetPreferenceRequest("GarvoviaPreferences", "PREF_KEY_BASE_URL")).response as GetPreferenceRequest.Response
        assertEquals("http://127.0.0.1:8080/v6/", url.value.data)
        // A filtered-out key gets the same error as a key that was never stored, so a reader
        // cannot tell the two apart.
        assertEquals("Preference does not contain token key", ask(GetPreferenceRequest("GarvoviaPreferences", "token")).error)
        assertEquals("Preference does not contain nothing key", ask(GetPreferenceRequest("GarvoviaPreferences", "nothing")).error)
    }

    @Test
    fun setAndRemoveWriteTheFileAndSendChangeEvents() {
        // Stored as LONG, the double 3.9 becomes 3, as the next line checks: the fraction is
        // dropped, not rounded.
        ask(SetPreferenceRequest("GarvoviaPreferences", "launches", PreferenceValue(3.9, PreferenceType.LONG)))
        assertEquals(3L, context.getSharedPreferences("GarvoviaPreferences", Context.MODE_PRIVATE).getLong("launches", 0))
        val changed = events.filterIsInstance<PreferenceChangedEvent>().single()
        assertEquals("launches" to 3L, changed.key to changed.value.data)
        // A null error means the remove succeeded. Removing the same key again then fails with its
        // own message.
        assertEquals(null, ask(RemovePreferenceRequest("GarvoviaPreferences", "launches")).error)
        assertEquals("launches", events.filterIsInstance<PreferenceRemovedEvent>().single().key)
        assertEquals("No preference with given key", ask(RemovePreferenceRequest("GarvoviaPreferences", "launches")).error)
    }

    @Test
    fun aFileThatAppearsLaterIsSnapshottedAndWatched() {
        context.getSharedPreferences("later", Context.MODE_PRIVATE).edit().putBoolean("seen", true).commit()
        // The new file only shows up after the looper's clock moves on, here by two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue((events.last() as PreferencesUpdatedEvent).groups.any { it.name == "later" })
        context.getSharedPreferences("later", Context.MODE_PRIVATE).edit().putBoolean("seen", false).commit()
        // Exactly one change event for the later file shows that it is watched, not just
        // snapshotted.
        assertEquals(false, events.filterIsInstance<PreferenceChangedEvent>().single().value.data)
    }
}
