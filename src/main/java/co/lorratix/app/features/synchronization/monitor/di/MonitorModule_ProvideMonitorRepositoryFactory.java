/*
 * Builds a MonitorRepository from two dependencies, a FirebaseFirestore and an AuthRepository,
 * through MonitorModule.INSTANCE.provideMonitorRepository. Both providers are kept unresolved
 * until get() runs. The static create and provideMonitorRepository give the same result either
 * with providers or with ready-made instances.
 */
package co.lorratix.app.features.synchronization.monitor.di;

import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorModule_ProvideMonitorRepositoryFactory implements Factory<MonitorRepository> {
  /**
   * Source of the Firestore instance, the first argument to the module method.
   */
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  /**
   * Source of the AuthRepository, the second argument; resolving it pulls in FirebaseAuth and then
   * FirebaseApp.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public MonitorModule_ProvideMonitorRepositoryFactory(
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MonitorRepository get() {
    // Firestore is resolved before AuthRepository, in the order of the module method's parameters.
    // Both are fetched again on every call, so each call builds a new repository unless the
    // providers or the caller cache.
    return provideMonitorRepository(firebaseFirestoreProvider.get(), authRepositoryProvider.get());
  }

  public static MonitorModule_ProvideMonitorRepositoryFactory create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Keeps the two providers in the order of the constructor, Firestore first.
    return new MonitorModule_ProvideMonitorRepositoryFactory(firebaseFirestoreProvider, authRepositoryProvider);
  }

  public static MonitorRepository provideMonitorRepository(FirebaseFirestore firebaseFirestore,
      AuthRepository authRepository) {
    // If the module method returns null, this throws NullPointerException instead of handing null
    // on.
    return Preconditions.checkNotNullFromProvides(MonitorModule.INSTANCE.provideMonitorRepository(firebaseFirestore, authRepository));
  }
}
