/*
 * Shows the photos waiting to be uploaded and lets the user manage them. In the INITIALIZED state
 * the user can browse albums, delete or move selected photos, and save unsaved photos to the
 * device gallery. In the PENDING state the screen follows the progress of the upload service.
 * onCreate reads the intent extras and builds the selectable data source and the drag-select
 * listener. It then builds the album list when the role allows it and loads Realm items into
 * fileCollection and the data source before setting up the grid. Delete and move modes share one
 * selection. In PENDING state, upload broadcasts trim the grid from its end and update progress on
 * its last item.
 */
package org.garvovia.android.ui.home.community.gallery

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.afollestad.recyclical.datasource.SelectableDataSource
import com.afollestad.recyclical.datasource.emptySelectableDataSourceTyped
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.garvovia.android.R
import org.garvovia.android.data.model.GalleryUploadItem
import org.garvovia.android.data.model.LitterAlbum
import org.garvovia.android.database.changeLitterType
import org.garvovia.android.database.fetchGalleryLitterCount
import org.garvovia.android.database.fetchLitterAlbum
import org.garvovia.android.database.fetchLitterFromDBAccordingToStatus
import org.garvovia.android.database.fetchPendingLitterListFromDB
import org.garvovia.android.database.fetchUnsavedLitterFromDBAccordingToStatus
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.hasSegmentIdInGalleryItems
import org.garvovia.android.database.isAnySegmentInRunningState
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.ItemLitterAlbumTypeBinding
import org.garvovia.android.databinding.ItemUserRoleBinding
import org.garvovia.android.databinding.UploadGalleryActivityBinding
import org.garvovia.android.databinding.UserRoleSelectionBottomSheetBinding
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.fileupload.FileUploadProgress
import org.garvovia.android.ui.adapters.GalleryItemHolder
import org.garvovia.android.ui.base.UploadBroadcastListeningActivity
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.calculateReverseProgressUpdate
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.extension.asDragSelectReceiver
import org.garvovia.android.utils.isServiceRunning
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import org.garvovia.android.utils.ui.GarvoviaUploadButton
import org.garvovia.android.utils.ui.PermissionDialog
import org.garvovia.android.utils.userHasPermission

/**
 * The base activity supplies dataBinding and upload broadcast registration, and this class
 * overrides its inflater, its registration check and its broadcast callback.
 */
class UploadGalleryActivity : UploadBroadcastListeningActivity<UploadGalleryActivityBinding>() {

    /**
     * The base activity calls this to create dataBinding, and every view access here goes through
     * that nullable binding.
     */
    override val bindingInflater: (LayoutInflater) -> UploadGalleryActivityBinding
        get() = UploadGalleryActivityBinding::inflate


    // 101: opened from home, 102: opened from the gallery
    private var requestCode = AppConstants.CAMERA_UPLOAD_REQUEST_CODE
    /**
     * Read from the intent extras in getBundle. INITIALIZED gives the editable temporary list and
     * PENDING gives the upload-progress view.
     */
    var viewStatus = GalleryUploadStatus.INITIALIZED.status
    private var currentProgress = -1
    /**
     * Cleared and rebuilt from Realm on every populateGalleryCollection call, then handed to
     * dataSource.set.
     */
    private val fileCollection = arrayListOf<GalleryUploadItem>()
    /**
     * Photos not yet copied to the device gallery. The download icon is shown only while this is
     * non-empty, and saveTempImagesInGallery removes entries once they are handled.
     */
    private val unsavedImagesCollection = arrayListOf<GalleryUploadItem>()
    private lateinit var dataSource: SelectableDataSource<GalleryUploadItem>
    private lateinit var touchListener: DragSelectTouchListener
    /**
     * Assigned only by addLitterAlbums (INITIALIZED state with album permission), so it must only
     * be read after that. The last entry is the album shown in the grid, and the earlier entries
     * become album cards and move targets.
     */
    private lateinit var albumCollection: Array<LitterAlbum>
    /**
     * True in delete mode and false in move mode. It chooses the bottom button state and title in
     * invalidateSelection and updateUploadButtonTitleForDisableState.
     */
    private var isDeleteState = false
    /**
     * Total for the current status from fetchGalleryLitterCount. A value of zero makes
     * populateGalleryCollection close the screen.
     */
    private var galleryLitterCount: Long = 0
    /**
     * Maps an index into albumCollection to the card bound for it, so notifyAlbumViewChanges can
     * rebind cards in place. It is replaced with a new map on every fetchLitterAndCreateAlbums
     * call.
     */
    private var albumViews: HashMap<Int, ItemLitterAlbumTypeBinding>? = null
    /**
     * True when any item of the displayed album has a segmentId. handleCancelOperation uses it to
     * restore the move icon.
     */
    private var showMoveAlbumIcon = false
    /**
     * Both role flags are set by checkRolePermissions in onCreate, before albums and items are
     * loaded.
     */
    private var hasAlbumPermission = false
    private var hasDownloadPermission = false
    /**
     * Outcome of the last saveTempImagesInGallery call, read by the download click handler right
     * after it returns.
     */
    private var downloadFailed = false
    /**
     * Cancelled in onDestroy, which also cancels any download coroutine launched on uiScope.
     */
    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * These two flags are set while delete mode or move mode is active. When either is true, the
     * album cards are dimmed and disabled.
     */
    var photoSelectedActive = false
    var moveSelectedActive = false

