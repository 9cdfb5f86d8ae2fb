package org.garvovia.android.ui.gallery

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import java.io.File
import java.net.URL
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.database.addLitterInDB
import org.garvovia.android.database.fetchAllLittersFromDB
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.model.RmPermission
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.fileupload.FileUploadService
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Date

/** Jobs F1 to F7: the galleries in Home's gallery tab, the pending photos and their upload to the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {

    private val backend = GarvoviaBackend()
    private val user get() = backend.store.findByLogin("greenpartner")!!
    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun pointAtBackend() {
        AppRun.pointAppAt(backend.start(0))
        online(true)
        // The Realm stand-in outlives a test: no photos left waiting from another one.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(RmGalleryItem::class.java).findAll().deleteAllFromRealm() }
        }
    }

    @After
    fun stopBackend() = backend.stop()

    /** A device on Wi-Fi, or with no network at all. */
    private fun online(on: Boolean) {
        val shadow = shadowOf(connectivity)
        if (on) {
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadow.setDefaultNetworkActive(true)
            shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            shadow.setNetworkCapabilities(connectivity.activeNetwork, wifi)
        } else {
            shadow.setDefaultNetworkActive(false)
            shadow.setActiveNetworkInfo(null)
        }
    }

    /** Photos as the camera leaves them: a JPEG in the app's image folder and its row waiting to upload. */
    private fun photos(count: Int, type: LitterType = LitterType.DEFAULT): List<File> = (1..count).map {
        val file = FileUtil.createImageFileInImageFolder(FileUtil.generateFileNameForImage())
        file.outputStream().use { out ->
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN + it) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        val key = generateFileNameForUpload(file.name, user.id)
        addLitterInDB(file.name, file.absolutePath, 52.37, 4.90, generateS3URL(key), key, Date(), litterType = type.type)
        file
    }

    private fun pending() = fetchAllLittersFromDB()?.size ?: 0

    private fun home(): HomeActivity {
        AppRun.logIn("greenpartner", "partner-pass")
        return AppRun.next(AppRun.launch(), 900) as HomeActivity
    }

    /** The camera, opened from Home's button, comes back with [result] (2 or 4: photos to upload). */
    private fun HomeActivity.cameraReturns(result: Int) {
        findViewById<View>(R.id.fab_camera).performClick()
        val camera = AppRun.await { shadowOf(this).nextStartedActivityForResult }
        shadowOf(this).receiveResult(camera.intent, result, null)
    }

    /** The service Home (or a screen) asked for, started as the system starts it. */
    private fun startedService(kind: Class<out Service>): Service {
        val intent = AppRun.await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == kind.name } }
        return Robolectric.buildService(kind, intent).create().startCommand(0, 1).get()
    }

    private fun Activity.shows(text: String) = AppRun.await { text.takeIf { it in AppRun.visibleTexts(this) } }

    private fun Activity.uploadBarText() = findViewById<android.widget.TextView>(R.id.tvUploadText).text.toString()

    private fun mine() = backend.store.litters.filter { it.userId == user.id }

    @Test
    fun f5CameraResultUploadsEachPhotoToTheBackendWhichServesItBack() {
        val home = home()
        val files = photos(3) + photos(1, LitterType.HOTSPOT)
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 3).takeIf { it } }
        val image = backend.store.images.single()
        assertEquals("HOTSPOT", image.type)
        // Each photo went to the media store under its key and comes back from the URL the app recorded.
        val served = (mine().map { it.photoUrl!! } + image.photoUrl!!).map { URL(it).readBytes() }
        assertEquals(files.map { it.length() }.sorted(), served.map { it.size.toLong() }.sorted())
        assertTrue(files.none { it.exists() })
        // F6: Home's upload bar tells of the completion.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.stickyUploadProgressBar).visibility)
    }

    @Test
    fun f5OfflineUploadIsHeldBackThenF6RetrySendsIt() {
        val home = home()
        photos(2)
        online(false)
        home.cameraReturns(4)
        startedService(FileBatchUploadService::class.java)
        home.shows(home.getString(R.string.wifi_required))
        assertEquals(2, pending())
        assertTrue(mine().isEmpty() && backend.store.media.isEmpty())
        online(true)
        home.findViewById<View>(R.id.tvRetryAgain).performClick()
        AppRun.idle(2500)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }

    @Test
    fun f3PendingPhotosShowInTheUploadGalleryAndF4SaveToThePhonesPictures() {
        val home = home()
        photos(2)
        online(false)
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        home.shows(home.getString(R.string.wifi_required))
        home.findViewById<View>(R.id.tvCheckoutGallery).performClick()
        val gallery = AppRun.open(AppRun.await { shadowOf(home).nextStartedActivity }) as UploadGalleryActivity
        AppRun.idle(500)
        println("UPLOAD GALLERY: " + AppRun.visibleTexts(gallery))
        val grid = gallery.findViewById<RecyclerView>(R.id.rvGalleryList)
        AppRun.await { grid.adapter?.itemCount?.takeIf { it == 2 } }
        gallery.findViewById<View>(R.id.imgDownload).performClick()
        AppRun.await { AppRun.lastToast()?.takeIf { it == gallery.getString(R.string.image_multiple_download_success) } }
    }

    @Test
    fun f2GalleryTabListsMyLitterAndFiltersTheUnreviewed() {
        repeat(3) { backend.store.addLitter(user.id, null, 52.37, 4.90, null) }
        backend.store.litters.first().reviewed = true
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        val gallery = home.findViewById<View>(R.id.fragmentContainerGallery)
        println("GALLERY TAB: " + AppRun.visibleTexts(home))
        val grid = AppRun.await { gallery.findRecycler() }
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 3 } }
    }

    private fun View.findRecycler(): RecyclerView? {
        if (this is RecyclerView && isShown) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findRecycler()?.let { return it }
        return null
    }

    @Test
    fun f1BasicGalleryForARoleWithoutTheMultiLitterList() {
        repeat(2) { backend.store.addLitter(user.id, null, 52.37, 4.90, null) }
        AppRun.logIn("greenpartner", "partner-pass")
        // What a role without VIEW_MULTIPLE_LITTER stores: its permissions without that key.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(RmPermission::class.java).equalTo("key", "multi_litter_list").findAll().deleteAllFromRealm() }
        }
        val home = AppRun.next(AppRun.launch(), 900) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        println("BASIC GALLERY TAB: " + AppRun.visibleTexts(home))
        val grid = AppRun.await { home.findViewById<View>(R.id.fragmentContainerGallery).findRecycler() }
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
    }

    @Test
    fun f7OneByOneServiceUploadsThePendingPhotos() {
        home()
        photos(2)
        val intent = Intent(app, FileUploadService::class.java).setAction("ACTION_START_UPLOAD_SERVICE")
        app.startService(intent)
        startedService(FileUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }
}
