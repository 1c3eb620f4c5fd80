/*
 * Service base that creates its component manager on first use and injects the subclass at the
 * start of onCreate. componentManager guards the one-time creation with a lock and a second null
 * check, generatedComponent reads through it, and inject hands the instance to the generated
 * injector.
 */
package co.lorratix.app.shared.features.flags.domain;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give FlagsService: injects it through a service component in
 * onCreate.
 */
public abstract class Hilt_FlagsService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Being volatile, the field shows the instance built under the lock to threads that read it
   * without the lock.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate, so they are ready for any code that runs after
    // it.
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
    // The guard makes later calls do nothing.
    if (!injected) {
      injected = true;
      ((FlagsService_GeneratedInjector) this.generatedComponent()).injectFlagsService(UnsafeCasts.<FlagsService>unsafeCast(this));
    }
  }
}
