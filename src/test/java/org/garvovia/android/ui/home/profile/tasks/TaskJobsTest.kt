/*
 * Exercises Home's Tasks tab for the fieldexpert user. It covers the To do, Done and Skipped
 * lists, search, the profile's tasks entry, and the task detail's comment, status, map and camera
 * actions. It also covers paging of the To do list and the advertisement shown to a role without
 * tasks. tasksTab() logs in and switches to the tab, tab() selects a pager page and waits for its
 * rows, and detail() opens the first To do row. Assertions read the backend store's places through
 * place(), so changes the app sends are checked where the server keeps them.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.adapters.FragmentPagerAdapter
import org.garvovia.android.ui.adapters.TaskAdapter
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.Place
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
import org.robolectric.util.ReflectionHelpers
import java.net.URI

/** The Tasks tab of Home, for an expert who has research places assigned. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {

    /**
     * Each test instance has its own backend, so place edits in one test never reach another.
     */
    private val backend = GarvoviaBackend()
    /**
     * single() requires exactly one place with that name.
     */
    private fun place(name: String) = backend.store.places.values.single { it.name == name }

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The [T] this one started (the splash AppRun.logIn launched may still start Home meanwhile). */
    private inline fun <reified T : Activity> Activity.opened(): T = ChallengeScreens.opened(this, T::class.java) as T

    /**
     * Collects the texts of shown TextViews under this view, depth first; a hidden view cuts off
     * its whole subtree.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Logged in, Home, then the Tasks item of the bottom navigation. */
    private fun tasksTab(user: String, password: String): HomeActivity {
        AppRun.logIn(user, password)
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        home.findViewById<View>(R.id.menuTasks).performClick()
        AppRun.idle(300)
        return home
    }

    /** The list of the given tab (0 To do, 1 Done, 2 Skipped), once it has answered. */
    private fun HomeActivity.tab(index: Int): RecyclerView {
        // The pager inside the Tasks fragment; each page's view is reached through the pager's
        // adapter.
        val pager = findViewById<View>(R.id.fragmentContainerTasks).findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = index
        // requireView throws when the fragment returned by getItem has no view yet.
        val page = (pager.adapter as FragmentPagerAdapter).getItem(index).requireView()
        // Waits until the page's list has at least one attached row.
        return AppRun.await { page.findViewById<RecyclerView>(R.id.recycler_view_tasks).takeIf { it.childCount > 0 } }
    }

    /** The detail of the first place in To do. */
    private fun detail(): TaskDetailActivity {
        val home = tasksTab("fieldexpert", "expert-pass")
        // Taps the first attached To do row; the later assertions expect it to be North Beach.
        home.tab(0).getChildAt(0).performClick()
        return home.opened<TaskDetailActivity>().also { AppRun.idle(300) }
    }

    @Test
    fun tasksTabListsTheAssignedPlacesByStatus() {
        val home = tasksTab("fieldexpert", "expert-pass")
        val todo = home.tab(0).texts()
        // North Beach and Harbour Park are to do and River Mouth is not; tab 1, Done, must list
        // River Mouth.
        assertTrue(todo.toString(), "North Beach" in todo && "Harbour Park" in todo && "River Mouth" !in todo)
        assertTrue("River Mouth" in home.tab(1).texts())
    }

    @Test
    fun theProfilesTasksEntryOpensTheTasksScreen() {
        val home = tasksTab("fieldexpert", "expert-pass")
        // The avatar inside the Tasks fragment opens the profile from this tab.
        home.findViewById<View>(R.id.fragmentContainerTasks).findViewById<View>(R.id.layoutUserAvatar).performClick()
        val profile = home.opened<org.garvovia.android.ui.home.profile.ProfileActivity>()
        profile.click(R.id.tasks)
        val tasks = profile.opened<TasksActivity>()
        val pager = tasks.findViewById<ViewPager>(R.id.viewPager)
        // Reads the first page the same way tab() does, through the pager's adapter.
        val page = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView()
        val list = AppRun.await { page.findViewById<RecyclerView>(R.id.recycler_view_tasks).takeIf { it.childCount > 0 } }
        assertTrue(list.texts().toString(), "North Beach" in list.texts())
    }

    @Test
    fun searchFindsTheMatchingPlaceOnly() {
        val home = tasksTab("fieldexpert", "expert-pass")
        home.findViewById<View>(R.id.fragmentContainerTasks).findViewById<View>(R.id.searchField).performClick()
        val search = home.opened<SearchTasksActivity>()
        val field = search.findViewById<EditText>(R.id.search_field)
        field.setText("harbour")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view_tasks)
        AppRun.await { list.takeIf { it.childCount > 0 } }
        // Only the three seeded place names are compared, so other texts on a row don't matter;
        // Harbour Park must be the only match.
        assertEquals(listOf("Harbour Park"), list.texts().filter { it in listOf("North Beach", "Harbour Park", "River Mouth") })
    }

    @Test
    fun taskDetailSavesACommentChangesTheStatusAndOpensMaps() {
        val detail = detail()
        assertTrue(AppRun.visibleTexts(detail).contains("North Beach"))

        detail.click(R.id.btnAddEditComment)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edtComment).setText("Lots of bottle caps")
        sheet.findViewById<View>(R.id.btnSave).performClick()
        // The saved comment must show on the detail screen and reach the store as the place's
        // notes.
        AppRun.await { "Lots of bottle caps".takeIf { it in AppRun.visibleTexts(detail) } }
        assertEquals("Lots of bottle caps", place("North Beach").notes)

        detail.click(R.id.radioDone)
        // Tapping Done must lead the store to hold DONE for the place.
        AppRun.await { place("North Beach").status.takeIf { it == "DONE" } }

        val app = RuntimeEnvironment.getApplication()
        // Registers an activity with a filter for geo: view intents, so such an intent resolves on
        // this device.
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        detail.click(R.id.btnOpenLocationOnMap)
        val geo = AppRun.await { shadowOf(detail).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The geo URI carries the coordinates twice, the second time followed by the place's name
        // as the label.
        assertEquals("geo:59.91,10.75?q=59.91,10.75(North Beach)", geo.data.toString())
    }

    @Test
    fun skippingAsksFirstThenSkipsThePlace() {
        val detail = detail()
        detail.click(R.id.radioSkipped)
        // Confirms the skip in the dialog that tapping Skipped brings up.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes).performClick()
        AppRun.await { place("North Beach").status.takeIf { it == "SKIPPED" } }
    }

    @Test
    fun startSegmentOpensTheCameraForTheTask() {
        val detail = detail()
        detail.click(R.id.btnStartSegment)
        // The camera intent must say it came from task detail and carry North Beach's id.
        val camera = AppRun.await { shadowOf(detail).nextStartedActivity?.takeIf { it.component?.className == CameraActivity::class.java.name } }
        assertTrue(camera.getBooleanExtra("KEY_USER_CAME_FROM_TASK_DETAIL", false))
        assertEquals(place("North Beach").id, camera.getIntExtra("KEY_TASK_ID", 0))
    }

    /** A task opened by its id shows its status without sending one to the server. */
    @Test
    fun aTaskOpenedByIdSendsNoStatusUpdate() {
        val home = tasksTab("fieldexpert", "expert-pass")
        val done = place("River Mouth")
        // Recorded before the screen opens, so the check below can show the stored place was left
        // untouched.
        val updated = done.updatedAt
        TaskDetailActivity.newIntent(home, taskId = done.id)
        val detail = home.opened<TaskDetailActivity>()
        // Waits until the Done radio reflects the place's stored status.
        AppRun.await { detail.findViewById<android.widget.RadioButton>(R.id.radioDone).takeIf { it.isChecked } }
        AppRun.next(detail)
        // An unchanged updatedAt shows that displaying the status sent nothing to the server.
        assertEquals(updated, done.updatedAt)
    }

    @Test
    fun aRoleWithoutTasksSeesTheAdvertisementInstead() {
        val home = tasksTab("greenpartner", "partner-pass")
        val tasks = home.findViewById<View>(R.id.fragmentContainerTasks)
        // For this role the advertisement is visible and the task pager is gone.
        assertEquals(View.VISIBLE, tasks.findViewById<View>(R.id.scrollViewAdvertisements).visibility)
        assertEquals(View.GONE, tasks.findViewById<View>(R.id.viewPager).visibility)
    }

    @Test
    fun aBlankCommentCannotBeSavedAndDecliningTheSkipKeepsTheStatus() {
        // Notes left empty: the comment sheet opens on them with the cursor at 0.
        place("North Beach").notes = ""
        val detail = detail()
        detail.click(R.id.btnAddEditComment)
        val sheet = ShadowDialog.getLatestDialog()
        // A comment of only spaces must leave Save disabled.
        sheet.findViewById<EditText>(R.id.edtComment).setText("   ")
        assertTrue(!sheet.findViewById<View>(R.id.btnSave).isEnabled)
        // Closes the sheet without saving.
        sheet.findViewById<View>(R.id.txtClose).performClick()

        detail.click(R.id.radioSkipped)
        // Declining the skip must keep both the stored status and the To do radio.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_no).performClick()
        AppRun.idle(300)
        assertEquals("TODO", place("North Beach").status)
        assertTrue(detail.findViewById<android.widget.RadioButton>(R.id.radioToDo).isChecked)
    }

    /** [count] more places to do, assigned as North Beach is. */
    private fun morePlaces(count: Int) = with(backend.store) {
        // Each new place copies North Beach's project, location, user and partner, so it is
        // assigned in the same way.
        val like = place("North Beach")
        repeat(count) {
            // Ids come from the store's nextId, so each "Spot" name is unique.
            val id = nextId()
            places[id] = Place(id, "Spot $id", like.researchProjectId, like.researchProjectName, like.location,
                null, null, null, null, null, null, like.userId, like.partnerId, now())
        }
    }

    @Test
    fun aFailedNextPageIsAskedForAgainWholeAndARefreshPagesOnAgain() {
        // Adds 25 places to the two seeded To do places, so the full list has 27. The first page
        // is expected to hold 20.
        morePlaces(25)
        val list = tasksTab("fieldexpert", "expert-pass").tab(0)
        val adapter = list.adapter as TaskAdapter
        // A little up, then down to the end, as a user who wants the next page.
        fun tasksOnceEach(count: Int) = AppRun.await {
            list.scrollBy(0, -300)
            list.scrollBy(0, 10_000)
            adapter.currentList.takeIf { it.size == count }
        }.also { shown -> assertEquals(count, shown.filter { !it.isLoader }.map { it.name }.distinct().size) }
        // The first page is 20 places.
        tasksOnceEach(20)

        // The next page fails while the server can't be reached, then the server answers again.
        val port = URI(GarvoviaManager.appManager.baseURL).port
        // With the server stopped, scrolling to the end asks for the next page, and that request
        // fails.
        backend.stop()
        list.scrollBy(0, 10_000)
        // Gives the failed request time: 50 rounds of AppRun.idle(10) plus a 20 ms sleep.
        repeat(50) { AppRun.idle(10); Thread.sleep(20) }
        backend.start(port)
        // After the restart, scrolling again must bring all 27 with no repeats, so the failed page
        // was fetched again whole.
        tasksOnceEach(27)

        // Pulled down after the last page: the list pages on again.
        morePlaces(20)
        // Adds 20 places and calls the refresh layout's private listener, read by reflection from
        // two parents above the list, the way a pull down would.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(list.parent.parent as SwipeRefreshLayout, "mListener").onRefresh()
        // The refreshed list must page on to 47, that is 27 plus the 20 new places.
        tasksOnceEach(47)
    }
}
