/*
 * Builds SlavePairingViewModel instances from four providers: each get() pulls one value from
 * every provider and passes them to newInstance, which calls the view model constructor. create()
 * wraps the providers in a new factory. newInstance can also be called directly with values
 * already in hand. Apart from the provider references, nothing is stored.
 */
package co.lorratix.app.features.synchronization.pairing.view_model;

import co.lorratix.app.features.synchronization.device.di.AddSession;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlavePairingViewModel_Factory implements Factory<SlavePairingViewModel> {
  private final Provider<String> deviceUUIDProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PairingRepository> pairingRepositoryProvider;

  private final Provider<AddSession> deviceAddSessionProvider;

  public SlavePairingViewModel_Factory(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepository> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.deviceAddSessionProvider = deviceAddSessionProvider;
  }

  @Override
  public SlavePairingViewModel get() {
    // Every get() calls each provider again, in constructor order (UUID, auth, pairing, session).
    // Whether those values are shared or fresh is decided by the providers, not by this factory.
    return newInstance(deviceUUIDProvider.get(), authRepositoryProvider.get(), pairingRepositoryProvider.get(), deviceAddSessionProvider.get());
  }

  public static SlavePairingViewModel_Factory create(Provider<String> deviceUUIDProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PairingRepository> pairingRepositoryProvider,
      Provider<AddSession> deviceAddSessionProvider) {
    return new SlavePairingViewModel_Factory(deviceUUIDProvider, authRepositoryProvider, pairingRepositoryProvider, deviceAddSessionProvider);
  }

  /**
   * Argument order must match the SlavePairingViewModel constructor, since these values are
   * forwarded positionally.
   */
  public static SlavePairingViewModel newInstance(String deviceUUID,
      AuthRepository authRepository, PairingRepository pairingRepository,
      AddSession deviceAddSession) {
    return new SlavePairingViewModel(deviceUUID, authRepository, pairingRepository, deviceAddSession);
  }
}
