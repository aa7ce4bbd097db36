/*
 * Handles an account submit as a no-argument callable and picks one of three paths from view-model
 * state. When showAccountState is true and the account ad type is the reward type, it only raises
 * interstitialVisibleState. With any other ad type, it dismisses the current snackbar and runs
 * AccountRewardFlow in a new coroutine, passing the copy-job holder. When showAccountState is
 * false, it inserts the account at once and then shows the added-account message.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import com.cyranex.gcouponplay.domain.coupon.DisplayAdType
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountSubmitAction(
    private val viewModel: CouponViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope,
    private val activity: ComponentActivity?,
    private val copyJob: Ref.ObjectRef<Job?>,
    private val addedAccountMessage: String,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.showAccountState.value) {
            // Reward ads are shown through the interstitial state; other ad types run the account flow directly
            if (viewModel.getAccountAdType() == DisplayAdType.REWARD.type) {
                viewModel.interstitialVisibleState.value = true
            } else {
                // A later showSnackbar waits until the current snackbar is gone, so dismissing it
                // here keeps it from holding back new messages.
                snackbarHostState.currentSnackbarData?.dismiss()
                scope.launch {
                    AccountRewardFlow(
                        viewModel,
                        activity,
                        copyJob,
                        scope,
                        snackbarHostState,
                        addedAccountMessage,
                    ).run()
                }
            }
        } else {
            snackbarHostState.currentSnackbarData?.dismiss()
            viewModel.insertGameAccount()
            scope.launch { showAddedAccountMessage(snackbarHostState, addedAccountMessage) }
        }
    }
}
