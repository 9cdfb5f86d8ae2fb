/*
 * Plays a camera shutter sound through a SoundPool that lives only as long as one activity. The
 * constructor points the activity's volume keys at the media stream, builds the pool, loads the
 * raw shutter clip and registers lifecycle callbacks that release the pool when that activity is
 * destroyed. After that, playShutterSound plays the loaded clip.
 */
package org.garvovia.android.utils

import android.app.Activity
import android.app.Application
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import org.garvovia.android.R

class SoundManager(activity: Activity) {
    /**
     * With one stream, a new play stops a shutter sound that is still playing instead of layering
     * over it.
     */
    private val MAX_STREAMS = 1
    private var soundPool: SoundPool
    private var soundIdShutter: Int = 0

    init {
        // Makes the hardware volume keys adjust the media stream, the same stream the attributes
        // below give the pool.
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(MAX_STREAMS)
                .build()

        // Get sound IDs from SoundPool
        soundIdShutter = soundPool.load(activity, R.raw.camera_shutter, 1)

        // Free the pool's native audio resources when the activity is destroyed.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                // Callbacks fire for every activity in the app, so the identity check limits the
                // release to the activity this manager was built with, and the callback then
                // removes itself.
                if (a === activity) {
                    soundPool.release()
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        })
    }

    fun playShutterSound() {
        // Full volume on both channels, priority 1, no looping (0) and normal playback rate (1f).
        soundPool.play(soundIdShutter, 1f, 1f, 1, 0, 1f)
    }
}
