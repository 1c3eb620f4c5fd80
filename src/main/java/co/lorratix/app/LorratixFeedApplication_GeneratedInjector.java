package co.lorratix.app;

/**
 * injectLorratixFeedApplication fills the injected fields of the application.
 */
public interface LorratixFeedApplication_GeneratedInjector {
  void injectLorratixFeedApplication(LorratixFeedApplication lorratixFeedApplication);
}
