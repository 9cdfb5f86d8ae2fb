package org.garvovia.android.services.fileupload

import java.io.File
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.convertHEICImageFileToJPG

object FileUploadHelper {
    /**
     * Converts a HEIC image to JPG in the app's image folder. Returns the JPG's path, or null when
     * the file is not HEIC or the conversion failed.
     */
    suspend fun convertHeicFile(path: String): String? {
        val file = File(path)
        if (!file.extension.equals("heic", ignoreCase = true)) return null
        if (convertHEICImageFileToJPG(file) != "success") return null
        return FileUtil.createImageFileInImageFolder(file.nameWithoutExtension + ".jpg").path
    }
}
