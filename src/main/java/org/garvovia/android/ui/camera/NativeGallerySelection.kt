/*
 * Imports images picked from the system gallery: each uri is resolved to a file, copied with its
 * EXIF data into the image folder, and recorded in the database with an upload file name and S3
 * URL. A countdown of unsaved uris decides whether the progress dialog is closed and the gallery
 * preview and count refreshed inside the loop or after it.
 */
package org.garvovia.android.ui.camera

import android.net.Uri
import android.widget.Toast

import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.ImageUtil
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL

suspend fun handleNativeGallerySelection(activity: CameraActivity, list: List<Uri>){
    activity.showProgressDialog()

    // number of images still to be saved before the gallery view is refreshed
    var remaining = list.size

    // Uris are handled one after another; a uri that FileUtil cannot resolve is skipped with no
    // toast and leaves the counter unchanged.
    list.forEachIndexed { index, uri ->

        FileUtil.getFileFromUri(activity, uri)?.let { fileFromUri ->

            ImageUtil.uriToFileWithExifCoroutineBased(activity,
                    uri,
                    FileUtil.createImageFileInImageFolder(FileUtil.generateFileNameForImage(fileFromUri)),
                    fileFromUri
            )?.let { imageInformation ->
                activity.hasPictureTaken = true
                val user = getLoggedInUserFromDB()

                // Falls back to user id 1 when no logged-in user is found in the database.
                val fileName = generateFileNameForUpload(imageInformation.fileName.toString(), user?.id ?: 1)
                val s3URL = generateS3URL(fileName)


                activity.saveImageInDB(
                        true,
                        imageInformation.fileName.toString(),
                        imageInformation.path.toString(),
                        imageInformation.latitude,
                        imageInformation.longitude,
                        s3URL,
                        fileName,
                        imageInformation.createdAt
                )

                // Only the save that brings the counter to zero, such as the third of three
                // successful uris, refreshes the UI here.
                remaining--
                if (remaining <= 0) {
                    activity.hideProgressDialog()
                    activity.displayLastGalleryImage()
                    activity.setTempContainerGalleryImagesCount()
                }
            } ?: kotlin.run {
                // The index is zero-based, so a failure on the second uri shows Error: 1.
                Toast.makeText(activity, "Error: $index", Toast.LENGTH_LONG).show()
                activity.hideProgressDialog()
            }
        }
    }

    // Uris that were not saved leave the counter above zero; finish once every uri has been handled.
    if (remaining > 0) {
        // Example: three uris with one failed copy end with remaining at 1, so the gallery is
        // refreshed here after the loop.
        activity.hideProgressDialog()
        activity.displayLastGalleryImage()
        activity.setTempContainerGalleryImagesCount()
    } else if (list.isEmpty()) {
        // An empty selection only needs the dialog opened at the start to be closed.
        activity.hideProgressDialog()
    }
}
