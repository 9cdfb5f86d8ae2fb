/*
 * Syncs locally recorded segments and photo records with the server. Segments without a server id
 * are read from the local database and sent in one request keyed by local id. The ids the server
 * returns are written back into the segment and gallery rows, and segments whose end time has not
 * synced are then stopped on the server. Image-url posts go to one of two endpoints depending on
 * litterType. replaceLocalSegmentIdsFromServerSegmentIds runs on the IO dispatcher and calls
 * stopSegmentOnServerWithUnsyncedEndTime once for each id the server returns.
 */
package org.garvovia.android.network.repository

import com.google.gson.Gson
import com.zhuinden.monarchy.Monarchy
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.garvovia.android.data.model.ImageUploadResponse
import org.garvovia.android.data.model.ImageUrlRequest
import org.garvovia.android.data.model.SegmentMetaInfo
import org.garvovia.android.data.model.SegmentSecurityQuestionsRequest
import org.garvovia.android.data.model.SegmentServerIdsRequest
import org.garvovia.android.data.model.SegmentStopRequest
import org.garvovia.android.database.getSegmentsWithNoServerIdFromDB
import org.garvovia.android.database.getUnSyncedEndedSegmentFromDB
import org.garvovia.android.database.model.RmSegment
import org.garvovia.android.database.model.SegmentEndTimeSyncState
import org.garvovia.android.database.updateRmGalleryLocalSegmentIdWithServerIdInDB
import org.garvovia.android.database.updateSegmentEndTimeSyncState
import org.garvovia.android.database.updateSegmentWithServerIdInDB
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.logBatchUploadingMessages
import org.garvovia.android.utils.extension.toISO8601
import retrofit2.Call

