/*
 * Supplies a FeedbackHandler that needs no inputs, calling
 * AppModule.INSTANCE.providesFeedbackHandler and throwing if it returns null.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFeedbackHandlerFactory implements Factory<FeedbackHandler> {
  @Override
  public FeedbackHandler get() {
    return providesFeedbackHandler();
  }

  /**
   * create always returns the one instance kept in InstanceHolder, built the first time that
   * holder class is touched.
   */
  public static AppModule_ProvidesFeedbackHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackHandler providesFeedbackHandler() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFeedbackHandler());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesFeedbackHandlerFactory INSTANCE = new AppModule_ProvidesFeedbackHandlerFactory();
  }
}
