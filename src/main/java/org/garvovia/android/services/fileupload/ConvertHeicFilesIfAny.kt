/*
 * Converts gallery items whose path mentions "heic" to JPG one by one. Only on a "success" result
 * does it rewrite the item's path fields and record the change through
 * updateRmGalleryHeicImagesInDB.
 */
package org.garvovia.android.services.fileupload

import java.io.File

import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.updateRmGalleryHeicImagesInDB
import org.garvovia.android.utils.convertHEICImageFileToJPG

// Converts HEIC images to JPG and renames the item's paths and file names accordingly.
internal suspend fun FileBatchUploadService.convertHeicFilesIfAny(list: List<RmGalleryItem>) {
    for (item in list) {
        // The check is case-sensitive, so a path containing only "HEIC" is skipped.
        if (item.path?.contains("heic") == true) {
            val heicFile = File(item.path!!)
            when (convertHEICImageFileToJPG(heicFile)) {
                "success" -> {
                    // replace swaps every occurrence, so "/heic/a.heic" becomes "/jpg/a.jpg".
                    item.path = item.path!!.replace("heic", "jpg")
                    item.s3Path = item.s3Path!!.replace("heic", "jpg")
                    item.fileName = item.fileName!!.replace("heic", "jpg")
                    item.uploadFileName = item.uploadFileName!!.replace("heic", "jpg")

                    updateRmGalleryHeicImagesInDB(item.id)
                }
            }
        }
    }
}
