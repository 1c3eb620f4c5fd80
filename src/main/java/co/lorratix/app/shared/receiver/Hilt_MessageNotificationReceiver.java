package co.lorratix.app.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that Hilt's Gradle plugin would give MessageNotificationReceiver: injects it from the application's component
 * on its first onReceive, which the subclass calls through super.onReceive.
 */
public abstract class Hilt_MessageNotificationReceiver extends BroadcastReceiver {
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
          ((MessageNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectMessageNotificationReceiver(UnsafeCasts.<MessageNotificationReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
