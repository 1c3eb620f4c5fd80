/*
 * Builds SlavePairingViewModelWithFlows from four inputs: the device UUID string, an
 * AuthRepository, a PairingRepositoryWithFlows and an AddSession. It stores the providers, and
 * get() resolves them and passes the values through newInstance to the constructor. It takes the
 * same dependency types as MasterPairingViewModelWithFlows_Factory, so both view models can share
 * one PairingRepositoryWithFlows binding.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import co.lorratix.app.features.synchronization.device.di.AddSession;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlavePairingViewModelWithFlows_Factory implements Factory<SlavePairingViewModelWithFlows> {
  /**
   * A plain Provider<String>; the component's wiring decides which String binding it is given, and
   * the value is the first constructor argument.
   */
  private final Provider<String> deviceUUIDProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Has the WithFlows repository type, which the module method
   * PairingModule.providePairingRepositoryWithFlows supplies in this document.
   */
  private final Provider<PairingRepositoryWithFlows> pairingRepositoryProvider;

  private final Provider<AddSession> deviceAddSessionProvider;

  public SlavePairingViewModelWithFlows_Factory(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepositoryWithFlows> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.deviceAddSessionProvider = deviceAddSessionProvider;
  }

  @Override
  public SlavePairingViewModelWithFlows get() {
    // All four providers are resolved on every call, in constructor order, and a new view model is
    // built each time, so the caller must cache it to reuse one.
    return newInstance(deviceUUIDProvider.get(), authRepositoryProvider.get(), pairingRepositoryProvider.get(), deviceAddSessionProvider.get());
  }

  public static SlavePairingViewModelWithFlows_Factory create(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepositoryWithFlows> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    return new SlavePairingViewModelWithFlows_Factory(deviceUUIDProvider, authRepositoryProvider, pairingRepositoryProvider, deviceAddSessionProvider);
  }

  /**
   * Static constructor call with resolved values; there are no null checks, so null arguments
   * reach the view model unchanged.
   */
  public static SlavePairingViewModelWithFlows newInstance(String deviceUUID,
      AuthRepository authRepository, PairingRepositoryWithFlows pairingRepository,
      AddSession deviceAddSession) {
    return new SlavePairingViewModelWithFlows(deviceUUID, authRepository, pairingRepository, deviceAddSession);
  }
}
