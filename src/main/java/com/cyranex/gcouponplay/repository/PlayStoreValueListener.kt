/*
 * Converts each snapshot of one game's play_store node into a Response for the flow built by
 * GameMagazineRepository.getPlayStore. Literal backslash-n pairs in the introduction become real
 * line breaks before sending. A null deserialization result becomes an Error, and a cancelled read
 * forwards the database error message.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.PlayStore
import com.cyranex.gcouponplay.domain.Response

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class PlayStoreValueListener(
    private val gameId: String,
    private val channel: ProducerScope<Response<PlayStore>>,
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Timber.e("getPlayStore: getPlayStore onDataChange!!!")
        Timber.e("getPlayStore gameId: $gameId")
        val playStoreDto = dataSnapshot.getValue(PlayStoreTypeToken())
        // Stored text keeps line breaks as literal "\n" sequences
        playStoreDto?.let {
            playStoreDto.introduction = it.introduction.replace("\\n", "\n")
        }
        val playStoreResponse = playStoreDto?.let {
            Response.Success(it)
        } ?: Response.Error(message = "CodeDatabase 캐스팅에 실패 하였습니다.")
        // Offered with trySend from the Firebase callback, so a value is dropped, not awaited,
        // when the channel cannot accept it.
        channel.trySend(playStoreResponse)
    }

    /**
     * Firebase calls this when the read is refused, for example when read permission is missing.
     * The flow receives an Error but is not closed here.
     */
    override fun onCancelled(error: DatabaseError) {
        Timber.e("GameMagazineRepository: getPlayStore Failed to read value. ${error.message}")
        val errorMessage = Response.Error(message = error.message)
        channel.trySend(errorMessage)
    }
}
