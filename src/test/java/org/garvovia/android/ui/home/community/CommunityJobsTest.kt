/*
 * Checks Home's Impact dashboard, its stories list and search, the litter map behind "view
 * details", and the Activity tab's contributor and country leaderboards. Before each test the
 * backend is seeded with three litter records: two from the partner in London and one from a
 * second user in Paris. Tests read on-screen texts through texts(), which waits until a predicate
 * over them holds. Ranking is checked by comparing the positions of names in that list. The
 * backend starts before seeding and login in start(), and the partner stays logged in for every
 * test.
 */
package org.garvovia.android.ui.home.community

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.updateCurrentLocation
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.Litter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Impact and Activity tabs, on litter the backend holds. */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    /**
     * Each test instance has its own backend, so records added in one test are never seen by
     * another.
     */
    private val backend = GarvoviaBackend()

    @Before
    fun start() {
        // The backend starts first, then the store is seeded, then the app logs in, so every
        // screen opened later reads these records.
        AppRun.pointAppAt(backend.start(0))
        val partner = backend.store.findByLogin("greenpartner")!!
        // A second user whose Paris record gives the leaderboards a second contributor and a
        // second country.
        val other = backend.store.newUser(1).apply { username = "riverbank"; fullName = "River Bank" }
        // Litter as uploads leave it: two photos in London, one in Paris.
        backend.store.addLitter(partner.id, null, 51.5, -0.12, "litter")
        backend.store.addLitter(partner.id, null, 51.5, -0.13, "litter")
        backend.store.addLitter(other.id, null, 48.85, 2.35, "litter")
        AppRun.logIn("greenpartner", "partner-pass")
    }

    @After
    fun stop() = AppRun.closeScreensAndStop(backend)

    /**
     * start() has already logged in, so the activity that follows the launch must be Home.
     */
    private fun home(): HomeActivity = AppRun.next(AppRun.launch()) as HomeActivity

    /** The texts on screen once [ready] holds for them, or as they are when it never does. */
    private fun Activity.texts(ready: (List<String>) -> Boolean = { true }): List<String> =
        runCatching { AppRun.await { AppRun.visibleTexts(this).takeIf(ready) } }.getOrElse { AppRun.visibleTexts(this) }

    @Test
    fun impactTabShowsCommunityTotalsMyWeekAndStories() {
        val home = home()
        // Waits for both the total of 3 records and the partner's "2/19 Images", because the
        // figures can arrive after the first layout.
        val texts = home.texts { "3" in it && "2/19 Images" in it }
        // The month label is built from the device's current month in US English, so the expected
        // text follows the month the test runs in.
        val month = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        assertTrue(texts.toString(), "3" in texts && "2/19 Images" in texts && "Pickups in $month" in texts)
        val goal = home.findViewById<ProgressBar>(R.id.litterCountProgressBar)
        // The goal bar must be determinate, with progress 2 and max 19, matching the "2/19 Images"
        // text.
        assertTrue(!goal.isIndeterminate && goal.progress == 2 && goal.max == 19)
        // The latest five stories, below the fold.
        assertEquals(5, home.findViewById<RecyclerView>(R.id.recyclerViewStories).adapter!!.itemCount)
    }

    @Test
    fun viewDetailsMapsMyLitterInClusters() {
        // Location allowed and a fix stored, as sharing it leaves them: the dashboard then shows its map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Stores a fix at the first London point, stamped with the current time.
        updateCurrentLocation(LocationModel(51.5, -0.12, Date()))
        val home = home()
        // Waits until view_details is actually shown, not just found, and then taps it.
        AppRun.await { home.findViewById<View>(R.id.view_details).takeIf { it.isShown } }.performClick()
        val screen = AppRun.next(home) as FragmentActivity
        // Collects SupportMapFragments at every depth of child fragment managers; single() then
        // requires exactly one map on the screen.
        fun maps(fm: FragmentManager): List<SupportMapFragment> =
            fm.fragments.filterIsInstance<SupportMapFragment>() + fm.fragments.flatMap { maps(it.childFragmentManager) }
        var map: GoogleMap? = null
        // getMapAsync hands the map over in a callback, so map stays null until the callback runs;
        // it is read inside the await below.
        maps(screen.supportFragmentManager).single().getMapAsync { map = it }
        // My two photos in London are one cluster, at their middle; the other user's in Paris is not mine.
        val markers = AppRun.await { map?.markers?.takeIf { it.isNotEmpty() } }
        // Longitude is rounded to three decimals before the comparison. The middle of -0.12 and
        // -0.13 is -0.125, and rounding keeps that value while dropping floating-point noise.
        assertEquals(listOf(51.5 to -0.125), markers.map { it.position.latitude to Math.round(it.position.longitude * 1000) / 1000.0 })
    }

    @Test
    fun storiesListAndSearch() {
        val home = home()
        // The first view_all found in Home's window opens the stories list.
        home.findViewById<View>(R.id.view_all).performClick()
        val list = AppRun.next(home)!!
        // Waits for a known story title to show before checking that it is listed.
        assertTrue(list.texts { "A city counts its cigarette butts" in it }.contains("A city counts its cigarette butts"))

        list.findViewById<View>(R.id.searchField).performClick()
        val search = AppRun.next(list)!!
        // The IME search action submits "harbour" as the query.
        search.findViewById<EditText>(R.id.search_field).apply { setText("harbour"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val found = search.texts { "Divers lift tyres from the harbour" in it }
        // Only the harbour story may remain; the absence of the cigarette-butt story shows that
        // the list was filtered.
        assertTrue(found.toString(), "Divers lift tyres from the harbour" in found && "A city counts its cigarette butts" !in found)
    }

    /**
     * Opens Home, taps the Activity item in the bottom bar, and gives AppRun.idle(1000) before
     * callers read the leaderboard.
     */
    private fun leaderboard(): HomeActivity = home().also {
        it.findViewById<View>(R.id.menuActivity).performClick()
        AppRun.idle(1000)
    }

    @Test
    fun contributorsAreRankedByTheirLitter() {
        val board = leaderboard().texts { "River Bank" in it }
        // indexOf returns -1 for a missing name, which falls outside 0 until River Bank's index.
        // So Green Partner must be present and listed first, with two records against River Bank's
        // one.
        assertTrue(board.toString(), board.indexOf("Green Partner") in 0 until board.indexOf("River Bank"))
    }

    /** Scrolled to its end, the contributors list takes in the backend's next page and tells the list of its rows only. */
    @Test
    fun theContributorsListLoadsTheNextPageWhenScrolledToItsEnd() {
        // Adds 48 new users with one record each at 0,0. Together with the two seeded contributors
        // that makes 50 rows: a first page of 40 and a second page of 10.
        repeat(48) { i -> backend.store.addLitter(backend.store.newUser(1).apply { fullName = "Helper $i" }.id, null, 0.0, 0.0, "litter") }
        val list = leaderboard().findViewById<RecyclerView>(R.id.rvContributors)
        // The first page must hold 40 rows before the observer is attached.
        val adapter = AppRun.await { list.adapter?.takeIf { it.itemCount == 40 } }
        // The rows the list has been told of: the first page, then each insert and removal announced.
        var told = 40
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // A whole-list change resets told to the adapter's current count. Range changes are
            // not overridden because they leave the row count as it is.
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        // Position 39 is the last row of the first page; scrolling there is what asks for the next
        // page.
        list.scrollToPosition(39)
        AppRun.await { adapter.takeIf { it.itemCount == 50 } }
        // Once the adapter holds 50 rows, the announced inserts and removals must net to the 10
        // new rows.
        assertEquals(50, told)
    }

    @Test
    fun countriesAreRankedByTheLitterInThem() {
        val home = leaderboard()
        // Tab 1 of the leaderboard lists countries.
        home.findViewById<TabLayout>(R.id.tabLayoutLeaderBoard).getTabAt(1)!!.select()
        val board = home.texts { "France" in it }
        // The United Kingdom has two records and France one, so the United Kingdom must come
        // first.
        assertTrue(board.toString(), board.indexOf("United Kingdom") in 0 until board.indexOf("France"))
    }

    @Test
    fun aLongerPeriodTakesInOlderLitter() {
        val other = backend.store.findByLogin("riverbank")!!
        // Adds two more Paris records for River Bank, stamped three days ago, with ids 100 and 101
        // set by hand. The default period leaves them out; a seven-day period counts them.
        repeat(2) { backend.store.litters += Litter(100 + it, other.id, null, 48.85, 2.35, "litter", System.currentTimeMillis() - 3 * DAY) }
        val home = leaderboard()
        val day = home.texts { "River Bank" in it }
        // In the default period River Bank has only its one recent record, against the partner's
        // two.
        assertTrue(day.toString(), day.indexOf("Green Partner") < day.indexOf("River Bank"))

        home.findViewById<View>(R.id.txtDuration).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Taps child 1 of the duration sheet; the wait below expects this to be the "Last 7 days"
        // option.
        sheet.findViewById<ViewGroup>(R.id.containerLeaderboardDuration).getChildAt(1).performClick()
        // Waits for both the label and the reversed order, since over seven days River Bank has
        // three records to the partner's two.
        val board = home.texts { "Last 7 days" in it && it.indexOf("River Bank") < it.indexOf("Green Partner") }
        assertTrue(board.toString(), "Last 7 days" in board && board.indexOf("River Bank") < board.indexOf("Green Partner"))
    }

    private companion object {
        /**
         * The number of milliseconds in a day, used to backdate the extra records.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
