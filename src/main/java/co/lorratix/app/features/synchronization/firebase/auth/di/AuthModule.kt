/*
 * Hilt module that provides singleton Firebase authentication objects. It creates FirebaseAuth
 * from the injected FirebaseApp and wraps it in an AuthRepository.
 */
package co.lorratix.app.features.synchronization.firebase.auth.di

import co.lorratix.app.features.synchronization.firebase.auth.instance.createFirebaseAuthInstance
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {


    @Singleton
    @Provides
    fun provideFirebaseAuth(firebaseApp: FirebaseApp?): FirebaseAuth {
        // A null FirebaseApp makes this provider throw an exception instead of returning an auth
        // instance, so injecting FirebaseAuth or AuthRepository fails as well.
        firebaseApp ?: throw Exception("FirebaseApp is null")
        return createFirebaseAuthInstance(firebaseApp)
    }

    @Singleton
    @Provides
    fun providesAuthRepository(firebaseAuth: FirebaseAuth)
            : AuthRepository {
        return AuthRepository(firebaseAuth)
    }
}
