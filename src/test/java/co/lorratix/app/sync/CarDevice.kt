package co.lorratix.app.sync

import android.app.Application
import android.content.SharedPreferences
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences
import co.lorratix.app.features.synchronization.device.di.AddSession
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows
import co.lorratix.app.features.synchronization.session.manager.SessionManager
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The car's side of a session, played by the project's own slave classes in this process: a second
 * device with its own private storage (preferences under a "car_" prefix) and its own signed-in
 * Firebase user, against the same in-memory Firestore as the handset.
 */
class CarDevice(app: Application) {
    private val storage = object : Application() {
        override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
            app.getSharedPreferences("car_$name", mode)
        override fun getApplicationContext() = this
    }
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val auth = AuthRepository(FirebaseAuth.getInstance(FirebaseApp.initializeApp(app, "car")))
    val preferences = SecureDevicePreferences(storage)
    val pairing = SlavePairingViewModelWithFlows(
        preferences.uuid, auth, PairingRepositoryWithFlows(firestore), AddSession { preferences.addSession(it) }
    )
    val sessions by lazy { SessionManager(preferences, SessionRepository(firestore), auth) }
}
