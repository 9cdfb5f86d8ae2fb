/*
 * Lets the user crop each pending gallery image in place, one at a time, before a bulk upload.
 * Items whose database status is INITIALIZED are loaded into a list that backs a three-column
 * thumbnail grid. The selected item drives a uCrop fragment that overwrites the image file with a
 * square JPEG. `currentGalleryUploadItem`, `currentExif` and `currentPosition` hold the selection
 * and must be set before `setupUCropConfig` runs. A finished crop restores the saved EXIF,
 * refreshes that grid cell and rebuilds the fragment. Saving returns a success code, while back
 * asks whether to discard every pending image.
 */
package org.garvovia.android.ui.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.emptyDataSourceTyped
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import io.realm.Realm
import java.io.File
import org.garvovia.android.R
import org.garvovia.android.data.model.GalleryUploadItem
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.databinding.ActivityCropBinding
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.ui.adapters.GalleryCropItemHolder
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FragmentUtils
import org.garvovia.android.utils.ImageUtil
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.extension.forceUpdateMediaScanner
import org.garvovia.android.utils.extension.toFile
import org.garvovia.android.utils.ui.GridSpacingItemDecoration
import timber.log.Timber

class CropActivity : MvvmBaseActivity<ActivityCropBinding>(),
    UCropFragmentCallback {

    private var fragment: UCropFragment? = null
    private val REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 10003
    /**
     * Grid index of the selected item, starting at 0 to match the first item chosen in
     * `setupGalleryCollection`; `handleCropResult` uses it to rebind that cell.
     */
    var currentPosition: Int = 0
    /**
     * Replaced on every `setupFragment` call, so the crop button always acts on the most recently
     * built fragment.
     */
    lateinit private var cropFragment: UCropFragment
    val cropItemCollection = ArrayList<GalleryUploadItem>()
    lateinit var currentGalleryUploadItem:GalleryUploadItem

    /**
     * Read before cropping, because the crop rewrites the file, then copied back onto it after a
     * successful crop.
     */
    lateinit var currentExif: ExifInterface
    lateinit private var dataSource: DataSource<GalleryUploadItem>

    override val bindingInflater: (LayoutInflater) -> ActivityCropBinding
        get() = ActivityCropBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data source must exist first, because `populateGalleryCollection` clears and fills
        // it.
        setupDataSource()
        // This must run before `setupUCropConfig`, which reads `currentGalleryUploadItem`.
        setupGalleryCollection()
        // Nothing to crop, the activity is already finishing
        if (cropItemCollection.isEmpty()) return
        setupRecycleView()
        setupFragment(setupUCropConfig())
        handleBackNavigation()
        dataBinding?.fabCrop?.setOnClickListener {
            // The crop completes asynchronously and reports back through `onCropFinish`.
            cropFragment.cropAndSaveImage()
        }
        dataBinding?.saveChanges?.setOnClickListener {
            AppEventLogs.sendUploadNativeGalleryEvent(getLoggedInUserIDFromDB())
            // Result code for starting the bulk upload
            setResult(AppConstants.GALLERY_CROP_RESULT_ACTION_SUCCESSFUL_CODE)
            finish()
        }
    }

    private fun handleBackNavigation() {
        dataBinding?.toolbar?.setNavigationIcon(R.drawable.ic_close)
        dataBinding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun handleCropResult(result: Intent) {
        UCrop.getOutput(result)
        // Thumbnails skip both Glide caches, so rebinding reloads the cropped file from disk.
        dataSource.invalidateAt(currentPosition)
        // Puts back the metadata read before the crop onto the rewritten file.
        ImageUtil.copyExifToSourceFile(
            currentExif,
            currentGalleryUploadItem.filePath
        )
        forceUpdateMediaScanner(currentGalleryUploadItem.filePath)
        // A fresh fragment is built for the same item, so the user can crop it again.
        setupFragment(setupUCropConfig())
    }

    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Timber.e(cropError)
            // Falls back to a generic message when the exception has none.
            val toastMessage = cropError.message ?: getString(R.string.crop_error)
            val toast = Toast.makeText(this, toastMessage, Toast.LENGTH_LONG)
            toast.show()
        } else {
            val toast = Toast.makeText(this, getString(R.string.crop_unexpected_error), Toast.LENGTH_LONG)
            toast.show()
        }
    }

    private fun populateGalleryCollection(status: Int) {
        // Clear the collection
        cropItemCollection.clear()
        // Each returned row becomes a `GalleryUploadItem` of its id and its path as a string.
        val results = org.garvovia.android.database.fetchGalleryItemsAccordingToStatus(status)
        // Fill up the collection
        if (results != null && !results.isEmpty()) {
            results.forEach {
                cropItemCollection.add(
                    GalleryUploadItem(
                        it.id,
                        it.path.toString()
                    )
                )
            }
        }
        // The previous contents are dropped before the rebuilt list is set, so rows are not
        // duplicated on a repeat call.
        dataSource.clear()
        dataSource.invalidateAll()
        dataSource.set(cropItemCollection)
        // Finish the activity, if there is no item left in the crop queue
        if(cropItemCollection.size == 0) {
            setResult(AppConstants.GALLERY_CROP_RESULT_ACTION_CANCEL_CODE)
            finish()
        }
    }

    private fun setupDataSource() {
        dataSource = emptyDataSourceTyped()
    }

    internal fun setupFragment(uCropConfig: UCrop) {
        // The fragment is built from the extras of the UCrop intent, which carry the source,
        // destination and options.
        cropFragment = uCropConfig.getFragment(uCropConfig.getIntent(this).extras)
        // add / replace cropfragment
        FragmentUtils.replaceFragment(this, cropFragment, R.id.fragContainer, false, 4)
    }

    private fun setupGalleryCollection() {
        populateGalleryCollection(GalleryUploadStatus.INITIALIZED.status)
        // This guard is needed because `first()` throws on an empty list;
        // `populateGalleryCollection` has already called `finish()` in that case.
        if (cropItemCollection.isEmpty()) return
        currentGalleryUploadItem = cropItemCollection.first()
        currentExif =
            ImageUtil.getExifFromFile(
                currentGalleryUploadItem.filePath
            )
    }

    /**
     * Function to be used to setup the recyclerview, one of inflexible item type
     */
    private fun setupRecycleView() {
        dataBinding?.rvCropList?.setup {
            withLayoutManager(
                GridLayoutManager(
                    this@CropActivity,
                    3
                )
            )
            // The same column count as the layout manager keeps the spacing aligned with the grid.
            dataBinding?.rvCropList?.addItemDecoration(
                GridSpacingItemDecoration(
                    3, resources.getDimensionPixelSize(
                        R.dimen.spacing_6dp
                    ), true
                )
            )
            withDataSource(dataSource)
            withItem<GalleryUploadItem, GalleryCropItemHolder>(R.layout.grid_crop_gallery_item) {
                onBind(::GalleryCropItemHolder) { index, item ->
                    val context = itemView.context
                    // The same light grey is used while loading and on failure, and both caches
                    // are skipped, so a re-cropped file is never shown from a stale cached bitmap.
                    val options = RequestOptions()
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    this@CropActivity,
                                    R.color.lightGrey
                                )
                            )
                        )
                        .error(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    this@CropActivity,
                                    R.color.lightGrey
                                )
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                    Glide.with(context).load(item.filePath).apply(options).fitCenter().into(imgGallery)
                }
                // Tapping a thumbnail moves the selection there and reads that file's EXIF before
                // any crop can overwrite it.
                onClick { index ->
                    currentPosition = index
                    currentGalleryUploadItem = cropItemCollection[index]
                    currentExif =
                        ImageUtil.getExifFromFile(
                            currentGalleryUploadItem.filePath
                        )
                    // Rebuilding the fragment discards any uncropped edits on the previously
                    // selected image.
                    setupFragment(setupUCropConfig())
                }
            }
        }
    }

     internal fun setupUCropConfig(): UCrop {

        // Source and destination are the same file URI, so a successful crop overwrites the
        // original image.
        val uCrop =
         UCrop.of(Uri.fromFile(currentGalleryUploadItem.filePath.toFile()),
             Uri.fromFile(currentGalleryUploadItem.filePath.toFile()))
        // Output is a 1:1 JPEG at quality 70, with uCrop's bottom controls hidden.
        var options =  UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setHideBottomControls(true)
            withAspectRatio(1F, 1F)
            setCompressionQuality(70)
        }
        return uCrop.withOptions(options)
    }

    private fun showConfirmationBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val binderConfirmation = ConfirmationBottomSheetBinding.inflate(layoutInflater)
        binderConfirmation.textviewMessage.text = resources.getString(R.string.message_discard_all_images)
        binderConfirmation.buttonYes.setOnClickListener {
            val realm = Realm.getDefaultInstance()
            // Inside one async transaction, every INITIALIZED row has its file deleted from disk,
            // and then the rows themselves are removed.
            realm.executeTransactionAsync({
                val list = it.where(RmGalleryItem::class.java)
                    .equalTo("status", GalleryUploadStatus.INITIALIZED.status).findAll()
                list.forEach {
                    // delete the file
                    File(it.path).delete()
                }
                  // Clear all the gallery items from Realm
                list.deleteAllFromRealm()
            }, {
                // Result code for no item left in the queue
                setResult(AppConstants.GALLERY_CROP_RESULT_ACTION_CANCEL_CODE)
                // On success the caller gets the cancel code, because the queue is now empty, and
                // the screen closes.
                realm.close()
                bottomSheetDialog.dismiss()
                finish()
            }, {
                // On failure only the Realm instance is closed, and the dialog stays open.
                realm.close()
            })
        }
        binderConfirmation.buttonNo.setOnClickListener {
            // "No" leaves the files, the rows and the screen untouched.
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(binderConfirmation.root)
        bottomSheetDialog.show()
    }

    override fun onBackPressed() {
        // Back never leaves directly; it always goes through the discard confirmation, as does the
        // toolbar close icon.
        showConfirmationBottomSheet()
    }

    override fun loadingProgress(showLoader: Boolean) {
    }

    /**
     * A null result or any other result code, such as a cancel, is ignored.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {

        when (result?.mResultCode) {
            RESULT_OK -> handleCropResult(result.mResultData)
            UCrop.RESULT_ERROR -> handleCropError(result.mResultData)
        }
    }
}
