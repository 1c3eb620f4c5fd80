/*
 * Supplies a SessionRepository that SessionModule builds from a FirebaseFirestore instance, which
 * get() pulls from its single provider on each call.
 */
package co.lorratix.app.features.synchronization.session.di;

import co.lorratix.app.features.synchronization.session.repository.SessionRepository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  public SessionModule_ProvideSessionRepositoryFactory(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
  }

  @Override
  public SessionRepository get() {
    // Nothing is cached here: each get() asks the provider again and calls the module again.
    return provideSessionRepository(firebaseFirestoreProvider.get());
  }

  public static SessionModule_ProvideSessionRepositoryFactory create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider) {
    return new SessionModule_ProvideSessionRepositoryFactory(firebaseFirestoreProvider);
  }

  public static SessionRepository provideSessionRepository(FirebaseFirestore firebaseFirestore) {
    // A null return from the module method raises NullPointerException here instead of being
    // handed to dependents.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.provideSessionRepository(firebaseFirestore));
  }
}
