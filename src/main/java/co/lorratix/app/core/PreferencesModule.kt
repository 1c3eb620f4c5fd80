/*
 * Dagger singleton bindings for one private SharedPreferences file named session, and for one
 * PreferencesManager built over that file with the Application as its context.
 */
package co.lorratix.app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object PreferencesModule {

    @Provides
    @Singleton
    fun providesSharedPreferences(app: Application): SharedPreferences {
        return app.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providesPreferencesManager(
        app: Application,
        sharedPreferences: SharedPreferences
    ): PreferencesManager {
        return PreferencesManager(app, sharedPreferences)
    }

}
