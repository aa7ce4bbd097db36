package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel

internal class EventContentRecomposeLambda(private val navController: NavController,
                                           private val viewModel: PreRegistrationDetailViewModel,
                                           private val changed: Int,
                                           private val defaultMask: Int) :
        Function2<Composer, Int, Unit> {
    /**
     * Same restart pattern as CouponContent, but defaultMask is passed through unchanged, so
     * parameters that used defaults keep using them.
     */
    override fun invoke(composer: Composer, force: Int) {
        EventContent(navController, viewModel, composer, updateChangedFlags(changed or 1), defaultMask)
    }
}
