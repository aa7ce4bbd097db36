/*
 * Suspends to fetch the logo URL from the view model, then stores it in Compose state for readers.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.MutableState
import com.cyranex.gcouponplay.viewmodel.CouponViewModel

private suspend fun loadGameAppLogo(viewModel: CouponViewModel, gameAppLogoUrl: MutableState<String>) {
  gameAppLogoUrl.value = viewModel.getGameAppLogoUrl()
}
