package org.garvovia.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the default dispatcher. Errors come back as "failure" rather than being thrown.
 */
suspend fun convertHEICImageFileToJPG(file: File): String = withContext(Dispatchers.Default) {
    var fos: FileOutputStream? = null
    try {
        val result = FileUtil.createImageFileInImageFolder(file.nameWithoutExtension + ".jpg")
        val b = BitmapFactory.decodeStream(FileInputStream(file))
        fos = FileOutputStream(result)
        b?.compress(Bitmap.CompressFormat.JPEG, 80, fos)
       return@withContext  "success"
    } catch (ex: Exception) {
        ex.printStackTrace()
        return@withContext "failure"

    } finally {
        // This runs on both paths. fos stays null if the failure happened before the output stream
        // was opened.
        fos?.flush()
        fos?.close()
    }
}
