package model

import com.cyranex.gcouponplay.domain.SupportGame

/**
 * A game with one of its codes that expires tomorrow and that the user has not acted on.
 */
data class CouponGamePair(val game: SupportGame, val code: String)
