package co.lorratix.app.features.synchronization.firebase.auth.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
import javax.inject.Inject

/**
 * Holds the sign-in state for observers; every write uses `.value`, so each write must happen on
 * the main thread.
 */
class AuthViewModel @Inject constructor
    (private val authRepository: AuthRepository) : ViewModel() {

    private val _authenticationState = MutableLiveData<AuthenticationState>()
    val authenticationState: LiveData<AuthenticationState> get() = _authenticationState

    // The first state comes from the repository's current user at construction, with no network
    // wait. Without one, the anonymous sign-in that getCurrentUser starts sets the state when it
    // completes.
    init {
        // Check if a user is already authenticated
        _authenticationState.value =
            if (authRepository.getCurrentUser() != null) AuthenticationState.AUTHENTICATED
            else AuthenticationState.UNAUTHENTICATED
        if (_authenticationState.value == AuthenticationState.UNAUTHENTICATED) signInAnonymously()
    }

    fun signInAnonymously() {
        val authTask = authRepository.signInAnonymously()
        // Task listeners added without an executor run on the main thread, so setting `.value`
        // here is allowed.
        authTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                _authenticationState.value = AuthenticationState.AUTHENTICATED
            } else {
                _authenticationState.value = AuthenticationState.ERROR
            }
        }
    }

    fun signOut() {
        authRepository.signOut()
        // The state changes at once, without waiting for any sign-out confirmation.
        _authenticationState.value = AuthenticationState.UNAUTHENTICATED
    }
}
