/*
 * Maps six upload states to the integers 0 through 5.
 */
package org.garvovia.android.utils.constants

enum class GalleryUploadStatus(val status :Int) {
    INITIALIZED(0),
    PENDING(1),
    INPROGRESS(2),
    S3_COMPLETE(3),
    S3_FAILURE(4),
    API_FAILURE(5),
}
