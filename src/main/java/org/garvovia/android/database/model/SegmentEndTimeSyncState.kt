/*
 * Two states telling whether a segment end time has been synced.
 */
package org.garvovia.android.database.model

enum class SegmentEndTimeSyncState {
    SYNCED,
    UNSYNCED
}
