/*
 * Has uploadRepository stop server segments whose end time is still unsynced, with a
 * plain-function wrapper for callers.
 */
package org.garvovia.android.ui.home

internal suspend fun HomeActivity.checkServiceUploadStatus() {
    uploadRepository.stopSegmentOnServerWithUnsyncedEndTime()
}

internal suspend fun checkServiceUploadStatusCoroutine(activity: HomeActivity) = activity.checkServiceUploadStatus()
