package co.lorratix.app.shared.features.subscription.presentation.decline;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new DeclineViewModel on every get(), using the Application and SavedStateHandle the
 * providers supply at that moment.
 */
public final class DeclineViewModel_Factory implements Factory<DeclineViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DeclineViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DeclineViewModel get() {
    // The SavedStateHandle is fetched on each call, so every view model gets whichever handle is
    // current when it is created.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static DeclineViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DeclineViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  public static DeclineViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    return new DeclineViewModel(application, savedStateHandle);
  }
}
