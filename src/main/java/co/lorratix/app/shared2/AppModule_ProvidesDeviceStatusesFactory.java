/*
 * Supplies the MutableLiveData holding a map of String keys to String values, taken from
 * AppModule.INSTANCE.providesDeviceStatuses. With no inputs, one shared factory instance, held
 * lazily in InstanceHolder, serves every create call.
 */
package co.lorratix.app.shared2;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class AppModule_ProvidesDeviceStatusesFactory implements Factory<MutableLiveData<Map<String, String>>> {
  @Override
  public MutableLiveData<Map<String, String>> get() {
    return providesDeviceStatuses();
  }

  public static AppModule_ProvidesDeviceStatusesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null LiveData from the module throws a NullPointerException here.
   */
  public static MutableLiveData<Map<String, String>> providesDeviceStatuses() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDeviceStatuses());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesDeviceStatusesFactory INSTANCE = new AppModule_ProvidesDeviceStatusesFactory();
  }
}
