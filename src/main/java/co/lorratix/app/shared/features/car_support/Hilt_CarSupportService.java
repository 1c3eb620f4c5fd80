/*
 * Service base that builds its dependency component lazily and fills the subclass's injected
 * fields before Service.onCreate runs. componentManager creates one ServiceComponentManager under
 * double-checked locking, generatedComponent reads through it, and inject casts that component to
 * the generated injector.
 */
package co.lorratix.app.shared.features.car_support;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give CarSupportService: injects it through a service component in
 * onCreate.
 */
public abstract class Hilt_CarSupportService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the instance written inside the lock visible to threads that read it without
   * locking.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes first, so the fields are set by the time a subclass's onCreate goes on past
    // its super call.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag turns repeat calls into no-ops, so the fields are injected only once.
    if (!injected) {
      injected = true;
      ((CarSupportService_GeneratedInjector) this.generatedComponent()).injectCarSupportService(UnsafeCasts.<CarSupportService>unsafeCast(this));
    }
  }
}
