/*
 * Inflates the upload gallery activity's data binding from a layout inflater, so it can serve as a
 * binding factory.
 */
package org.garvovia.android.ui.home.community.gallery

import android.view.LayoutInflater
import org.garvovia.android.databinding.UploadGalleryActivityBinding

internal object UploadGalleryActivityBindingInflater :
    ((LayoutInflater) -> UploadGalleryActivityBinding) {

    override fun invoke(inflater: LayoutInflater) = UploadGalleryActivityBinding.inflate(inflater)
}
