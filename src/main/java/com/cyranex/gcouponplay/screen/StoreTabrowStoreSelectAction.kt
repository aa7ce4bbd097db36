/*
 * Click handler for the store tab. It selects index 0 in the view model, then dismisses any
 * snackbar on screen.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState

import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class StoreTabrowStoreSelectAction(
    private val viewModel: PreRegistrationDetailViewModel,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedIndex(0)
        // With no snackbar showing, the null check skips the dismiss call.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
