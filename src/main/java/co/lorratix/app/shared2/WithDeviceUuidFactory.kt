/*
 * Lets an implementing class fetch the app's DeviceUuidFactory from a Hilt entry point on the
 * singleton component. It resolves the factory again on every read, starting from the application
 * context of the mutable context property.
 */
package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.core.DeviceUuidFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithDeviceUuidFactory {
    var context: Context?
    val deviceUuidFactory: DeviceUuidFactory
        get() {
            // With a null context the let block is skipped and control falls through to the throw
            // below.
            context?.let {
                val hiltEntryPoint =
                    EntryPointAccessors.fromApplication(it.applicationContext, DepsProviderEntryPoint::class.java)
                return hiltEntryPoint.deviceUuidFactory()
            }
            throw IllegalStateException("Must provide a context in the implementation")
        }

    /**
     * Hilt implements this interface on the singleton component, so deviceUuidFactory returns that
     * component's binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun deviceUuidFactory(): DeviceUuidFactory
    }
}
