/*
 * In the activity's UI scope, shows a progress dialog while the temporary images are saved to the
 * gallery. Then it hides the download icon and shows a toast with the litter count for the current
 * view status.
 */
package org.garvovia.android.ui.home.community.gallery

import android.view.View
import kotlinx.coroutines.launch
import org.garvovia.android.database.fetchGalleryLitterCount

internal class SaveGalleryDownloadAction(
    private val activity: UploadGalleryActivity
) : (() -> Unit) {

    override fun invoke() {
        activity.uiScope.launch {
            activity.showProgressDialog()
            activity.saveTempImagesInGallery()
            activity.hideProgressDialog()
            activity.dataBinding?.imgDownload?.visibility = View.GONE
            activity.showSuccessToastOnDownload(fetchGalleryLitterCount(activity.viewStatus))
        }
    }
}
