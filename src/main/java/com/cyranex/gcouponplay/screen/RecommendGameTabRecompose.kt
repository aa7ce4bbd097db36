/*
 * Wraps a RecommendGameTab call in a class that holds its five arguments. This lets the tab be
 * passed wherever a @Composable () -> Unit is expected.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

import com.cyranex.gcouponplay.domain.RecommendGameTabType
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

/**
 * The arguments are fixed at construction, so every invocation renders with the same label, index,
 * type, snackbar state and view model.
 */
internal class RecommendGameTabRecompose(
    private val tabLabelRes: Int,
    private val tabIndex: Int,
    private val tabType: RecommendGameTabType,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: PreRegistrationDetailViewModel
) : @Composable () -> Unit {
    // Runs the tab again with the same arguments
    @Composable
    override fun invoke() = RecommendGameTab(
        tabLabelRes, tabIndex, tabType, snackbarHostState, viewModel
    )
}
