/*
 * Adapts the activity into a no-argument callback that asks for a user-requested update check,
 * doing nothing if the activity is null.
 */
package com.cyranex.gcouponplay.screen

import com.cyranex.gcouponplay.MainActivity

class CheckUpdateAction(
    private val activity: MainActivity?,
) : () -> Unit {
    override fun invoke() {
        activity?.checkAppUpdate(userRequested = true)
    }
}
