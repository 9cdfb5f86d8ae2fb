/*
 * Supplies the LruCache of LitterTagsResponse keyed by String by delegating to
 * AppModule.provideLRUcache on each get call. proxyProvideLRUcache wraps that call in a null
 * check, so a module that returns null makes get throw instead of handing null to dependents.
 */
package org.garvovia.android.di.modules;

import androidx.collection.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.garvovia.android.data.model.LitterTagsResponse;

public final class AppModule_ProvideLRUcacheFactory implements Factory<LruCache<String, LitterTagsResponse>> {
  private final AppModule module;

  public AppModule_ProvideLRUcacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LruCache<String, LitterTagsResponse> get() {
    return proxyProvideLRUcache(module);
  }

  public static AppModule_ProvideLRUcacheFactory create(AppModule module) {
    return new AppModule_ProvideLRUcacheFactory(module);
  }

  public static LruCache<String, LitterTagsResponse> proxyProvideLRUcache(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLRUcache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
