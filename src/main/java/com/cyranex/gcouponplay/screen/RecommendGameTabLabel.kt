/*
 * Shows one tab's label in 18sp body style. Its color comes from comparing the view model's
 * selected index with this tab's index.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

@Composable
internal fun RecommendGameTabLabel(
    tabLabelRes: Int,
    viewModel: PreRegistrationDetailViewModel,
    tabIndex: Int
) {
        val tabLabel: String = stringResource(tabLabelRes)
        val styles = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp)
        // The selected tab is drawn in the primary color
        val textColor = MaterialTheme.colorScheme.onSurfaceVariant.takeIf {
            // takeIf keeps onSurfaceVariant only while the indices differ. If they are equal it
            // yields null, and the elvis falls back to primary. For example, a selected index of 2
            // with tabIndex 2 gives primary.
            viewModel.getSelectedIndex() != tabIndex
        } ?: MaterialTheme.colorScheme.primary

        Text(text = tabLabel, color = textColor, style = styles)
}
