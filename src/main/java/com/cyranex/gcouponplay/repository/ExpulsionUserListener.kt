/*
 * Forwards Realtime Database value events to a coroutine producer: a data change sends the
 * snapshot decoded as a string list, possibly null, and a cancelled read sends a fixed string
 * instead.
 */
package com.cyranex.gcouponplay.repository

import com.google.firebase.database.DataSnapshot

import kotlinx.coroutines.channels.ProducerScope

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ExpulsionUserListener(private val producer: ProducerScope<Any?>) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val expulsionUsers =
            dataSnapshot.getValue(ExpulsionUsersTypeToken())
        Timber.d("ExpulsionUser: expulsionUsers $expulsionUsers")
        // May send null.
        producer.trySend(expulsionUsers)
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Timber.d("ExpulsionUser: ExpulsionUser Failed to read value. $databaseError")
        // Consumers must tell this String apart from the List payload by its type.
        producer.trySend("실패하였습니다.")
    }
}
