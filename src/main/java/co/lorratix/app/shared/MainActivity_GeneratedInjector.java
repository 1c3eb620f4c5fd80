/*
 * Declares the hook through which a MainActivity receives its injected fields.
 */
package co.lorratix.app.shared;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
