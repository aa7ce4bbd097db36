/*
 * Wraps CouponContent as a composable function object that keeps its navController and view model,
 * so it can be passed where a no-argument composable lambda is expected.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel
import androidx.compose.runtime.Composer

internal class CouponContentRecomposeLambda(private val navController: NavController,
                                            private val viewModel: PreRegistrationDetailViewModel) : @Composable () -> Unit {
    /**
     * Runs CouponContent again with the same arguments.
     */
    @Composable
    override fun invoke() {
        CouponContent(navController, viewModel)
    }
}
