/*
 * Lets an implementing class get the singleton PreferencesManager from Hilt through an entry
 * point. The implementer supplies the context.
 */
package co.lorratix.app.core.di

import android.content.Context

import co.lorratix.app.core.PreferencesManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithPreferencesManager {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun preferencesManager(): PreferencesManager
    }

    var context: Context?

    val preferencesManager: PreferencesManager
        get() {
            // A null context fails fast here instead of at the entry-point lookup.
            if (context == null) {
                throw IllegalStateException("Must provide a context in the implementation")
            }

            // The application context reaches the singleton component. The lookup runs again on
            // every property read.
            val entryPoint = EntryPointAccessors.fromApplication(context!!.applicationContext, DepsProviderEntryPoint::class.java)

            return entryPoint.preferencesManager()
        }
}
