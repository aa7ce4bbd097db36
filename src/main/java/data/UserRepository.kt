package data

import android.content.Context
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * The signed-in Firebase user (repository.UserRepository in the view models).
 */
class UserRepository(
    context: Context,
    database: AppDatabase,
    private val firebaseAuth: FirebaseAuth,
    externalScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) {
    /** Follows FirebaseAuth's auth state for the life of the app scope; null while signed out. */
    val userFlow: StateFlow<FirebaseUser?> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser) }
        firebaseAuth.addAuthStateListener(listener)
        awaitClose { firebaseAuth.removeAuthStateListener(listener) }
    }.flowOn(dispatcher).stateIn(externalScope, SharingStarted.Eagerly, firebaseAuth.currentUser)
}
