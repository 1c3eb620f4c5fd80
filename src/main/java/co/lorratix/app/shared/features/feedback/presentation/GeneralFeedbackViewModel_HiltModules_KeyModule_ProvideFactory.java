/*
 * Wraps KeyModule.provide() as a stateless Factory of String for GeneralFeedbackViewModel's key,
 * and checkNotNullFromProvides turns a null result into an exception. create() always hands out
 * the single instance held by InstanceHolder.
 */
package co.lorratix.app.shared.features.feedback.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeneralFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
