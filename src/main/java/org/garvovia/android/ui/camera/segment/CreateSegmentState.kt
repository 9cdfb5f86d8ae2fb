package org.garvovia.android.ui.camera.segment

import java.util.UUID

/**
 * Process-wide state for the segment being created; every segment screen reads and writes it until
 * clearSegmentState runs.
 */
object CreateSegmentState {
    private var localId: String? = null
    // Created lazily on first access and kept until the state is cleared
    val segmentLocalId: String?
        get() {
            localId = localId ?: "segment_android_${UUID.randomUUID()}"
            return localId
        }

    var segmentEndedByUser: Boolean? = null
    var segmentLandUseType: SegmentLandUseType? = null
    var segmentSubLandUseType: SegmentSubLandUseType? = null
    var segmentName: String? = null
    var segmentStartPhotoLocalPath: String? = null
    var segmentStartPhotoS3Path: String? = null
    var securityQuestions: String? = null
    var beginUploadButtonPressed = false

    /**
     * Leaves segmentEndedByUser and beginUploadButtonPressed unchanged; the next read of
     * segmentLocalId after this makes a fresh id.
     */
    fun clearSegmentState() {
        localId = null
        segmentLandUseType = null
        segmentSubLandUseType = null
        segmentName = null
        segmentStartPhotoLocalPath = null
        segmentStartPhotoS3Path = null
        securityQuestions = null
    }
}
