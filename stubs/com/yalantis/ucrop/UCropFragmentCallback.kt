// Stands in for uCrop's fragment callback (com.yalantis:ucrop, not served).
package com.yalantis.ucrop

interface UCropFragmentCallback {
    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult?)
}
