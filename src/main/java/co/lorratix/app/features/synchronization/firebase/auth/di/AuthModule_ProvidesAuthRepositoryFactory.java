/*
 * Builds the AuthRepository binding. Each get() first resolves a FirebaseAuth from its provider,
 * then hands it to AuthModule.INSTANCE.providesAuthRepository. Asking for an AuthRepository
 * therefore also triggers the FirebaseAuth binding, which in turn needs a FirebaseApp.
 */
package co.lorratix.app.features.synchronization.firebase.auth.di;

import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public AuthModule_ProvidesAuthRepositoryFactory(Provider<FirebaseAuth> firebaseAuthProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public AuthRepository get() {
    // The FirebaseAuth is resolved anew on each get(), and a new repository is built from it each
    // time unless the caller caches the result.
    return providesAuthRepository(firebaseAuthProvider.get());
  }

  public static AuthModule_ProvidesAuthRepositoryFactory create(
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new AuthModule_ProvidesAuthRepositoryFactory(firebaseAuthProvider);
  }

  public static AuthRepository providesAuthRepository(FirebaseAuth firebaseAuth) {
    // A null repository from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.providesAuthRepository(firebaseAuth));
  }
}
