/*
 * For a coupon string, launches a coroutine that first puts a false action for that coupon and
 * then deletes that coupon's action. It returns the Job so the caller can cancel it or wait for
 * it.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponCardAction(
    private val couponCardActedMap: SnapshotStateMap<String, Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: CouponViewModel
) : (String) -> Job {
    override fun invoke(coupon: String): Job {
        Timber.d("couponCardActedMap $couponCardActedMap")
        return scope.launch {
            // This log and the next one show the map entry before and after putCouponAction.
            Timber.d("couponCardActedMap[coupon] ${couponCardActedMap[coupon]}")
            viewModel.putCouponAction(coupon, false)
            Timber.d("couponCardActedMap[coupon] ${couponCardActedMap[coupon]}")
            viewModel.deleteCouponAction(coupon)
        }
    }
}
