// Stand-in for the Kakao SDK's com.kakao.sdk.common.model classes ApplicationContextInfo,
// SdkIdentifier and ServerHosts (com.kakao.sdk:v2-common, not served here).
package com.kakao.sdk.common.model

import android.content.Context

class ApplicationContextInfo(
    context: Context,
    val appKey: String,
    customScheme: String,
    sdkIdentifier: SdkIdentifier,
)

class SdkIdentifier

/** The Kakao server hosts; the stand-in contacts none of them. */
open class ServerHosts
