package com.cyranex.gcouponplay.screen

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.screen.component.GameAppIcon
import app.security.l6_2
import kotlin.jvm.internal.Lambda
import oa.d_2
import pk.c0_2
import v0.u_2
import y.f_2

/**
 * One pager page: a card for the affiliation at index page, with a banner, app icon, name, genre
 * and link icon. Tapping the card passes that affiliation to onAffiliation.
 */
internal class AffiliationPageLambda(private val games: List<Affiliation>, private val onAffiliation: (
    Affiliation) -> Unit) :
    Lambda<Unit>(4), Function4<s6.b_2, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: s6.b_2, page: Int, composer: Composer, changed: Int) {
        // Mark the page index as changed or unchanged before deciding whether this page can be skipped
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.i(page)) 32 else 16) else changed
        // 0x2d1 keeps bits 1, 16, 64, 128 and 512, and 144 is 128 + 16. So skipping needs bits 16
        // and 128 set, the other three clear, and composer.t() true. Bit 16 is what the line above
        // writes when composer.i(page) is false.
        if ((dirty and 0x2d1) == 144 && composer.t()) {
            composer.A()
        }
        else {
            // Throws if page is not a valid index into games. AffiliationPagerLambda passes
            // games.size as the first argument to Pager.a.
            val affiliation = games[page]
            // The clip and the border share this radius, so the outline follows the clipped
            // corners. Changing one use alone makes them differ.
            val cornerRadius = 24f
            val clipped = c0_2.H(SizeKt.f(Modifier), f_2.a(cornerRadius))
            val colorSchemeLocal = ColorSchemeKt.a
            // The order is clip, then background, then border, then click. The background and
            // border are drawn inside the clipped shape, and the whole card is the tap target.
            val bordered = BorderKt.b(d_2.F(clipped, (composer.B(colorSchemeLocal) as ColorScheme).a()), 1f,
                u_2.b((composer.B(colorSchemeLocal) as ColorScheme).g(), 0.2f), f_2.a(cornerRadius))
            // The click lambda captures this page's affiliation, so each page reports its own item
            // and not the current pager position.
            val cardModifier = ClickableKt.d(bordered, AffiliationClickLambda(onAffiliation, affiliation))

            // Card column
            composer.e(-483455358)
            val top = Arrangement.d
            val start = q0.a_2.a_3.m
            val columnPolicy = ColumnKt.a(top, start, composer)
            composer.e(-1323940314)
            val densityLocal = CompositionLocalsKt.e_3
            val density = composer.B(densityLocal) as c2.c_2
            val layoutDirectionLocal = CompositionLocalsKt.k
            val layoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val viewConfigurationLocal = CompositionLocalsKt.p
            val viewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val nodeFactory = ComposeUiNode.Companion.b
            val columnMaterializer = LayoutKt.a(cardModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            // nodeFactory is used only when composer.m() is true. Otherwise composer.F() runs
            // instead and no factory call is made.
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            // The measure policy, density, layout direction and view configuration are written
            // before the materializer runs, so the children see current values.
            composer.v()
            val setMeasurePolicy = ComposeUiNode.Companion.e_3
            d_2.i0(composer, columnPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            d_2.i0(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            d_2.i0(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val columnUpdater = android.support.v4.media.a_2.e(composer, viewConfiguration, setViewConfiguration, composer)
            // Everything emitted between here and the final closing calls becomes a child of this
            // card column: first the banner box, then the bottom row.
            columnMaterializer(columnUpdater, composer, 0)
            composer.e(2058660585)

            // Banner box
            val backgroundColor = (composer.B(colorSchemeLocal) as ColorScheme).a()
            val boxModifier = SizeKt.f(Modifier)
            composer.e(733328855)
            val boxPolicy = BoxKt.d(q0.a_2.a_3.b, false, composer)
            composer.e(-1323940314)
            val boxDensity = composer.B(densityLocal) as c2.c_2
            val boxLayoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val boxViewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val boxMaterializer = LayoutKt.a(boxModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            val boxUpdater = androidx.activity.result.c_2.d(composer, composer, boxPolicy, setMeasurePolicy, composer,
                boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration,
                setViewConfiguration, composer)
            boxMaterializer(boxUpdater, composer, 0)
            composer.e(2058660585)
            val bannerBase = d_2.o0(Modifier, 1.0f)
            val topAlignment = q0.a_2.a_3.e
            val noInspectorInfo = InspectableValueKt.a
            val alignedBanner = bannerBase.H(u.c_2(topAlignment, noInspectorInfo))
            // spacing also pads the info row, the text column and the link row, and sets the link
            // icon size. Changing it moves all of these together.
            val spacing = 16f
            val bannerModifier = androidx.activity.r_2.s(c0_2.H(alignedBanner, f_2.c(spacing, spacing, 0f, 0f, 12)), 1.8f)
            val bannerOptions = androidx.activity.r_2.o1(m0.b_2.a(composer, -1388314434,
                AffiliationBannerColorLambda(backgroundColor)), composer)
            val bannerModel = AffiliationBannerModelLambda(affiliation)
            val bannerContent = m0.b_2.a(composer, 2041921409, AffiliationBannerContentLambda(affiliation))
            // Landscapist Glide call. The model and the success content are built from this page's
            // affiliation, while bannerFallback is a shared singleton from the HomeScreen file.
            com.skydoves.landscapist.glide.a_2.a(bannerModel, bannerModifier, null, null, null, null, bannerOptions, null,
                null, 0, null, bannerContent, `ComposableSingletons$HomeScreenKt`.bannerFallback, composer, 0, 432, 1980)
            // Closes the banner box so the bottom row below becomes its sibling inside the card
            // column.
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Bottom row with app info and link icon
            val bottomRowModifier = SizeKt.g(Modifier, 1.0f)
            // spaceBetween places the info row at the start and the link row at the end of the
            // full-width row.
            val spaceBetween = Arrangement.h
            val centerVertically = q0.a_2.a_3.k
            composer.e(693286680)
            val bottomRowPolicy = RowKt.a(spaceBetween, centerVertically, composer)
            composer.e(-1323940314)
            val bottomRowDensity = composer.B(densityLocal) as c2.c_2
            val bottomRowLayoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val bottomRowViewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val bottomRowMaterializer = LayoutKt.a(bottomRowModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            val bottomRowUpdater = androidx.activity.result.c_2.d(composer, composer, bottomRowPolicy, setMeasurePolicy,
                composer, bottomRowDensity, setDensity, composer, bottomRowLayoutDirection, setLayoutDirection, composer,
                bottomRowViewConfiguration, setViewConfiguration, composer)
            bottomRowMaterializer(bottomRowUpdater, composer, 0)
            composer.e(2058660585)

            // App icon with name and genre
            val infoRowModifier = d_2.c0(Modifier, spacing)
            composer.e(693286680)
            val infoRowPolicy = RowKt.a(Arrangement.b, centerVertically, composer)
            composer.e(-1323940314)
            val infoRowDensity = composer.B(densityLocal) as c2.c_2
            val infoRowLayoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val infoRowViewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val infoRowMaterializer = LayoutKt.a(infoRowModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            val infoRowUpdater = androidx.activity.result.c_2.d(composer, composer, infoRowPolicy, setMeasurePolicy,
                composer, infoRowDensity, setDensity, composer, infoRowLayoutDirection, setLayoutDirection, composer,
                infoRowViewConfiguration, setViewConfiguration, composer)
            infoRowMaterializer(infoRowUpdater, composer, 0)
            composer.e(2058660585)
            // Empty content description, 45f icon with 8f corners.
            GameAppIcon(affiliation.appIcon, "", 45f, f_2.a(8f), composer, 432, 0)
            val textColumnModifier = d_2.g0(Modifier, spacing, 0f, 0f, 0f, 14)
            composer.e(-483455358)
            val textColumnPolicy = ColumnKt.a(top, start, composer)
            composer.e(-1323940314)
            val textColumnDensity = composer.B(densityLocal) as c2.c_2
            val textColumnLayoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val textColumnViewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val textColumnMaterializer = LayoutKt.a(textColumnModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            val textColumnUpdater = androidx.activity.result.c_2.d(composer, composer, textColumnPolicy, setMeasurePolicy,
                composer, textColumnDensity, setDensity, composer, textColumnLayoutDirection, setLayoutDirection, composer,
                textColumnViewConfiguration, setViewConfiguration, composer)
            textColumnMaterializer(textColumnUpdater, composer, 0)
            composer.e(2058660585)
            TextKt.b(affiliation.appName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                null, composer, 0, 3120, 120830)
            val genre = affiliation.genre
            // Same colorScheme .g() value as the card border, but with 0.6f instead of 0.2f.
            val genreColor = u_2.b((composer.B(colorSchemeLocal) as ColorScheme).g(), 0.6f)
            val genreWeight = FontWeight.M
            val genreStyle = (composer.B(TypographyKt.a) as Typography).l
            TextKt.b(genre, d_2.g0(Modifier, 0f, 0f, 0f, 4f, 7), genreColor, 0L, null, genreWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, genreStyle, composer, 196656, 0, 65496)
            // The first four calls close the text column and the next four close the info row. The
            // link row must open after them to be a sibling in the bottom row.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()

            // Link icon aligned to the end
            val linkRowModifier = d_2.e0(Modifier, spacing, 0f, 2)
            val end = Arrangement.c
            composer.e(693286680)
            val linkRowPolicy = RowKt.a(end, centerVertically, composer)
            composer.e(-1323940314)
            val linkRowDensity = composer.B(densityLocal) as c2.c_2
            val linkRowLayoutDirection = composer.B(layoutDirectionLocal) as LayoutDirection
            val linkRowViewConfiguration = composer.B(viewConfigurationLocal) as ViewConfiguration
            val linkRowMaterializer = LayoutKt.a(linkRowModifier)
            if (composer.w() !is f0.c_2) {
                l6_2.g0()
            }

            composer.s()
            if (composer.m()) {
                composer.N(nodeFactory)
            }
            else {
                composer.F()
            }

            val linkRowUpdater = androidx.activity.result.c_2.d(composer, composer, linkRowPolicy, setMeasurePolicy,
                composer, linkRowDensity, setDensity, composer, linkRowLayoutDirection, setLayoutDirection, composer,
                linkRowViewConfiguration, setViewConfiguration, composer)
            linkRowMaterializer(linkRowUpdater, composer, 0)
            composer.e(2058660585)
            // The string is the icon's content description. Its size comes from the shared spacing
            // value.
            IconKt.b(c0.e.a(), "link affiliation detail", SizeKt.l(Modifier, spacing), 0L, composer, 432, 8)
            // Closes the link row, then the bottom row, then the card column opened at the top.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            composer.K()
            composer.L()
            composer.K()
            composer.K()
        }
    }

}
