/*
 * Glide request listener that reduces each load outcome to a string for a Callback: the failure
 * message, or the name of the source the image came from.
 */
package org.garvovia.android.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells [callback] how a Glide load ended; returns false so Glide still sets the image or the
 * error placeholder itself.
 */
class ImageRequestListener(private val callback: Callback) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // A null exception gives a null message, so onFailure must accept null.
        callback.onFailure(e?.message)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // dataSource.name is the enum constant, such as REMOTE or MEMORY_CACHE; a null source
        // gives an empty string.
        callback.onSuccess(dataSource?.name ?: "")
        return false
    }

    interface Callback {
        fun onSuccess(dataSource: String)
        fun onFailure(message: String?)
    }
}
