/*
 * Drives the litter review flow under Robolectric against an in-process GarvoviaBackend. Before
 * each test the backend is started and the app is pointed at its base URL; after each test the
 * screens are closed and the server is stopped. The first test seeds a JPEG and a litter with
 * server-detected tags. It then goes from the Gallery tab's multi-litter grid through the tagging
 * screen to the review screen, adds a tag, and waits until the server marks the litter reviewed.
 * The second test opens the review screen with no photo and checks that it finishes without asking
 * for one.
 */
package org.garvovia.android.ui.home.tagging

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayOutputStream
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.profile.ReviewLitterActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A photo of the multi-litter gallery opened for tagging, its detected items reviewed. */
@RunWith(RobolectricTestRunner::class)
class ReviewJobsTest {

    /**
     * JUnit 4 builds a new test-class instance per test method, so each test gets an empty-seeded
     * backend of its own.
     */
    private val backend = GarvoviaBackend()
    private lateinit var baseUrl: String
    /**
     * Looked up on each read; the !! fails the test at once if the seeded account is missing.
     */
    private val me get() = backend.store.findByLogin("greenpartner")!!

    @Before
    fun pointAtBackend() {
        // The returned base URL is kept because seeded litter links to its photo under this same
        // server's media path.
        baseUrl = backend.start(0)
        AppRun.pointAppAt(baseUrl)
    }

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    @Test
    fun reviewingAMultiLitterPhotoSavesItsItems() {
        // A small solid-colour JPEG is enough for the screens to load a real image from the
        // server's media store.
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        backend.store.media["beach.jpg"] = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val beach = backend.store.addLitter(me.id, "${baseUrl}media/beach.jpg", 52.37, 4.90, "Plastic bottle on the beach")
        // The items the server detected on the photo.
        backend.store.litterTags[beach.id] = mutableListOf("Plastic bottle", "Drink can")
        AppRun.logIn("greenpartner", "partner-pass")
        val home = AppRun.next(AppRun.launch(), 900) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        // The multi-litter grid: its header first, then the photos.
        val grid = AppRun.await { home.findViewById<View>(R.id.fragmentContainerGallery).findRecycler() }
        // The grid needs at least two items because position 0 is the header, so the first photo
        // sits at position 1.
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        // Scrolling first lets position 1 be laid out; findViewHolderForAdapterPosition returns
        // null for positions that are not bound.
        grid.scrollToPosition(1)
        AppRun.await { grid.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val tagging = AppRun.next(home) as TaggingActivity
        tagging.findViewById<View>(R.id.btnReviewTags).performClick()
        val review = AppRun.next(tagging) as ReviewLitterActivity
        // The item's material: its add button, the word typed, added.
        val properties = review.findViewById<RecyclerView>(R.id.recyclerViewReviewLitterProperty)
        // Wrapped in await because the property list fills asynchronously and the holder is null
        // until that row is laid out.
        AppRun.await { properties.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.imgAddTag).performClick()
        review.findViewById<EditText>(R.id.edtAddTag).setText("Glass")
        AppRun.idle(500)
        review.findViewById<View>(R.id.txtAddTag).performClick()
        review.findViewById<View>(R.id.btnAddReview).performClick()
        // The server sets reviewed once the save arrives, so waiting on it keeps the assertion
        // from reading tags before the request finishes.
        AppRun.await { beach.reviewed.takeIf { it } }
        // The expected order puts the added tag right after the item it was added to, between the
        // two detected items, not at the end.
        assertEquals(listOf("Plastic bottle", "Glass", "Drink can"), backend.store.litterTags[beach.id])
    }

    @Test
    fun reviewStartedWithoutAPhotoClosesWithoutAskingForOne() {
        AppRun.logIn("greenpartner", "partner-pass")
        // The Intent carries no litter extra, which is the case the screen must handle by closing
        // itself.
        val review = AppRun.open(Intent(RuntimeEnvironment.getApplication(), ReviewLitterActivity::class.java))
        assertTrue(review.isFinishing)
        // Time for an answer to come back, were the items of a photo asked for.
        repeat(100) { AppRun.idle(10); Thread.sleep(10) }
        // A request for litter -1 would come back "Litter not found" as an error toast.
        assertNull(AppRun.lastToast())
    }

    /**
     * Depth-first search that returns the first RecyclerView that is shown, skipping hidden ones,
     * or null when none is shown yet, so the surrounding await can retry.
     */
    private fun View.findRecycler(): RecyclerView? {
        if (this is RecyclerView && isShown) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findRecycler()?.let { return it }
        return null
    }
}
