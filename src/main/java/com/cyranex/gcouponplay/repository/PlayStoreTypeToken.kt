/*
 * Type token that lets Firebase deserialize a snapshot into PlayStore.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.PlayStore

import com.google.firebase.database.GenericTypeIndicator

class PlayStoreTypeToken : GenericTypeIndicator<PlayStore>()
