/*
 * Fills the appStateManager field of a CarSupportService. injectMembers pulls one AppStateManager
 * from the provider on each call and passes it to the static setter, which writes it straight into
 * the field.
 */
package co.lorratix.app.shared.features.car_support;

import co.lorratix.app.shared.core.AppStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarSupportService_MembersInjector implements MembersInjector<CarSupportService> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public CarSupportService_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<CarSupportService> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new CarSupportService_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(CarSupportService instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  public static void injectAppStateManager(CarSupportService instance,
      AppStateManager appStateManager) {
    // Direct field access means the field cannot be private. The service holds no manager until
    // this runs.
    instance.appStateManager = appStateManager;
  }
}
