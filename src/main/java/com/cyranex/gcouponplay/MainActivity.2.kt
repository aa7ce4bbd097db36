package com.cyranex.gcouponplay

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyranex.gcouponplay.navigation.NavigationGraph
import util.findActivity

@Composable
fun MainScreen() {
    val context = LocalContext.current

    val navController = rememberNavController()
    // remember keeps one SnackbarHostState across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier) {
        NavigationGraph(
            navController = navController,
            snackbarHostState = snackbarHostState,
            coroutineScope = coroutineScope
        )
    }

    // 액티비티 인스턴스 가져오기
    val activity = context.findActivity()

    // 딥링크 콜백 등록
    DisposableEffect(navController) {
        val deepLinkConsumer = DeepLinkConsumer(navController)

        // 액티비티에 콜백 객체 등록
        if (activity is ComponentActivity) {
            activity.addOnNewIntentListener(deepLinkConsumer)
        }

        onDispose {
            // 정리: 등록했던 콜백 함수 제거
            if (activity is ComponentActivity) {
                activity.removeOnNewIntentListener(deepLinkConsumer)
            }
        }
    }
}

/**
 * 카카오링크로 들어온 인텐트인지 확인하는 함수
 */
fun isKakaoLink(intent: Intent): Boolean {
    // The URI is only logged; the result depends on the extras alone.
    val deepLinkUri: Uri? = intent.data

    val linkType: String? = intent.getStringExtra("linkType")
    val gameId: String? = intent.getStringExtra("gameId")
    val gameNm: String? = intent.getStringExtra("gameNm")
    wl.a_2.a.a("onstart isKakaoLink deepLinkUri: $deepLinkUri")
    wl.a_2.a.a("onstart isKakaoLink linkType: $linkType")
    wl.a_2.a.a("onstart isKakaoLink DeepLinkScheme.KAKAOLINK.name: ${DeepLinkScheme.KAKAOLINK.name}")
    wl.a_2.a.a("onstart isKakaoLink linkType == DeepLinkScheme.KAKAOLINK.name: ${linkType == DeepLinkScheme.KAKAOLINK.name}")
    wl.a_2.a.a("onstart isKakaoLink gameId?.isNotEmpty(): ${gameId?.isNotEmpty()}")
    wl.a_2.a.a("onstart isKakaoLink gameNm?.isNotEmpty: ${gameNm?.isNotEmpty()}")

    // True only when linkType equals the KAKAOLINK name exactly and both gameId and gameNm are
    // non-empty; a missing extra turns the ?. call into null, which is not == true.
    return linkType == DeepLinkScheme.KAKAOLINK.name && gameId?.isNotEmpty() == true && gameNm?.isNotEmpty() == true
}

/**
 * 딥링크 콜백용 클래스
 */
private class DeepLinkConsumer(private val navController: NavHostController) :
    Consumer<Intent> {
    override fun accept(intent: Intent) {
        isKakaoLink(intent)
    }
}
