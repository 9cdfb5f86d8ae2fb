/*
 * Activity base that, when the subclass's allowUploadListenerRegistration returns true, listens
 * through LocalBroadcastManager for seven upload status actions and passes each matching intent to
 * onUploadBroadcastReceived. The receiver is registered in onStart and removed only in onDestroy,
 * so it keeps delivering while the activity is stopped. One receiver object is kept for the
 * activity's life, because unregistering needs the same instance that was registered.
 */
package org.garvovia.android.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import timber.log.Timber

abstract class UploadBroadcastListeningActivity<T : ViewBinding>: MvvmBaseActivity<T>() {

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            onUploadBroadcastReceived(intent)
        }
    }

    abstract fun onUploadBroadcastReceived(intent: Intent?)

    abstract fun allowUploadListenerRegistration(): Boolean

    private fun registerReceiver() {
        Timber.d("registerReceiver called")
        val intentFilter = IntentFilter()

        // Only intents with one of these exact action strings are delivered to the receiver.
        intentFilter.addAction("STATUS_UPLOAD_INITIATED")
        intentFilter.addAction("STATUS_UPLOAD_STARTED")
        intentFilter.addAction("STATUS_UPLOAD_INPROGRESS")
        intentFilter.addAction("STATUS_FILE_UPLOADED")
        intentFilter.addAction("STATUS_UPLOAD_COMPLETED")
        intentFilter.addAction("STATUS_UPLOAD_STOPPED")
        intentFilter.addAction("STATUS_UPLOAD_FAILED")

        // Drops an earlier registration first, so each onStart does not add a duplicate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        Timber.d("unregisterReceiver called")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onDestroy() {
        if (allowUploadListenerRegistration()) {
            Timber.d("UploadBroadcastListeningActivity onDestroy")
            unregisterReceiver()
        }
        // The receiver is unregistered before super.onDestroy nulls dataBinding, so it is off by
        // the time the binding is cleared.
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (allowUploadListenerRegistration()) {
            Timber.d("onStart called")
            registerReceiver()
        }
    }
}
