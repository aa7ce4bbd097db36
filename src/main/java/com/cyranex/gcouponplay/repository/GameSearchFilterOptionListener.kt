/*
 * Turns snapshots of the game_search/filter_option node into Response values for the flow built by
 * GameSearchRepository.getFilterOption. No text cleanup is applied here. A null deserialization
 * result becomes an Error, and a cancelled read forwards the database error message.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.GameSearchFilterOptionDto
import com.cyranex.gcouponplay.domain.Response

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class GameSearchFilterOptionListener(
    private val channel: ProducerScope<Response<GameSearchFilterOptionDto>>
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        Timber.e("GameSearchRepository: getFilterOption Failed to read value. ${error.message}")
        val errorMessage = Response.Error(message = error.message)
        channel.trySend(errorMessage)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Timber.e("GameSearchRepository: getFilterOption onDataChange!!!")
        val filterOptionDto = dataSnapshot.getValue(GameSearchFilterOptionTypeToken())
        val filterOptionResponse = filterOptionDto?.let {
            Response.Success(it)
        } ?: Response.Error(message = "filterOptionDto 캐스팅에 실패 하였습니다.")
        Timber.e("GameSearchRepository!!!: $filterOptionResponse")
        // Sent with trySend, so a value is dropped rather than waited on when the channel cannot
        // take it.
        channel.trySend(filterOptionResponse)
    }
}
