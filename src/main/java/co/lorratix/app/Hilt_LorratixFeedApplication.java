/*
 * Holds the application's singleton component and injects the application into it at startup. The
 * component manager builds the component through its supplier, passing this application as the
 * context module, and generatedComponent() reads it from there; onCreate injects before the
 * platform's own onCreate runs.
 */
package co.lorratix.app;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give LorratixFeedApplication: it owns the singleton
 * component and injects the application in onCreate.
 */
public abstract class Hilt_LorratixFeedApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLorratixFeedApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LorratixFeedApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting first means a subclass onCreate that calls super finds its fields set once super
    // returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // A repeated call, such as an earlier one from a subclass, injects only once.
    if (!injected) {
      injected = true;
      ((LorratixFeedApplication_GeneratedInjector) generatedComponent()).injectLorratixFeedApplication(UnsafeCasts.<LorratixFeedApplication>unsafeCast(this));
    }
  }
}
