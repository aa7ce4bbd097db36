/*
 * Acts as the completion callback for a KakaoTalk share. It clears the view model's loading flag
 * on every outcome, then either logs the error or records an analytics event and starts the share
 * intent.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import com.kakao.sdk.share.model.SharingResult
import timber.log.Timber

internal class CouponShareResultHandler(
  private val viewModel: CouponViewModel,
  private val context: Context
) : kotlin.Function2<SharingResult?, Throwable?, Unit> {
  override fun invoke(sharingResult: SharingResult?, error: Throwable?): Unit {
    viewModel.setLoading(false)
    val log = Timber.Forest
    log.d("카카오톡 sharingResult $sharingResult error $error")
    // An error takes precedence over any result. If both arguments are null, only the loading flag
    // changes.
    if (error != null) {
      log.e("카카오톡 공유 실패 $error")
      return
    }
    if (sharingResult != null) {
      viewModel.logEvent(FirebaseAnalyticsEvent.SHARE_KAKAO)
      log.d("카카오톡 공유 성공 ${sharingResult.intent}")
      // Launches the intent that the SDK built for this share.
      context.startActivity(sharingResult.intent)

      log.w("Warning Msg: ${sharingResult.warningMsg}")

      log.w("Argument Msg: ${sharingResult.argumentMsg}")
    }
  }
}
