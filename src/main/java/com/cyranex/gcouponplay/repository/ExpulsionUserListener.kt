package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.Response

import f1.f_2

import kotlinx.coroutines.channels.ProducerScope

import xb.a_2
import xb.m_2

class ExpulsionUserListener(private val producer: ProducerScope<Any>) : m_2 {
    override fun a(dataSnapshot: f_2) {
        val expulsionUsers =
            dataSnapshot.g(ExpulsionUsersTypeToken()) as List<String>?
        wl.a_2.a.a("ExpulsionUser: expulsionUsers $expulsionUsers")
        // May send null, since the cast allows it.
        producer.trySend(expulsionUsers)
    }

    override fun b(databaseError: a_2) {
        wl.a_2.a.a("ExpulsionUser: ExpulsionUser Failed to read value. $databaseError")
        Response.Error(databaseError.b)
        // On failure the flow receives a fixed string, not a list, so collectors must check the
        // type.
        producer.trySend("실패하였습니다.")
    }
}
