/*
 * Builds an InsightsRepository around a MessageInsightsApi, pulled from its provider on each get
 * and handed to AppModule.INSTANCE.providesInsightsRepository.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.messages.data.api.MessageInsightsApi;
import co.lorratix.app.features.messages.domain.repository.InsightsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesInsightsRepositoryFactory implements Factory<InsightsRepository> {
  private final Provider<MessageInsightsApi> messageInsightsApiProvider;

  public AppModule_ProvidesInsightsRepositoryFactory(
      Provider<MessageInsightsApi> messageInsightsApiProvider) {
    this.messageInsightsApiProvider = messageInsightsApiProvider;
  }

  @Override
  public InsightsRepository get() {
    // The API is requested only when get runs, not when the factory is constructed or created, so
    // this factory asks for no API object until then.
    return providesInsightsRepository(messageInsightsApiProvider.get());
  }

  public static AppModule_ProvidesInsightsRepositoryFactory create(
      Provider<MessageInsightsApi> messageInsightsApiProvider) {
    return new AppModule_ProvidesInsightsRepositoryFactory(messageInsightsApiProvider);
  }

  public static InsightsRepository providesInsightsRepository(
      MessageInsightsApi messageInsightsApi) {
    // A null result from the module throws a NullPointerException, so the caller never gets a null
    // repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesInsightsRepository(messageInsightsApi));
  }
}
