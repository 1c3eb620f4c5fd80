/*
 * Builds a HeartbeatServiceHelper from a Context by passing it to
 * AppModule.INSTANCE.providesHandsetServiceHelper and rejecting a null result.
 */
package co.lorratix.app.shared2;

import android.content.Context;

import co.lorratix.app.shared.core.HeartbeatServiceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesHandsetServiceHelperFactory implements Factory<HeartbeatServiceHelper> {
  /**
   * Unlike the neighbouring factories that take an Application, this one takes a plain Context
   * provider. get asks it for a Context each time it runs.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesHandsetServiceHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeartbeatServiceHelper get() {
    return providesHandsetServiceHelper(contextProvider.get());
  }

  public static AppModule_ProvidesHandsetServiceHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesHandsetServiceHelperFactory(contextProvider);
  }

  public static HeartbeatServiceHelper providesHandsetServiceHelper(Context context) {
    // A null helper from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesHandsetServiceHelper(context));
  }
}
