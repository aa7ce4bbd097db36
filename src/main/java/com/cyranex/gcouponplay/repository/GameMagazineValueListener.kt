/*
 * Converts each snapshot of one game's magazine node into a Response and offers it to the owning
 * callbackFlow channel. A missing or undeserializable value becomes an Error instead of closing
 * the flow. A cancelled read sends the database error message as an Error.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.Response

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope

import magazine.GameMagazine

import timber.log.Timber

class GameMagazineValueListener(
    private val gameId: String,
    private val channel: ProducerScope<Response<GameMagazine>>,
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Timber.e("getGameMagazine: getGameMagazine onDataChange!!!")
        Timber.e("getGameMagazine gameId: $gameId")
        val magazineDto = dataSnapshot.getValue(GameMagazineTypeToken())
        // Stored text keeps line breaks as literal "\n" sequences
        magazineDto?.let {
            // The DTO is changed in place. For example, stored text with a backslash followed by n
            // between two words comes out as two lines.
            magazineDto.summary = it.summary.replace("\\n", "\n")
            magazineDto.content = it.content.replace("\\n", "\n")
        }
        val gameMagazineResponse = magazineDto?.let {
            Response.Success(it)
        } ?: Response.Error(message = "CodeDatabase 캐스팅에 실패 하였습니다.")
        // trySend never suspends the Firebase callback. If the channel is closed or full, the
        // value is dropped and the failed result is ignored.
        channel.trySend(gameMagazineResponse)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.e("GameMagazineRepository: getGameMagazine Failed to read value. ${error.message}")
        val errorMessage = Response.Error(message = error.message)
        channel.trySend(errorMessage)
    }
}
