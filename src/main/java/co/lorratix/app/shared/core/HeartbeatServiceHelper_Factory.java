/*
 * Builds HeartbeatServiceHelper objects on demand from two providers, one for a Context and one
 * for a Kotlin class reference. create() wraps the providers, and get() resolves both and passes
 * them to newInstance(), which calls the constructor.
 */
package co.lorratix.app.shared.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.reflect.KClass;

public final class HeartbeatServiceHelper_Factory implements Factory<HeartbeatServiceHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<KClass<?>> serviceClassProvider;

  public HeartbeatServiceHelper_Factory(Provider<Context> contextProvider,
      Provider<KClass<?>> serviceClassProvider) {
    this.contextProvider = contextProvider;
    this.serviceClassProvider = serviceClassProvider;
  }

  @Override
  public HeartbeatServiceHelper get() {
    // Both providers are resolved again on every call, and newInstance() calls the constructor, so
    // each get() returns a new helper.
    return newInstance(contextProvider.get(), serviceClassProvider.get());
  }

  public static HeartbeatServiceHelper_Factory create(Provider<Context> contextProvider,
      Provider<KClass<?>> serviceClassProvider) {
    return new HeartbeatServiceHelper_Factory(contextProvider, serviceClassProvider);
  }

  public static HeartbeatServiceHelper newInstance(Context context, KClass<?> serviceClass) {
    return new HeartbeatServiceHelper(context, serviceClass);
  }
}
