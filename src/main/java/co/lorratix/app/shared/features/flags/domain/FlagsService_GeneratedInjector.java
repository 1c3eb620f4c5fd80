/*
 * Lets a component fill the injected fields of an existing FlagsService.
 */
package co.lorratix.app.shared.features.flags.domain;

public interface FlagsService_GeneratedInjector {
  void injectFlagsService(FlagsService flagsService);
}
