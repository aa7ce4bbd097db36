package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class CouponContentRecomposeLambda(private val navController: NavController,
                                            private val viewModel: PreRegistrationDetailViewModel,
                                            private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * Runs CouponContent again on recomposition; or 1 sets the force bit so the call is not
     * skipped.
     */
    override fun invoke(composer: Composer, force: Int) {
        CouponContent(navController, viewModel, composer, updateChangedFlags(changed or 1))
    }
}
