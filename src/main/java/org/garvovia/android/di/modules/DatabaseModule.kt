/*
 * Sets up Realm storage: one configuration, then a Monarchy wrapper and a Realm instance that both
 * take it. Because both depend on the configuration, Realm.init runs before either is created.
 * When the app manager's reConfigDatabase flag is set, each replaces Realm's default configuration
 * with this one.
 */
package org.garvovia.android.di.modules

import android.app.Application

import com.zhuinden.monarchy.Monarchy

import dagger.Module
import dagger.Provides

import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Singleton

import org.garvovia.android.database.CompactRealm
import org.garvovia.android.database.RealmMigrations
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.DatabaseConstants

@Module
class DatabaseModule {
  @Provides
  @Singleton
  fun monarchy(config: RealmConfiguration): Monarchy {
    if (GarvoviaManager.getAppManager().reConfigDatabase) {
      Realm.removeDefaultConfiguration()
      Realm.setDefaultConfiguration(config)
      return Monarchy.Builder().setRealmConfiguration(config).build()
    }
    return Monarchy.Builder().build()
  }

  @Provides
  @Singleton
  fun provideRealmConfiguration(application: Application): RealmConfiguration {
    Realm.init(application)
    // Realm runs RealmMigrations on files whose stored schema version is below 43, so any schema
    // change needs this number raised together with a matching migration step.
    return RealmConfiguration.Builder()
      .name(DatabaseConstants.databaseName)
      .compactOnLaunch(CompactRealm())
      .schemaVersion(43)
      .migration(RealmMigrations())
      .build()
  }

  @Provides
  @Singleton
  fun provideRealmDatabase(config: RealmConfiguration): Realm {
    if (GarvoviaManager.getAppManager().reConfigDatabase) {
      Realm.removeDefaultConfiguration()
      Realm.setDefaultConfiguration(config)
    }
    // A Realm instance is confined to its thread. This singleton belongs to whichever thread first
    // requests it.
    return Realm.getDefaultInstance()
  }
}
