/*
 * Exposes the DeviceState singleton and its foreground flag to Hilt's application-wide graph under
 * named bindings.
 */
package co.lorratix.app.core.di

import co.lorratix.app.core.device.DeviceState

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

@InstallIn(SingletonComponent::class)
@Module
object DeviceStateModule {

    @Named("DeviceState")
    @Provides
    fun provideDeviceState(): DeviceState {
        return DeviceState
    }

    @Named("IsApplicationInForeground")
    @Provides
    fun provideIsApplicationInForeground(deviceState: DeviceState): Boolean {
        // Neither binding is scoped, so each injection reads the flag again and the injected
        // Boolean does not follow later changes.
        return deviceState.isApplicationInForeground
    }
}
