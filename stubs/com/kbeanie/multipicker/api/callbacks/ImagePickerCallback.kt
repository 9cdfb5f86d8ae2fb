// Stands in for multipicker's callbacks (com.kbeanie:multipicker, served only for the old support library).
package com.kbeanie.multipicker.api.callbacks

import com.kbeanie.multipicker.api.entity.ChosenImage

interface PickerCallback {
    fun onError(message: String?)
}

interface ImagePickerCallback : PickerCallback {
    fun onImagesChosen(images: List<ChosenImage>?)
}
