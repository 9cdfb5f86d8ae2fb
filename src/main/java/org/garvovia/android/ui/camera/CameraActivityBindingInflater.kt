/*
 * Singleton function object that turns a LayoutInflater into the camera screen's view binding,
 * usable wherever an inflater-to-binding factory is expected.
 */
package org.garvovia.android.ui.camera

import android.view.LayoutInflater

import org.garvovia.android.databinding.ActivityCameraBinding

internal object CameraActivityBindingInflater : (LayoutInflater) -> ActivityCameraBinding {
        override fun invoke(inflater: LayoutInflater): ActivityCameraBinding {
            return ActivityCameraBinding.inflate(inflater)
        }
    }
