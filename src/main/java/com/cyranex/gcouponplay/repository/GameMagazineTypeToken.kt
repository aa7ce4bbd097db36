/*
 * Carries the generic GameMagazine type so Firebase can deserialize snapshots into it.
 */
package com.cyranex.gcouponplay.repository

import com.google.firebase.database.GenericTypeIndicator

import magazine.GameMagazine

class GameMagazineTypeToken : GenericTypeIndicator<GameMagazine>()
