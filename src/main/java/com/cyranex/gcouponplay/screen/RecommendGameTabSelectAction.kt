/*
 * Click handler that selects a tab by its index in the view model.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class RecommendGameTabSelectAction(
    private val viewModel: PreRegistrationDetailViewModel,
    private val tabIndex: Int,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedIndex(tabIndex)
        // Any snackbar on screen is dismissed after the switch. If none is shown,
        // currentSnackbarData is null and nothing happens.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
