/*
 * Supplies an EphemeralSessionManagerFactory by having SessionModule build one from the
 * Application, a FirebaseFirestore instance and the AuthRepository. get() draws one value from
 * each provider in that order. It forwards them to the static
 * providesEphemeralSessionManagerFactory, which enforces a non-null result. create() only wraps
 * the three providers.
 */
package co.lorratix.app.features.synchronization.session.di;

import android.app.Application;

import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidesEphemeralSessionManagerFactoryFactory implements Factory<EphemeralSessionManagerFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SessionModule_ProvidesEphemeralSessionManagerFactoryFactory(
      Provider<Application> applicationProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public EphemeralSessionManagerFactory get() {
    // This class caches nothing: every get() invokes the module method again with freshly fetched
    // provider values.
    return providesEphemeralSessionManagerFactory(applicationProvider.get(), firebaseFirestoreProvider.get(), authRepositoryProvider.get());
  }

  public static SessionModule_ProvidesEphemeralSessionManagerFactoryFactory create(
      Provider<Application> applicationProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SessionModule_ProvidesEphemeralSessionManagerFactoryFactory(applicationProvider, firebaseFirestoreProvider, authRepositoryProvider);
  }

  /**
   * Can be called without providers when a caller already holds the three values.
   */
  public static EphemeralSessionManagerFactory providesEphemeralSessionManagerFactory(
      Application application, FirebaseFirestore firebaseFirestore,
      AuthRepository authRepository) {
    // Throws NullPointerException if the module returns null, so callers of this method never
    // receive a null factory.
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providesEphemeralSessionManagerFactory(application, firebaseFirestore, authRepository));
  }
}
