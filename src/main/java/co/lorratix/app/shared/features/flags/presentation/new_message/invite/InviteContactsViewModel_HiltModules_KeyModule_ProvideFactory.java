/*
 * Turns KeyModule.provide() into a Dagger Factory<String>, and create() always hands back one
 * shared instance.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method yields null, so no null reaches the set.
    return Preconditions.checkNotNullFromProvides(InviteContactsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once by the JVM, the first time create() touches this holder.
   */
  private static final class InstanceHolder {
    private static final InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
