package org.garvovia.android.ui.home.challenge

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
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

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The next [kind] activity started, opened (a Home start may come between, see the report). */
    fun opened(from: Activity, kind: Class<*>): Activity = AppRun.open(AppRun.await {
        shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == kind.name }
    })

    /** The bottom sheet or dialog on screen; with [holding], the one that holds that view (not a progress dialog). */
    fun sheet(holding: Int = View.NO_ID): Dialog = AppRun.await {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (holding == View.NO_ID || it.findViewById<View>(holding) != null) }
    }
}
