/*
 * Creates VersionMismatchScreenViewModel instances for Dagger from two providers: a
 * SavedStateHandle and the Application. get() resolves both on every call and passes them through
 * newInstance to the constructor, so each call produces a new view model. create() wraps a pair of
 * providers into a factory.
 */
package co.lorratix.app.shared.features.splash.presentation.version_mismatch;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionMismatchScreenViewModel_Factory implements Factory<VersionMismatchScreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  public VersionMismatchScreenViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VersionMismatchScreenViewModel get() {
    // SavedStateHandle is resolved before Application, which matches the constructor's parameter
    // order.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static VersionMismatchScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    // Neither provider is checked for null here. A missing one only fails when get() calls it.
    return new VersionMismatchScreenViewModel_Factory(savedStateHandleProvider, applicationProvider);
  }

  public static VersionMismatchScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application) {
    return new VersionMismatchScreenViewModel(savedStateHandle, application);
  }
}
