package org.garvovia.android.services.fileupload

import java.io.File

import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.updateRmGalleryHeicImagesInDB
import org.garvovia.android.utils.convertHEICImageFileToJPG

// Converts HEIC images to JPG and renames the item's paths and file names accordingly.
internal suspend fun FileBatchUploadService.convertHeicFilesIfAny(list: List<RmGalleryItem>) {
    for (i in list) {
        // Case-sensitive substring match anywhere in the path, not only the extension.
        if (i.path?.contains("heic") == true) {
            val fo = File(i.path!!)
            // Only a "success" result changes the item and its stored record.
            when (convertHEICImageFileToJPG(fo)) {
                "success" -> {
                    // Replaces every "heic" occurrence; the other three fields must be non-null
                    // here.
                    i.path = i.path!!.replace("heic", "jpg")
                    i.s3Path = i.s3Path!!.replace("heic", "jpg")
                    i.fileName = i.fileName!!.replace("heic", "jpg")
                    i.uploadFileName = i.uploadFileName!!.replace("heic", "jpg")

                    updateRmGalleryHeicImagesInDB(i.id)
                }
            }
        }
    }
}
