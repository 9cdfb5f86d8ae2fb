/*
 * Argument keys that SegmentDetailsPhotoConfirmationFragment writes in newInstance and reads back
 * in onCreate.
 */
@file:JvmName("SegmentDetailsPhotoConfirmationFragmentKt")

package org.garvovia.android.ui.camera.segment.fragment

const val KEY_SEGMENT_PHOTO_ID = "KEY_SEGMENT_PHOTO_ID"
const val KEY_SEGMENT_PHOTO_LOCAL_PATH = "KEY_SEGMENT_PHOTO_LOCAL_PATH"
const val KEY_SEGMENT_PHOTO_S3_PATH = "KEY_SEGMENT_PHOTO_S3_PATH"
