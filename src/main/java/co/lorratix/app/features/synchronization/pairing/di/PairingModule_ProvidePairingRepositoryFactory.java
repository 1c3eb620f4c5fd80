/*
 * Provides PairingRepository through PairingModule.INSTANCE.providePairingRepository, with a
 * FirebaseFirestore resolved from its provider as the only input. PairingRepository_Factory in
 * this document builds the same type by calling its constructor directly. Which of the two a
 * component uses depends on its wiring.
 */
package co.lorratix.app.features.synchronization.pairing.di;

import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairingModule_ProvidePairingRepositoryFactory implements Factory<PairingRepository> {
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  public PairingModule_ProvidePairingRepositoryFactory(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
  }

  @Override
  public PairingRepository get() {
    // The Firestore instance is resolved on every call, and the module method runs each time.
    return providePairingRepository(firebaseFirestoreProvider.get());
  }

  public static PairingModule_ProvidePairingRepositoryFactory create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    return new PairingModule_ProvidePairingRepositoryFactory(firebaseFirestoreProvider);
  }

  /**
   * Static form for callers that already hold a FirebaseFirestore and have no provider.
   */
  public static PairingRepository providePairingRepository(FirebaseFirestore firebaseFirestore) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(PairingModule.INSTANCE.providePairingRepository(firebaseFirestore));
  }
}
