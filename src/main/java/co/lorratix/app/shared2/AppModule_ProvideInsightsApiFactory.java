/*
 * Supplies a MessageInsightsApi that takes no inputs; create() returns one shared factory held in
 * a lazily loaded holder class, and get() delegates to AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.features.messages.data.api.MessageInsightsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInsightsApiFactory implements Factory<MessageInsightsApi> {
  @Override
  public MessageInsightsApi get() {
    return provideInsightsApi();
  }

  public static AppModule_ProvideInsightsApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageInsightsApi provideInsightsApi() {
    // A null from the module raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInsightsApi());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideInsightsApiFactory INSTANCE = new AppModule_ProvideInsightsApiFactory();
  }
}
