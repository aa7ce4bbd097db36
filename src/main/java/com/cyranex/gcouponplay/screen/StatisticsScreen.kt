/*
 * Renders a two-tab statistics screen that ranks games by popularity or by coupon usage, all
 * driven by one StatisticsViewModel. StatisticsScreen places the tab row above whichever list
 * viewModel.pageIndex selects, and passes its own hiltViewModel instance down so the tabs and both
 * lists share page index and data. Each list shows a spinner while its response is loading. On
 * success it shows a lazy list of a header, a banner and one entry per row; on error it only
 * writes a debug log. FirstRankRow and RankRow turn a StatisticsGameDto into a rank label, a
 * rise/fall badge and counts, and report clicks as a "gameId/gameName" string. rankLabelRes and
 * formatNumber are plain helpers for the rank text and thousands grouping.
 */
package com.cyranex.gcouponplay.screen

import android.icu.text.DecimalFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.StatisticsDateUnit
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel
import kotlin.math.abs
import theme.Colors
import timber.log.Timber

// 인기 게임
@Composable
fun PopularGame(navController: NavController, viewModel: StatisticsViewModel = viewModel()) {
    // Read once during composition and handed to the banner item, which is the only consumer in
    // this list.
    val uriHandler = LocalUriHandler.current
    // Only Loading, Success and Error draw or log anything; any other Response subtype falls to
    // the empty else branch and leaves the area blank.
    when (val response = viewModel.getPopularResponse()) {
        is Response.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is Response.Success -> {
            // The rows come from popularData rather than from the Success payload, so the row
            // count is whatever that holds during this composition.
            val popularGames = viewModel.popularData.value
            // The header with the date chips stays even when the chosen unit has no rows.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 32.dp, bottom = 24.dp)
            ) {
                item {
                    PopularGameHeader(viewModel)
                }
                item {
                    PopularGameBannerItem(viewModel, uriHandler, navController)
                }
                // The index passed here runs from 0 to size-1 over popularGames only; the header
                // and banner items above are not counted in it.
                items(popularGames.size, contentType = PopularGameContentType(popularGames)) { index ->
                    PopularGameItemContent(popularGames, viewModel, navController)(this, index)
                }
            }
        }

        is Response.Error -> {
            // Nothing is drawn on error, so below the tab row the user sees an empty area and the
            // message goes only to the debug log.
            Timber.d("StatisticsScreen popularGames error: ${response.message}")
        }

        else -> {}
    }
}

// 쿠폰 사용
@Composable
fun CouponUsage(navController: NavController, viewModel: StatisticsViewModel = viewModel()) {
    val uriHandler = LocalUriHandler.current
    // Same three-state flow as PopularGame, but driven by the coupon response and couponData.
    when (val response = viewModel.getCouponResponse()) {
        is Response.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        is Response.Success -> {
            // As with the popular list, the row count follows couponData, not the response object.
            val couponUsages = viewModel.couponData.value
            // The header with the date chips stays even when the chosen unit has no rows.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 32.dp, bottom = 24.dp)
            ) {
                item {
                    CouponUsageHeader(viewModel)
                }
                item {
                    CouponUsageBannerItem(viewModel, uriHandler, navController)
                }
                // The row content takes the index as a direct argument, unlike the popular list,
                // which invokes a returned lambda with the item scope and index.
                items(couponUsages.size, contentType = CouponUsageItemKey(couponUsages)) { index ->
                    CouponUsageItemContent(couponUsages, viewModel, navController, index)
                }
            }
        }

        is Response.Error -> {
            Timber.d("StatisticsScreen popularGames error: ${response.message}")
        }

        else -> {}
    }
}

@Composable
fun StatisticsScreen(
    bottomBar: @Composable () -> Unit = {},
    navController: NavController,
    viewModel: StatisticsViewModel = hiltViewModel(),
) {
    // innerPadding from the Scaffold is applied to the Column so the tabs and lists are not drawn
    // under the top or bottom bar.
    Scaffold(
        topBar = StatisticsTopBar,
        bottomBar = bottomBar
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            StatisticsTabrow(viewModel)
            // A pageIndex other than 0 or 1 shows the tab row with no list beneath it.
            when (viewModel.pageIndex) {
                0 -> { PopularGame(navController, viewModel) }
                1 -> { CouponUsage(navController, viewModel) }
            }
        }
    }
}