    @set:Inject
    lateinit var profileRepository: ProfileRepository


    /**
     * Each card gets zero width and weight 1, so the cards share the container width equally. A
     * card is registered in albumViews under its index before it is bound.
     */
    private fun addAlbumView(album: LitterAlbum, albumIndex: Int) {
        val albumViewBinding = ItemLitterAlbumTypeBinding.inflate(layoutInflater)
        val albumViewParams =
            LinearLayout.LayoutParams(0, WRAP_CONTENT, 1F)
        // LayoutParams margins are raw pixel values, not dp.
        albumViewParams.setMargins(10, 0, 10, 0)
        albumViewBinding.root.layoutParams = albumViewParams
        albumViews?.put(albumIndex, albumViewBinding)
        bindAlbumViewData(albumViewBinding, album, albumIndex)
        dataBinding?.albumContainerView?.addView(albumViewBinding.root)

    }

    /**
     * The order matters: the last entry (the DEFAULT album) is the one displayed at start, and the
     * other two become cards. No array is built in other states or without album permission.
     */
    private fun addLitterAlbums(status: Int) {
        if (status == GalleryUploadStatus.INITIALIZED.status && hasAlbumPermission) {
            val albumArray = arrayOf(
                LitterAlbum(getString(R.string.bins), LitterType.BIN.type),
                LitterAlbum(getString(R.string.hotspots), LitterType.HOTSPOT.type),
                LitterAlbum(getString(R.string.litter_pics), LitterType.DEFAULT.type)
            )
            albumCollection = albumArray
        }

    }

