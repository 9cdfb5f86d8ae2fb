package org.garvovia.android.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.garvovia.android.database.changeLitterGalleryDownloadStatus

@Parcelize
data class GalleryUploadItem(

    val id: String,

    val filePath: String,

    val fileName: String = "",

    var isSaved: Boolean = false,

    var segmentId: String? = null
) : Parcelable {

    /**
     * Sets whether this gallery item has been saved
     * and also updates the status in the database.
     *
     * @param isSaved: status of the gallery upload
     */
    fun changeGalleryDownloadStatus(isSaved: Boolean) {
        // Set the in-memory flag before the database write. isSaved is a constructor property, so
        // changing it also changes equals and hashCode.
        this.isSaved = isSaved
        changeLitterGalleryDownloadStatus(id, isSaved)
    }

}
