/*
 * Builds a FeedbackRepository from a FeedbackHandler: get pulls the handler from its provider, and
 * the static method passes it to AppModule.INSTANCE.providesFeedbackRepository.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler;
import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackHandler> handlerProvider;

  public AppModule_ProvidesFeedbackRepositoryFactory(Provider<FeedbackHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public FeedbackRepository get() {
    // The handler is requested on each call, so whether repositories share one handler depends on
    // the provider passed to the constructor.
    return providesFeedbackRepository(handlerProvider.get());
  }

  public static AppModule_ProvidesFeedbackRepositoryFactory create(
      Provider<FeedbackHandler> handlerProvider) {
    return new AppModule_ProvidesFeedbackRepositoryFactory(handlerProvider);
  }

  public static FeedbackRepository providesFeedbackRepository(FeedbackHandler handler) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFeedbackRepository(handler));
  }
}
