/*
 * Hilt module installed in the singleton component that builds the two pairing repositories from
 * the injected FirebaseFirestore.
 */
package co.lorratix.app.features.synchronization.pairing.di

import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows

import com.google.firebase.firestore.FirebaseFirestore

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object PairingModule {
    @Provides
    fun providePairingRepository(
        firebaseFirestore: FirebaseFirestore
    ) = PairingRepository(
        firebaseFirestore
    )
    @Provides
    @Named(value = "PairingRepositoryWithFlows")
    fun providePairingRepositoryWithFlows(
        firebaseFirestore: FirebaseFirestore
    ) = PairingRepositoryWithFlows(
        firebaseFirestore
    )

}
