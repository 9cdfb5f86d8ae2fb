/*
 * Exercises Home's path from camera to upload, and the galleries, under Robolectric against an
 * in-process backend. Photos are written as real JPEG files with database rows, as the camera
 * leaves them. Home is given a camera result, and the FileBatchUploadService it asked for is built
 * and started by hand. The tests then wait until no rows are pending and the backend holds the
 * litter. Connectivity comes from ConnectivityManager's shadow, set online before each test, so
 * uploads can be held back and resumed. Other tests reach the pending gallery through the camera
 * screen and relay activity results by hand. They also save or delete photos, filter the gallery
 * tab and crop in CropActivity.
 */
package org.garvovia.android.ui.gallery

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.suke.widget.SwitchButton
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
import org.garvovia.android.ui.crop.CropActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity
import org.garvovia.android.ui.home.community.gallery.UploadGalleryPagerActivity
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.Segment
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.Date

/**
 * The galleries in Home's gallery tab, the pending photos and their upload to the backend replacement;
 * and cropping the pending photos (CropActivity, which nothing in the app opens: by Intent).
 */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {

    private val backend = GarvoviaBackend()
    /**
     * A getter, so the user is looked up in the store again on every use.
     */
    private val user get() = backend.store.findByLogin("greenpartner")!!
    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun pointAtBackend() {
        AppRun.pointAppAt(backend.start(0))
        // Every test starts on Wi-Fi unless it turns the network off itself.
        online(true)
    }

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** A device on Wi-Fi, or with no network at all. */
    private fun online(on: Boolean) {
        val shadow = shadowOf(connectivity)
        if (on) {
            // Wi-Fi is reported both through NetworkInfo and through the active network's
            // capabilities, so either kind of check sees it.
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadow.setDefaultNetworkActive(true)
            shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            shadow.setNetworkCapabilities(connectivity.activeNetwork, wifi)
        } else {
            // Offline means no default network and no active NetworkInfo at all.
            shadow.setDefaultNetworkActive(false)
            shadow.setActiveNetworkInfo(null)
        }
    }

    /** Photos as the camera leaves them: a JPEG in the app's image folder and its row waiting to upload. */
    private fun photos(count: Int, type: LitterType = LitterType.DEFAULT): List<File> = (1..count).map {
        val file = FileUtil.createImageFileInImageFolder(FileUtil.generateFileNameForImage())
        file.outputStream().use { out ->
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN + it) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        // The upload key comes from the file name and the user's id, and the recorded S3 URL is
        // built from that key.
        val key = generateFileNameForUpload(file.name, user.id)
        addLitterInDB(file.name, file.absolutePath, 52.37, 4.90, generateS3URL(key), key, Date(), litterType = type.type)
        file
    }

    /**
     * A null result from the database counts as zero pending photos.
     */
    private fun pending() = fetchAllLittersFromDB()?.size ?: 0

    /** The stored row of this photo, changed as an earlier run of the app could have left it. */
    private fun File.row(change: RmGalleryItem.() -> Unit) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { it.where(RmGalleryItem::class.java).equalTo("path", absolutePath).findFirst()!!.change() }
    }

    private fun home(): HomeActivity {
        AppRun.logIn("greenpartner", "partner-pass")
        // Home is reached from the launch screen after logging in as greenpartner.
        return AppRun.next(AppRun.launch(), 900) as HomeActivity
    }

    /** The camera, opened from Home's button, comes back with [result] (2 or 4: photos to upload). */
    private fun HomeActivity.cameraReturns(result: Int) {
        findViewById<View>(R.id.fab_camera).performClick()
        val camera = AppRun.await { shadowOf(this).nextStartedActivityForResult }
        // The result code is delivered with no data intent, keyed by the camera request Home made.
        shadowOf(this).receiveResult(camera.intent, result, null)
    }

    /** The service Home (or a screen) asked for, started as the system starts it. */
    private fun startedService(kind: Class<out Service>): Service {
        // Waits for a start request for this service's class. The service is then built with that
        // intent, created, and given onStartCommand with flags 0 and start id 1.
        val intent = AppRun.await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == kind.name } }
        return Robolectric.buildService(kind, intent).create().startCommand(0, 1).get()
    }

    /**
     * Waits until the text is among the activity's visible texts.
     */
    private fun Activity.shows(text: String) = AppRun.await { text.takeIf { it in AppRun.visibleTexts(this) } }

    private fun Activity.uploadBarText() = findViewById<android.widget.TextView>(R.id.tvUploadText).text.toString()

    /**
     * The litter the backend stored for this user.
     */
    private fun mine() = backend.store.litters.filter { it.userId == user.id }

    @Test
    fun cameraResultUploadsEachPhotoToTheBackendWhichServesItBack() {
        val home = home()
        // Three default photos and one hotspot. The hotspot ends up among the backend's images,
        // not its litters, which is why the wait at 675 is for three.
        val files = photos(3) + photos(1, LitterType.HOTSPOT)
        val sent = files.map { it.readBytes().toList() }.toSet()
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 3).takeIf { it } }
        val image = backend.store.images.single()
        assertEquals("HOTSPOT", image.type)
        // Each photo went to the media store under its key and comes back from the URL the app recorded.
        val served = (mine().map { it.photoUrl!! } + image.photoUrl!!).map { URL(it).readBytes().toList() }.toSet()
        assertEquals(sent, served)
        // Uploaded files are removed from the image folder.
        assertTrue(files.none { it.exists() })
        // Home's upload bar tells of the completion.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.stickyUploadProgressBar).visibility)
    }

    @Test
    fun aPhotoWhoseFileIsGoneIsDroppedAndTheRestUploaded() {
        val home = home()
        // The first file is gone before the upload starts, so one of three is dropped and two
        // reach the backend.
        photos(3).first().delete()
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
        // The toast reports the count of dropped photos, 1.
        assertEquals(home.getString(R.string.invalid_photos_mesg, 1), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineUploadIsHeldBackThenRetrySendsIt() {
        val home = home()
        photos(2)
        online(false)
        // Result 4 is the other camera result that asks for an upload.
        home.cameraReturns(4)
        startedService(FileBatchUploadService::class.java)
        home.shows(home.getString(R.string.wifi_required))
        assertEquals(2, pending())
        // Offline, nothing was sent: no litter and no media.
        assertTrue(mine().isEmpty() && backend.store.media.isEmpty())
        online(true)
        home.findViewById<View>(R.id.tvRetryAgain).performClick()
        // Idled before the service is awaited again, so the retry's start request has been made.
        AppRun.idle(2500)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }

    @Test
    fun aFailedPhotoOfASegmentWithNoServerIdYetIsLeftOutOfTheUpload() {
        val home = home()
        // The first photo belongs to a segment with a local-only id and is marked S3_FAILURE. The
        // second photo is a plain one.
        photos(1).single().row { segmentId = "segment_android_1"; status = GalleryUploadStatus.S3_FAILURE.status }
        photos(1)
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        // One row stays pending, and it keeps its S3_FAILURE status.
        AppRun.await { (pending() == 1 && mine().size == 1).takeIf { it } }
        // Only the other photo went to the media store; the segment's photo waits for its server id.
        assertEquals(1, backend.store.media.size)
        assertEquals(GalleryUploadStatus.S3_FAILURE.status, fetchAllLittersFromDB()!!.single().status)
    }

    @Test
    fun aPhotoTheServerRefusesFailsTheUploadAndStopsTheService() {
        val home = home()
        // The backend wants a photo URL for a hotspot, so this one is refused.
        photos(1, LitterType.HOTSPOT).single().row { s3Path = "" }
        home.cameraReturns(2)
        val service = startedService(FileBatchUploadService::class.java)
        // Whichever of the two end statuses comes first is taken, so a success would fail the
        // assertion instead of waiting forever.
        val status = AppRun.await { GarvoviaManager.appManager.serviceUploadStatus.takeIf { it == "STATUS_FILE_UPLOADED" || it == "STATUS_UPLOAD_FAILED" } }
        assertEquals("STATUS_UPLOAD_FAILED", status)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The refused photo's row is kept, now marked API_FAILURE.
        assertEquals(GalleryUploadStatus.API_FAILURE.status, fetchAllLittersFromDB()!!.single().status)
    }

    /** The camera opened from Home's button, as Home started it (request 102). */
    private class Opened(val intent: Intent, val activity: Activity)

    /**
     * Waits for the activity's next started-for-result intent and opens it.
     */
    private fun Activity.openedForResult() = AppRun.await { shadowOf(this).nextStartedActivityForResult }.intent.let { Opened(it, AppRun.open(it)) }

    /** The camera's pending-photos thumbnail: the upload gallery (request 101). */
    private fun Activity.pendingGallery() = findViewById<View>(R.id.viewTemp).performClick().let { openedForResult() }

    /** [from] finished with a result: the activity that started it receives it. */
    private fun Opened.answers(to: Activity) = shadowOf(to).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

    private fun UploadGalleryActivity.grid() = findViewById<RecyclerView>(R.id.rvGalleryList)

    @Test
    fun pendingPhotosShowTheirPagerADeleteKeepsTheRestAndUploadGoesBackToHome() {
        val home = home()
        photos(3)
        home.findViewById<View>(R.id.fab_camera).performClick()
        val camera = home.openedForResult()
        val opened = camera.activity.pendingGallery()
        val gallery = opened.activity as UploadGalleryActivity
        // Three rows, one per pending photo.
        AppRun.await { gallery.grid().childCount.takeIf { it == 3 } }
        gallery.grid().getChildAt(0).performClick()
        val pager = ChallengeScreens.opened(gallery, UploadGalleryPagerActivity::class.java)
        // Tapping one cell opens a pager over all three pending photos.
        assertEquals(3, pager.findViewById<androidx.viewpager.widget.ViewPager>(R.id.litterGallery).adapter!!.count)
        // Delete: the trash, one photo picked, the button that now deletes it.
        gallery.findViewById<View>(R.id.imgTrash).performClick()
        // Idled so the trash mode is in effect before a photo is picked.
        AppRun.idle(100)
        gallery.grid().getChildAt(0).performClick()
        gallery.findViewById<View>(R.id.btnUpload).performClick()
        AppRun.await { gallery.grid().childCount.takeIf { it == 2 } }
        assertEquals(2, pending())
        // The toolbar count follows the deletion, formatted from 2L.
        assertEquals(gallery.getString(R.string.title_gallery_temp_photos, 2L), gallery.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
        // Upload: the gallery answers the camera, the camera answers Home (result 2), Home starts the upload.
        gallery.findViewById<View>(R.id.fabUpload).performClick()
        // Results are relayed in order: the gallery to the camera, then the camera to Home, which
        // then asks for the upload service.
        opened.answers(camera.activity)
        camera.answers(home)
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }

    @Test
    fun pausedFromThePendingGalleryThenResumed() {
        val home = home()
        photos(2)
        online(false)
        home.cameraReturns(2)
        startedService(FileBatchUploadService::class.java)
        home.shows(home.getString(R.string.wifi_required))
        online(true)
        // Home's bar, "check it out": the photos waiting, with the button that resumes the upload.
        home.findViewById<View>(R.id.tvCheckoutGallery).performClick()
        val gallery = ChallengeScreens.opened(home, UploadGalleryActivity::class.java) as UploadGalleryActivity
        val button = gallery.findViewById<View>(R.id.btnUpload)
        button.performClick()
        // Built from whatever service start the button asked for, then started with start id 1.
        val service = Robolectric.buildService(FileBatchUploadService::class.java, AppRun.await { shadowOf(app).nextStartedService })
            .create().startCommand(0, 1)
        // Paused once the batch has begun (before, the start's own work would still tell Home it
        // started); what had not gone yet waits for the resume.
        AppRun.await { GarvoviaManager.appManager.serviceUploadStatus.takeIf { it != "STATUS_UPLOAD_INITIATED" } }
        button.performClick()
        // The pause request goes to the same service instance, as start id 2.
        service.withIntent(AppRun.await { shadowOf(app).nextStartedService }).startCommand(0, 2)
        home.shows(home.getString(R.string.photo_upload_paused))
        // A third press resumes, and a new start of the service sends what had waited.
        button.performClick()
        startedService(FileBatchUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }

    // Saving to the phone's pictures writes through MediaStore on Android 10 and later; under Robolectric on
    // Java 17, closing that stream needs java.io opened to Robolectric (--add-opens java.base/java.io=ALL-UNNAMED
    // on the test JVM), which the build's surefire argLine gives.
    @Test
    fun pendingPhotosAreSavedToThePhonesPictures() {
        val home = home()
        photos(2)
        // Storage permission is granted before the gallery opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home.findViewById<View>(R.id.fab_camera).performClick()
        val gallery = home.openedForResult().activity.pendingGallery().activity
        gallery.findViewById<View>(R.id.imgDownload).performClick()
        AppRun.await { AppRun.lastToast()?.takeIf { it == gallery.getString(R.string.image_multiple_download_success) } }
        // Every pending row is marked saved once the success toast shows.
        assertTrue(fetchAllLittersFromDB()!!.all { it.isSaved })
    }

    @Test
    fun savingAPendingPhotoWhoseFileIsGoneReportsAFailureAndKeepsTheDownloadButton() {
        val home = home()
        photos(1).single().delete()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home.findViewById<View>(R.id.fab_camera).performClick()
        val gallery = home.openedForResult().activity.pendingGallery().activity
        // The toast count is noted first, so that only a toast shown after the tap counts.
        val shown = ShadowToast.shownToastCount()
        gallery.findViewById<View>(R.id.imgDownload).performClick()
        AppRun.await { (ShadowToast.shownToastCount() > shown).takeIf { it } }
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        // The download button stays visible after the failure.
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.imgDownload).visibility)
    }

    @Test
    fun galleryTabListsMyLitterWithItsCountAndFiltersItBySegment() {
        // Three litters for the user, the first of which is tied to a segment named "Canal walk".
        repeat(3) { backend.store.addLitter(user.id, null, 52.37, 4.90, null) }
        backend.store.litters.first().reviewed = true
        val walk = Segment(backend.store.nextId(), user.id, "walk-1", 0).apply { name = "Canal walk"; backend.store.segments[id] = this }
        backend.store.litterSegments[backend.store.litters.first().id] = walk.id
        val home = home()
        // Selecting the gallery item in the bottom navigation shows the gallery tab.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        val gallery = home.findViewById<View>(R.id.fragmentContainerGallery)
        // The "All" tab label carries the count of the user's litter, 3.
        home.shows("All (3)")
        val grid = AppRun.await { gallery.findRecycler() }
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 3 } }
        // The filter sheet's Segments, then the segment filter's sheet: my segment.
        gallery.findViewById<View>(R.id.labelFilter).performClick()
        // The filter sheet's Segments row opens a segment filter, whose own sheet lists the user's
        // segments.
        sheetRow(home.getString(R.string.filter_segments)).performClick()
        AppRun.await { gallery.findViewById<View>(R.id.labelSegmentFilter)?.takeIf { it.isShown } }.performClick()
        sheetRow("Canal walk").performClick()
        // Filtering by "Canal walk" leaves the grid at 2 items, as asserted.
        AppRun.await { grid.adapter?.itemCount?.takeIf { it == 2 } }
    }

    /** The row of the sheet on screen that reads [text]. */
    private fun sheetRow(text: String): View = AppRun.await {
        val found = ArrayList<View>()
        // Only the latest dialog, and only while it is showing. Views whose text matches are
        // collected from its window.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // From the matched view up through its parents, the first one with a click listener is the
        // row. null keeps await retrying.
        generateSequence(found.firstOrNull()) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
    }

    private fun View.findRecycler(): RecyclerView? {
        // isShown already checks that every ancestor is visible, so this returns the first
        // RecyclerView on screen in depth-first order.
        if (this is RecyclerView && isShown) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findRecycler()?.let { return it }
        return null
    }

    @Test
    fun basicGalleryForARoleWithoutTheMultiLitterList() {
        repeat(2) { backend.store.addLitter(user.id, null, 52.37, 4.90, null) }
        // One of the two litters is given status "DONE".
        backend.store.litters.first().status = "DONE"
        AppRun.logIn("greenpartner", "partner-pass")
        // The splash's next activity is captured but not opened yet, so the stored permissions can
        // be changed before Home reads them.
        val opening = AppRun.launch().let { splash -> AppRun.await { shadowOf(splash).nextStartedActivity } }
        // What a role without VIEW_MULTIPLE_LITTER stores once the start has read it: its permissions without that key.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(RmPermission::class.java).equalTo("key", "multi_litter_list").findAll().deleteAllFromRealm() }
        }
        // Home is opened from the captured intent, after the permission rows were removed.
        val home = AppRun.open(opening) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.menuGallery
        AppRun.idle(500)
        val gallery = home.findViewById<View>(R.id.fragmentContainerGallery)
        val grid = AppRun.await { gallery.findRecycler() }
        AppRun.await { grid.adapter?.itemCount?.takeIf { it >= 2 } }
        // Each round: the untagged switch on shows the untagged photo; off, and after a pull to refresh, both.
        // Lists left observed would race to feed the grid, hence three rounds.
        val untagged = gallery.findViewById<SwitchButton>(R.id.switchUntaggedImages)
        val pull = gallery.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
        repeat(3) {
            untagged.isChecked = true
            AppRun.await { grid.adapter?.itemCount?.takeIf { it == 1 } }
            untagged.isChecked = false
            AppRun.await { grid.adapter?.itemCount?.takeIf { it == 2 } }
            // The listener is read by reflection from the field "mListener" and called directly,
            // as a pull gesture would.
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(pull, "mListener").onRefresh()
            // Waits until refreshing ends, then idles so any late list update lands before the
            // count is checked.
            AppRun.await { pull.isRefreshing.takeIf { !it } }
            AppRun.idle(500)
            assertEquals(2, grid.adapter!!.itemCount)
        }
    }

    @Test
    fun oneByOneServiceUploadsThePendingPhotos() {
        home()
        photos(2)
        // FileUploadService is started by its action, not through Home. The wait that follows
        // builds it from that request.
        val intent = Intent(app, FileUploadService::class.java).setAction("ACTION_START_UPLOAD_SERVICE")
        app.startService(intent)
        startedService(FileUploadService::class.java)
        AppRun.await { (pending() == 0 && mine().size == 2).takeIf { it } }
    }

    @Test
    fun pendingPhotosAreCroppedSquareThenSavedOrAllDiscarded() {
        val files = photos(2)
        // CropActivity is opened directly by intent and lists the pending photos.
        val crop = AppRun.open(Intent(app, CropActivity::class.java)) as CropActivity
        val grid = crop.findViewById<RecyclerView>(R.id.rvCropList)
        files.forEachIndexed { i, file ->
            AppRun.await { grid.getChildAt(i) }.performClick()
            AppRun.idle()
            // The current editor fragment is kept so that its replacement can be told apart after
            // the crop.
            val editor = crop.supportFragmentManager.findFragmentById(R.id.fragContainer)
            crop.findViewById<View>(R.id.fab_crop).performClick()
            // Once the file is saved, the screen opens it again in a new editor.
            AppRun.await { crop.supportFragmentManager.findFragmentById(R.id.fragContainer).takeIf { it !== editor } }
            // A 60×30 photo is cropped to a 30×30 square, written back to the same file.
            assertEquals(30 to 30, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
        }
        crop.findViewById<View>(R.id.saveChanges).performClick()
        // Saving closes with the success code and keeps both rows pending.
        assertEquals(AppConstants.GALLERY_CROP_RESULT_ACTION_SUCCESSFUL_CODE, shadowOf(crop).resultCode)
        assertEquals(2, pending())

        val again = AppRun.open(Intent(app, CropActivity::class.java))
        // Back asks for confirmation in a sheet, and "yes" discards.
        again.onBackPressed()
        ChallengeScreens.sheet(R.id.button_yes).findViewById<View>(R.id.button_yes).performClick()
        AppRun.await { again.isFinishing.takeIf { it } }
        assertEquals(AppConstants.GALLERY_CROP_RESULT_ACTION_CANCEL_CODE, shadowOf(again).resultCode)
        // Discarding removes every pending row and every file.
        assertTrue(pending() == 0 && files.none { it.exists() })
    }
}
