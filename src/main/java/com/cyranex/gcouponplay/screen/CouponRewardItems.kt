/*
 * Emits one Text per reward entry of the coupon, each reading label, multiplication sign, amount;
 * an empty items list draws nothing. The label comes from GameItemType.getItemLabel for the given
 * gameId and the entry's type. Only the sign is styled: 14sp, 8sp letter spacing, and raised by
 * BaselineShift 0.125f, a quarter of the Superscript shift.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.cyranex.gcouponplay.domain.coupon.GameItemType
import com.cyranex.gcouponplay.domain.coupon.GiftCode

/**
 * The reward items of a coupon card, "label ✕ amount" each.
 */
@Composable
internal fun CouponRewardItems(
    giftCode: GiftCode,
    gameId: String,
) {
    for (entry in giftCode.items) {
        Text(
            buildAnnotatedString {
                append(GameItemType.getItemLabel(gameId, entry.type))
                withStyle(
                    SpanStyle(
                        fontSize = 14.sp,
                        letterSpacing = 8.sp,
                        baselineShift = BaselineShift(0.125f),
                    ),
                ) {
                    append('✕'.toString())
                }
                append(entry.amount)
            },
        )
    }
}
