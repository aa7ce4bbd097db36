package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.cyranex.gcouponplay.screen.component.HomePost
import com.cyranex.gcouponplay.viewmodel.HomeViewModel

/** Content of the home post item in the home screen list. */
internal class HomeScreenItemContent(
    private val viewModel: HomeViewModel
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the changed bits masked with 0x51 equal 0x10 and the composer allows
        // skipping; otherwise the post is redrawn.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reads postExpanded on each run, so a change shows on the next recomposition.
            HomePost(
                homePost = viewModel.homePost(),
                postExpanded = viewModel.postExpanded.value,
                onClick = null,
                onRefresh = HomePostRefreshAction(viewModel),
                content = `ComposableSingletons$HomeScreenKt`.`lambda-12`,
                composer,
                j = 24584,
                k = 0x4
            )
        }
    }
}
