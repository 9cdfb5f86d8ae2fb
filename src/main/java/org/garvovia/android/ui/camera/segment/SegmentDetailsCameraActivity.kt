package org.garvovia.android.ui.camera.segment

/**
 * Extra key for whether the captured photo is the segment's start picture.
 */
const val KEY_IS_SEGMENT_START_PICTURE = "KEY_IS_SEGMENT_START_PICTURE"
