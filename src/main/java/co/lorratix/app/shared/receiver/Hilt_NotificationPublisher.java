package co.lorratix.app.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give NotificationPublisher: injects it from the application's component
 * on its first onReceive, which the subclass calls through super.onReceive.
 */
public abstract class Hilt_NotificationPublisher extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotificationPublisher_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationPublisher(UnsafeCasts.<NotificationPublisher>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
