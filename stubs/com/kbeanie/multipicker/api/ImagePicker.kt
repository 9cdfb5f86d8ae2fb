// Stands in for multipicker's ImagePicker (com.kbeanie:multipicker, served only for the old support library):
// starts the system picker from an AndroidX fragment, copies the picked image to app storage, shrunk to the
// maximum size, and hands it to the callback.
package com.kbeanie.multipicker.api

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImagePicker(private val fragment: Fragment) {
    private var generateMetadata = false
    private var callback: ImagePickerCallback? = null
    private var maxWidth = 0
    private var maxHeight = 0

    fun shouldGenerateMetadata(generate: Boolean) {
        generateMetadata = generate
    }

    /** Nothing reads thumbnails, so none are made either way. */
    fun shouldGenerateThumbnails(generate: Boolean) {
    }

    fun setImagePickerCallback(callback: ImagePickerCallback) {
        this.callback = callback
    }

    fun ensureMaxSize(width: Int, height: Int) {
        maxWidth = width
        maxHeight = height
    }

    fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    fun submit(data: Intent?) {
        val uri = data?.data
        val context = fragment.requireContext().applicationContext
        val main = Handler(Looper.getMainLooper())
        if (uri == null) {
            callback?.onError("No image was picked")
            return
        }
        Thread {
            try {
                val image = process(context, uri)
                main.post { callback?.onImagesChosen(listOf(image)) }
            } catch (e: Exception) {
                main.post { callback?.onError(e.message) }
            }
        }.start()
    }

    private fun process(context: Context, uri: Uri): ChosenImage {
        val resolver = context.contentResolver
        var displayName: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) displayName = it.getString(0)
        }
        val mimeType = resolver.getType(uri)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val extension = if (mimeType == "image/png") "png" else "jpg"
        val file = File(dir, "picked_${System.currentTimeMillis()}.$extension")
        val input = resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        val orientation = if (generateMetadata) {
            ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } else ExifInterface.ORIENTATION_UNDEFINED
        shrink(file, extension, orientation)
        return ChosenImage(mimeType, file.absolutePath, orientation, displayName)
    }

    private fun shrink(file: File, extension: String, orientation: Int) {
        if (maxWidth <= 0 || maxHeight <= 0) return
        val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("Not an image: ${file.name}")
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return
        val scaled = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
        val format = if (extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { scaled.compress(format, 90, it) }
        if (format == Bitmap.CompressFormat.JPEG && orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            ExifInterface(file.path).apply {
                setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                saveAttributes()
            }
        }
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 3111
    }
}
