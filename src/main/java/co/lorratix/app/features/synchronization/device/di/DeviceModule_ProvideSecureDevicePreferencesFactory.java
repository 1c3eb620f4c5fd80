/*
 * Supplies SecureDevicePreferences to Dagger by passing the Application from its provider to
 * DeviceModule.INSTANCE. It is the root of the other device factories in this package, each of
 * which takes a provider of this type. get() builds through the module on every call, so any
 * sharing of one preferences object depends on how this factory is scoped.
 */
package co.lorratix.app.features.synchronization.device.di;

import android.app.Application;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceModule_ProvideSecureDevicePreferencesFactory implements Factory<SecureDevicePreferences> {
  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideSecureDevicePreferencesFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecureDevicePreferences get() {
    return provideSecureDevicePreferences(applicationProvider.get());
  }

  public static DeviceModule_ProvideSecureDevicePreferencesFactory create(
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideSecureDevicePreferencesFactory(applicationProvider);
  }

  public static SecureDevicePreferences provideSecureDevicePreferences(Application application) {
    // Throws a NullPointerException if the module returns null, so dependent factories never
    // receive null preferences.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideSecureDevicePreferences(application));
  }
}
