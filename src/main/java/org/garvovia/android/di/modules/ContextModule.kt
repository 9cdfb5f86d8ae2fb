/*
 * Lets any injected Context resolve to the Application, with no hand-written provider.
 */
package org.garvovia.android.di.modules

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

@Module
abstract class ContextModule {
  @Binds
  abstract fun bindContext(application: Application): Context
}