@Composable
fun StatisticsTabrow(viewModel: StatisticsViewModel = viewModel()) {
    Column {
        // The indicator position and each Tab's selected flag are both read from pageIndex, so
        // they always agree.
        TabRow(
            selectedTabIndex = viewModel.pageIndex
        ) {
            Tab(
                selected = viewModel.pageIndex == 0,
                onClick = SelectPopularTab(viewModel),
                text = {
                    PopularTabLabel(viewModel)()
                }
            )
            Tab(
                selected = viewModel.pageIndex == 1,
                onClick = SelectCouponTab(viewModel),
                text = {
                    CouponTabLabel(viewModel)()
                }
            )
        }
    }
}

/**
 * Draws one FilterChip per StatisticsDateUnit constant, in enum declaration order, each weighted
 * 1f so the chips share the row width equally. A click only reports that chip's unit to onClick;
 * the highlighted chip changes only when the caller passes a new statisticsDateUnit back in.
 * DAILY, WEEKLY and MONTHLY get Korean labels. For any other constant, the label lambda returns
 * before Text is called, so that chip has no label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateUnits(statisticsDateUnit: StatisticsDateUnit, onClick: (StatisticsDateUnit) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(fraction = 1f)
    ) {
        StatisticsDateUnit.values().forEach { dateUnit ->
            FilterChip(
                selected = statisticsDateUnit == dateUnit,
                onClick = { onClick.invoke(dateUnit) },
                label = {
                    Text(
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        text = when (dateUnit) {
                            StatisticsDateUnit.DAILY -> { "일간" }
                            StatisticsDateUnit.WEEKLY -> { "주간" }
                            StatisticsDateUnit.MONTHLY -> { "월간" }
                            else -> { return@FilterChip }
                        },
                        textAlign = TextAlign.Center
                    )
                },
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .weight(weight = 1f),
                leadingIcon = if (statisticsDateUnit == dateUnit) {
                    // Only the selected chip gets a leading icon; null on the others means they
                    // are drawn without an icon slot.
                    SelectedDateChipIcon
                } else null
            )
        }
    }
}


/**
 * Larger layout with a 100f icon and headline text, used for a single prominent entry.
 * stringResourceInt must be a format string with one argument, which receives the grouped cnt, so
 * the caller chooses the wording of the count line. Colors come from isSystemInDarkTheme, not from
 * MaterialTheme: secondary marks a rise and primary marks a fall.
 */
@Composable
fun FirstRankRow(
    statisticsGame: StatisticsGameDto,
    index: Int,
    onRankRow: (String) -> Unit,
    stringResourceInt: Int,
) {
    val colorPrimary = if (isSystemInDarkTheme()) { Colors.primaryDark } else Colors.primary
    val colorSecondary = if (isSystemInDarkTheme()) { Colors.secondaryDark} else Colors.secondary

    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .clickable { onRankRow(statisticsGame.gameId + "/" + statisticsGame.gameName) }
    ) {
        GameAppIcon(statisticsGame.logoUrl, "", 100f, RoundedCornerShape(24.dp))
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // index is zero-based; rankLabelRes maps it to the matching rank string.
                Text(
                    text = stringResource(rankLabelRes(index)),
                    modifier = Modifier.padding(end = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(horizontal = 8.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        when {
                            // 999 is also greater than 0, so this branch must come before the rise
                            // branch; otherwise 999 would render as an up arrow labelled 999
                            // instead of NEW.
                            statisticsGame.riseFall == 999L -> {
                                Text(
                                    text = "NEW",
                                    fontStyle = FontStyle.Italic,
                                    style = MaterialTheme.typography.titleSmall
                                )
                            }
                            // No change shows only a dash icon, with no number.
                            statisticsGame.riseFall == 0L -> {
                                Icon(imageVector = Icons.Filled.Remove, contentDescription = "remove", modifier = Modifier.size(18.dp))
                            }
                            statisticsGame.riseFall > 0L -> {
                                Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = "rise", modifier = Modifier.size(14.dp), tint = colorSecondary)
                                Text(text = statisticsGame.riseFall.toString(), color = colorSecondary, style = MaterialTheme.typography.titleSmall)
                            }
                            statisticsGame.riseFall < 0L -> {
                                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "fall", modifier = Modifier.size(14.dp), tint = colorPrimary)
                                // abs shows the magnitude next to the down arrow; for example,
                                // riseFall -3 renders as a down arrow with "3".
                                Text(text = abs(statisticsGame.riseFall).toString(), color = colorPrimary, style = MaterialTheme.typography.titleSmall)
                            }
                        }
                    }
                }
            }
            Text(text = statisticsGame.gameName, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            // cnt is grouped by formatNumber before substitution; for example, 1234567 becomes
            // "1,234,567".
            Text(
                text = stringResource(stringResourceInt, formatNumber(statisticsGame.cnt)),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                style = MaterialTheme.typography.titleMedium
            )
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorPrimary)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // couponCnt is passed to the format string as is, without thousands grouping.
                    Text(text = stringResource(R.string.coupon_cnt, statisticsGame.couponCnt), style = MaterialTheme.typography.titleMedium)
                }
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = "link redeem codes", modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * Compact row with a 60f icon. The left part has weight 1f and takes whatever width remains after
 * the fixed 120dp right part, which holds the coupon badge and arrow. Long game names therefore
 * shrink the left side instead of pushing the badge off screen.
 */
