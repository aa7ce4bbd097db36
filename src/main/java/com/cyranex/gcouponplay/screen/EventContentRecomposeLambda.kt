/*
 * Holds a navController and a view model and calls EventContent with them. This lets EventContent
 * be handed on as a no-argument composable lambda.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel
import androidx.compose.runtime.Composer

internal class EventContentRecomposeLambda(private val navController: NavController,
                                           private val viewModel: PreRegistrationDetailViewModel) :
        @Composable () -> Unit {
    /**
     * Same as CouponContentRecomposeLambda, for EventContent.
     */
    @Composable
    override fun invoke() {
        EventContent(navController, viewModel)
    }
}
