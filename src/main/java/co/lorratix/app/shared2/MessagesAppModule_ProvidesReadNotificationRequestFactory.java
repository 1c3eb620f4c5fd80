/*
 * Supplies a ReadNotificationRequestUseCase by passing memo use cases, input use cases and the
 * application to the module's providesReadNotificationRequest method. The memo and input use cases
 * come from separate providers, so this is where the two features' use cases meet. Each get() asks
 * all three providers again and calls the module method again.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.ReadNotificationRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesAppModule_ProvidesReadNotificationRequestFactory implements Factory<ReadNotificationRequestUseCase> {
  private final MessagesAppModule module;

  private final Provider<MemoUseCases> memoUseCasesProvider;

  private final Provider<InputUseCases> inputUseCasesProvider;

  private final Provider<Application> appProvider;

  public MessagesAppModule_ProvidesReadNotificationRequestFactory(MessagesAppModule module,
      Provider<MemoUseCases> memoUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider, Provider<Application> appProvider) {
    this.module = module;
    this.memoUseCasesProvider = memoUseCasesProvider;
    this.inputUseCasesProvider = inputUseCasesProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ReadNotificationRequestUseCase get() {
    // Evaluated left to right: memo use cases, input use cases, then the application. If one
    // provider throws, the later ones are not called.
    return providesReadNotificationRequest(module, memoUseCasesProvider.get(), inputUseCasesProvider.get(), appProvider.get());
  }

  public static MessagesAppModule_ProvidesReadNotificationRequestFactory create(
      MessagesAppModule module, Provider<MemoUseCases> memoUseCasesProvider,
      Provider<InputUseCases> inputUseCasesProvider, Provider<Application> appProvider) {
    return new MessagesAppModule_ProvidesReadNotificationRequestFactory(module, memoUseCasesProvider, inputUseCasesProvider, appProvider);
  }

  public static ReadNotificationRequestUseCase providesReadNotificationRequest(
      MessagesAppModule instance, MemoUseCases memoUseCases, InputUseCases inputUseCases,
      Application app) {
    // A null from the module method raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesReadNotificationRequest(memoUseCases, inputUseCases, app));
  }
}
