// Stands in for uCrop's builder (com.yalantis:ucrop, not served): collects source, destination and options for UCropFragment.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop {
        extras.putAll(options.bundle)
        return this
    }

    /**
     * Sets only the package, so the intent names no activity, whereas uCrop's getIntent targets
     * its UCropActivity.
     */
    fun getIntent(context: Context): Intent = Intent().setPackage(context.packageName).putExtras(extras)

    fun getFragment(bundle: Bundle?): UCropFragment = UCropFragment().apply { arguments = Bundle(bundle ?: extras) }

    class Options {
        internal val bundle = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) = bundle.putString(EXTRA_COMPRESSION_FORMAT, format.name)

        fun setCompressionQuality(quality: Int) = bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)

        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)

        fun withAspectRatio(x: Float, y: Float) {
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }
    }

    companion object {
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "ucrop.OutputUri"
        internal const val EXTRA_ERROR = "ucrop.Error"
        internal const val EXTRA_COMPRESSION_FORMAT = "ucrop.CompressionFormat"
        internal const val EXTRA_COMPRESSION_QUALITY = "ucrop.CompressionQuality"
        internal const val EXTRA_HIDE_BOTTOM_CONTROLS = "ucrop.HideBottomControls"
        internal const val EXTRA_ASPECT_RATIO_X = "ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "ucrop.AspectRatioY"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @Suppress("DEPRECATION")
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}
