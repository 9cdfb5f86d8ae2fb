/*
 * Root module that pulls in the network, database and image-loading modules. Because it declares
 * the two subcomponents, their Builders can be injected. It supplies one shared view-model factory
 * and one shared in-memory cache.
 */
package org.garvovia.android.di.modules

import androidx.collection.LruCache
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.di.components.RepositoryComponent
import org.garvovia.android.di.components.ViewModelSubComponent
import org.garvovia.android.viewmodel.base.GarvoviaViewModelFactory

// including all necessary modules for dependency injection and dagger.android
@Module(includes = [NetworkModule::class, DatabaseModule::class, ImageLoadingModule::class],
  subcomponents = [ViewModelSubComponent::class, RepositoryComponent::class])
class AppModule {

  // provide view model factory
  @Provides @Singleton
  fun provideViewModelFactory(viewModelSubComponent: ViewModelSubComponent.Builder): ViewModelProvider.Factory {
    // create factory with a newly built subcomponent
    return GarvoviaViewModelFactory(viewModelSubComponent.build())
  }

  @Provides @Singleton
  fun provideLRUcache(): LruCache<String, LitterTagsResponse> {
    // Default LruCache sizing counts each entry as 1, so at most 100 responses are kept before the
    // least recently used entry is evicted.
    return LruCache(100)
  }
}
