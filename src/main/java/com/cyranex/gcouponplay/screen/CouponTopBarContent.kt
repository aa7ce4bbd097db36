/*
 * Draws a share button in the coupon screen's top bar, shown only when KakaoTalk sharing is
 * available. A remembered state holds the game's app logo URL, which a coroutine loads from the
 * view model. The button's click lambda reads that URL together with the current coupon count and
 * game id. It builds a KakaoTalk feed template whose content link and single button carry the same
 * execution parameters. It then starts a share whose result goes to CouponShareResultHandler.
 */
package com.cyranex.gcouponplay.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponTopBarContent(
    private val context: Context,
    private val scope: CoroutineScope,
    val viewModel: CouponViewModel,
    private val gameNm: String
) {
    @Composable
    operator fun invoke() {
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            // rememberSaveable keeps the logo URL across recomposition and saved-state restore, so
            // the share lambda can read the latest loaded value.
            val gameAppLogoUrl = rememberSaveable { mutableStateOf("") }
            // A coroutine is launched during each composition of this branch. Until it finishes,
            // the URL state holds its empty initial value.
            scope.launch { loadGameAppLogoUrl(gameAppLogoUrl) }
            // shareToKakao returns a lambda, so the template is built at click time. For example,
            // if codeCount is 5, the description reads "5개의 쿠폰이 등록되어 있습니다.".
            IconButton(onClick = shareToKakao(gameAppLogoUrl)) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        }
    }

    // Shares the coupon count of this game as a KakaoTalk feed message
    private fun shareToKakao(
        gameAppLogoUrl: MutableState<String>
    ): () -> Unit = {
        val description = StringBuilder()
        description.append(viewModel.codeCount.value.toString())
        description.append("개의 쿠폰이 등록되어 있습니다.")
        val content =
            Content(
                gameNm,
                gameAppLogoUrl.value,
                Link(
                    androidExecutionParams = mapOf(
                        "linkType" to "KAKAOLINK",
                        "gameId" to viewModel.gameId,
                        "gameNm" to gameNm
                    )
                ),
                description.toString(),
                null,
                null
            )
        val buttons =
            listOf(
                Button(
                    "쿠폰 보러가기",
                    Link(
                        androidExecutionParams = mapOf(
                            "linkType" to "KAKAOLINK",
                            "gameId" to viewModel.gameId,
                            "gameNm" to gameNm
                        )
                    )
                )
            )
        val feedTemplate =
            FeedTemplate(
                content,
                null,
                null,
                buttons,
                null
            )
        if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
            // Availability is checked again at click time. Loading is turned on only when the
            // share is actually started.
            viewModel.setLoading(true)
            // The view model and context are passed to CouponShareResultHandler, which receives
            // the share result.
            ShareClient.instance.shareDefault(context, feedTemplate, CouponShareResultHandler(viewModel, context))
        }
    }

    /**
     * Suspends on the view model's lookup and writes the result into the state shared with the
     * click lambda.
     */
    private suspend fun loadGameAppLogoUrl(gameAppLogoUrl: MutableState<String>) {
        gameAppLogoUrl.value = viewModel.getGameAppLogoUrl()
    }
}
