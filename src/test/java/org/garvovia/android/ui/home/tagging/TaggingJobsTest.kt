/*
 * Exercises the basic gallery's tagging and deletion under Robolectric against an in-process
 * GarvoviaBackend. Each test seeds photos with uploaded. It then opens Home's Gallery tab with
 * gallery, which deletes the multi-litter permission row from Realm before Home starts, so the
 * basic grid shows. After that it acts on the tagging screen or on the grid's multi-select sheet.
 * Tags are saved by SaveTaggingService, which Robolectric only records as started, so
 * runSaveTaggingService takes the recorded Intent and runs the service itself. Assertions read the
 * backend store directly: tag lists per litter id, status, and the litters that remain.
 */
package org.garvovia.android.ui.home.tagging

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import io.realm.Realm
import java.io.ByteArrayOutputStream
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.database.model.RmPermission
import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.Litter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A photo of the basic gallery tagged, its tags saved in the background, a photo deleted. */
@RunWith(RobolectricTestRunner::class)
class TaggingJobsTest {

    /**
     * A fresh backend per test instance keeps each test's store contents separate.
     */
    private val backend = GarvoviaBackend()
    /**
     * Robolectric records started services on the application, which is where
     * runSaveTaggingService and the last test look for them.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var baseUrl: String
    /**
     * single throws unless exactly one user has this username, so a missing or duplicated seed
     * fails loudly.
     */
    private val me get() = backend.store.users.values.single { it.username == "greenpartner" }

    @Before
    fun pointAtBackend() {
        baseUrl = backend.start(0)
        AppRun.pointAppAt(baseUrl)
    }

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** A photo the user uploaded earlier: a small JPEG the server serves, recorded as their litter. */
    private fun uploaded(name: String, classification: String): Litter {
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        backend.store.media[name] = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The media URL is built from baseUrl, so uploaded only works after the @Before method has
        // started the backend.
        return backend.store.addLitter(me.id, "${baseUrl}media/$name", 52.37, 4.90, classification)
    }

