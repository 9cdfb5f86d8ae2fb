/*
 * Typed wrapper for an image URL that the custom image loader recognises as its model.
 */
package org.garvovia.android.glide

data class ImageModel(val imageUrl: String)