@Composable
fun RankRow(statisticsGame: StatisticsGameDto, index: Int, onRankRow: (String) -> Unit) {
    val colorPrimary = if (isSystemInDarkTheme()) { Colors.primaryDark } else Colors.primary
    val colorSecondary = if (isSystemInDarkTheme()) { Colors.secondaryDark} else Colors.secondary
    // index 1 or 2 picks the secondary color and every other index picks primary; for example,
    // index 2 gives secondary and index 5 gives primary. Both theme branches compute the same
    // choice, so the light/dark difference comes only from colorPrimary and colorSecondary.
    val colorTertiary = if (isSystemInDarkTheme()) { if (index == 1 || index == 2) colorSecondary else colorPrimary  } else { if (index == 1 || index == 2) colorSecondary else colorPrimary }

    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .clickable { onRankRow(statisticsGame.gameId + "/" + statisticsGame.gameName) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GameAppIcon(statisticsGame.logoUrl, "", 60f, RoundedCornerShape(16.dp))
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.SpaceAround
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(rankLabelRes(index)),
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .padding(horizontal = 8.dp, vertical = 1.dp),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            when {
                                // Checked before the rise branch for the same reason as in
                                // FirstRankRow, so 999 shows as NEW.
                                statisticsGame.riseFall == 999L -> {
                                    Text(
                                        text = "NEW",
                                        fontStyle = FontStyle.Italic,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                statisticsGame.riseFall == 0L -> {
                                    Icon(imageVector = Icons.Filled.Remove, contentDescription = "remove", modifier = Modifier.size(16.dp))
                                }
                                statisticsGame.riseFall > 0L -> {
                                    Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = "rise", modifier = Modifier.size(12.dp), tint = colorSecondary)
                                    Text(text = statisticsGame.riseFall.toString(), color = colorSecondary, style = MaterialTheme.typography.bodySmall)
                                }
                                statisticsGame.riseFall < 0L -> {
                                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "fall", modifier = Modifier.size(12.dp), tint = colorPrimary)
                                    // Same magnitude rule as above, drawn with smaller icons and
                                    // body text.
                                    Text(text = abs(statisticsGame.riseFall).toString(), color = colorPrimary, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = statisticsGame.gameName,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        Row(
            modifier = Modifier.width(120.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorTertiary.copy(alpha = 0.2f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    text = stringResource(R.string.coupon_cnt, statisticsGame.couponCnt),
                    color = colorTertiary,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = "link redeem codes",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * Maps a zero-based list index to a rank string: 0 gives rank_1 and 8 gives rank_9. Any index of 9
 * or above, and any negative index, falls through to rank_10; for example, 14 also yields rank_10.
 */
fun rankLabelRes(rank: Int): Int {
    return when (rank) {
        0 -> R.string.rank_1
        1 -> R.string.rank_2
        2 -> R.string.rank_3
        3 -> R.string.rank_4
        4 -> R.string.rank_5
        5 -> R.string.rank_6
        6 -> R.string.rank_7
        7 -> R.string.rank_8
        8 -> R.string.rank_9
        else -> R.string.rank_10
    }
}

/**
 * Builds a new ICU DecimalFormat on each call with a grouping-only pattern, so there are no
 * decimals. Separators follow the default locale's symbols, so 1234567 gives "1,234,567" in a
 * comma-grouping locale, and negative numbers keep their sign.
 */
fun formatNumber(number: Long): String {
    val deciamlFormat = DecimalFormat("#,###")
    return deciamlFormat.format(number)
}
