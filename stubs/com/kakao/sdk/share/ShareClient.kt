// Stand-in for the Kakao SDK's share client (com.kakao.sdk:v2-share, not served here):
// ShareClient and SharingResult. Sharing needs KakaoTalk on the device; the result is the intent
// that hands the feed template to KakaoTalk, built locally without asking Kakao's servers.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate

class ShareClient {

    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(KAKAO_TALK) != null

    fun shareDefault(
        context: Context,
        defaultTemplate: FeedTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        Handler(Looper.getMainLooper()).post {
            if (!isKakaoTalkSharingAvailable(context)) {
                callback(null, IllegalStateException("KakaoTalk not installed"))
                return@post
            }
            val uri = Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("appkey", KakaoSdk.applicationContextInfo.appKey)
                .appendQueryParameter("template_json", Gson().toJson(defaultTemplate))
                .build()
            val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(KAKAO_TALK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callback(SharingResult(intent, emptyMap(), emptyMap()), null)
        }
    }

    companion object {
        private const val KAKAO_TALK = "com.kakao.talk"

        val instance: ShareClient by lazy { ShareClient() }
    }
}
