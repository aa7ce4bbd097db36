package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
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
internal fun LazyItemScope.GameAccountRow(
    items: List<GameAccount>,
    index: Int,
    tab: Tab,
    onValueChange: (Int, String, Boolean) -> Unit,
    localFocusManager: FocusManager,
    onCopy: (GameAccount) -> Unit,
    onDelete: (Int) -> Unit,
) {
    // index must be within items, or this throws IndexOutOfBoundsException.
    val account = items[index]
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
            // The sub field reports with the flag true, so the caller can tell it from the main
            // field.
            OutlinedTextField(
                value = account.subAccountId,
                onValueChange = remember(onValueChange, index) {
                    { value: String -> onValueChange(index, value, true) }
                },
                modifier = Modifier.fillMaxWidth(0.65f),
                label = { Text(text = tab.subLabel) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.End) {
                // topPadding is already zero at this point, so this padding adds no space.
                IconButton(
                    onClick = { onCopy(account) },
                    modifier = Modifier.padding(topPadding).fillMaxWidth(0.5f),
                ) {
                    Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = null)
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
        // recompositions. Here it reports with the flag false.
        OutlinedTextField(
            value = account.accountId,
            onValueChange = remember(onValueChange, index) {
                { value: String -> onValueChange(index, value, false) }
            },
            modifier = Modifier.fillMaxWidth(0.65f),
            label = { Text(text = tab.label) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { localFocusManager.clearFocus() }),
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Both copy buttons pass the whole account, while delete passes only the index.
            IconButton(onClick = { onCopy(account) }) {
                Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = null)
            }
            // Keying on index builds a new lambda when rows shift after a delete, so the old
            // position is not reused.
            IconButton(onClick = remember(onDelete, index) { { onDelete(index) } }) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }
    }
}
