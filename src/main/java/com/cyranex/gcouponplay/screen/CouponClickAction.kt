package com.cyranex.gcouponplay.screen

import androidx.navigation.NavController
import com.cyranex.gcouponplay.screen.component.LazyListStateRegistry
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class CouponClickAction(private val navController: NavController,
                                 private val viewModel: PreRegistrationDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        // Both lists' saved positions are cleared before navigate(), so the coupon screen of this
        // game opens at the top.
        LazyListStateRegistry.reset("CouponList")
        LazyListStateRegistry.reset("GameAccountList")
        // Route has two path segments, e.g. gameId 12 gives coupon/12/ followed by the game name.
        navController.navigate("coupon/${viewModel.getGameApp().gameId}/${viewModel.getGameApp().gameName}")
    }
}
