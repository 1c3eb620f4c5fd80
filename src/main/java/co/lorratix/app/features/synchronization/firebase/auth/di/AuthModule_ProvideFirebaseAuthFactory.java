/*
 * Supplies a FirebaseAuth for injection: get() takes a FirebaseApp from the injected provider and
 * passes it to AuthModule.INSTANCE.provideFirebaseAuth through the static provideFirebaseAuth.
 */
package co.lorratix.app.features.synchronization.firebase.auth.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  public AuthModule_ProvideFirebaseAuthFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseAuth get() {
    // The provider is asked for a FirebaseApp on every call, so whether one app is shared depends
    // on how that binding is scoped.
    return provideFirebaseAuth(firebaseAppProvider.get());
  }

  public static AuthModule_ProvideFirebaseAuthFactory create(Provider<FirebaseApp> firebaseAppProvider) {
    return new AuthModule_ProvideFirebaseAuthFactory(firebaseAppProvider);
  }

  public static FirebaseAuth provideFirebaseAuth(FirebaseApp firebaseApp) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // null is never injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideFirebaseAuth(firebaseApp));
  }
}
