/*
 * Gives a ReminderReceiver its memo use cases. injectMembers takes one value from the provider and
 * passes it to the static setter, which writes the receiver's field directly. The setter can also
 * be called alone with a value already in hand.
 */
package co.lorratix.app.shared.receiver;

import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderReceiver_MembersInjector implements MembersInjector<ReminderReceiver> {
  private final Provider<MemoUseCases> memoUseCasesProvider;

  public ReminderReceiver_MembersInjector(Provider<MemoUseCases> memoUseCasesProvider) {
    this.memoUseCasesProvider = memoUseCasesProvider;
  }

  public static MembersInjector<ReminderReceiver> create(
      Provider<MemoUseCases> memoUseCasesProvider) {
    return new ReminderReceiver_MembersInjector(memoUseCasesProvider);
  }

  @Override
  public void injectMembers(ReminderReceiver instance) {
    // The provider is asked only when a receiver is injected, never when this injector is built.
    injectMemoUseCases(instance, memoUseCasesProvider.get());
  }

  public static void injectMemoUseCases(ReminderReceiver instance,
      MemoUseCases memoUseCases) {
    instance.memoUseCases = memoUseCases;
  }
}
