/*
 * Shows the move_input_label string as plain text in the default style.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyranex.gcouponplay.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

@Composable
fun CouponScreenMoveInputLabel() {
    Text(stringResource(R.string.move_input_label))
}
