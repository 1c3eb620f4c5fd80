/*
 * Declares a single hook through which a CarSupportService instance is handed over to have its
 * dependencies filled in.
 */
package co.lorratix.app.shared.features.car_support;

public interface CarSupportService_GeneratedInjector {
  void injectCarSupportService(CarSupportService carSupportService);
}
