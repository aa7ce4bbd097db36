/*
 * Holds the Compose state for a statistics screen with two ranking sections, coupon usage and
 * popular games, plus banner lists and a cache of game logos. The init block starts four
 * collectors on the repository's flows. When a database response arrives, it is stored and then
 * re-split into a daily, weekly or monthly list through the matching update function. The UI calls
 * the same update functions to switch units. Each update recomputes the section title and logs an
 * analytics event tagged with the device ANDROID_ID.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.AffiliationBannerDto
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.StatisticsDateUnit
import com.cyranex.gcouponplay.domain.StatisticsGameDatabase
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.repository.StatisticsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

class StatisticsViewModel (
    application: Application,
    private val statisticsRepository: StatisticsRepository,
    private val analytics: FirebaseAnalytics
): ViewModel() {

    /**
     * Read once at construction and attached to every analytics bundle this class logs.
     */
    private val ssaid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Compose-observable state that nothing in this class reads or writes after its initial value
     * of 0.
     */
    var pageIndex by mutableStateOf(0)

    /**
     * Maps a game id to the value returned by getGameAppLogo. Entries are added only by
     * loadGameAppLogo, and a later load for the same id overwrites the earlier entry.
     */
    var logoCache = mutableStateMapOf<String, String>()

    // coupon usage section
    val couponUnit = mutableStateOf(StatisticsDateUnit.WEEKLY)
    /**
     * Depends on couponUnit being declared above it, because property initializers run top to
     * bottom and getCouponUnit reads that field.
     */
    val couponTitle = mutableStateOf(formatPeriodTitle("쿠폰 사용량", getCouponUnit()))
    val couponData = mutableStateOf(listOf<StatisticsGameDto>())
    /**
     * Holds the processed database, not the raw repository value. It stays Loading until the first
     * emission from the coupon collector.
     */
    private val couponResponse: MutableState<Response<StatisticsGameDatabase>> = mutableStateOf(
        Response.Loading
    )

    fun getCouponUnit(): StatisticsDateUnit = couponUnit.value

    fun getCouponResponse(): Response<StatisticsGameDatabase> = couponResponse.value

    val popularUnit = mutableStateOf(StatisticsDateUnit.WEEKLY)
    /**
     * Same ordering rule as couponTitle: popularUnit must be initialized first.
     */
    val popularTitle = mutableStateOf(formatPeriodTitle("인기게임", getPopularUnit()))
    val popularData = mutableStateOf(listOf<StatisticsGameDto>())
    private val popularResponse: MutableState<Response<StatisticsGameDatabase>> = mutableStateOf(
        Response.Loading
    )

    fun getPopularUnit(): StatisticsDateUnit = popularUnit.value

    fun getPopularResponse(): Response<StatisticsGameDatabase> = popularResponse.value

    val couponBanners = mutableStateOf<List<AffiliationBannerDto>>(listOf())
    val popularBanners = mutableStateOf<List<AffiliationBannerDto>>(listOf())

    init {
        Timber.d("StatisticsViewModel: init StatisticsViewModel")

        viewModelScope.launch {
            // After each emission, the stored response is replaced first and then
            // updatePopularUnit is re-run with the unit already selected. This lets popularData
            // follow the newest data without changing the user's choice. It also logs a unit event
            // on every emission.
            statisticsRepository.getStatisticsGameDatabase("game_ranking").collect {
                popularResponse.value = when(it) {
                    is Response.Loading -> Response.Loading
                    is Response.Success -> Response.Success(
                        statisticsRepository.makeStatisticsGameDatabase(it.data)
                    )
                    is Response.Error -> Response.Error(it.message)
                }
                updatePopularUnit(getPopularUnit())
            }
        }
        viewModelScope.launch {
            statisticsRepository.getStatisticsGameDatabase("coupon").collect {
                // Success payloads pass through makeStatisticsGameDatabase before being stored.
                // Loading and Error are rebuilt as the same cases, so the state type holds the
                // processed database.
                couponResponse.value = when(it) {
                    is Response.Loading -> Response.Loading
                    is Response.Success -> Response.Success(
                        statisticsRepository.makeStatisticsGameDatabase(it.data)
                    )
                    is Response.Error -> Response.Error(it.message)
                }
                updateCouponUnit(getCouponUnit())
            }
        }
        viewModelScope.launch {
            statisticsRepository.getCouponUsageBanners().collect {
                // Loading and Error emissions are ignored, so the last successful banner list
                // stays on screen.
                if (it is Response.Success) {
                    couponBanners.value = it.data
                }
            }
        }
        viewModelScope.launch {
            statisticsRepository.getPopularBanners().collect {
                if (it is Response.Success) {
                    popularBanners.value = it.data
                }
            }
        }
    }

    /**
     * Sets the unit, then the title, then the list, in that order. The when reads the unit back
     * through getCouponUnit, so the new value is used. If the response is not Success, the list
     * becomes empty instead of keeping stale rows.
     */
    fun updateCouponUnit(unit: StatisticsDateUnit) {
        couponUnit.value = unit
        couponTitle.value = formatPeriodTitle("쿠폰 사용량", getCouponUnit())
        couponData.value =
            when(getCouponUnit()) {
                StatisticsDateUnit.DAILY -> {
                    logEvent(FirebaseAnalyticsEvent.COUPON_USAGE_DAILY)
                    when(val newResponse = getCouponResponse()) {
                        is Response.Success -> newResponse.data.daily
                        else -> listOf()
                    }
                }

                StatisticsDateUnit.WEEKLY -> {
                    logEvent(FirebaseAnalyticsEvent.COUPON_USAGE_WEEKLY)
                    when(val newResponse = getCouponResponse()) {
                        is Response.Success -> newResponse.data.weekly
                        else -> listOf()
                    }
                }

                StatisticsDateUnit.MONTHLY -> {
                    logEvent(FirebaseAnalyticsEvent.COUPON_USAGE_MONTHLY)
                    when(val newResponse = getCouponResponse()) {
                        is Response.Success -> newResponse.data.monthly
                        else -> listOf()
                    }
                }
            }
    }

    /**
     * Mirrors updateCouponUnit for the popular-games section, using its own response, title text
     * and analytics events.
     */
    fun updatePopularUnit(unit: StatisticsDateUnit) {
        popularUnit.value = unit
        popularTitle.value = formatPeriodTitle("인기게임", getPopularUnit())
        popularData.value =
            when(getPopularUnit()) {
                StatisticsDateUnit.DAILY -> {
                    logEvent(FirebaseAnalyticsEvent.POPULAR_GAME_DAILY)
                    when(val newResponse = getPopularResponse()) {
                        is Response.Success -> newResponse.data.daily
                        else -> listOf()
                    }
                }

                StatisticsDateUnit.WEEKLY -> {
                    logEvent(FirebaseAnalyticsEvent.POPULAR_GAME_WEEKLY)
                    when(val newResponse = getPopularResponse()) {
                        is Response.Success -> newResponse.data.weekly
                        else -> listOf()
                    }
                }

                StatisticsDateUnit.MONTHLY -> {
                    logEvent(FirebaseAnalyticsEvent.POPULAR_GAME_MONTHLY)
                    when(val newResponse = getPopularResponse()) {
                        is Response.Success -> newResponse.data.monthly
                        else -> listOf()
                    }
                }
            }
    }

    /**
     * Sends the event with only the SSAID parameter. The unit-switch functions use it to record
     * which period was chosen.
     */
    private fun logEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent) {
        val bundle = bundleOf(
            FirebaseAnalyticsParam.SSAID.paramName to ssaid
        )
        analytics.logEvent(firebaseAnalyticsEvent.eventName, bundle)
    }

    /**
     * Logs a game-level event carrying both the game id and the SSAID.
     */
    fun logGameEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent, gameId: String) {
        val bundle = bundleOf(
            FirebaseAnalyticsParam.GAME_ID.paramName to gameId,
            FirebaseAnalyticsParam.SSAID.paramName to ssaid
        )
        analytics.logEvent(firebaseAnalyticsEvent.eventName, bundle)
    }

    /**
     * Copies four fields of the banner into the bundle alongside the SSAID, so a banner event
     * identifies game, promotion, event type and landing.
     */
    fun logBannerEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent, affiliationBannerDto: AffiliationBannerDto) {
        val bundle = bundleOf(
            FirebaseAnalyticsParam.GAME_ID.paramName to affiliationBannerDto.gameId,
            FirebaseAnalyticsParam.SSAID.paramName to ssaid,
            FirebaseAnalyticsParam.PROMOTION_ID.paramName to affiliationBannerDto.promotionId,
            FirebaseAnalyticsParam.EVENT_GAME_TYPE.paramName to affiliationBannerDto.eventGameType,
            FirebaseAnalyticsParam.LANDING.paramName to affiliationBannerDto.landing,
        )
        analytics.logEvent(firebaseAnalyticsEvent.eventName, bundle)
    }

    /**
     * Returns the launched Job. The cache entry appears only after the repository call finishes,
     * and until then the map has no value for that id.
     */
    fun loadGameAppLogo(gameId: String) = viewModelScope.launch {
        logoCache[gameId] = statisticsRepository.getGameAppLogo(gameId)
    }

    /**
     * Builds the section heading from a fixed prefix for DAILY and MONTHLY. Only WEEKLY depends on
     * the current date.
     */
    private fun formatPeriodTitle(title: String, unit: StatisticsDateUnit): String {
        when(unit) {
            StatisticsDateUnit.DAILY -> {
                val fetchDate = LocalDate.now().minus(2, ChronoUnit.DAYS)
                return "일간 $title"
            }
            StatisticsDateUnit.WEEKLY -> {
                // Steps back one week before measuring. Near a month start this can land in the
                // previous month or year, and the year is copied into the calendar for that
                // reason.
                val fetchDate = LocalDate.now().minus(1, ChronoUnit.WEEKS)
                // LocalDate months run 1–12 while Calendar.MONTH is 0-based, hence the minus one.
                // For example, monthValue 3 is stored as 2 and still prints as 3 below.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, fetchDate.year)
                    set(Calendar.MONTH, fetchDate.monthValue - 1)
                    set(Calendar.DATE, fetchDate.dayOfMonth)
                }
                // WEEK_OF_MONTH follows the default locale's first day of week and minimal days in
                // the first week, so the same date can yield different week numbers on different
                // devices.
                val weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH)
                return "${fetchDate.monthValue}월 ${weekOfMonth}주차 $title"
            }
            StatisticsDateUnit.MONTHLY -> {
                return "월간 $title"
            }
        }
    }

}
