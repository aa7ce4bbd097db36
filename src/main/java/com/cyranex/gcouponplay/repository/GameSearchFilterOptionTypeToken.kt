/*
 * Type token that lets Firebase deserialize a snapshot straight into GameSearchFilterOptionDto.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.GameSearchFilterOptionDto

import com.google.firebase.database.GenericTypeIndicator

class GameSearchFilterOptionTypeToken : GenericTypeIndicator<GameSearchFilterOptionDto>()
