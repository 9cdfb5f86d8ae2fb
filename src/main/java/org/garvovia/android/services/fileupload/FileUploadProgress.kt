/*
 * Parcelable snapshot of one file's upload state, passed between Android components with its
 * counters and status held as plain integers.
 */
package org.garvovia.android.services.fileupload

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FileUploadProgress(
    val id: String,
    val fileName: String? = null,
    var fileSerialNumber: Int,
    var progress: Int,
    var totalFiles: Int,
    var filePath: String? = null,
    var status: Int,
    var isS3UploadingInProgress: Boolean = true
) : Parcelable {

    companion object {
        /**
         * Returns a new zeroed instance on each access, with blank strings and default S3 flag
         * true.
         */
        val emptyInstance: FileUploadProgress
            get() = FileUploadProgress("", "", 0, 0, 0, "", 0)
    }
}
