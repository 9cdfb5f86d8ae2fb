package org.garvovia.android.di

import android.app.ActivityManager

import javax.inject.Inject

/**
 * devicePerformanceResult is false on a device the system marks as low-RAM; Glide then decodes
 * RGB_565 and uses the low memory category.
 */
class PerformanceChecker @Inject constructor(private val activityManager: ActivityManager) {
  val devicePerformanceResult: Boolean
    get() = !activityManager.isLowRamDevice
}
