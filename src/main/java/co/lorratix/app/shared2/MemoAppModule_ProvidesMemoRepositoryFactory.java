/*
 * Supplies a MemoRepository by passing the database from its provider to the module's
 * providesMemoRepository method. The module instance is fixed at construction. The database is
 * requested again on every get(), and the module method runs again each time.
 */
package co.lorratix.app.shared2;

import co.lorratix.app.shared.features.memos.data.data_source.MemoDatabase;
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemoAppModule_ProvidesMemoRepositoryFactory implements Factory<MemoRepository> {
  private final MemoAppModule module;

  private final Provider<MemoDatabase> dbProvider;

  public MemoAppModule_ProvidesMemoRepositoryFactory(MemoAppModule module,
      Provider<MemoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MemoRepository get() {
    return providesMemoRepository(module, dbProvider.get());
  }

  public static MemoAppModule_ProvidesMemoRepositoryFactory create(MemoAppModule module,
      Provider<MemoDatabase> dbProvider) {
    return new MemoAppModule_ProvidesMemoRepositoryFactory(module, dbProvider);
  }

  public static MemoRepository providesMemoRepository(MemoAppModule instance, MemoDatabase db) {
    // A null from the module method ends in a NullPointerException here instead of reaching the
    // code that asked for the repository.
    return Preconditions.checkNotNullFromProvides(instance.providesMemoRepository(db));
  }
}
