package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyranex.gcouponplay.screen.component.HomePost
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import androidx.compose.runtime.Composer

/** Content of the home post item in the home screen list. */
@Composable
fun RenderHeader(viewModel: HomeViewModel = viewModel()) {
    // Reads isHomePostVisible on each run, so a change shows on the next recomposition.
    HomePost(
        homePost = viewModel.homePost.value,
        visible = viewModel.isHomePostVisible.value,
        onClose = HomePostRefreshAction(viewModel),
        icon = HomePostNoticeIcon
    )
}
