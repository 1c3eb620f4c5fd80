/*
 * Lets an implementing class reach the app's input use cases. Each read of the property asks a
 * Hilt entry point on the singleton component for them, starting from the application context.
 */
package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithInputs {
    /**
     * Mutable, so an implementer can set it late, but it must be non-null before inputUseCases is
     * read or the getter throws.
     */
    var context: Context?
    val inputUseCases: InputUseCases
        get() {
            return when {
                context != null -> {
                    // The application context is what fromApplication needs, whatever context kind
                    // the implementer stores.
                    val applicationContext = context!!.applicationContext
                    val hiltEntryPoint =
                        EntryPointAccessors.fromApplication(applicationContext, DepsProviderEntryPoint::class.java)
                    return hiltEntryPoint.inputUseCases()
                }
                else -> {
                    throw IllegalStateException("Must provide a context in the implementation")
                }
            }
        }

    /**
     * Hilt implements this interface on the singleton component, so inputUseCases returns that
     * component's binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun inputUseCases(): InputUseCases
    }
}
