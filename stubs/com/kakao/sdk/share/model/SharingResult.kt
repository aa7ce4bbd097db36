// Stand-in for the Kakao SDK's com.kakao.sdk.share.model.SharingResult (v2-share, not served here).
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(
    val intent: Intent,
    val warningMsg: Map<String, String>,
    val argumentMsg: Map<String, String>,
) {
    override fun toString(): String = "SharingResult(intent=$intent, warningMsg=$warningMsg, argumentMsg=$argumentMsg)"
}
