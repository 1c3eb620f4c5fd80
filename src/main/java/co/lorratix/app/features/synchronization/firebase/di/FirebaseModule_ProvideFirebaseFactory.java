/*
 * Provides the FirebaseApp: get() takes the Application from its provider and passes it to
 * FirebaseModule.INSTANCE.provideFirebase. FirebaseApp is the type that the FirebaseAuth and
 * FirebaseFirestore factories in this document take as input.
 */
package co.lorratix.app.features.synchronization.firebase.di;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseFactory implements Factory<FirebaseApp> {
  private final Provider<Application> applicationProvider;

  public FirebaseModule_ProvideFirebaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseApp get() {
    // The Application is requested from the provider on every call.
    return provideFirebase(applicationProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseFactory create(
      Provider<Application> applicationProvider) {
    return new FirebaseModule_ProvideFirebaseFactory(applicationProvider);
  }

  public static FirebaseApp provideFirebase(Application application) {
    // A null from provideFirebase fails here with NullPointerException instead of reaching the
    // code that uses FirebaseApp.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebase(application));
  }
}
