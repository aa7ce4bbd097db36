/*
 * Streams the game list stored at the recommend path of the Firebase Realtime Database as a flow
 * of Response values. getRecommendGames registers a value listener for each collection and maps
 * every snapshot into RecommendGames. It sends Success, or Error when mapping yields null or the
 * read is cancelled, and the listener is removed once collection stops.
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

class RecommendRepository(
    private val database: FirebaseDatabase,
    storage: FirebaseStorage,
) {

    init {
        Timber.d("RecommendRepository: Injection RecommendRepository")
    }

    fun getRecommendGames(): Flow<Response<RecommendGames>> = callbackFlow {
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

                // Unlike the launching and pre-registration lists, these games are passed on as
                // stored, with no sorting by order and no rewriting of escaped line breaks.
                val result = recommendGames?.let {
                    Response.Success(recommendGames)
                } ?: Response.Error("RecommendGames 캐스팅에 실패 하였습니다.")

                trySend(result)
            }
        }

        val databaseRef: DatabaseReference =
            database.getReference("recommend")
        databaseRef.addValueEventListener(listener)

        // callbackFlow requires awaitClose here; it holds the flow open and removes the listener
        // when the collector cancels.
        awaitClose {
            databaseRef.removeEventListener(listener)
        }
    }
}
