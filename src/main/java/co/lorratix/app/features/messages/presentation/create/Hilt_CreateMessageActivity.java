/*
 * Injects the activity through a lazily created activity component and supplies Hilt's view model
 * factory. The constructor registers a context-available listener, which ComponentActivity fires
 * during onCreate, so inject() runs before the subclass's own onCreate code; generatedComponent()
 * creates the component manager on first use.
 */
package co.lorratix.app.features.messages.presentation.create;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.ComponentActivity;

/**
 * Base that Hilt's Gradle plugin would give CreateMessageActivity: injects it through its activity component
 * once a context is available, and hands Hilt's view model factory to the activity.
 */
public abstract class Hilt_CreateMessageActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published by one thread is seen fully built by another in the
   * double-checked read below.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CreateMessageActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so two threads racing past the first check still create only
        // one manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreateMessageActivity_GeneratedInjector) this.generatedComponent()).injectCreateMessageActivity(UnsafeCasts.<CreateMessageActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform default is passed as the fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
