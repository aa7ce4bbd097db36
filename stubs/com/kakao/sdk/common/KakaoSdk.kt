// Stand-in for the Kakao SDK's common module (com.kakao.sdk:v2-common, not served here): the SDK
// settings that App.onCreate fills in. Nothing here talks to Kakao.
package com.kakao.sdk.common

import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var applicationContextInfo: ApplicationContextInfo

    lateinit var hosts: ServerHosts

    @JvmField
    var loggingEnabled: Boolean = false
}
