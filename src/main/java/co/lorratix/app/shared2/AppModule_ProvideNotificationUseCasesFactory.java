/*
 * Supplies SystemNotificationUseCases from the Application and a SystemNotificationRepository:
 * get() resolves both providers and passes them to the static provideNotificationUseCases, which
 * delegates to AppModule.INSTANCE and rejects a null result.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository;
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationUseCasesFactory implements Factory<SystemNotificationUseCases> {
  private final Provider<Application> appProvider;

  private final Provider<SystemNotificationRepository> repositoryProvider;

  /**
   * Stores both providers unresolved; nothing is requested until get().
   */
  public AppModule_ProvideNotificationUseCasesFactory(Provider<Application> appProvider,
      Provider<SystemNotificationRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SystemNotificationUseCases get() {
    // The Application is resolved before the repository, by Java's left-to-right order; if the
    // first throws, the second is never requested.
    return provideNotificationUseCases(appProvider.get(), repositoryProvider.get());
  }

  public static AppModule_ProvideNotificationUseCasesFactory create(
      Provider<Application> appProvider,
      Provider<SystemNotificationRepository> repositoryProvider) {
    return new AppModule_ProvideNotificationUseCasesFactory(appProvider, repositoryProvider);
  }

  public static SystemNotificationUseCases provideNotificationUseCases(Application app,
      SystemNotificationRepository repository) {
    // Order is app then repository, as in the module method; callable directly without a factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationUseCases(app, repository));
  }
}
