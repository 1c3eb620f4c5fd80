/*
 * Fills four fields of a NotificationCaptureService from Dagger providers: input use cases, a
 * coverage tracker, an app state manager and a heartbeat service helper. The constructor and
 * create only keep the providers. injectMembers then draws one value from each provider and passes
 * it to a matching static setter, which assigns the service's field directly. The heartbeat helper
 * comes from a Named binding, so a different HeartbeatServiceHelper binding would not reach this
 * field.
 */
package co.lorratix.app.shared.service;

import co.lorratix.app.shared.core.AppStateManager;
import co.lorratix.app.shared.core.CoverageTracker;
import co.lorratix.app.shared.core.HeartbeatServiceHelper;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class NotificationCaptureService_MembersInjector implements MembersInjector<NotificationCaptureService> {
  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<CoverageTracker> coverageTrackerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider;

  /**
   * Keeps the four providers without calling them. Their order here must match the order create
   * uses.
   */
  public NotificationCaptureService_MembersInjector(
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<CoverageTracker> coverageTrackerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider) {
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.coverageTrackerProvider = coverageTrackerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.heartbeatServiceHelperProvider = heartbeatServiceHelperProvider;
  }

  public static MembersInjector<NotificationCaptureService> create(
      Provider<InputUseCases> inputUseCasesProvider,
      Provider<CoverageTracker> coverageTrackerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<HeartbeatServiceHelper> heartbeatServiceHelperProvider) {
    return new NotificationCaptureService_MembersInjector(inputUseCasesProvider, coverageTrackerProvider, appStateManagerProvider, heartbeatServiceHelperProvider);
  }

  @Override
  public void injectMembers(NotificationCaptureService instance) {
    // The fields are set one at a time in a fixed order. If a provider throws, the fields after it
    // stay unset.
    injectInputUseCases(instance, inputUseCasesProvider.get());
    injectCoverageTracker(instance, coverageTrackerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectHeartbeatServiceHelper(instance, heartbeatServiceHelperProvider.get());
  }

  public static void injectInputUseCases(NotificationCaptureService instance,
      InputUseCases inputUseCases) {
    instance.inputUseCases = inputUseCases;
  }

  public static void injectCoverageTracker(NotificationCaptureService instance,
      CoverageTracker coverageTracker) {
    instance.coverageTracker = coverageTracker;
  }

  public static void injectAppStateManager(NotificationCaptureService instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The Named qualifier picks the handset heartbeat helper binding. The setter itself stores any
   * value passed in, unchecked.
   */
  @Named("HandsetHeartbeatServiceHelper")
  public static void injectHeartbeatServiceHelper(NotificationCaptureService instance,
      HeartbeatServiceHelper heartbeatServiceHelper) {
    instance.heartbeatServiceHelper = heartbeatServiceHelper;
  }
}
