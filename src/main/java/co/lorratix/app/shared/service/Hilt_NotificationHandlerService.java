/*
 * Injects the handler service from its own service component on creation: onCreate runs inject
 * first, which reaches the component through a ServiceComponentManager created on first use and
 * injects this instance once, and only then runs BaseService's onCreate.
 */
package co.lorratix.app.shared.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give NotificationHandlerService: injects it through a service component in
 * onCreate.
 */
public abstract class Hilt_NotificationHandlerService extends BaseService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    // Because inject ran first, BaseService's onCreate already sees the injected fields.
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // A second check inside the lock makes sure threads racing on first access create just one
    // manager.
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
    if (!injected) {
      // Set before the injector call, so any later call returns at once.
      injected = true;
      ((NotificationHandlerService_GeneratedInjector) this.generatedComponent()).injectNotificationHandlerService(UnsafeCasts.<NotificationHandlerService>unsafeCast(this));
    }
  }
}
