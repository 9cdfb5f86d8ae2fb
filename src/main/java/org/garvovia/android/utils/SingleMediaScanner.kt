/*
 * Asks the platform media scanner to index one file. The constructor connects, the connected
 * callback starts a scan of the file's absolute path, and the completion callback logs the path
 * and URI and then disconnects.
 */
package org.garvovia.android.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File
import timber.log.Timber

class SingleMediaScanner(context: Context, private val mFile: File) : MediaScannerConnection.MediaScannerConnectionClient {
    private val mMs: MediaScannerConnection

    init {
        mMs = MediaScannerConnection(context, this)
        mMs.connect()
    }

    override fun onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file extension.
        mMs.scanFile(mFile.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {

        Timber.i("ExternalStorage Scanned $path:")
        Timber.i("ExternalStorage -> uri=$uri")
        mMs.disconnect()
    }
}
