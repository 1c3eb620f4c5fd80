/*
 * Supplies a SystemNotificationRepository backed by a SystemNotificationDatabase: get() resolves
 * the database from dbProvider and passes it to the static provideNotificationRepository, which
 * delegates to AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository;
import co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationRepositoryFactory implements Factory<SystemNotificationRepository> {
  /**
   * Requested only inside get(), never when the factory is built.
   */
  private final Provider<SystemNotificationDatabase> dbProvider;

  public AppModule_ProvideNotificationRepositoryFactory(
      Provider<SystemNotificationDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SystemNotificationRepository get() {
    // Every call resolves the database and calls the module again; no repository is kept here.
    return provideNotificationRepository(dbProvider.get());
  }

  public static AppModule_ProvideNotificationRepositoryFactory create(
      Provider<SystemNotificationDatabase> dbProvider) {
    return new AppModule_ProvideNotificationRepositoryFactory(dbProvider);
  }

  public static SystemNotificationRepository provideNotificationRepository(
      SystemNotificationDatabase db) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationRepository(db));
  }
}
