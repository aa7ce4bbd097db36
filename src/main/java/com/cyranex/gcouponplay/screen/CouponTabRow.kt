/*
 * Emits one Material3 Tab for each entry in screenProperties.tabs, with a label taken from string
 * resources by tab type. The tab whose index equals tabActiveState is drawn as selected. Clicking
 * a tab writes its index there and dismisses any visible snackbar, so a message from one tab does
 * not stay on another.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.coupon.CouponScreenProperties
import com.cyranex.gcouponplay.domain.coupon.Type
import timber.log.Timber

@Composable
fun CouponTabRow(
    screenProperties: CouponScreenProperties,
    tabActiveState: MutableState<Int>,
    snackbarHostState: SnackbarHostState,
) {
    Timber.d("Coupon TabRow", "compose Coupon TabRow!!!")
    // Indices follow list order, so a null tab or an unknown type still takes a slot with an empty
    // label. This keeps later indices matched to their tabs.
    screenProperties.tabs.forEachIndexed { index, tab ->
        val tabName = when (tab?.type) {
            Type.Coupon -> stringResource(id = R.string.tab_coupon)
            Type.Account -> stringResource(id = R.string.tab_account)
            Type.Input -> stringResource(id = R.string.tab_input)
            else -> ""
        }
        Tab(
            selected = tabActiveState.value == index,
            onClick = {
                tabActiveState.value = index
                snackbarHostState.currentSnackbarData?.dismiss()
            },
            text = {
                Text(
                    text = tabName,
                    style = MaterialTheme.typography.bodyLarge
                        .copy(fontSize = 18.sp),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        )
    }
}
