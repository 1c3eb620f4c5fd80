/*
 * Builds PackagesViewModel instances for Dagger from five providers: the application, the saved
 * state handle, package and onboarding use cases, and the contact sync manager. Providers are
 * stored at construction and resolved only in get, which then delegates to newInstance. create is
 * a static alias for the constructor.
 */
package co.lorratix.app.shared.features.packages.presentation.packages;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.shared.core.ContactSyncManager;
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases;
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackagesViewModel_Factory implements Factory<PackagesViewModel> {
  /**
   * Provider fields keep resolution lazy, so building this factory does not build any dependency.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PackageUseCases> packageUseCasesProvider;

  private final Provider<OnboardingUseCases> onboardingUseCasesProvider;

  private final Provider<ContactSyncManager> contactSyncManagerProvider;

  public PackagesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PackageUseCases> packageUseCasesProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.packageUseCasesProvider = packageUseCasesProvider;
    this.onboardingUseCasesProvider = onboardingUseCasesProvider;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
  }

  @Override
  public PackagesViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), packageUseCasesProvider.get(), onboardingUseCasesProvider.get(), contactSyncManagerProvider.get());
  }

  public static PackagesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PackageUseCases> packageUseCasesProvider,
      Provider<OnboardingUseCases> onboardingUseCasesProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider) {
    return new PackagesViewModel_Factory(applicationProvider, savedStateHandleProvider, packageUseCasesProvider, onboardingUseCasesProvider, contactSyncManagerProvider);
  }

  /**
   * Calls the PackagesViewModel constructor with the same argument order that get and create use;
   * changing the ViewModel's constructor needs matching changes in all of them.
   */
  public static PackagesViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, PackageUseCases packageUseCases,
      OnboardingUseCases onboardingUseCases, ContactSyncManager contactSyncManager) {
    return new PackagesViewModel(application, savedStateHandle, packageUseCases, onboardingUseCases, contactSyncManager);
  }
}
