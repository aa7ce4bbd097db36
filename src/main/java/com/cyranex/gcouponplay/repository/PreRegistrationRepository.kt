/*
 * Streams game lists from two Firebase Realtime Database paths, event_game/launching and
 * event_game/pre_registration, as flows of Response values. Each call builds a callbackFlow that
 * puts a value listener on its path. The listener maps every snapshot into RecommendGames, orders
 * the games, rewrites escaped line breaks, and sends Success or Error into the flow. The listener
 * is attached when collection starts and removed when it ends.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class PreRegistrationRepository(
    private val database: FirebaseDatabase,
    storage: FirebaseStorage,
) {

    init {
        Timber.d("PreRegistrationRepository: Injection PreRegistrationRepository")
    }

    /**
     * Each collection attaches its own listener. The database calls onDataChange once with the
     * current value and again after every change, so the flow keeps emitting until it is
     * cancelled.
     */
    fun getLaunchGames(): Flow<Response<RecommendGames>> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Timber.d("RecommendRepository: RecommendGames Failed to read value. $error")
                // A cancelled read becomes an Error item rather than closing the flow.
                trySend(Response.Error(error.message))
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {

                Timber.d("RecommendRepository: recommend onDataChange!!!")

                // A null result, for example when the path holds no data, falls through to the
                // Error branch below.
                val recommendGames =
                    dataSnapshot.getValue(object : GenericTypeIndicator<RecommendGames>() {})

                Timber.d("RecommendRepository: recommendGames $recommendGames")

                val result = recommendGames?.let {

                    // Games are sorted ascending by order, so orders 3, 1, 2 are emitted as 1, 2,
                    // 3. The map edits each game in place and returns the same instance.
                    if (recommendGames.games != null) {
                        // Stored texts hold literal "\n" sequences; turn them into line breaks
                        recommendGames.games =
                            recommendGames.games.sortedBy { it.order }.map { game ->
                                game.title = game.title.replace("\\n", "\n")
                                game.description = game.description.replace("\\n", "\n")
                                game.howReceive = game.howReceive.replace("\\n", "\n")
                                game
                            }
                    }
                    Response.Success(recommendGames)
                } ?: Response.Error("RecommendGames 캐스팅에 실패 하였습니다.")

                // trySend does not suspend inside the database callback; an item the buffer cannot
                // take is dropped.
                trySend(result)
            }
        }

        val databaseRef: DatabaseReference =
            database.getReference("event_game" + "/launching")
        databaseRef.addValueEventListener(listener)

        // Keeps the producer alive until the collector cancels, then detaches the listener so no
        // further snapshots arrive.
        awaitClose {
            databaseRef.removeEventListener(listener)
        }
    }

    /**
     * Same pipeline as getLaunchGames, pointed at event_game/pre_registration. Parsing or sorting
     * changes must be made in both methods to keep the lists consistent.
     */
    fun getPreRegistrationGames(): Flow<Response<RecommendGames>> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Timber.d("RecommendRepository: RecommendGames Failed to read value. $error")
                trySend(Response.Error(error.message))
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {

                Timber.d("RecommendRepository: recommend onDataChange!!!")

                val recommendGames =
                    dataSnapshot.getValue(object : GenericTypeIndicator<RecommendGames>() {})

                Timber.d("RecommendRepository: recommendGames $recommendGames")

                val result = recommendGames?.let {

                    if (recommendGames.games != null) {
                        // Stored texts hold literal "\n" sequences; turn them into line breaks
                        recommendGames.games =
                            recommendGames.games.sortedBy { it.order }.map { game ->
                                game.title = game.title.replace("\\n", "\n")
                                game.description = game.description.replace("\\n", "\n")
                                game.howReceive = game.howReceive.replace("\\n", "\n")
                                game
                            }
                    }
                    Response.Success(recommendGames)
                } ?: Response.Error("RecommendGames 캐스팅에 실패 하였습니다.")

                trySend(result)
            }
        }

        val databaseRef: DatabaseReference =
            database.getReference("event_game" + "/pre_registration")
        databaseRef.addValueEventListener(listener)

        awaitClose {
            databaseRef.removeEventListener(listener)
        }
    }
}
