/*
 * Generates a dagger.android subcomponent for each of the three services listed, so the graph's
 * AndroidInjector can inject their fields; a service not listed here cannot be injected this way.
 */
package org.garvovia.android.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector

import org.garvovia.android.services.SaveTaggingService
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.fileupload.FileUploadService

@Module
abstract class ServiceBuilderModule {
  @ContributesAndroidInjector
  internal abstract fun contributeFileUploadService(): FileUploadService

  @ContributesAndroidInjector
  internal abstract fun contributeFileBatchUploadService(): FileBatchUploadService

  @ContributesAndroidInjector
  internal abstract fun contributeSaveTaggingService(): SaveTaggingService
}
