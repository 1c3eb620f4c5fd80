package co.lorratix.app.shared;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "co.lorratix.app.digest";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "WithGoogleServicesLiveAcme";

  public static final int VERSION_CODE = 4628;

  public static final String VERSION_NAME = "v1.0-rc3";

  public static final String LIBRARY_PACKAGE_NAME = "co.lorratix.app.shared";

  public static final String FLAVOR_googleservices = "WithGoogleServices";

  public static final String FLAVOR_environments = "live";

  public static final Boolean CI = false;

  public static final Boolean USE_GOOGLE_SERVICES = true;

  public static final String FLAGS_API_VERSION = "staging";

  public static final String FLAGS_URL = "https://flags-api.acme.example";

  public static final String MESSAGE_INSIGHTS_API_URL = "https://mia.acme.example/";

  public static final String PARTNER_CHANNEL_URL = "";

  public static final String FLAVOR_theme = "acme";
}
