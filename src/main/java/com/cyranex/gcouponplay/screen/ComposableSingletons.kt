/*
 * Holds composable lambdas as fields of singleton objects, so each lambda is built once and the
 * same instance is handed to every caller instead of being rebuilt on each recomposition. The
 * lambdas are grouped by screen in nested objects, and callers read them directly; no state is
 * shared and no call order is needed. Many of the home screen entries are empty content slots. The
 * pre-registration group draws a clickable coupon banner and a placeholder shown when Glide fails
 * to load an image. The statistics group forwards to named composables.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.R
import com.skydoves.landscapist.glide.GlideImageState

internal object ComposableSingletons {

    /**
     * The empty lambdas differ only in their receiver, ColumnScope or RowScope, which decides
     * which slot parameters each one can be passed to.
     */
    internal object HomeScreenLambdas {

        val homeLambda1: @Composable ColumnScope.() -> Unit = {}

        val homeLambda2: @Composable ColumnScope.() -> Unit = {}

        val homeLambda3: @Composable ColumnScope.() -> Unit = {}

        val homeLambda4: @Composable ColumnScope.() -> Unit = {}

        val homeLambda5: @Composable RowScope.() -> Unit = {}

        val addIcon: @Composable ColumnScope.() -> Unit = {
            Icon(Icons.Filled.Add, "Add")
        }

        /**
         * Typed with a LazyItemScope receiver so it can serve as the content of a single lazy list
         * item that draws the header through RenderHeader.
         */
        val homePostHeader: @Composable LazyItemScope.() -> Unit = {
            RenderHeader()
        }

        /**
         * A Spacer has no content, so the 16dp bottom padding becomes its whole height and leaves
         * a 16dp gap under the header item.
         */
        val headerBottomSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.padding(bottom = 16.dp))
        }

        /**
         * Has no receiver, so it fits slots typed as a plain composable lambda.
         */
        val editIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Edit, "Edit")
        }

        val homeLambda10: @Composable ColumnScope.() -> Unit = {}

        val homeLambda11: @Composable ColumnScope.() -> Unit = {}

        val homeLambda12: @Composable RowScope.() -> Unit = {}

        val homeLambda13: @Composable ColumnScope.() -> Unit = {}

        val homeLambda14: @Composable ColumnScope.() -> Unit = {}

        val homeLambda15: @Composable ColumnScope.() -> Unit = {}

        val homeLambda16: @Composable RowScope.() -> Unit = {}

        val homeLambda17: @Composable ColumnScope.() -> Unit = {}
    }

    // Not PreRegistrationDetailScreenKt: the Compose compiler names its own singletons of that file so.
    internal object PreRegistrationDetailScreenLambdas {

        /**
         * The outer Row's SpaceBetween pushes the arrow icon to the far end, while the inner Row
         * keeps the coupon circle and the text together at the start. Because clickable comes
         * before background and padding, the touch area covers the full width including the 24dp
         * and 16dp insets.
         */
        val exclusiveCouponBanner: @Composable ColumnScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .clickable { }
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Draws a 50dp circle in onSurface at 20% alpha and centres the 22dp coupon
                    // image inside it, leaving 14dp on each side.
                    Column(
                        modifier = Modifier
                            .size(50.dp)
                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f), CircleShape),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(painterResource(R.drawable.ic_coupon), "쿠폰아이콘", Modifier.size(22.dp))
                    }
                    // weight(1f) gives the text column the space left in the inner Row after the
                    // 50dp circle and the 16dp start padding.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The medium-weight W500 title sits 4dp above the bolder W700 action line.
                        Text(
                            "지쿠폰 플레이 전용쿠폰",
                            modifier = Modifier.padding(bottom = 4.dp),
                            fontWeight = FontWeight.W500,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Text("전용쿠폰 발급받기", fontWeight = FontWeight.W700)
                    }
                }
                // The AutoMirrored arrow flips in right-to-left layouts, so it still points toward
                // the end of the row.
                Icon(Icons.AutoMirrored.Filled.ArrowForward, "액션 아이콘")
            }
        }

        /**
         * Used as the failure content of a Glide image, where it shows a fixed message whatever
         * the failure state holds.
         */
        val imageFailure: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("image request failed.")
            }
        }
    }

    internal object StatisticsScreenLambdas {

        /**
         * Each lambda is built once and reused for every call: the empty default bottom bar, the
         * top app bar's title, the top app bar and the selected date chip's icon.
         */
        val emptyBottomBar: @Composable () -> Unit = {}

        val topBarTitle: @Composable () -> Unit = StatisticsTopBarTitle

        val topBar: @Composable () -> Unit = StatisticsTopBar

        val selectedDateChipIcon: @Composable () -> Unit = SelectedDateChipIcon
    }
}
