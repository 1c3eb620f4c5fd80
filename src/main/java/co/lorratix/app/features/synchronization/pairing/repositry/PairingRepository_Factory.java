/*
 * Builds PairingRepository by calling its constructor with a FirebaseFirestore resolved from the
 * provider, without going through a module method.
 */
package co.lorratix.app.features.synchronization.pairing.repositry;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingRepository_Factory implements Factory<PairingRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public PairingRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public PairingRepository get() {
    // Each call resolves Firestore and creates a new PairingRepository.
    return newInstance(firestoreProvider.get());
  }

  public static PairingRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new PairingRepository_Factory(firestoreProvider);
  }

  public static PairingRepository newInstance(FirebaseFirestore firestore) {
    // A constructor call cannot return null, so unlike the module-based factories there is no null
    // check.
    return new PairingRepository(firestore);
  }
}
