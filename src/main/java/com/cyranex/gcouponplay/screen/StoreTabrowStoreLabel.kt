/*
 * Shows the store tab's label from R.string.tab_store in 18sp body style. Its color comes from the
 * view model's selected index.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

@Composable
internal fun StoreTabrowStoreLabel(
    viewModel: PreRegistrationDetailViewModel
) {
        val storeTabLabel = stringResource(R.string.tab_store)
        val styles = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp)
        // The store tab is index 0 and is drawn in the primary color when selected
        val textColor = MaterialTheme.colorScheme.onSurfaceVariant.takeIf {
            // If the selected index is anything but 0, takeIf keeps onSurfaceVariant. At 0 it
            // returns null, and primary is used instead.
            viewModel.getSelectedIndex() != 0
        } ?: MaterialTheme.colorScheme.primary

        Text(text = storeTabLabel, color = textColor, style = styles)
}
