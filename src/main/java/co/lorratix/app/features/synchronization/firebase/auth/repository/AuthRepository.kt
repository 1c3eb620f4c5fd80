/*
 * Wraps a FirebaseAuth to expose the signed-in user, forcing token refreshes and falling back to
 * anonymous sign-in when nobody is signed in. Construction registers a listener that logs each
 * auth change and forces a refresh, and also forces one at once. getCurrentUserFlow streams the
 * user on every auth change and restarts its setup after failures. Anonymous sign-ins share one
 * pending task.
 */
package co.lorratix.app.features.synchronization.firebase.auth.repository

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AuthRepository(private val firebaseAuth: FirebaseAuth) {
    /**
     * Read and replaced only under synchronized(this) in signInAnonymously.
     */
    private var pendingResult: Task<AuthResult>? = null

    init {
        Log.d(this::class.simpleName, "AuthRepository init")
        // Stays registered for the repository's lifetime; every state change, including sign-out,
        // requests a forced refresh.
        firebaseAuth.addAuthStateListener {
            firebaseAuth.currentUser?.let { user ->
                Log.d(
                    this::class.simpleName,
                    "Auth state changed: auth uid ${user.uid}"
                )
                Log.d(
                    this::class.simpleName,
                    "Is authenticated: ${user.isAnonymous}"
                )
                // Non-forced fetch, so a cached token may be returned; the outcome is only logged.
                user.getIdToken(false).addOnSuccessListener {
                    Log.d(
                        this::class.simpleName,
                        "Token received"
                    )
                }.addOnFailureListener { e ->
                    Log.e(
                        this::class.simpleName,
                        "Token failure: ${e.message}\nException: $e"
                    )
                }
            }
            refreshToken()
        }

        refreshToken()
    }

    /**
     * Sends the nullable current user on each auth change, so sign-out emits null.
     */
    val getCurrentUserFlow = callbackFlow {
        val authStateListener = FirebaseAuth.AuthStateListener {
            trySend(firebaseAuth.currentUser)
        }
        firebaseAuth
            .addAuthStateListener(authStateListener)

        // With no user, refreshToken() returns null, which leads to anonymous sign-in; a returned
        // refresh task is checked without waiting, so an unfinished one neither emits nor throws.
        firebaseAuth.currentUser?.let { trySend(it) } ?: run {
            val refreshTokenTask = refreshToken()
            if (refreshTokenTask != null) {
                if (refreshTokenTask.isSuccessful) {
                    if (firebaseAuth.currentUser != null) {
                        trySend(firebaseAuth.currentUser)
                    }
                }

                if (refreshTokenTask.isCanceled) {
                    // Throwing fails this collection, which retryWhen below may restart.
                    throw Exception("Refresh token was canceled")
                }

                if (refreshTokenTask.exception != null) {
                    throw refreshTokenTask.exception!!
                }
            } else {
                val signInAnonymouslyTask = signInAnonymously()
                // Waits for completion either way, so the checks below see the final state.
                suspendCancellableCoroutine<Unit> { cont ->
                    signInAnonymouslyTask.addOnCompleteListener { cont.resume(Unit) }
                }
                if (signInAnonymouslyTask.isSuccessful) {
                    // The listener above may also send this user when sign-in completes, so
                    // collectors can receive it twice.
                    trySend(signInAnonymouslyTask.result.user)
                }

                if (signInAnonymouslyTask.isCanceled) {
                    throw Exception("Sign in anonymously was canceled")
                }

                if (signInAnonymouslyTask.exception != null) {
                    throw signInAnonymouslyTask.exception!!
                }
            }
        }

        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { firebaseAuth.removeAuthStateListener(authStateListener) }
    }.retryWhen { cause, attempt ->
        if (attempt < 3) {
            delay(attempt * 1000)

            true
        } else {
            Log.e(
                this::class.simpleName,
                "Failed to get current user after $attempt attempts"
            )

            false
        }
    }

    val uid: String?
        get() = firebaseAuth.currentUser?.uid

    /**
     * Returns null without starting anything when nobody is signed in; the listeners only log or
     * sign out.
     */
    private fun refreshToken(): Task<GetTokenResult>? {
        return firebaseAuth.currentUser?.getIdToken(true)?.addOnSuccessListener {
            Log.d(
                this::class.simpleName,
                "Refresh token success"
            )
        }?.addOnFailureListener {
            Log.e(
                this::class.simpleName,
                "Refresh token failure: ${it.message}, Exception: $it"
            )
            // A forced refresh failing because the user is no longer valid signs the user out, so
            // currentUser becomes null and listeners fire again.
            if (it is FirebaseAuthInvalidUserException) {
                firebaseAuth.signOut()
            }
        }
    }

    /**
     * Callers arriving before the pending sign-in completes share its task; the first call after
     * completion starts a new one.
     */
    fun signInAnonymously(): Task<AuthResult> {
        synchronized(this) {
            if (pendingResult?.isComplete == true) {
                pendingResult = null
            }

            if (pendingResult == null) {
                Log.d(
                    this::class.simpleName,
                    "Signing in anonymously"
                )
                pendingResult = firebaseAuth.signInAnonymously()
            }

            return pendingResult!!
        }
    }

    @Deprecated("Use getCurrentUserFlow instead")
    fun getCurrentUser(
        refreshIfMissing: Boolean = true,
        signInAnonymously: Boolean = true,
    ): FirebaseUser? {
        // No task is awaited here, so a result counts only if its task has already finished;
        // otherwise control falls through.
        if (firebaseAuth.currentUser == null && refreshIfMissing) {
            val refreshTokenTask = refreshToken()
            if (refreshTokenTask != null && refreshTokenTask.isSuccessful) {
                return firebaseAuth.currentUser
            }
        }

        if (firebaseAuth.currentUser == null && signInAnonymously) {
            val task = signInAnonymously()
            if (task.isSuccessful) {
                return task.result?.user
            }

            if (task.isCanceled) {
                throw Exception("Sign in anonymously was canceled")
            }

            // Failures are only logged, and the method returns currentUser, which may be null.
            if (task.exception != null) {
                Log.e(
                    this::class.simpleName,
                    "Sign in anonymously failed: ${task.exception}"
                )
            }
        }

        return firebaseAuth.currentUser
    }

    fun signOut() {
        // Listeners, including getCurrentUserFlow's, then see a null user.
        firebaseAuth.signOut()
    }
}
