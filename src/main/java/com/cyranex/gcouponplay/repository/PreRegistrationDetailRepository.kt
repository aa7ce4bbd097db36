/*
 * Watches and updates one game's promotion state for this device, keyed by the device's
 * ANDROID_ID. Firestore queries and Realtime Database references become cold Flows that attach a
 * listener when collected and detach it when collection stops. Each of these flows emits a
 * Response. One-shot suspend calls read Room for a game's coupon count and read or write
 * per-device Firestore documents, reporting through callbacks. Document ids in "promotion_play"
 * and "pre_registration_application" join promotion, game and device ids with hyphens, so the
 * writes here keep one document per device, promotion and game.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context
import android.provider.Settings
import android.os.Build
import com.cyranex.gcouponplay.domain.PlayStore
import com.cyranex.gcouponplay.domain.PromotionPlayDto
import com.cyranex.gcouponplay.entity.GameApp
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.tasks.await
import com.cyranex.gcouponplay.domain.PromotionDto
import com.cyranex.gcouponplay.domain.PromotionType
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

class PreRegistrationDetailRepository(
    context: Context,
    val firebaseDatabase: FirebaseDatabase,
    val firestore: FirebaseFirestore,
    val appDatabase: AppDatabase
) {

    /**
     * Read once when the repository is built; every device-scoped query filter and document id
     * below uses this value.
     */
    private val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Follows the game's LAUNCHING promotion, and only the first matching document counts. An
     * empty result and a failed conversion both arrive as Success holding a default PromotionDto,
     * not as an error.
     */
    fun subscribePromotionLaunching(gameId: String, promotionId: String): Flow<Response<PromotionDto>> {

        return firestore.collection("promotion")
            .whereEqualTo("gameId", gameId)
            .whereEqualTo("promotionType", PromotionType.LAUNCHING)
            .snapshotFlow()
            .map {
                if (it.documents.isNotEmpty()) {
                    Response.Success(it.documents[0].toObject(PromotionDto::class.java) ?: PromotionDto())
                } else {
                    Response.Success(PromotionDto())
                }
            }

    }

    /**
     * Follows this device's application for the promotion, so a default PromotionDto means no
     * application exists yet. A listener error ends the flow with that exception rather than
     * emitting Response.Error.
     */
    fun subscribePromotionPreRegistration(gameId: String, promotionId: String): Flow<Response<PromotionDto>> {

        return firestore.collection("pre_registration_application")
            .whereEqualTo("promotionId", promotionId)
            .whereEqualTo("gameId", gameId)
            .whereEqualTo("ssaid", androidId)
            .snapshotFlow()
            .map {
                if (it.documents.isNotEmpty()) {
                    Response.Success(it.documents[0].toObject(PromotionDto::class.java) ?: PromotionDto())
                } else {
                    Response.Success(PromotionDto())
                }
            }
    }

    /**
     * Emits again on every change under play_store/<gameId>; a missing node converts to null and
     * is sent as Response.Error.
     */
    fun getPlayStore(gameId: String): Flow<Response<PlayStore?>> = callbackFlow {
        Timber.d("getPlayStore: gameId: $gameId!!!")
        val ref = firebaseDatabase.getReference("play_store")
            .child(gameId)

        val valueEventListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Timber.d("StoreRepository: getPlayStore Failed to read value. $error")
                trySend(Response.Error(error.message))
            }
            override fun onDataChange(snapshot: DataSnapshot) {
                Timber.d("getPlayStore: getPlayStore onDataChange!!!")
                val playStore = snapshot.getValue(object : GenericTypeIndicator<PlayStore>() {})?.apply {

                    // The stored text holds a literal backslash followed by n, so "a\\nb" becomes
                    // two lines, "a" and "b".
                    introduction = introduction.replace("\\n", "\n")

                }

                Timber.d("getPlayStore: $playStore")
                trySend(
                    playStore?.let {
                        Response.Success(playStore)
                    } ?: Response.Error("CodeDatabase 캐스팅에 실패 하였습니다.")
                )
            }
        }
        ref.addValueEventListener(valueEventListener)
        // callbackFlow needs awaitClose to keep the producer open; when the collector cancels, the
        // listener is removed here.
        awaitClose {
            ref.removeEventListener(valueEventListener)
        }
    }

    fun getRecommendGame(gameId: String, eventGameType: String): Flow<Response<RecommendGame?>> = callbackFlow {
        // Only the exact string "pre_registration" selects event_game/pre_registration; any other
        // value, including an empty one, reads event_game/launching.
        val ref = firebaseDatabase.getReference("event_game" + if (eventGameType == "pre_registration") "/pre_registration" else "/launching")

        val valueEventListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Timber.d("MainRepository: RecommendGames Failed to read value. $error")
                trySend(Response.Error(error.message))
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                Timber.d("MainRepository: PreRegistration onDataChange!!!")
                val recommendGames = snapshot.getValue(object : GenericTypeIndicator<RecommendGames>() {})

                // There are three outcomes: a missing games list gives Error, a list without this
                // gameId gives Success(null), and a match gives Success with its three text fields
                // unescaped in place.
                trySend(
                    recommendGames?.games?.let { games ->
                        Response.Success(games.find { it.gameId == gameId }?.apply {
                            title = title.replace("\\n", "\n")
                            description = description.replace("\\n", "\n")
                            howReceive = howReceive.replace("\\n", "\n")
                        })
                    } ?: Response.Error("RecommendGames 캐스팅에 실패 하였습니다.")
                )
            }
        }
        ref.addValueEventListener(valueEventListener)
        awaitClose {
            ref.removeEventListener(valueEventListener)
        }
    }

    // The game as Room holds it (its coupon count), or null for a game Room does not know
    suspend fun getCouponCountAsync(gameId: String): GameApp? = appDatabase.gameStoreDao().getGameById(gameId)

    // This device's play record of the promotion (Firestore "promotion_play"), or a fresh one
    suspend fun getPromotionPlay(promotionId: String, gameId: String, onResult: (PromotionPlayDto) -> Unit) {
        // This uses the same id scheme that publishCoupon writes, so it reads back what that call
        // stored. A missing document yields a fresh PromotionPlayDto carrying the ids, and a
        // failed read throws out of this call without calling onResult.
        val document = firestore.collection("promotion_play").document("$promotionId-$gameId-$androidId").get().await()
        onResult(document.toObject(PromotionPlayDto::class.java) ?: PromotionPlayDto(promotionId = promotionId, gameId = gameId, ssaid = androidId))
    }

    // Records this device's application in "pre_registration_application"
    suspend fun applyPreRegistration(promotionId: String, gameId: String, user: FirebaseUser?, onDone: () -> Unit) {
        val application = PromotionDto(promotionId = promotionId, gameId = gameId, ssaid = androidId, promotionType = PromotionType.PRE_REGISTRATION)
        // A failed write is only logged; onDone runs whether or not the document was stored.
        try {
            firestore.collection("pre_registration_application").document("$promotionId-$gameId-$androidId").set(application).await()
        } catch (e: Exception) {
            Timber.e(e)
        }
        onDone()
    }

    // Issues the promotion's coupon to this device while stock remains; the result says whether it was issued
    suspend fun publishCoupon(promotionId: String, gameId: String, user: FirebaseUser?, onResult: (Boolean) -> Unit) {
        val promotion = firestore.collection("promotion").document(promotionId).get().await().toObject(PromotionDto::class.java)
        // A missing promotion or a remaining count of 0 or less (e.g. remaining = 0) reports false
        // and writes nothing.
        if (promotion == null || promotion.remaining <= 0) {
            onResult(false)
            return
        }
        // The single write records both states at once, with lastState matching the final history
        // entry.
        val play = PromotionPlayDto(
            deviceModel = Build.MODEL, promotionId = promotionId, email = user?.email.orEmpty(), gameId = gameId,
            historyState = listOf("READY", "PUBLISHED"), lastState = "PUBLISHED", ssaid = androidId, uid = user?.uid.orEmpty()
        )
        // set replaces any earlier play document with the same id, so calling again for this
        // device leaves one document.
        firestore.collection("promotion_play").document("$promotionId-$gameId-$androidId").set(play).await()
        onResult(true)
    }

    // Emits every query snapshot until the collector stops, then removes the listener.
    private fun Query.snapshotFlow(): Flow<QuerySnapshot> = callbackFlow {
        // Firestore may call back with neither value nor error; such calls send nothing.
        val listenerRegistration = addSnapshotListener { value, error ->
            if (error != null) {
                // Closing with the error makes the collecting coroutine receive that exception.
                close(error)
                return@addSnapshotListener
            }
            if (value != null) {
                // trySend does not suspend inside the listener callback.
                trySend(value)
            }
        }
        awaitClose {
            listenerRegistration.remove()
        }
    }

}
