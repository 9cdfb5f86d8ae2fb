package org.garvovia.android.ui.home.challenge

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the challenge tests do as a user: open Home, switch tabs, find and tap what shows. */
object ChallengeScreens {

    fun GarvoviaBackend.challenge(name: String) = store.challenges.values.single { it.name == name }

    /** Logs in as the seeded partner (user 1) and starts the app, which opens Home. */
    fun home(): HomeActivity {
        AppRun.logIn("greenpartner", "partner-pass")
        return AppRun.next(AppRun.launch(), 900) as HomeActivity
    }

    fun HomeActivity.challengesTab(): HomeActivity = apply {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuChallenges
        AppRun.idle(200)
    }

    private fun View.shownText(text: String): TextView? {
        if (!isShown) return null
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownText(text)?.let { return it }
        return null
    }

    /** Waits until [text] shows in the activity's window. */
    fun Activity.awaitText(text: String): TextView = AppRun.await { window.decorView.shownText(text) }

    /** Scrolls the list [listId] down a little at a time until [text] shows. */
    fun Activity.scrollToText(listId: Int, text: String): TextView =
        AppRun.await { findViewById<RecyclerView>(listId).scrollBy(0, 200); window.decorView.shownText(text) }

    /** Taps [text] where it shows: the nearest view around it that takes taps. */
    fun Activity.tapText(text: String) {
        var v: View = awaitText(text)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Home, the Challenges tab, then "Join" (discover). */
    fun discover(): ChallengesActivity {
        val home = home().challengesTab()
        home.tap(R.id.txtJoin)
        return home.opened() as ChallengesActivity
    }

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The next [kind] activity started, opened (a Home start may come between, see the report). */
    fun opened(from: Activity, kind: Class<*>): Activity = AppRun.open(AppRun.await {
        shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == kind.name }
    })

    /** A device that lets the app use its location and has a fix at [latitude], [longitude]. */
    fun locatedDevice(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /**
     * A shared [url] the app's link filter sends to [target]: logged out it opens the welcome screen;
     * logged in as the seeded partner it opens [target], which is returned.
     */
    fun openedLink(url: String, target: Class<*>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(target.name, resolved)
        link.setClassName(app, resolved)

        val loggedOut = AppRun.open(link)
        assertEquals(MainActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        AppRun.logIn("greenpartner", "partner-pass")
        return AppRun.open(link)
    }

    /**
     * The bottom sheet or dialog on screen; with [holding], the one that holds that view (not a progress dialog,
     * which may show over it).
     */
    fun sheet(holding: Int = View.NO_ID): Dialog = AppRun.await {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (holding == View.NO_ID || it.findViewById<View>(holding) != null) }
    }
}
