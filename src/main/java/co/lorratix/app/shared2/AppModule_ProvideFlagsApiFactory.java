/*
 * Builds a FlagsApi from a URL string: get() resolves the string from urlProvider and hands it to
 * the static provideFlagsApi, which delegates to AppModule.INSTANCE.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.flags.data.remote.FlagsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory to provide implementation for {@link FlagsApi}
 */
public final class AppModule_ProvideFlagsApiFactory implements Factory<FlagsApi> {
  /**
   * The URL is read on each get(), never in the constructor, so its provider decides the value at
   * call time.
   */
  private final Provider<String> urlProvider;

  public AppModule_ProvideFlagsApiFactory(Provider<String> urlProvider) {
    this.urlProvider = urlProvider;
  }

  @Override
  public FlagsApi get() {
    return provideFlagsApi(urlProvider.get());
  }

  public static AppModule_ProvideFlagsApiFactory create(Provider<String> urlProvider) {
    return new AppModule_ProvideFlagsApiFactory(urlProvider);
  }

  public static FlagsApi provideFlagsApi(String url) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFlagsApi(url));
  }
}
