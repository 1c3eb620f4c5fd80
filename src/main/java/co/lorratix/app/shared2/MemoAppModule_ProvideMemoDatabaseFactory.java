/*
 * Creates a MemoDatabase through a MemoAppModule instance rather than a shared static module
 * object. The module and an Application provider are stored, and get() passes both to the static
 * provideMemoDatabase, which calls the module and rejects null.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.memos.data.data_source.MemoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemoAppModule_ProvideMemoDatabaseFactory implements Factory<MemoDatabase> {
  /**
   * Held directly rather than through a provider, so the same module object serves every call.
   */
  private final MemoAppModule module;

  private final Provider<Application> appProvider;

  public MemoAppModule_ProvideMemoDatabaseFactory(MemoAppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MemoDatabase get() {
    return provideMemoDatabase(module, appProvider.get());
  }

  public static MemoAppModule_ProvideMemoDatabaseFactory create(MemoAppModule module,
      Provider<Application> appProvider) {
    return new MemoAppModule_ProvideMemoDatabaseFactory(module, appProvider);
  }

  public static MemoDatabase provideMemoDatabase(MemoAppModule instance, Application app) {
    // Throws a NullPointerException if the module returns null instead of a database.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoDatabase(app));
  }
}
