/*
 * Composes one row of the popular-game list. The item at the index is cast to StatisticsGameDto
 * and the view model is asked to load its logo. Any cached logo URL is then copied onto the item
 * before the row is drawn.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

class PopularGameItemContent(
    private val items: List<*>,
    private val viewModel: StatisticsViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val popularGame = items[index] as StatisticsGameDto
        val onRankRowClick = OnRankRowClick(viewModel, popularGame, navController)
        viewModel.loadGameAppLogo(popularGame.gameId)
        popularGame.logoUrl = viewModel.logoCache.getOrDefault(key = popularGame.gameId, defaultValue = "")
        // Index 0 gets FirstRankRow with the visit-count text, and every later index gets RankRow.
        if (index == 0) {
            FirstRankRow(popularGame, index, onRankRowClick, R.string.count_visits)
        } else {
            RankRow(popularGame, index, onRankRowClick)
        }
    }
}