@Singleton
class UploadRepository @Inject constructor(
    internal val service: GarvoviaService,
    var monarchy: Monarchy
) {
    /**
     * Builds a new RmSegment for each row the helper returns, copying the named fields; a null or
     * empty result gives an empty list.
     */
    fun getSegmentsWithNoServerIdFromLocalDB(): List<RmSegment> {
        val segments = ArrayList<RmSegment>()
        getSegmentsWithNoServerIdFromDB()?.let { model ->
            if (model.isNotEmpty()) {
                for (segment in model) {
                    segments.add(
                        RmSegment(
                            segment.id,
                            segment.serverId,
                            segment.startTime,
                            segment.endTime,
                            land = segment.land,
                            subLand = segment.subLand,
                            name = segment.name,
                            startPhotoLocalPath = segment.startPhotoLocalPath,
                            startPhotoS3Path = segment.startPhotoS3Path,
                            endPhotoLocalPath = segment.endPhotoLocalPath,
                            endPhotoS3Path = segment.endPhotoS3Path,
                            securityQuestions = segment.securityQuestions,
                            distanceInMeters = segment.distanceInMeters,
                            taskId = segment.taskId
                        )
                    )
                }
            }
        }
        return segments
    }

    /**
     * Returns an unexecuted Retrofit Call, which the caller must execute or enqueue to send
     * anything.
     */
    fun postImageUrl(request: ImageUrlRequest): Call<ImageUploadResponse> {
        return service.postImageUrl(request)
    }

    suspend fun postImageUrlForBatchUpload(request: ImageUrlRequest): ImageUploadResponse {
        // The !! turns a null service result into a NullPointerException for the caller.
        return service.postImageUrlForBatchUpload(request)!!
    }

    suspend fun postNonLitterImageForBatchUpload(request: ImageUrlRequest): ImageUploadResponse {
        return service.postNonLitterImageUrlForBatchUpload(request)!!
    }

    /**
     * A plain litter photo (no litterType) becomes a litter record; any other type an image record.
     */
    suspend fun postImageUrls(request: ImageUrlRequest): ImageUploadResponse {
        return if (request.litterType == null) postImageUrlForBatchUpload(request) else postNonLitterImageForBatchUpload(request)
    }

    suspend fun replaceLocalSegmentIdsFromServerSegmentIds(localSegments: List<RmSegment>): Boolean {
        return withContext(Dispatchers.IO) {
            val segmentServerIdsRequests: MutableList<SegmentServerIdsRequest> = ArrayList(localSegments.size)
            for (localSegment in localSegments) {
                // Metadata is sent only when land is set; security questions are parsed from their
                // JSON string, and a parse failure keeps land and subLand with null questions.
                val segmentInfo =
                    if (localSegment.land == null) null else SegmentMetaInfo(localSegment.land, localSegment.subLand, try {
                        Gson().fromJson(localSegment.securityQuestions, SegmentSecurityQuestionsRequest::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    })
                segmentServerIdsRequests.add(
                    SegmentServerIdsRequest(
                        localSegment.id ?: "", localSegment.startTime?.toISO8601(true),
                        localSegment.endTime?.toISO8601(true), localSegment.getCommaSeparatedLocations(),
                        segmentInfo, localSegment.taskId
                    )
                )
            }
            // With no segments there is nothing to send, so this reports success without a network
            // call.
            if (segmentServerIdsRequests.isEmpty()) {
                return@withContext true
            }
            return@withContext try {
                segmentServerIdsRequests.forEach {
                    logBatchUploadingMessages("local segment id being sent to server: ${it.localId}")
                }

                // Send each local segment id only once
                val unique = HashSet<String?>()
                // Keeps the first request for each localId, e.g. ids a, b, a send a, b.
                val uniq = segmentServerIdsRequests.filter { unique.add(it.localId) }

                // A null response or null data falls through to the ?: true below, so success does
                // not mean any ids were replaced.
                service.getServerSegmentIdsByLocalIds(uniq)?.data?.let {
                    val unique = HashSet<String?>()
                    val uniq = segmentServerIdsRequests.filter { unique.add(it.localId) }
                    uniq.toString()
                    it.toString()
                    it.forEach { segmentServerIds ->
                        logBatchUploadingMessages("local segment id: ${segmentServerIds.localId} being replaced with serverId: ${segmentServerIds.id}")
                        // A null localId from the server throws here; the catch below then returns
                        // false, and any rows already updated in this loop stay updated.
                        updateSegmentWithServerIdInDB(segmentServerIds.localId!!, segmentServerIds.id)
                        updateRmGalleryLocalSegmentIdWithServerIdInDB(segmentServerIds.localId, segmentServerIds.id)
                        // Runs once per returned id, and each run stops at most the one unsynced
                        // segment the helper yields.
                        stopSegmentOnServerWithUnsyncedEndTime()
                    }
                    true
                } ?: true
            } catch (e: Exception) {
                // Any failure, network or database, is reported as false instead of propagating.
                e.printStackTrace()
                false
            }
        }
    }

    suspend fun stopSegmentOnServerWithUnsyncedEndTime() {
        try {
            // Nothing happens when the helper finds no unsynced ended segment.
            getUnSyncedEndedSegmentFromDB()?.let { segment ->
                val endTimeRequest = SegmentStopRequest(
                    segment.endTime?.toISO8601(true) ?: "",
                    segment.getCommaSeparatedLocations(),
                    segment.name,
                    segment.notes,
                    ceil(segment.distanceInMeters).toInt()
                )

                service.stopSegment(
                    segment.serverId?.toInt(),
                    endTimeRequest
                )?.let {
                    // The segment is marked SYNCED only when the server call returns a non-null
                    // result.
                    updateSegmentEndTimeSyncState(segment.id ?: "", SegmentEndTimeSyncState.SYNCED)
                }
            }
        } catch (exception: Exception) {
            // Errors are swallowed, so the segment's sync state stays as it was and a later call
            // picks it up again.
            exception.printStackTrace()
        }
    }

}
