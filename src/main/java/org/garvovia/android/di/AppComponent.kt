/*
 * Root Dagger graph, kept as a single @Singleton instance. It is built with the Application bound
 * in, injects GarvoviaApp, and exposes the service, the performance checker, and the Retrofit and
 * OkHttpClient instances, each selected by its @Named qualifier.
 */
package org.garvovia.android.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.di.modules.AppModule
import org.garvovia.android.di.modules.MainActivityModule
import org.garvovia.android.di.modules.ServiceBuilderModule
import org.garvovia.android.network.services.GarvoviaService

import retrofit2.Retrofit

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class,
  MainActivityModule::class, ServiceBuilderModule::class])
interface AppComponent {
  @Component.Builder
  interface Builder {
    @BindsInstance fun application(application: Application): Builder
    fun build(): AppComponent
  }
  fun inject(app: GarvoviaApp)

  val garvoviaService: GarvoviaService

  @get:Named("default-instance")
  val retrofit: Retrofit

  @get:Named("glide-instance")
  val okHttpClient: OkHttpClient

  val performanceChecker: PerformanceChecker
}
