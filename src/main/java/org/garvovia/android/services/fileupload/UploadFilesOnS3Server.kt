/*
 * Starts an S3 transfer for each gallery item concurrently and stores each observer's id on its
 * item. It attaches a new UploadListener to each transfer and returns the items mapped to their
 * listeners.
 */
package org.garvovia.android.services.fileupload

import java.io.File

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.garvovia.android.database.model.RmGalleryItem

internal suspend fun FileBatchUploadService.uploadFilesOnS3Server(rmGalleryItems: Iterable<RmGalleryItem>): Map<RmGalleryItem, FileBatchUploadService.UploadListener> =
        coroutineScope {
            rmGalleryItems.map { item ->
                async {
                    // Uploads the file at path under the key uploadFileName.
                    val observer = transferUtility.upload(item.uploadFileName, File(item.path))

                    item.awsTransferObserverId = observer.id
                    val listener = this@uploadFilesOnS3Server.UploadListener()
                    observer.setTransferListener(listener)

                    item to listener
                }
            }.map {
                it.await()
            }.toMap()
        }
