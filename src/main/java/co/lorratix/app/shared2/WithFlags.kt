/*
 * Lets an implementing class reach the app's flag use cases. Each read of the property asks a Hilt
 * entry point on the singleton component for them, starting from the application context.
 */
package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithFlags {
    /**
     * Must be non-null by the time flagsUseCases is read, otherwise the getter throws
     * IllegalStateException.
     */
    val context: Context?
    val flagsUseCases: FlagsUseCases
        get() {
            return when {
                context != null -> {
                    // The application context is what fromApplication needs, whatever context kind
                    // the implementer stores.
                    val applicationContext = context!!.applicationContext
                    val hiltEntryPoint =
                        EntryPointAccessors.fromApplication(applicationContext, DepsProviderEntryPoint::class.java)
                    return hiltEntryPoint.flagsUseCases()
                }
                else -> {
                    throw IllegalStateException("Must provide a context in the implementation")
                }
            }
        }

    /**
     * Hilt implements this interface on the singleton component, so flagsUseCases returns that
     * component's binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun flagsUseCases(): FlagsUseCases
    }
}
