/*
 * Injects the notification listener's dependencies as it is created: onCreate calls inject first,
 * which gets the service component from a ServiceComponentManager made on first use and injects
 * this instance once. Anyone calling generatedComponent reaches that same manager's component.
 */
package co.lorratix.app.shared.service;

import android.service.notification.NotificationListenerService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give NotificationCaptureService: injects it through a service component in
 * onCreate.
 */
public abstract class Hilt_NotificationCaptureService extends NotificationListenerService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so fields are already set when the platform's startup
    // code runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked once outside and once inside the lock, with a volatile field, so racing first
    // callers still share a single manager.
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
    // The flag is set before the injector runs, so a second call, e.g. from an override calling
    // super, injects nothing.
    if (!injected) {
      injected = true;
      ((NotificationCaptureService_GeneratedInjector) this.generatedComponent()).injectNotificationCaptureService(UnsafeCasts.<NotificationCaptureService>unsafeCast(this));
    }
  }
}
