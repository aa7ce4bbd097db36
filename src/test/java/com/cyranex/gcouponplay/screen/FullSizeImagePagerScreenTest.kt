package com.cyranex.gcouponplay.screen

import androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cyranex.gcouponplay.domain.Medium
import com.cyranex.gcouponplay.domain.MediumType
import com.google.accompanist.pager.ExperimentalPagerApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: the full-size pager pages through the images only and opens on the tapped one. */
@OptIn(ExperimentalPagerApi::class)
@RunWith(RobolectricTestRunner::class)
class FullSizeImagePagerScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun opensOnTheTappedImageAmongTheImages() {
        var backs = 0
        // The detail screen hands over the index in the whole media list: "b" is medium 2, image 1.
        val media = listOf("v", "a", "b", "c").map { Medium(if (it == "v") MediumType.VIDEO else MediumType.IMAGE, it) }
        compose.setContent { FullSizeImagePagerScreen(media, selectedIndex = 2) { backs++ } }
        compose.waitForIdle()
        val pager = compose.onNode(SemanticsMatcher.keyIsDefined(HorizontalScrollAxisRange)).fetchSemanticsNode().config
        // Three pages, the video left out; the pager stands on the middle one, image "b".
        assertEquals(3, pager[CollectionInfo].columnCount)
        val range = pager[HorizontalScrollAxisRange]
        assertTrue(range.value() > 0f && range.value() < range.maxValue())
        compose.onNodeWithContentDescription("뒤로가기").performClick()
        assertEquals(1, backs)
    }
}
