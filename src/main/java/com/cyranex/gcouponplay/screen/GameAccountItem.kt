package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.cyranex.gcouponplay.domain.coupon.ContentType
import com.cyranex.gcouponplay.domain.coupon.Tab
import com.cyranex.gcouponplay.entity.GameAccount

/**
 * One entry of the game account list. Tabs that use a sub field get an extra
 * row for the sub account above the main account row.
 */
@Composable
internal fun LazyItemScope.GameAccountItem(
    index: Int,
    gameAccount: GameAccount,
    tab: Tab,
    onValueChange: (Int, String, String) -> Unit,
    localFocusManager: FocusManager,
    onCopy: (String) -> Unit,
    onDelete: (Int) -> Unit,
) {
    val account = gameAccount
    val verticalPadding = 8.dp
    var topPadding = verticalPadding
    if (tab.contentType == ContentType.UseSub) {
        // The sub row already provides the spacing above the main row.
        topPadding = 0.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 16.dp, top = verticalPadding, bottom = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The sub field reports with the tag "sub", so the caller can tell it from the main
            // field.
            OutlinedTextField(
                value = account.sub,
                onValueChange = remember(onValueChange, index) {
                    { value: String -> onValueChange(index, value, "sub") }
                },
                modifier = Modifier.fillMaxWidth(0.65f),
                placeholder = { Text(text = tab.subPlaceholder) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.End) {
                // topPadding is already zero at this point, so this padding adds no space.
                IconButton(
                    onClick = { onCopy(account.sub) },
                    modifier = Modifier.padding(topPadding).fillMaxWidth(0.5f),
                ) {
                    CouponScreenCopySubIcon()
                }
            }
        }
    }
    // Top padding is 8dp alone and 0dp under a sub row; the bottom is always 16dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 16.dp, top = topPadding, bottom = 16.dp),
    ) {
        // The lambda is remembered per onValueChange and index, so it keeps one identity across
        // recompositions. Here it reports with the tag "account".
        OutlinedTextField(
            value = account.account,
            onValueChange = remember(onValueChange, index) {
                { value: String -> onValueChange(index, value, "account") }
            },
            modifier = Modifier.fillMaxWidth(0.65f),
            placeholder = { Text(text = tab.accountPlaceholder) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each copy button passes its own field's text, while delete passes only the index.
            IconButton(onClick = { onCopy(account.account) }) {
                CouponScreenCopyIcon()
            }
            // Keying on index builds a new lambda when rows shift after a delete, so the old
            // position is not reused.
            IconButton(onClick = remember(onDelete, index) { { onDelete(index) } }) {
                CouponScreenDeleteIcon()
            }
        }
    }
}
