/*
 * Lets an implementing class reach the app's contact use cases. Each read of the property asks a
 * Hilt entry point on the singleton component for them, starting from the application context.
 */
package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithContacts {
    /**
     * Implementers must supply a non-null context before reading contactUseCases, or the getter
     * throws IllegalStateException.
     */
    val context: Context?
    val contactUseCases: ContactUseCases
        get() {
            return when {
                context != null -> {
                    // The lookup starts from the application context rather than the implementer's
                    // own context, so any context kind the implementer holds works.
                    val applicationContext = context!!.applicationContext
                    val hiltEntryPoint =
                        EntryPointAccessors.fromApplication(applicationContext, DepsProviderEntryPoint::class.java)
                    return hiltEntryPoint.contactUseCases()
                }
                else -> {
                    throw IllegalStateException("Must provide a context in the implementation")
                }
            }
        }

    /**
     * Hilt implements this interface on the singleton component, and contactUseCases returns that
     * component's binding for ContactUseCases.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun contactUseCases(): ContactUseCases
    }
}
