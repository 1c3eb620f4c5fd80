/*
 * Lets an implementing class reach the app's navigation information use cases. Each read of the
 * property asks a Hilt entry point on the singleton component for them. The lookup starts from the
 * application context of the mutable context property.
 */
package co.lorratix.app.shared2

import android.content.Context
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface WithNavigationInformation {
    /**
     * Must be non-null by the time navigationInformationUseCases is read, otherwise the getter
     * throws IllegalStateException instead of returning.
     */
    var context: Context?
    val navigationInformationUseCases: NavigationInformationUseCases
        get() {
            return when {
                context != null -> {
                    // The application context is what fromApplication needs, whatever context kind
                    // the implementer stores.
                    val applicationContext = context!!.applicationContext
                    val hiltEntryPoint =
                        EntryPointAccessors.fromApplication(applicationContext, DepsProviderEntryPoint::class.java)
                    return hiltEntryPoint.navigationInformationUseCases()
                }
                else -> {
                    throw IllegalStateException("Must provide a context in the implementation")
                }
            }
        }

    /**
     * Hilt implements this interface on the singleton component, so navigationInformationUseCases
     * returns that component's binding for the type.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DepsProviderEntryPoint {
        fun navigationInformationUseCases(): NavigationInformationUseCases
    }
}
