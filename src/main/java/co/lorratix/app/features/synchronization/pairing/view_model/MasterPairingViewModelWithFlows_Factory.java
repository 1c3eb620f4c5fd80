/*
 * Builds MasterPairingViewModelWithFlows from four inputs: the device UUID string, an
 * AuthRepository, a PairingRepositoryWithFlows and an AddSession. Providers are stored at
 * construction and read only inside get(), which passes the resolved values to newInstance and
 * from there to the view model constructor. The view model itself is exposed through the ViewModel
 * map set up in MasterPairingViewModelWithFlows_HiltModules.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import co.lorratix.app.features.synchronization.device.di.AddSession;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterPairingViewModelWithFlows_Factory implements Factory<MasterPairingViewModelWithFlows> {
  /**
   * A plain Provider<String>; the component's wiring decides which String binding fills it, and
   * its value becomes the view model's first argument.
   */
  private final Provider<String> deviceUUIDProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Has the WithFlows repository type, which is what separates this factory from
   * MasterPairingViewModel_Factory.
   */
  private final Provider<PairingRepositoryWithFlows> pairingRepositoryProvider;

  private final Provider<AddSession> deviceAddSessionProvider;

  public MasterPairingViewModelWithFlows_Factory(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepositoryWithFlows> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.deviceAddSessionProvider = deviceAddSessionProvider;
  }

  @Override
  public MasterPairingViewModelWithFlows get() {
    // All four providers are resolved on every call, in constructor order, and a new view model is
    // built each time, so the caller is responsible for keeping one instance.
    return newInstance(deviceUUIDProvider.get(), authRepositoryProvider.get(), pairingRepositoryProvider.get(), deviceAddSessionProvider.get());
  }

  public static MasterPairingViewModelWithFlows_Factory create(
      Provider<String> deviceUUIDProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepositoryWithFlows> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    return new MasterPairingViewModelWithFlows_Factory(deviceUUIDProvider, authRepositoryProvider, pairingRepositoryProvider, deviceAddSessionProvider);
  }

  /**
   * Static constructor call that takes values already resolved; no null check is done, so nulls
   * reach the view model unchanged.
   */
  public static MasterPairingViewModelWithFlows newInstance(String deviceUUID,
      AuthRepository authRepository, PairingRepositoryWithFlows pairingRepository,
      AddSession deviceAddSession) {
    return new MasterPairingViewModelWithFlows(deviceUUID, authRepository, pairingRepository, deviceAddSession);
  }
}
