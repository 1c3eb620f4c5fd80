/*
 * Supplies FirebaseFirestore: get() resolves a FirebaseApp from its provider and passes it to
 * FirestoreModule.INSTANCE.provideFirebaseFirestore. The Monitor and Pairing repository factories
 * in this document take FirebaseFirestore as a dependency.
 */
package co.lorratix.app.features.synchronization.firebase.firestore.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreModule_ProvideFirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  /**
   * Holds the source of the FirebaseApp and is read only inside get(), so the app is not resolved
   * until a Firestore instance is asked for.
   */
  private final Provider<FirebaseApp> firebaseAppProvider;

  public FirestoreModule_ProvideFirebaseFirestoreFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseFirestore get() {
    // Each call resolves the app again and calls the module method again.
    return provideFirebaseFirestore(firebaseAppProvider.get());
  }

  public static FirestoreModule_ProvideFirebaseFirestoreFactory create(
      Provider<FirebaseApp> firebaseAppProvider) {
    return new FirestoreModule_ProvideFirebaseFirestoreFactory(firebaseAppProvider);
  }

  public static FirebaseFirestore provideFirebaseFirestore(FirebaseApp firebaseApp) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FirestoreModule.INSTANCE.provideFirebaseFirestore(firebaseApp));
  }
}
