/*
 * Shared Glide helper that loads a picture URL into an ImageView, showing a light grey fill while
 * loading and on error. A null URL starts no request and leaves the view as it is.
 */
@file:JvmName("StoryAdapterKt")

package org.garvovia.android.ui.adapters

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R

fun loadImage(imageView: ImageView, pictureUrl: String?) {
    if (pictureUrl != null) {
        // The grey colour is read through the application instance rather than the view's context.
        val requestOptions = RequestOptions()
            .placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))

        Glide.with(imageView.context)
            .load(pictureUrl)
            .apply(requestOptions)
            .into(imageView)
    }
}
