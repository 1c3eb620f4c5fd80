/*
 * Builds MemoUseCases from a MemoAppModule instance plus providers for the Application and a
 * MemoRepository. get() resolves the Application first and the repository second, then the static
 * provideMemoUseCases calls the module's method with them and throws if it returns null.
 */
package co.lorratix.app.shared2;

import android.app.Application;

import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository;
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemoAppModule_ProvideMemoUseCasesFactory implements Factory<MemoUseCases> {
  /**
   * The module is fixed at construction and reused for every call, unlike the two dependencies,
   * which are fetched on each call.
   */
  private final MemoAppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MemoRepository> repositoryProvider;

  public MemoAppModule_ProvideMemoUseCasesFactory(MemoAppModule module,
      Provider<Application> applicationProvider, Provider<MemoRepository> repositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MemoUseCases get() {
    return provideMemoUseCases(module, applicationProvider.get(), repositoryProvider.get());
  }

  public static MemoAppModule_ProvideMemoUseCasesFactory create(MemoAppModule module,
      Provider<Application> applicationProvider, Provider<MemoRepository> repositoryProvider) {
    return new MemoAppModule_ProvideMemoUseCasesFactory(module, applicationProvider, repositoryProvider);
  }

  public static MemoUseCases provideMemoUseCases(MemoAppModule instance, Application application,
      MemoRepository repository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoUseCases(application, repository));
  }
}
