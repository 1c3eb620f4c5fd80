/*
 * Provides PairingRepositoryWithFlows through
 * PairingModule.INSTANCE.providePairingRepositoryWithFlows, with one FirebaseFirestore as input.
 * Its output goes into the WithFlows view model factories in this document, while
 * PairingRepository goes into MasterPairingViewModel. Both pairing repository types are built on
 * the same Firestore binding.
 */
package co.lorratix.app.features.synchronization.pairing.di;

import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairingModule_ProvidePairingRepositoryWithFlowsFactory implements Factory<PairingRepositoryWithFlows> {
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  public PairingModule_ProvidePairingRepositoryWithFlowsFactory(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
  }

  @Override
  public PairingRepositoryWithFlows get() {
    // Firestore is fetched from the provider on each get(), so the module method runs once per
    // request.
    return providePairingRepositoryWithFlows(firebaseFirestoreProvider.get());
  }

  public static PairingModule_ProvidePairingRepositoryWithFlowsFactory create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    return new PairingModule_ProvidePairingRepositoryWithFlowsFactory(firebaseFirestoreProvider);
  }

  /**
   * Lets a caller pass a FirebaseFirestore directly, skipping the provider.
   */
  public static PairingRepositoryWithFlows providePairingRepositoryWithFlows(
      FirebaseFirestore firebaseFirestore) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PairingModule.INSTANCE.providePairingRepositoryWithFlows(firebaseFirestore));
  }
}
