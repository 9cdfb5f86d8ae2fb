/*
 * Builds the networking graph: two logged OkHttp clients that differ only in timeout, a bare
 * client for Glide, and a Retrofit plus GarvoviaService on top of each logged client. The
 * qualifiers pair each client with its own Retrofit and service, so a consumer gets the
 * long-timeout chain by asking for "file-instance".
 */
package org.garvovia.android.di.modules

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.garvovia.android.network.RequestInterceptor
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.GarvoviaManager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The base URL is read when the Retrofit instances are built, so GarvoviaApp.setupDaggerComponent
 * picks up a changed GarvoviaManager.baseURL.
 */
@Module
class NetworkModule {
  @Provides @Singleton
  fun provideGsonConfig(): Gson = GsonBuilder().setLenient().create()

  /**
   * 10L * 1024 * 1024 = 10,485,760 bytes (10 MiB), kept in the app's cache directory.
   */
  @Provides @Singleton
  fun providesOkHttpCache(application: Application): Cache = Cache(application.cacheDir, 10L * 1024 * 1024)

  /**
   * Read and connect timeouts are 180 s each, three minutes.
   */
  @Provides @Singleton @Named("default-instance")
  fun provideOkHttpClient(): OkHttpClient = httpClient(180)

  /**
   * Ten times the default: 1800 s, thirty minutes.
   */
  @Provides @Singleton @Named("file-instance")
  fun provideOkHttpClientForFile(): OkHttpClient = httpClient(1800)

  /**
   * Has no interceptors, so image requests skip RequestInterceptor and logging.
   */
  @Provides @Singleton @Named("glide-instance")
  fun provideOkHttpClientForGlide(): OkHttpClient = OkHttpClient.Builder()
    .readTimeout(180, TimeUnit.SECONDS)
    .connectTimeout(180, TimeUnit.SECONDS)
    .build()

  @Provides @Singleton @Named("default-instance")
  fun provideRetrofit(@Named("default-instance") okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

  @Provides @Singleton @Named("file-instance")
  fun provideRetrofitForFile(@Named("file-instance") okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

  /**
   * Unqualified, so injecting a plain GarvoviaService gets the 180 s chain.
   */
  @Provides @Singleton
  fun provideApiService(@Named("default-instance") retrofit: Retrofit): GarvoviaService =
    retrofit.create(GarvoviaService::class.java)

  @Provides @Singleton @Named("file-instance")
  fun provideApiServiceForFile(@Named("file-instance") retrofit: Retrofit): GarvoviaService =
    retrofit.create(GarvoviaService::class.java)

  /**
   * RequestInterceptor is added first, so the logger sees each request after that interceptor has
   * run; BASIC logs only the request and response lines.
   */
  private fun httpClient(timeOutSeconds: Long): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BASIC
    return OkHttpClient.Builder()
      .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
      .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
      .addInterceptor(RequestInterceptor())
      .addInterceptor(logging)
      .build()
  }

  /**
   * Gson comes from a direct call here, not from the injected singleton; lenient parsing accepts
   * JSON that strict mode rejects.
   */
  private fun retrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(GarvoviaManager.getAppManager().baseURL)
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create(provideGsonConfig()))
    .build()
}
