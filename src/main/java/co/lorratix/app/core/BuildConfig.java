package co.lorratix.app.core;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "co.lorratix.app.core";

  public static final String BUILD_TYPE = "release";

  public static final Boolean STATUS_ENABLED = true;

  public static final Boolean REMINDER_ENABLED = true;

  public static final Boolean NOTES_ENABLED = true;

  public static final Boolean MIA_ENABLED = true;

  public static final Boolean LOCATION_ENABLED = true;

  public static final Boolean ETA_ENABLED = true;

  public static final String FLAVOR = "lorratix";
}