    /** Home's Gallery tab for a role without the multi-litter list: the basic gallery's grid. */
    private fun gallery(): Pair<HomeActivity, RecyclerView> {
        AppRun.logIn("greenpartner", "partner-pass")
        val splash = AppRun.launch()
        // Only the Intent the splash started is captured, not run yet; this leaves a gap to edit
        // the stored permissions before Home reads them.
        val opening = AppRun.await { shadowOf(splash).nextStartedActivity }
        // What a role without VIEW_MULTIPLE_LITTER stores once the start has read it: its permissions without that key.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(RmPermission::class.java).equalTo("key", "multi_litter_list").findAll().deleteAllFromRealm() }
        }
        // Home is opened from the captured Intent only after the permission row is gone, so it
        // builds the basic gallery.
        val home = AppRun.open(opening) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        // The basic grid is looked up by id and has no header, so photos start at position 0.
        val grid = home.findViewById<View>(R.id.fragmentContainerGallery).findViewById<RecyclerView>(R.id.litterGallery)
        // Waits until at least one photo has loaded from the server.
        AppRun.await { grid.adapter?.itemCount?.takeIf { it > 0 } }
        return home to grid
    }

    /** The tagging pager opened on the grid's photo at [position]. */
    private fun tagging(home: HomeActivity, grid: RecyclerView, position: Int = 0): TaggingActivity {
        // The await covers the holder being null until the grid has laid out that position.
        AppRun.await { grid.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        return AppRun.next(home) as TaggingActivity
    }

    /**
     * Each tap is followed by half a second of idling, so posted work and transitions settle
     * before the next step.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppRun.idle(500)
    }

    /** Runs the tag-saving service the screen asked Android to start, as Android would. */
    private fun runSaveTaggingService() {
        // nextStartedService pops recorded starts one at a time and generateSequence stops at the
        // first null. Other services are consumed and skipped while searching, and await retries
        // until the tag service's start appears.
        val start = AppRun.await {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == SaveTaggingService::class.java.name }
        }
        // Builds the service from the recorded Intent, then runs onCreate and onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(SaveTaggingService::class.java, start).create().startCommand(0, 1)
    }

    @Test
    fun aTagTypedOnAPhotoIsSavedInTheBackground() {
        val bottle = uploaded("bottle.jpg", "Plastic bottle by the canal")
        val (home, grid) = gallery()
        val screen = tagging(home, grid)
        screen.tap(R.id.tagFrame)
        // The photo's suggested tag shows once its tags have come; a tap applies it, its close icon takes it off.
        AppRun.await { screen.window.decorView.findText("Plastic bottle") }.performClick()
        // The cast fails the test if the applied entry is not a Chip, whose close icon the next
        // steps rely on.
        val applied = AppRun.await { screen.findViewById<View>(R.id.appliedGroup).findText("Plastic bottle") } as Chip
        assertTrue(applied.isCloseIconVisible)
        applied.performCloseIconClick()
        // Removing the tag returns it to the suggested group, so only the typed tag is left to
        // save.
        AppRun.await { screen.findViewById<View>(R.id.suggestedGroup).findText("Plastic bottle") }
        screen.findViewById<EditText>(R.id.search_tags).setText("Straw")
        AppRun.idle(500)
        screen.tap(R.id.tvAddTag)
        // Closing the sheet saves what it holds.
        screen.tap(R.id.tagFrame)
        runSaveTaggingService()
        AppRun.await { backend.store.litterTags[bottle.id] }
        // Only the typed tag is expected, because the suggested one was applied and then taken off
        // again.
        assertEquals(listOf("Straw"), backend.store.litterTags[bottle.id])
        assertEquals("DONE", bottle.status)
    }

    @Test
    fun deletingThePhotoShownRemovesItFromTheServer() {
        val cup = uploaded("cup.jpg", "Coffee cup")
        val can = uploaded("can.jpg", "Drink can")
        val (home, grid) = gallery()
        // Both photos must be in the grid before position 0 is opened, so the screen has a
        // neighbour to move to after the delete.
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        val screen = tagging(home, grid)
        screen.tap(R.id.deleteFrame)
        // The confirmation is the latest dialog, and it is only used once it is showing.
        val confirm = AppRun.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<View>(R.id.button_yes).performClick()
        // Waits for the delete to reach the server store before the remaining litter is compared.
        AppRun.await { backend.store.litters.takeIf { it.size == 1 } }
        // The newest photo shows first.
        assertEquals(listOf(cup), backend.store.litters.toList())
        assertTrue(can !in backend.store.litters)
    }

    @Test
    fun theSameTagsGoOnEverySelectedPhotoAndTheRecentOnesAreOffered() {
        val cup = uploaded("cup.jpg", "Coffee cup")
        val can = uploaded("can.jpg", "Drink can")
        // A tag used before is offered among the recent ones.
        backend.store.tagUses += Triple(me.id, 1L, "Drink can")
        val (home, grid) = gallery()
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        // Enters multi-select mode; the two clicks that follow select the first two grid
        // positions.
        home.tap(R.id.imgAddMultiTag)
        AppRun.await { grid.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        AppRun.await { grid.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        // The next step expects a dialog sheet to be showing, so this button is what opens the tag
        // sheet in selection mode.
        home.tap(R.id.btnTagDelete)
        val sheet = AppRun.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        AppRun.await { sheet.window!!.decorView.findText("Drink can") }.performClick()
        sheet.findViewById<EditText>(R.id.searchTags).setText("Rope")
        AppRun.idle(500)
        sheet.findViewById<View>(R.id.tvAddTag).performClick()
        sheet.findViewById<View>(R.id.btnSaveTags).performClick()
        // Waits until both selected litters have a tag list on the server.
        AppRun.await { backend.store.litterTags.takeIf { it.size == 2 } }
        // The recent tag picked first comes before the typed one, and the same list is stored on
        // each selected photo.
        assertEquals(listOf("Drink can", "Rope"), backend.store.litterTags[cup.id])
        assertEquals(listOf("Drink can", "Rope"), backend.store.litterTags[can.id])
    }

    @Test
    fun closingTheSheetUnchangedSavesNothingAndRemovingEveryTagClearsThem() {
        // Seeded as DONE with one saved tag, so a later PENDING status shows that the empty save
        // reached the server.
        val bottle = uploaded("bottle.jpg", "Plastic bottle by the canal").apply { status = "DONE" }
        backend.store.litterTags[bottle.id] = mutableListOf("Straw")
        val (home, grid) = gallery()
        val screen = tagging(home, grid)
        screen.tap(R.id.tagFrame)
        // The photo's suggested tag shows once its tags have come.
        AppRun.await { screen.window.decorView.findText("Plastic bottle") }
        // Closing the sheet with nothing changed should not start a save.
        screen.tap(R.id.tagFrame)
        AppRun.idle(1000)
        // Draining the recorded starts also empties the queue, so the later runSaveTaggingService
        // only sees starts made after this check.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == SaveTaggingService::class.java.name })
        // The applied tag's close icon, then the sheet closed: the photo has no tags left.
        screen.tap(R.id.tagFrame)
        (screen.window.decorView.findText("Straw") as com.google.android.material.chip.Chip).performCloseIconClick()
        screen.tap(R.id.tagFrame)
        // The only start recorded now comes from closing the sheet after its last tag was removed.
        runSaveTaggingService()
        AppRun.await { bottle.status.takeIf { it == "PENDING" } }
        // An empty list, not a missing entry, is expected: the save clears the tags rather than
        // skipping the photo.
        assertEquals(emptyList<String>(), backend.store.litterTags[bottle.id])
    }

    /**
     * Depth-first match on a TextView's exact text; Chip is a TextView subclass, so chips are
     * found too. Returns null when nothing matches yet, so await can retry.
     */
    private fun View.findText(text: String): View? {
        if (this is android.widget.TextView && this.text.toString() == text) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

}
