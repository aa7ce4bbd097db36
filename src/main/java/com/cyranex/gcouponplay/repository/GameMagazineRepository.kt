/*
 * Exposes two Firebase Realtime Database nodes for one game as cold flows: a magazine entry under
 * game_magazine and store details under play_store. Each flow registers a listener that turns
 * snapshots into Response values and pushes them into the flow's channel. The listener is removed
 * again when collection stops.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context

import com.cyranex.gcouponplay.domain.PlayStore
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.room.AppDatabase

import com.google.firebase.database.FirebaseDatabase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import magazine.GameMagazine

class GameMagazineRepository(
    private val context: Context,
    private val database: FirebaseDatabase,
    appDatabase: AppDatabase,
) {
    /**
     * Nothing is read until collection starts. Each collector gets its own listener, and every
     * later change to the node emits again.
     */
    fun getGameMagazine(gameId: String): Flow<Response<GameMagazine>> = callbackFlow {
        val databaseReference = database.getReference("game_magazine").child(gameId)
        val valueEventListener = GameMagazineValueListener(gameId, this)
        databaseReference.addValueEventListener(valueEventListener)

        // Suspends until the collector cancels. Removing the listener here stops Firebase from
        // calling into a channel that is already closed.
        awaitClose {
            databaseReference.removeEventListener(valueEventListener)
        }
    }

    fun getPlayStore(gameId: String): Flow<Response<PlayStore>> = callbackFlow {
        val databaseReference = database.getReference("play_store").child(gameId)
        val valueEventListener = PlayStoreValueListener(gameId, this)
        databaseReference.addValueEventListener(valueEventListener)

        awaitClose {
            databaseReference.removeEventListener(valueEventListener)
        }
    }

}
