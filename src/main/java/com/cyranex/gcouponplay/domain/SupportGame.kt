/*
 * Describes a game by ID, name, installer, package, optional icon, coupon count as text and an
 * installed flag. Companion factories build games with only name and coupon count set; all other
 * fields keep their defaults, so installed stays true.
 */
package com.cyranex.gcouponplay.domain

import android.graphics.drawable.Drawable

data class SupportGame(
    var gameId: String = "",
    var gameName: String = "",
    var installer: String = "",
    var packageNm: String = "",
    var gameAppIcon: Drawable? = null,
    var couponCnt: String = "",
    var installed: Boolean = true

) {
    companion object{
        fun createSupportGame(): SupportGame {
            val game = SupportGame()
            game.gameName = "테스트 게임"
            game.couponCnt = "100"

            return game
        }

        fun createSupportGames(): MutableList<SupportGame> {
            val gameList = mutableListOf<SupportGame>()
            for (i in 1..3) {
                val game = SupportGame()
                game.gameName = "테스트 게임 $i"
                // The coupon count is the loop index plus ten, as text: game 1 gets "11", game 3
                // gets "13".
                game.couponCnt = "${i + 10}"

                gameList.add(game)
            }

            return gameList
        }
    }
}
