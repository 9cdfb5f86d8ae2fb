/*
 * Builds the root component, injects the app, then listens for activity creation. Each new
 * activity, and each fragment created inside an AppCompatActivity, gets injected on the way. init
 * has to run before the first activity is created, since the callbacks only see activities created
 * after they are registered.
 */
package org.garvovia.android.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import org.garvovia.android.GarvoviaApp

object AppInjector {

  fun init(app: GarvoviaApp) {
    // The built component is not stored, so only what inject sets on app outlives this call.
    DaggerAppComponent.builder().application(app).build().inject(app)
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        handleActivity(activity)
      }

      // Only creation matters here; the remaining callbacks exist because the interface requires
      // them and they do nothing.
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })
  }

  // injects the activity if it is a HasSupportFragmentInjector, and for AppCompatActivity
  // instances injects every created fragment that is Injectable
  private fun handleActivity(activity: Activity) {
    if (activity is HasSupportFragmentInjector) {
      AndroidInjection.inject(activity)
    }
    if (activity is AppCompatActivity) {
      // recursive is true, so fragments nested inside other fragments are injected too. A separate
      // callback is added for every AppCompatActivity created.
      activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
          override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
            if (fragment is Injectable) {
              AndroidSupportInjection.inject(fragment)
            }
          }
        }, true)
    }
  }
}
