/*
 * Supplies InputUseCases by taking five dependencies from providers and passing them, together
 * with the module instance, to the module's provideMessageUseCases method. The five are the
 * application, the input repository, the contact use cases, the session manager and the secure
 * device preferences. This factory only orders and forwards them; the module method decides how
 * they are combined. Nothing is resolved at construction. Each get() asks every provider again and
 * runs the module method again, so the result is shared only if the providers and bindings make it
 * so.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesAppModule_ProvideMessageUseCasesFactory implements Factory<InputUseCases> {
  /**
   * The module instance whose provideMessageUseCases builds the result; the field is final, so the
   * same module serves every get().
   */
  private final MessagesAppModule module;

  private final Provider<Application> appProvider;

  private final Provider<InputRepository> repositoryProvider;

  private final Provider<ContactUseCases> contactUseCasesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SecureDevicePreferences> secureDevicePreferencesProvider;

  public MessagesAppModule_ProvideMessageUseCasesFactory(MessagesAppModule module,
      Provider<Application> appProvider, Provider<InputRepository> repositoryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.contactUseCasesProvider = contactUseCasesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.secureDevicePreferencesProvider = secureDevicePreferencesProvider;
  }

  @Override
  public InputUseCases get() {
    // Providers are called left to right: application, repository, contact use cases, session
    // manager, then preferences. If one throws, the later ones are not called and no use cases are
    // built.
    return provideMessageUseCases(module, appProvider.get(), repositoryProvider.get(), contactUseCasesProvider.get(), sessionManagerProvider.get(), secureDevicePreferencesProvider.get());
  }

  public static MessagesAppModule_ProvideMessageUseCasesFactory create(MessagesAppModule module,
      Provider<Application> appProvider, Provider<InputRepository> repositoryProvider,
      Provider<ContactUseCases> contactUseCasesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SecureDevicePreferences> secureDevicePreferencesProvider) {
    return new MessagesAppModule_ProvideMessageUseCasesFactory(module, appProvider, repositoryProvider, contactUseCasesProvider, sessionManagerProvider, secureDevicePreferencesProvider);
  }

  public static InputUseCases provideMessageUseCases(MessagesAppModule instance, Application app,
      InputRepository repository, ContactUseCases contactUseCases,
      SessionManager sessionManager, SecureDevicePreferences secureDevicePreferences) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageUseCases(app, repository, contactUseCases, sessionManager, secureDevicePreferences));
  }
}
