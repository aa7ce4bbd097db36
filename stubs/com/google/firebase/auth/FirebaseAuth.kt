// Stand-in for com.google.firebase:firebase-auth (FirebaseAuth, FirebaseUser, GoogleAuthProvider,
// AuthCredential, AuthResult, AuthStateListener), which no registry here serves. No sign-in service stands behind it:
// nobody is signed in unless a test sets currentUser, and sign-in and linking fail.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApiNotAvailableException

class FirebaseAuth private constructor() {

    private val authStateListeners = java.util.concurrent.CopyOnWriteArrayList<AuthStateListener>()

    /** The signed-in user; settable here so that tests can sign someone in. Each change reaches the listeners. */
    var currentUser: FirebaseUser? = null
        set(value) {
            field = value
            authStateListeners.forEach { it.onAuthStateChanged(this) }
        }

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /** Like the real one, the listener hears the current state at once. */
    fun addAuthStateListener(listener: AuthStateListener) {
        authStateListeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        authStateListeners -= listener
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = unavailable()

    companion object {
        private val default by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = default

        internal fun unavailable(): Task<AuthResult> =
            Tasks.forException(FirebaseApiNotAvailableException("No sign-in service on this machine"))
    }
}

open class FirebaseUser(
    val uid: String,
    val email: String?,
) {
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.unavailable()
}

class AuthCredential internal constructor()

interface AuthResult

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential()
}
