/*
 * Header for the popular-game TOP 10 list: a start-aligned column holding the popularTitle text, a
 * fixed "TOP 10" line and the period-unit selector, laid out like the coupon-usage header.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel

@Composable
internal fun LazyItemScope.PopularGameHeader(viewModel: StatisticsViewModel) {
    // Only start and end get 16 dp padding; none is added above or below.
    Column(Modifier.padding(start = 16.dp, end = 16.dp), Arrangement.Top, Alignment.Start) {
        Text(
            viewModel.popularTitle.value,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            "TOP 10",
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.headlineSmall
        )
        // The selector receives popularUnit and reports picks to PopularGameDateUnitSelected,
        // which writes back to that same value.
        DateUnits(viewModel.popularUnit.value, PopularGameDateUnitSelected(viewModel))
    }
}
