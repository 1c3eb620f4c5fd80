package co.lorratix.app.features.synchronization;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "co.lorratix.app.features.synchronization";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "liveLorratix";

  public static final String FLAVOR_environments = "live";

  public static final String FLAVOR_theme = "lorratix";

  public static final String TARGET_DATABASE_ID = "(default)";

  public static final String FIREBASE_EMULATOR_HOST = "(default)";

  public static final Boolean USE_FIREBASE_EMULATOR = false;
}
