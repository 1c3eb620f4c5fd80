/*
 * Builds MasterPairingViewModel from the device UUID string, an AuthRepository, a
 * PairingRepository and an AddSession. get() resolves the four providers and passes them through
 * newInstance to the constructor. It has the same shape as the WithFlows factory, but takes the
 * plain PairingRepository, which can come from PairingModule or from PairingRepository_Factory.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import co.lorratix.app.features.synchronization.device.di.AddSession;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterPairingViewModel_Factory implements Factory<MasterPairingViewModel> {
  /**
   * A plain Provider<String>; the component's wiring decides which String binding it gets, and the
   * value is the first constructor argument.
   */
  private final Provider<String> deviceUUIDProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * This is the plain PairingRepository, not the WithFlows variant.
   */
  private final Provider<PairingRepository> pairingRepositoryProvider;

  private final Provider<AddSession> deviceAddSessionProvider;

  public MasterPairingViewModel_Factory(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepository> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.deviceAddSessionProvider = deviceAddSessionProvider;
  }

  @Override
  public MasterPairingViewModel get() {
    // All four providers are resolved on every call, in constructor order, and a new view model is
    // made each time, so the caller has to keep the instance if it wants only one.
    return newInstance(deviceUUIDProvider.get(), authRepositoryProvider.get(), pairingRepositoryProvider.get(), deviceAddSessionProvider.get());
  }

  public static MasterPairingViewModel_Factory create(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepository> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    return new MasterPairingViewModel_Factory(deviceUUIDProvider, authRepositoryProvider, pairingRepositoryProvider, deviceAddSessionProvider);
  }

  /**
   * Static constructor call with values already resolved; it adds no null checks, so nulls pass
   * straight into the view model.
   */
  public static MasterPairingViewModel newInstance(String deviceUUID,
      AuthRepository authRepository, PairingRepository pairingRepository,
      AddSession deviceAddSession) {
    return new MasterPairingViewModel(deviceUUID, authRepository, pairingRepository, deviceAddSession);
  }
}
