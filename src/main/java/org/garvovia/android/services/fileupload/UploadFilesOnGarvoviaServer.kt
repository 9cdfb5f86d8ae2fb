/*
 * Posts each ImageUrlRequest to uploadRepository concurrently, choosing the endpoint by whether
 * litterType is null, then awaits the results in input order. Each response with code 200 raises
 * the Garvovia upload count and marks the matching item at progress 100. It also sets the shared
 * upload status, broadcasts the progress object locally and pushes a notification. The returned
 * map pairs each request with the repository's result, which may be null.
 */
package org.garvovia.android.services.fileupload

import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.garvovia.android.data.model.ImageUploadResponse
import org.garvovia.android.data.model.ImageUrlRequest
import org.garvovia.android.utils.GarvoviaManager

internal suspend fun FileBatchUploadService.uploadFilesOnGarvoviaServer(imageUrlRequests: Iterable<ImageUrlRequest>): Map<ImageUrlRequest, ImageUploadResponse?> =
        coroutineScope {
            imageUrlRequests.map { r ->
                async {
                    if (r.litterType == null) {
                        r to uploadRepository.postImageUrlForBatchUpload(r)
                    } else {
                        r to uploadRepository.postNonLitterImageForBatchUpload(r)
                    }
                }
            }.map {
                // Awaiting in list order runs the side effects in request order, even when later
                // requests finish first.
                val response = it.await()
                response?.let {
                    // A null response or any other code skips the progress update and broadcast,
                    // but the pair still goes into the map.
                    if (it.second?.code == 200) {
                        incrementUploadCountForGarvoviaServer()
                        val rmGalleryItem = findUploadObjectInGarvoviaUploadObjectsByRmGalleryItemId(it.first.rmGalleryItemId)
                        createFileProgressModelForGarvoviaServer(rmGalleryItem = rmGalleryItem, progress = 100)

                        //sending live tracking information of file upload activity to the caller
                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
                        val broadcast = Intent()
                        broadcast.action = "STATUS_UPLOAD_INPROGRESS"
                        val extras = Bundle()
                        extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                        broadcast.putExtras(extras)
                        LocalBroadcastManager.getInstance(this@uploadFilesOnGarvoviaServer).sendBroadcast(broadcast)

                        pushNotificationForGarvoviaServerDefault()
                    }
                }
                // toMap keeps only the last pair for requests that compare equal.
                response
            }.toMap()
        }
