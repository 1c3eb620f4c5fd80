/*
 * Hilt module in the singleton component that builds one SecureDevicePreferences from the
 * Application and exposes its values and operations as named bindings. Every other provider takes
 * that shared instance, so they all read the same stored device data. Plain values are read once,
 * on first injection, and then reused for the component's lifetime. The flow bindings give out
 * live streams, and the add and remove bindings wrap the preferences' own methods in AddSession
 * and RemoveSession.
 */
package co.lorratix.app.features.synchronization.device.di

import android.app.Application
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.device.SessionInformation
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Module
@InstallIn(SingletonComponent::class)
object DeviceModule {
    /*
    Secured data storage;
    Used for storage of secured data about the current device including information about paired sessions,
    its unique uuid
    etc.
     */
    @Provides
    @Singleton
    fun provideSecureDevicePreferences(application: Application): SecureDevicePreferences {
        return SecureDevicePreferences(application)
    }

    /*
    DeviceUUID;
    Return UUID value from secure preferences
    */
    @Provides
    @Singleton
    @Named("DeviceUUID")
    fun provideDeviceUUID(secureDevicePreferences: SecureDevicePreferences): String {
        // Because of the singleton scope, the UUID is read once here, and any later change to the
        // stored value does not reach injectors.
        return secureDevicePreferences.uuid
    }

    /*
    DeviceSessions;
    Return all sessions from secure preferences
     */
    @Provides
    @Singleton
    @Named("DeviceSessions")
    fun provideDeviceSessions(secureDevicePreferences: SecureDevicePreferences):
            Map<String, SessionInformation?> {
        // The same caching applies to this map. Its values are nullable, so consumers must handle
        // entries that have no information.
        return secureDevicePreferences.sessions
    }

    @Provides
    @Singleton
    @Named("DeviceActiveSession")
    @Deprecated(
        message = "Does not work on nullable types",
        replaceWith = ReplaceWith("secureDevicePreferences.activeSessionId")
    )
    fun provideDeviceActiveSession(secureDevicePreferences: SecureDevicePreferences):
            String? {
        return secureDevicePreferences.activeSessionId
    }

    @Provides
    @Singleton
    @Named("DeviceActiveSessionInformation")
    fun provideDeviceActiveSessionInformation(secureDevicePreferences: SecureDevicePreferences): SessionInformation? {
        return secureDevicePreferences.activeSessionInformation
    }

    @Provides
    @Singleton
    @Named("DeviceActiveSessionInformationFlow")
    fun provideDeviceActiveSessionInformationFlow(secureDevicePreferences: SecureDevicePreferences)
            : StateFlow<SessionInformation?> {
        // For state that changes after injection, use this StateFlow or the sessions flow below
        // rather than the cached values above. The StateFlow always has a current value, which may
        // be null.
        return secureDevicePreferences.activeSessionInformationFlow
    }

    @Provides
    @Singleton
    @Named("DeviceSessionsFlow")
    fun provideDeviceSessionsFlow(secureDevicePreferences: SecureDevicePreferences)
            : Flow<Array<Pair<String, SessionInformation?>>> {
        return secureDevicePreferences.sessionsFlow
    }

    /*
    DeviceAddSession;
    Save new sessionInformation
    */
    @Provides
    @Singleton
    @Named("DeviceAddSession")
    fun provideDeviceAddSession(secureDevicePreferences: SecureDevicePreferences):
            AddSession {
        // Calling the injected AddSession forwards to addSession on the shared preferences at call
        // time, so the write does not depend on the cached bindings.
        return AddSession { secureDevicePreferences.addSession(it) }
    }

    /*
    DeviceRemoveSession;
    Remove sessionInformation by provided sessionId
     */
    @Provides
    @Singleton
    @Named("DeviceRemoveSession")
    fun provideDeviceRemoveSession(secureDevicePreferences: SecureDevicePreferences):
            RemoveSession {
        // Calling RemoveSession with a session id forwards it unchanged to removeSession on the
        // same preferences instance.
        return RemoveSession { secureDevicePreferences.removeSession(it) }
    }
}
