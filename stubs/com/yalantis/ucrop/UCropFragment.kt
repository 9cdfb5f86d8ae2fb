// Stands in for uCrop's fragment (com.yalantis:ucrop, not served): shows the centred region the options'
// aspect ratio gives, and crops the image to it into the destination Uri, reporting to its host.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class UCropFragment : Fragment() {
    private var callback: UCropFragmentCallback? = null

    class UCropResult(@JvmField var mResultCode: Int, @JvmField var mResultData: Intent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * Leaves the callback null when neither the parent fragment nor the context implements it,
         * so results go nowhere; uCrop's fragment throws in that case.
         */
        callback = parentFragment as? UCropFragmentCallback ?: context as? UCropFragmentCallback
    }

    /**
     * Shows a fixed, sampled preview of the crop; unlike uCrop's gesture view, the user cannot
     * move, zoom or rotate the image.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val preview = try {
            val options = BitmapFactory.Options().apply { inSampleSize = 4 }
            val bitmap = open(inflater.context, input(requireArguments())).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            bitmap?.let { cropped(it, requireArguments()) }
        } catch (e: IOException) {
            null
        }
        return ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(preview)
        }
    }

    fun cropAndSaveImage() {
        val args = requireArguments()
        val context = requireContext().applicationContext
        val host = callback
        host?.loadingProgress(true)
        Thread {
            val result = try {
                val source = open(context, input(args)).use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("Cannot decode ${input(args)}")
                @Suppress("DEPRECATION")
                val output = args.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
                val format = Bitmap.CompressFormat.valueOf(
                    args.getString(UCrop.EXTRA_COMPRESSION_FORMAT, Bitmap.CompressFormat.JPEG.name)
                )
                val quality = args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
                write(context, output).use { cropped(source, args).compress(format, quality, it) }
                // The success intent carries only the output Uri; uCrop's result also holds the
                // crop's aspect ratio, size and offsets.
                UCropResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
            } catch (e: Exception) {
                UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
            }
            Handler(Looper.getMainLooper()).post {
                host?.loadingProgress(false)
                host?.onCropFinish(result)
            }
        }.start()
    }

    @Suppress("DEPRECATION")
    private fun input(args: Bundle): Uri = args.getParcelable(UCrop.EXTRA_INPUT_URI)!!

    private fun cropped(source: Bitmap, args: Bundle): Bitmap {
        val x = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X)
        val y = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y)
        if (x <= 0f || y <= 0f) return source
        var w = source.width
        var h = (w * y / x).toInt()
        if (h > source.height) {
            h = source.height
            w = (h * x / y).toInt()
        }
        w = w.coerceAtLeast(1)
        h = h.coerceAtLeast(1)
        return Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
    }

    private fun open(context: Context, uri: Uri): InputStream =
        if (uri.scheme == "file") FileInputStream(File(uri.path!!))
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")

    private fun write(context: Context, uri: Uri): OutputStream =
        if (uri.scheme == "file") FileOutputStream(File(uri.path!!))
        else context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")
}