    /**
     * Tapping a card swaps its album with the last entry, which makes it the displayed album, and
     * then reloads the grid. Example: with [Bins, Hotspots, Litter pics], tapping Bins at index 0
     * gives [Litter pics, Hotspots, Bins]. Bins is then shown, and Litter pics takes card slot 0.
     */
    private fun bindAlbumViewData(
        albumViewBinding: ItemLitterAlbumTypeBinding,
        album: LitterAlbum,
        albumIndex: Int
    ) {

        // Half opacity and disabled clicks stop the user from switching albums in the middle of a
        // selection.
        if (photoSelectedActive || moveSelectedActive) {
            albumViewBinding.containerView.alpha = 0.5f
            albumViewBinding.containerView.isEnabled = false
        } else {
            albumViewBinding.containerView.alpha = 1.0f
            albumViewBinding.containerView.isEnabled = true
        }

        albumViewBinding.tvAlbumName.text = album.albumName
        // photoCount was set by fetchLitterAndCreateAlbums just before the card was added.
        albumViewBinding.tvPhotosCount.text =
            getString(R.string.litter_album_photos, album.photoCount)
        albumViewBinding.root.setOnClickListener {
            dataBinding?.tvLitterType?.setText(albumCollection[albumCollection.size - 1].albumName)
            val item = albumCollection[albumCollection.size - 1]
            albumCollection[albumCollection.size - 1] = albumCollection[albumIndex]
            albumCollection[albumIndex] = item
            populateGalleryCollection(GalleryUploadStatus.INITIALIZED.status)
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and runs the callback only once it is granted. A permanent
     * denial configures a PermissionDialog, and an ordinary denial shows a toast.
     */
    private fun checkPermissions(onPermissionGranted: () -> Unit) {
        runWithPermissions(
            WRITE_EXTERNAL_STORAGE,
            options = QuickPermissionsOptions(
                handleRationale = false,
                permanentDeniedMethod = { req ->
                    req.deniedPermissions.forEach {
                        if (it == WRITE_EXTERNAL_STORAGE) {
                            PermissionDialog(this)
                                .setPermissionClickListener(UploadGalleryPermissionListener(req))
                                .setDialogTitle(this.getString(R.string.permission_title_storage))
                                .setDialogMessage(this.getString(R.string.permission_message_storage))
                        }
                    }

                },
                permissionsDeniedMethod = { req ->
                    req.deniedPermissions.forEach {
                        if (it == WRITE_EXTERNAL_STORAGE) {
                            Toast.makeText(
                                this,
                                this.getString(R.string.permission_message_storage),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }
            )
        ) {
            onPermissionGranted.invoke()
            // Runs after the granted callback and reports the app's permissions through
            // profileRepository.
            this.sendAppPermissionsOnServer(this, profileRepository)
        }
    }

    /**
     * Must run before addLitterAlbums and populateGalleryCollection, because both read these
     * flags.
     */
    private fun checkRolePermissions() {
        hasAlbumPermission = userHasPermission(PermissionType.VIEW_SEGMENT)
        hasDownloadPermission = userHasPermission(PermissionType.VIEW_LITTER_DOWNLOAD)
    }

    /**
     * The non-PENDING title embeds galleryLitterCount, so populateGalleryCollection must already
     * have run, as it does in onCreate.
     */
    private fun displayTitleAccordingToScreenState() {
        if (viewStatus == GalleryUploadStatus.PENDING.status) {
            updateScreenTitleForUploadState(R.string.uploading_photos_title)
        } else {
            updateScreenTitle(R.string.title_gallery_temp_photos, galleryLitterCount)
        }
    }

    /**
     * Called when the service broadcasts STATUS_UPLOAD_COMPLETED.
     */
    private fun exitScreen() {
        Toast.makeText(this, "Litter successfully uploaded", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Clears the album cards and walks albumCollection in order, setting each album's photoCount
     * from fetchLitterAlbum. Earlier entries get a card if they have items, if
     * hasSegmentIdInGalleryItems is true, or if they are the DEFAULT album. The last entry is the
     * displayed album: it sets the label, the placeholder and the move icon, then returns that
     * album's items. Example: Bins 0, Hotspots 2, displayed album 5, no segment ids. Only the
     * Hotspots card is added, the container is shown, and 5 items are returned.
     */
    private fun fetchLitterAndCreateAlbums(): List<RmGalleryItem>? {
        dataBinding?.albumContainerView?.removeAllViews()
        albumViews = hashMapOf()
        var litterAlbumCount = 0
        var initialStateAlbumCount = 0
        val hasLitterAddedWithoutAlbum =
            hasSegmentIdInGalleryItems(GalleryUploadStatus.INITIALIZED.status)

        albumCollection.forEach { album ->
            fetchLitterAlbum(album.albumType)?.let {
                album.photoCount = it.size
                // initialStateAlbumCount is the running index, and it equals size - 1 only at the
                // last entry.
                if (initialStateAlbumCount == albumCollection.size - 1) {
                    showMoveAlbumIcon = it.any { it.segmentId != null }
                    dataBinding?.tvLitterType?.text = album.albumName
                    showHideAlbumContainerView(litterAlbumCount > 0)
                    showPlaceholder(it.isEmpty())
                    toggleMoveToAlbumView(showMoveAlbumIcon)
                    // forEach is inline, so this return leaves the whole function. The code after
                    // the loop runs only if fetchLitterAlbum returned null for the last album.
                    return it
                } else if (!it.isEmpty() || hasLitterAddedWithoutAlbum || album.albumType == LitterType.DEFAULT.type) {
                    ++litterAlbumCount
                    addAlbumView(album, initialStateAlbumCount)
                }
            }
            // This sits outside let, so the index still advances when fetchLitterAlbum returns
            // null.
            ++initialStateAlbumCount
        }
        showHideAlbumContainerView(litterAlbumCount > 0)
        return null
    }

    /**
     * Only acts in INITIALIZED state with download permission. It rebuilds the unsaved list and
     * shows the download icon only when that list has entries.
     */
    private fun fetchUnsavedImages(status: Int) {
        if (status == GalleryUploadStatus.INITIALIZED.status) {
            if (hasDownloadPermission) {
                unsavedImagesCollection.clear()
                fetchUnsavedLitterFromDBAccordingToStatus(status)?.let { collection ->
                    if (!collection.isEmpty()) {
                        collection.forEach {
                            unsavedImagesCollection.add(
                                GalleryUploadItem(
                                    it.id,
                                    it.path.toString(),
                                    it.fileName.toString(),
                                    it.isSaved
                                )
                            )
                        }
                        toggleDownloadView(true)
                    }
                }
            }
        }
    }

    /**
     * Defaults to INITIALIZED and the camera request code when an extra is missing. With no extras
     * at all, the layout is left untouched.
     */
    private fun getBundle() {
        intent.extras?.let {
            viewStatus = it.getInt(
                "upload_gallery_display_view",
                GalleryUploadStatus.INITIALIZED.status
            )
            requestCode =
                it.getInt("upload_gallery_request_tag", AppConstants.CAMERA_UPLOAD_REQUEST_CODE)
            handleScreenDisplayAccordingToState()
        }
    }

    /**
     * PENDING loads the pending queue. Any other status loads the displayed album's items when
     * album permission exists, and otherwise a flat list for that status.
     */
    private fun getGalleryItemsAccordingToStatus(status: Int): List<RmGalleryItem>? {
        return if (status == GalleryUploadStatus.PENDING.status) fetchPendingLitterListFromDB()
        else {
            if (hasAlbumPermission)
                fetchLitterAndCreateAlbums()
            else {
                fetchLitterFromDBAccordingToStatus(status)
            }
        }
    }

    /**
     * The bottom button offers STOP while FileBatchUploadService is running and RESUME otherwise.
     */
    private fun handleBottomButtonState() {
        if (isServiceRunning(this, FileBatchUploadService::class.java)) {
            dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.STOP)
        } else {
            dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.RESUME)
        }
    }

    /**
     * Leaves delete or move mode. The flags are cleared before notifyAlbumViewChanges so the cards
     * are rebound enabled. The drag listener is detached so plain touches stop selecting.
     */
    private fun handleCancelOperation() {
        toggleDeleteView(true)
        toggleDownloadView(true)
        toggleMoveToAlbumView(showMoveAlbumIcon)
        toggleCancelView(false)
        photoSelectedActive = false
        moveSelectedActive = false
        hideUploadBtnIfOngoingSegment()
        dataBinding?.btnUpload?.visibility = GONE
        dataBinding?.tvLitterMoveInfo?.visibility = GONE
        dataBinding?.rvGalleryList?.removeOnItemTouchListener(touchListener)
        notifyAlbumViewChanges()
        dataSource.deselectAll()
        dataSource.invalidateAll()
    }

    /**
     * The button starts out disabled and is enabled by invalidateSelection once something is
     * selected. isDeleteState is set before the title update, which reads it.
     */
    private fun handleDeleteOperation() {
        setSelectionState()
        isDeleteState = true
        photoSelectedActive = true
        dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.DISABLE)
        updateUploadButtonTitleForDisableState()
    }

    /**
     * Same as delete mode, but with isDeleteState false and the move info text shown.
     */
    private fun handleMoveAlbumOperation() {
        setSelectionState()
        isDeleteState = false
        moveSelectedActive = true
        dataBinding?.tvLitterMoveInfo?.visibility = VISIBLE
        dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.DISABLE)
        updateUploadButtonTitleForDisableState()
    }

    /**
     * Any status other than these two leaves the layout as inflated.
     */
    private fun handleScreenDisplayAccordingToState() {
        if (viewStatus == GalleryUploadStatus.INITIALIZED.status) {
            hideUploadBtnIfOngoingSegment()
            dataBinding?.imgTrash?.visibility = VISIBLE
            dataBinding?.btnUpload?.visibility = GONE
        } else if (viewStatus == GalleryUploadStatus.PENDING.status) {
            dataBinding?.fabUpload?.visibility = GONE
            dataBinding?.imgTrash?.visibility = GONE
            dataBinding?.btnUpload?.visibility = VISIBLE
            dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.STOP)
        }
    }

    /**
     * Only updates a holder that is currently laid out, because findViewHolderForAdapterPosition
     * returns null for positions off screen. Normal updates pass through
     * calculateReverseProgressUpdate, while a reset writes the raw value.
     */
    private fun handleUploadProgress(
        currentProgress: Int,
        currentItemPosition: Int,
        resetProgress: Boolean = false
    ) {
        if (dataBinding?.rvGalleryList?.findViewHolderForAdapterPosition(currentItemPosition) != null) {
            val currentHolder =
                dataBinding?.rvGalleryList?.findViewHolderForAdapterPosition(
                    currentItemPosition
                ) as GalleryItemHolder

            if (resetProgress) {
                currentHolder.progressLayout.setProgress(currentProgress)
            } else {
                currentHolder.progressLayout.setProgress(calculateReverseProgressUpdate(currentProgress))
            }
        }
    }

    /**
     * The floating upload button stays hidden while isAnySegmentInRunningState reports true.
     */
    private fun hideUploadBtnIfOngoingSegment() {
        val shouldHideUploadBtn = isAnySegmentInRunningState()
        if (shouldHideUploadBtn) {
            dataBinding?.fabUpload?.visibility = GONE
        } else {
            dataBinding?.fabUpload?.visibility = VISIBLE
        }
    }

    /**
     * Runs on every selection change. With a selection, the button becomes DELETE or MOVE_ALBUM
     * and shows the count: 3 selected in delete mode gives the plural delete title with 3, and 1
     * gives the single title. With no selection, the title goes back to the total from the
     * database and the button is disabled.
     */
    private fun invalidateSelection() {
        if (dataSource.hasSelection()) {
            val count = dataSource.getSelectionCount()
            if (isDeleteState) {
                dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.DELETE)
                updateUploadButtonTitleForDelete(count)
            } else {
                dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.MOVE_ALBUM)
                updateUploadButtonTitleForAlbumMove(count)
            }
        } else {
            dataSource.deselectAll()
            updateScreenTitle(R.string.title_gallery_temp_photos, fetchGalleryLitterCount(viewStatus))
            dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.DISABLE)
            updateUploadButtonTitleForDisableState()
        }
    }

    /**
     * Queries MediaStore (API 29+) for an image with this display name under relative path
     * Pictures/Garvovia/. It returns true only if the first match has a non-blank name. The name
     * is passed as a selection argument.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun isImageSavedInGallery(fileName: String): Boolean {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME
        )

        val selection =
            "${MediaStore.Images.Media.RELATIVE_PATH}='Pictures/Garvovia/' AND " + "${MediaStore.Images.Media.DISPLAY_NAME}=?"

        contentResolver.query(collection, projection, selection, arrayOf(fileName), null)?.use { cursor ->
            if (cursor.count >= 1) {
                cursor.moveToFirst()
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                return displayName?.isNotBlank() ?: false
            }
        }
        return false
    }

    /**
     * Rebinds each card to the album now at its index, so dimming follows the mode flags and
     * labels follow any swap.
     */
    private fun notifyAlbumViewChanges() {

        albumViews?.let { albumViewsCopy ->
            albumViewsCopy.keys.forEach {
                albumViewsCopy[it]?.let { albumViewBinding ->
                    bindAlbumViewData(albumViewBinding, albumCollection[it], it)
                }
            }
        }
    }

    /**
     * Rebuilds the list from Realm for the status, replaces the data source contents, and recounts
     * the total for that status. Example: deleting the last INITIALIZED photo gives a count of 0,
     * so the activity sets the cancel result for its request code and finishes.
     */
    private fun populateGalleryCollection(status: Int) {
        fileCollection.clear()
        val collection = getGalleryItemsAccordingToStatus(status)
        galleryLitterCount = fetchGalleryLitterCount(status)
        if (collection != null && !collection.isEmpty()) {
            collection.forEach {
                fileCollection.add(
                    GalleryUploadItem(
                        it.id,
                        it.path.toString(),
                        it.fileName.toString(),
                        it.isSaved,
                        it.segmentId
                    )
                )
            }
        }
        dataSource.clear()
        dataSource.invalidateAll()
        dataSource.set(fileCollection)
        // Only in album mode, where tapping a card swaps the displayed album. The listener removes
        // itself after its first measured layout.
        if (hasAlbumPermission && status == GalleryUploadStatus.INITIALIZED.status) {
            dataBinding?.rvGalleryList?.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Once the refreshed list has been measured, show it from the top
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            scrollToPosition(0)
                        }
                    }
                })
            }
        }
        // The count covers the whole status, not only the displayed album. With any other request
        // code, the screen finishes without setting a result.
        if (galleryLitterCount == 0L) {
            when (requestCode) {
                AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> {
                    setResult(AppConstants.GALLERY_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                }

                AppConstants.CAMERA_UPLOAD_REQUEST_CODE -> {
                    setResult(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                }
            }
            finish()
        }
    }

    /**
     * Maps every item in the data source to a File, whether or not it is selected.
     */
    private fun retrievePhotosForUpload(): List<File> {
        return (0 until dataSource.size()).map {
            val currentItem = dataSource[it]
            File(currentItem.filePath)
        }
    }

    /**
     * Keeps only the selected indices and copies just id, file path and file name.
     */
    private fun retrieveSelectedPhotos(): List<GalleryUploadItem> {
        return (0 until dataSource.size())
            .filter {
                dataSource.isSelectedAt(it)
            }
            .map {
                val currentItem = dataSource[it]
                GalleryUploadItem(currentItem.id, currentItem.filePath, currentItem.fileName)
            }
    }

    /**
     * Runs on the IO dispatcher and writes every not-yet-saved item. On API 29+ it inserts a
     * MediaStore row with the name and relative path, then streams the file into it. On older
     * versions it writes into the public folder and then scans it. Only exceptions thrown by
     * writeFile are recorded as failures, so an exception from the FileOutputStream constructor
     * reaches the caller.
     */
    suspend fun saveTempImagesInGallery() {
        // The snapshot fixes which items are handled and later removed, and the live list is
        // changed only after the IO work ends.
        val pendingImages = unsavedImagesCollection.toList()
        val failedImages = arrayListOf<GalleryUploadItem>()
        withContext(Dispatchers.IO) {
            pendingImages.forEach {
                if (!it.isSaved) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = contentResolver
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, it.fileName)
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                "Pictures/Garvovia"
                            )
                        }
                        val imageUri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                        )

                        imageUri?.let { uri ->
                            resolver.openOutputStream(uri)
                        }?.also { stream ->
                            try {
                                writeFile(stream, it)
                            } catch (e: Exception) {
                                failedImages.add(it)
                            }
                        }
                    } else {
                        // Before Android 10 the file is written directly into the public
                        // Pictures/Garvovia folder, then scanned so gallery apps index it.
                        val imagesDir =
                            Environment.getExternalStoragePublicDirectory("${Environment.DIRECTORY_PICTURES}/Garvovia").absolutePath
                        val rootFile = File("$imagesDir")
                        if (!rootFile.exists()) {
                            // mkdir creates only the last directory level, so the Pictures folder
                            // must already exist.
                            rootFile.mkdir()
                        }
                        val image = File(rootFile, "${it.fileName}")
                        val fos: FileOutputStream = FileOutputStream(image)
                        try {
                            writeFile(fos, it)
                        } catch (e: Exception) {
                            failedImages.add(it)
                        }

                        MediaScannerConnection.scanFile(
                            this@UploadGalleryActivity,
                            arrayOf(image.absolutePath),
                            null
                        ) { _, _ ->
                        }
                    }
                }
            }
        }
        // Items whose write failed stay in the list for another try; the others are removed,
        // including any whose insert returned no URI.
        unsavedImagesCollection.removeAll(pendingImages - failedImages)
        // The click handler reads this to choose the toast and whether the download icon stays
        // visible.
        downloadFailed = failedImages.isNotEmpty()

    }

    /**
     * Shared entry for delete and move modes. It hides the toolbar actions, shows Cancel and the
     * bottom button, and attaches drag selection only while a mode is active. It then rebinds all
     * items.
     */
    private fun setSelectionState() {
        toggleDeleteView(false)
        toggleDownloadView(false)
        toggleMoveToAlbumView(false)
        toggleCancelView(true);
        dataBinding?.fabUpload?.visibility = GONE
        dataBinding?.btnUpload?.visibility = VISIBLE
        dataBinding?.rvGalleryList?.addOnItemTouchListener(touchListener)
        dataSource.invalidateAll()
    }

    /**
     * The floating button flags CreateSegmentState, logs the event, returns a success result for
     * the request code and finishes.
     */
    private fun setupClickListener() {
        dataBinding?.tvCancel?.setOnClickListener {
            handleCancelOperation()
        }
        dataBinding?.imgTrash?.setOnClickListener {
            // The cards are rebound after the mode flag is set, so they dim.
            handleDeleteOperation()
            notifyAlbumViewChanges()
        }
        dataBinding?.fabUpload?.setOnClickListener {
            CreateSegmentState.beginUploadButtonPressed = true
            AppEventLogs.sendUploadPictureEvent(getLoggedInUserIDFromDB())
            when (requestCode) {
                AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> {
                    setResult(AppConstants.GALLERY_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE)
                }

                AppConstants.CAMERA_UPLOAD_REQUEST_CODE -> {
                    setResult(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE)
                }
            }
            finish()
        }
        dataBinding?.imgDownload?.setOnClickListener {
            // The work starts only after storage permission is granted and runs in uiScope, while
            // the writes themselves run on IO. Example: with 3 unsaved items that all succeed, the
            // plural success toast shows and the icon hides. After a failure the icon stays if
            // items remain.
            checkPermissions {
                uiScope.launch {
                    // The count is read before saving because saveTempImagesInGallery removes
                    // the saved items from unsavedImagesCollection when it finishes.
                    val fileCount = unsavedImagesCollection.size.toLong()
                    saveTempImagesInGallery()
                    if (downloadFailed) {
                        Toast.makeText(
                            this@UploadGalleryActivity,
                            "Download failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showSuccessToastOnDownload(fileCount)
                    }
                    toggleDownloadView(downloadFailed)
                }
            }
        }
        dataBinding?.imgMove?.setOnClickListener {
            handleMoveAlbumOperation()
            notifyAlbumViewChanges()
        }
    }

    /**
     * Must run before setupDragSelectorListener and populateGalleryCollection, which both use
     * dataSource.
     */
    private fun setupDragDataSource() {
        dataSource = emptySelectableDataSourceTyped()
        dataSource.onSelectionChange {
            invalidateSelection()
        }

    }

    /**
     * In RANGE mode, a drag selects the contiguous run of items between its start and the current
     * item.
     */
    private fun setupDragSelectorListener() {
        touchListener =
            DragSelectTouchListener.create(this, dataSource.asDragSelectReceiver()) {
                mode = Mode.RANGE
            }
    }

    /**
     * A 3-column grid with 6dp spacing. It runs after populateGalleryCollection, so the data is
     * already present, and each bind marks the item activated when it is selected.
     */
    private fun setupRecycleView() {
        dataBinding?.rvGalleryList?.apply {
            setHasFixedSize(true)
            setup {
                withLayoutManager(GridLayoutManager(this@UploadGalleryActivity, 3))
                dataBinding?.rvGalleryList?.addItemDecoration(
                    GridSpacingItemDecoration(
                        3, this@UploadGalleryActivity.resources.getDimensionPixelSize(R.dimen.spacing_6dp), true
                    )
                )
                withDataSource(dataSource)
                withItem<GalleryUploadItem, GalleryItemHolder>(R.layout.grid_gallery_item) {
                    onBind(::GalleryItemHolder) { index, _ ->
                        itemView.isActivated = dataSource.isSelectedAt(index)
                    }
                    // The item's picture, progress, selection marks and taps (pager, selection).
                    GalleryItemDefinitionConfigurator(this@UploadGalleryActivity).invoke(this)
                }

            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * RESUME sends the resume action to the service and switches to STOP, and STOP does the
     * reverse. onAlbumMove opens the target sheet. onDelete removes each selected item's Realm
     * rows and file, then reloads and leaves delete mode.
     */
    private fun setupUploadListener() {
        dataBinding?.btnUpload?.setStateClickListener(object :
            GarvoviaUploadButton.StateClickListener {
            override fun onPause() {
                //no-op
            }

            override fun onResume() {
                AppEventLogs.sendUploadPictureEvent(getLoggedInUserIDFromDB())
                Intent(this@UploadGalleryActivity, FileBatchUploadService::class.java).also {
                    it.action = "ACTION_RESUME_UPLOAD_SERVICE"
                    startService(it)
                    dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.STOP)
                }
            }

            override fun onStop() {
                Intent(this@UploadGalleryActivity, FileBatchUploadService::class.java).also {
                    it.action = "ACTION_STOP_UPLOAD_SERVICE"
                    startService(it)
                }
                dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.RESUME)
            }

            override fun onTag() {
                //no-op
            }

            override fun onAlbumMove() {
                showAlbumsBottomSheet()
            }

            override fun onDelete() {
                AppEventLogs.sendDeleteGalleryPictureEvent(getLoggedInUserIDFromDB())
                retrieveSelectedPhotos().forEach { item ->
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction { transactionRealm ->
                        transactionRealm.where(RmGalleryItem::class.java)
                            .equalTo("id", item.id)
                            .findAll()
                            .deleteAllFromRealm()
                        // The file is deleted inside the transaction lambda, and the Boolean
                        // result of delete is ignored.
                        File(item.filePath).delete()
                    }
                    realm.close()
                }
                // The reload may finish the activity if nothing is left.
                populateGalleryCollection(GalleryUploadStatus.INITIALIZED.status)
                fetchUnsavedImages(GalleryUploadStatus.INITIALIZED.status)

                handleCancelOperation()
            }
        })
    }

    /**
     * Offers every album except the last, which is the displayed one, as a target. Picking one
     * changes each selected item's type, reloads, leaves move mode and dismisses the sheet.
     */
    private fun showAlbumsBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val sheetViewBinding = UserRoleSelectionBottomSheetBinding.inflate(layoutInflater)
        sheetViewBinding.textviewMessage.text = getString(R.string.move_to)

        (0 until albumCollection.size - 1).forEach { index ->
            val itemTypeViewBinding = ItemUserRoleBinding.inflate(layoutInflater)
            itemTypeViewBinding.tvUserRole.text = albumCollection[index].albumName
            itemTypeViewBinding.ivSelected?.setImageResource(R.drawable.ic_arrow_forward_black_24dp)
            itemTypeViewBinding.root.setOnClickListener {
                retrieveSelectedPhotos().forEach {
                    changeLitterType(it.id, albumCollection[index].albumType)
                }
                populateGalleryCollection(GalleryUploadStatus.INITIALIZED.status)
                handleCancelOperation()
                bottomSheetDialog.dismiss()
            }
            // With 3 albums the rows have indices 0 and 1, and the separator is hidden on row 1,
            // the last one.
            if (index == albumCollection.size - 2) {
                itemTypeViewBinding.itemSeperator.visibility = INVISIBLE
            }
            sheetViewBinding.containerUserRole.addView(itemTypeViewBinding.root)
        }
        bottomSheetDialog.setContentView(sheetViewBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Yes runs an asynchronous transaction that deletes every INITIALIZED row and its file. On
     * success it closes Realm, sets the cancel result and finishes. On error it only closes Realm.
     */
    private fun showConfirmationBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val sheetViewBinding = ConfirmationBottomSheetBinding.inflate(layoutInflater)
        sheetViewBinding.textviewMessage.text =
            resources.getString(R.string.message_discard_all_images)

        sheetViewBinding.buttonYes.setOnClickListener {
            val realm = Realm.getDefaultInstance()
            realm.executeTransactionAsync(Realm.Transaction {
                it.where(RmGalleryItem::class.java)
                    .equalTo("status", GalleryUploadStatus.INITIALIZED.status)
                    .findAll().also {
                        it.forEach {
                            File((it!!.path)).delete()
                        }
                    }.deleteAllFromRealm()
            }, Realm.Transaction.OnSuccess {
                realm.close()
                when (requestCode) {
                    AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> {
                        setResult(AppConstants.GALLERY_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                    }
                    AppConstants.CAMERA_UPLOAD_REQUEST_CODE -> {
                        setResult(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                    }
                }
                finish()
            }, Realm.Transaction.OnError {
                realm.close()
            })
        }
        sheetViewBinding.buttonNo.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(sheetViewBinding.root)
        bottomSheetDialog.show()
    }

    private fun showHideAlbumContainerView(show: Boolean) {
        dataBinding?.albumsView?.visibility = if (show) VISIBLE else GONE
    }

    private fun showPlaceholder(show: Boolean) {
        dataBinding?.noPhotoLayout?.root?.visibility = if (show) VISIBLE else GONE
    }

    fun showSuccessToastOnDownload(fileCount: Long) {
        // Any count of 1 or less, including 0, uses the singular message.
        if (fileCount > 1) {
            CustomToast().success(this.getString(R.string.image_multiple_download_success))
        } else {
            CustomToast().success(this.getString(R.string.image_download_success))
        }

    }

    private fun toggleCancelView(show: Boolean) {
        dataBinding?.tvCancel?.visibility = if (show) VISIBLE else GONE
    }

    private fun toggleDeleteView(show: Boolean) {
        dataBinding?.imgTrash?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * All three conditions must hold: the caller asks for the icon, the user has download
     * permission, and unsaved photos remain.
     */
    private fun toggleDownloadView(show: Boolean) {
        dataBinding?.imgDownload?.visibility =
            if (show && hasDownloadPermission && unsavedImagesCollection.isNotEmpty()) VISIBLE else GONE
    }

    private fun toggleMoveToAlbumView(show: Boolean) {
        dataBinding?.imgMove?.visibility =
            if (show && hasAlbumPermission) VISIBLE else GONE
    }

    private fun updateScreenTitle(titleId: Int, galleryLitterCount: Long) {
        dataBinding?.toolbarTitle?.text = getString(titleId, galleryLitterCount)
    }

    private fun updateScreenTitleForUploadState(titleId: Int) {
        dataBinding?.toolbarTitle?.setText(titleId)
    }

    private fun updateUploadButtonTitleForAlbumMove(selectionCount: Int) {
        // Example: 4 selected gives the plural move title with 4, and 1 gives the single title.
        val moveAlbumTitleId = if (selectionCount > 1) {
            R.string.button_album_move_state_title
        } else {
            R.string.button_album_move_single_state_title
        }
        dataBinding?.btnUpload?.text = getString(moveAlbumTitleId, selectionCount)
    }

    private fun updateUploadButtonTitleForDelete(selectionCount: Int) {
        val deleteTitleId =
            if (selectionCount > 1) R.string.button_delete_upload_state_title else R.string.button_delete_one_upload_state_title
        dataBinding?.btnUpload?.text = getString(deleteTitleId, selectionCount)
    }

    private fun updateUploadButtonTitleForDisableState() {
        // Callers set isDeleteState before calling this, so the text and icon match the active
        // mode.
        if (isDeleteState) {
            dataBinding?.btnUpload?.text = getString(R.string.button_delete_disable_state_title)
            dataBinding?.btnUpload?.setIconResource(R.drawable.ic_trash)
        } else {
            dataBinding?.btnUpload?.text = getString(R.string.button_move_album_disable_state_title)
            dataBinding?.btnUpload?.setIconResource(R.drawable.ic_movetofolder)
        }

    }

    /**
     * The whole source file is read into memory in one call. The item is marked downloaded only
     * after the write succeeds. Any failure is printed and passed on to the caller, and the stream
     * is still flushed and closed.
     */
    private fun writeFile(fos: OutputStream, file: GalleryUploadItem) {
        try {
            fos.write(File(file.filePath).readBytes())
            file.changeGalleryDownloadStatus(true)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            fos.flush()
            fos.close()
        }
    }

    /**
     * For the gallery request code, back sets the cancel result and finishes. Every other code
     * uses the default back behaviour.
     */
    override fun onBackPressed() {
        when (requestCode) {
            AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> {
                setResult(AppConstants.GALLERY_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * The order matters. getBundle sets viewStatus and requestCode first, setupDragDataSource
     * precedes the listener and the loading, and checkRolePermissions precedes the album build.
     * populateGalleryCollection may call finish when nothing is left, and the remaining setup
     * still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBundle()
        setupToolbar()
        setupUploadListener()
        setupDragDataSource()
        setupDragSelectorListener()
        checkRolePermissions()
        addLitterAlbums(viewStatus)
        populateGalleryCollection(viewStatus)
        setupRecycleView()
        displayTitleAccordingToScreenState()
        setupClickListener()
        handleBottomButtonState()
        fetchUnsavedImages(viewStatus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any download coroutine still running.
        job.cancel()
    }

    /**
     * Sets the cancel result for the request code and then calls onBackPressed. Other request
     * codes do nothing, but the method still returns true.
     */
    override fun onSupportNavigateUp(): Boolean {
        when (requestCode) {
            AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> {
                setResult(AppConstants.GALLERY_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                onBackPressed()
            }
            AppConstants.CAMERA_UPLOAD_REQUEST_CODE -> {
                setResult(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_CANCEL_CODE)
                onBackPressed()
            }
        }
        return true
    }

    /**
     * In effect, upload broadcasts are listened for only in PENDING state.
     */
    override fun allowUploadListenerRegistration(): Boolean {
        return viewStatus != GalleryUploadStatus.INITIALIZED.status &&
                viewStatus == GalleryUploadStatus.PENDING.status
    }

    /**
     * Uploaded items are removed from the end of the grid, so progress always targets the last
     * position. Example: with 4 items, one upload leaves 3, and progress then goes to position 2.
     */
    override fun onUploadBroadcastReceived(intent: Intent?) {
        when (intent?.action) {
            "STATUS_UPLOAD_STARTED" -> {
                //no-op
            }

            "STATUS_FILE_UPLOADED" -> {
                if (dataSource.size() > 0) {
                    // The grid shrinks by one per uploaded file, and the screen finishes when a
                    // file-uploaded broadcast arrives with the grid already empty.
                    dataSource.removeAt(dataSource.size() - 1)
                    updateScreenTitleForUploadState(R.string.uploading_photos_title)
                } else {
                    finish()
                }
            }

            "STATUS_UPLOAD_STOPPED" -> {
                currentProgress = -1
                // Stop resets the last item's progress to the raw value 100, skipping the reverse
                // calculation.
                handleUploadProgress(100, dataSource.size() - 1, true)
            }

            "STATUS_UPLOAD_COMPLETED" -> {
                exitScreen()
            }

            "STATUS_UPLOAD_INPROGRESS" -> {
                intent?.extras?.run {
                    // The progress arrives as a FileUploadProgress parcelable in the extras.
                    val value = getParcelable<FileUploadProgress>("EXTRA_FILE_UPLOAD_PROGRESS")
                    value?.run {
                        handleUploadProgress(progress, dataSource.size() - 1)
                    }
                }
            }

            "STATUS_UPLOAD_FAILED" -> {
                dataBinding?.btnUpload?.setState(GarvoviaUploadButton.States.RESUME)
                currentProgress = -1
                handleUploadProgress(100, dataSource.size() - 1, true)
                val uploadFailureCondition = intent?.getStringExtra("EXTRA_FILE_UPLOAD_FAILURE")
                // An internet failure gets its own toast, and any other failure reason gets the
                // generic one.
                if (uploadFailureCondition == "UPLOAD_FAILURE_INTERNET") {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Uploading Failed", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
