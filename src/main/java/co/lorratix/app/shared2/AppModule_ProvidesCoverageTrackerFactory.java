/*
 * Supplies a CoverageTracker built from AppEventUseCases, which it pulls from the stored provider
 * on each get and passes to AppModule.INSTANCE.providesCoverageTracker.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.core.CoverageTracker;
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCoverageTrackerFactory implements Factory<CoverageTracker> {
  private final Provider<AppEventUseCases> appEventUseCasesProvider;

  public AppModule_ProvidesCoverageTrackerFactory(
      Provider<AppEventUseCases> appEventUseCasesProvider) {
    this.appEventUseCasesProvider = appEventUseCasesProvider;
  }

  @Override
  public CoverageTracker get() {
    // Each get call asks the provider again and calls the module again; this class keeps no
    // CoverageTracker.
    return providesCoverageTracker(appEventUseCasesProvider.get());
  }

  public static AppModule_ProvidesCoverageTrackerFactory create(
      Provider<AppEventUseCases> appEventUseCasesProvider) {
    return new AppModule_ProvidesCoverageTrackerFactory(appEventUseCasesProvider);
  }

  public static CoverageTracker providesCoverageTracker(AppEventUseCases appEventUseCases) {
    // A null tracker from the module raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCoverageTracker(appEventUseCases));
  }
}
