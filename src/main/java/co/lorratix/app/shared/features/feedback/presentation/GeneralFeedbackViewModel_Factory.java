/*
 * Builds GeneralFeedbackViewModel instances from an Application, a SavedStateHandle and a
 * FeedbackRepository, each held as a provider. create() stores the three providers. get() reads
 * one value from each, in constructor order, and hands them to newInstance(), which calls the
 * constructor directly. The factory caches nothing, so each get() yields a separate view model.
 */
package co.lorratix.app.shared.features.feedback.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralFeedbackViewModel_Factory implements Factory<GeneralFeedbackViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public GeneralFeedbackViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public GeneralFeedbackViewModel get() {
    // The SavedStateHandle is fetched from its provider on every call. Each view model therefore
    // gets whatever handle that provider returns at that moment, not one captured when the factory
    // was made.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), feedbackRepositoryProvider.get());
  }

  public static GeneralFeedbackViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new GeneralFeedbackViewModel_Factory(applicationProvider, savedStateHandleProvider, feedbackRepositoryProvider);
  }

  public static GeneralFeedbackViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, FeedbackRepository feedbackRepository) {
    return new GeneralFeedbackViewModel(application, savedStateHandle, feedbackRepository);
  }
}
