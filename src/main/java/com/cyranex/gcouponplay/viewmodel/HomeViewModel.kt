/*
 * Holds the home screen's Compose state and keeps it current by collecting repository and database
 * flows, each in its own viewModelScope coroutine started from init. Each flow feeds a private
 * FlowCollector that turns Response values or DTOs into the matching mutableStateOf field of the
 * shared HomeViewModel. The support games list is the hub. Its collector refreshes the game store
 * table. A locale change cancels and restarts that collection through supportGamesJob. Package
 * installs and removals edit its Success list, and custom games are filtered against it. Home post
 * visibility is recomputed whenever a new post arrives or a confirmation is stored.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyranex.gcouponplay.domain.Affiliations
import com.cyranex.gcouponplay.domain.AppProperties
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.HomePostDto
import com.cyranex.gcouponplay.domain.LanguageReceiver
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NewServiceGameDatabase
import com.cyranex.gcouponplay.domain.PackageReceiver
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.SupportGame
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.entity.PostConfirmation
import com.cyranex.gcouponplay.entity.Store
import com.cyranex.gcouponplay.repository.MainRepository
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import remoteconfig.FirebaseRemoteConfigRepository
import timber.log.Timber

class HomeViewModel(
    application: Application,
    val mainRepository: MainRepository,
    val firebaseAnalytics: FirebaseAnalytics,
    firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
) : ViewModel() {
    /**
     * Read once, when the view model is built, and sent as the ID parameter with every analytics
     * event logged here.
     */
    val ssaid = Settings.Secure.getString(
        application.contentResolver, Settings.Secure.ANDROID_ID
    )
    val appProperties = mutableStateOf(AppProperties())
    val isHomePostVisible = mutableStateOf(false)
    val homePost = mutableStateOf(HomePostDto())
    val latestNotification = mutableStateOf(LatestNotificationDto())
    /**
     * These Response-typed fields start as Loading and stay so until their collector emits.
     */
    val affiliations = mutableStateOf<Response<Affiliations>>(Response.Loading)
    val preRegistrations = mutableStateOf<Response<RecommendGames>>(Response.Loading)
    val launching = mutableStateOf<Response<RecommendGames>>(Response.Loading)
    val supportGames = mutableStateOf<Response<List<SupportGame>>>(Response.Loading)
    /**
     * Only this launch is kept, so LanguageReceiverCollector can cancel it and start a fresh
     * collection in its place.
     */
    var supportGamesJob: Job? = null
    val newServiceGame = mutableStateOf(NewServiceGameDatabase())
    val customGames = mutableStateOf<List<SupportGame>>(emptyList())
    /**
     * Keyed by game id and filled by getGameAppLogo. As a snapshot state map, each insert is seen
     * by composables reading it.
     */
    var gameAppLogos = mutableStateMapOf<String, String>()

    init {
        Timber.d("HomeViewModel: init HomeViewModel")
        // The fetch is started without awaiting its completion. The collections below do not wait
        // for it.
        firebaseRemoteConfigRepository.firebaseRemoteConfig.fetchAndActivate()
        viewModelScope.launch {
            mainRepository.getAppProperties().collect(AppPropertiesCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getHomePost().collect(HomePostCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getAffiliation().collect(AffiliationsCollector(this@HomeViewModel))
        }
        // Started through initSupportGames so that the same code path serves both the first load
        // and the restart after a locale change.
        supportGamesJob = initSupportGames()
        viewModelScope.launch {
            mainRepository.getCustomGames().collect(CustomGamesCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getPreRegistrationGames()
                .collect(PreRegistrationsCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getLaunchGames()
                .collect(LaunchingCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getLanguageReceiver()
                .collect(LanguageReceiverCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getPackageReceiver()
                .collect(PackageReceiverCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.database.latestNotificationDao().observeLatestNotification()
                .collect(LatestNotificationCollector(this@HomeViewModel))
        }
        viewModelScope.launch {
            mainRepository.getNewServiceGame().collect(NewServiceGameCollector(this@HomeViewModel))
        }
    }

    /**
     * Returns the launched Job so callers can store it in supportGamesJob and later cancel it.
     */
    fun initSupportGames() = viewModelScope.launch {
        mainRepository.getGameApps().collect(SupportGamesCollector(this@HomeViewModel))
    }

    /**
     * The event carries two string parameters: the given game id and the device's ssaid.
     */
    fun logAnalyticsEvent(firebaseAnalyticsEvent: FirebaseAnalyticsEvent, gameId: String) {
        firebaseAnalytics.logEvent(
            firebaseAnalyticsEvent.eventName,
            Bundle().apply {
                putString(
                    FirebaseAnalyticsParam.GAME_ID.paramName,
                    gameId
                )
                putString(FirebaseAnalyticsParam.ID.paramName, ssaid)
            }
        )
    }

    /**
     * Each call starts its own coroutine. Repeated calls for the same id overwrite the entry with
     * whichever lookup finishes last.
     */
    fun getGameAppLogo(gameId: String) = viewModelScope.launch {
        gameAppLogos[gameId] = mainRepository.getGameAppLogo(gameId)
    }

    /**
     * Reads the state at call time, so callers act on whatever post HomePostCollector stored last.
     */
    fun currentHomePost() = homePost.value

    /**
     * Stores the current post's id as confirmed and then recomputes visibility from the same
     * current post.
     */
    fun insertHomePostConfirmation() = viewModelScope.launch {
        val postId = currentHomePost().postId
        mainRepository.database.postConfirmationDao()
            .insertPostConfirmation(PostConfirmation(postId))
        decideIsHomePost(currentHomePost())
    }

    /**
     * Only the first value of the existence flow is taken. The post is visible only when it is not
     * confirmed (null counts as not confirmed), its body is non-empty and display is true. For
     * example, a body of "x" with display true and no stored confirmation gives true.
     */
    fun decideIsHomePost(homePostDto: HomePostDto) = viewModelScope.launch {
        val postId = homePostDto.postId
        val isConfirmed = mainRepository.database.postConfirmationDao()
            .observePostConfirmationExists(postId)
            .first()
        isHomePostVisible.value =
            isConfirmed != true && homePostDto.body.isNotEmpty() && homePostDto.display
    }

    /**
     * The delete gets a CustomGame built from the game id alone.
     */
    fun deleteCustomGame(gameId: String) = viewModelScope.launch {
        mainRepository.database.customGameDao()
            .delete(CustomGame(gameId))
    }
}

private class AppPropertiesCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<AppProperties>> {
    /**
     * Only Success changes appProperties. Loading is ignored, and Error is logged while the
     * previous properties stay in place.
     */
    override suspend fun emit(value: Response<AppProperties>) {
        when (value) {
            is Response.Loading -> {
            }
            is Response.Success -> {
                viewModel.appProperties.value = value.data
            }
            is Response.Error -> {
                Response.Error(value.message)
                Timber.e(value.message)
            }
        }
    }
}

private class HomePostCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<HomePostDto?> {
    /**
     * A null emission is skipped so the last post stays. A non-null post is stored first, because
     * decideIsHomePost is handed currentHomePost(), which reads that state.
     */
    override suspend fun emit(value: HomePostDto?) {
        if (value == null) return
        viewModel.homePost.value = value
        viewModel.decideIsHomePost(viewModel.currentHomePost())
    }
}

private class AffiliationsCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<Affiliations>> {
    /**
     * Copies each Response state into affiliations one to one.
     */
    override suspend fun emit(value: Response<Affiliations>) {
        viewModel.affiliations.value = when (value) {
            is Response.Loading -> Response.Loading
            is Response.Success -> Response.Success(value.data)
            is Response.Error -> Response.Error(value.message)
        }
    }
}

private class CustomGamesCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Map<GameApp, List<Store>>> {
    override suspend fun emit(value: Map<GameApp, List<Store>>) {
        // The repository turns the game-to-stores map into SupportGame entries before filtering.
        val customGames = viewModel.mainRepository.buildSupportGames(value)

        // Custom games already listed as support games are left out
        val filteredCustomGames = viewModel.supportGames.value
            .takeIf { it is Response.Success }
            ?.let { supportGamesSuccess ->
                customGames.filter { customGame ->
                    (supportGamesSuccess as Response.Success)
                        .data.none { it.packageNm == customGame.packageNm }
                }
            }
        // Filtering happens only while supportGames is Success, matched by packageNm. For example,
        // with support games [a] and custom games [a, b], the result is [b]. If support games are
        // still Loading or in Error, every custom game is kept. A later change to supportGames
        // does not refilter until this flow emits again.
        viewModel.customGames.value = filteredCustomGames ?: customGames
    }
}

private class PreRegistrationsCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<RecommendGames>> {
    override suspend fun emit(value: Response<RecommendGames>) {
        // Mirrors each pre-registration Response into state unchanged.
        viewModel.preRegistrations.value = when (value) {
            is Response.Loading -> Response.Loading
            is Response.Success -> Response.Success(value.data)
            is Response.Error -> Response.Error(value.message)
        }
    }
}

private class LaunchingCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<RecommendGames>> {
    override suspend fun emit(value: Response<RecommendGames>) {
        // Mirrors each launching Response into state unchanged.
        viewModel.launching.value = when (value) {
            is Response.Loading -> Response.Loading
            is Response.Success -> Response.Success(value.data)
            is Response.Error -> Response.Error(value.message)
        }
    }
}

private class SupportGamesCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<List<GameAppDto>>> {
    override suspend fun emit(value: Response<List<GameAppDto>>) {
        when (value) {
            is Response.Loading -> {
                viewModel.supportGames.value = Response.Loading
            }
            is Response.Success -> {
                // The game store table is cleared before the new apps are inserted, so it holds
                // only the rows from this emission.
                viewModel.mainRepository.database.gameStoreDao().deleteAll()
                viewModel.mainRepository.insertGameApps(value.data)
                // State keeps only the support games the repository reports as installed, and a
                // null result becomes an empty list.
                viewModel.supportGames.value = Response.Success(
                    viewModel.mainRepository.getInstalledSupportGames(value.data).orEmpty()
                )
            }
            is Response.Error -> {
                viewModel.supportGames.value = Response.Error(value.message)
            }
        }
    }
}

private class PackageReceiverCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<PackageReceiver> {
    override suspend fun emit(value: PackageReceiver) {
        // Only package added and removed actions are handled, and each edits a copy of the current
        // Success list.
        when (value.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val packageName = value.packageNm
                val supportGames = viewModel.supportGames.value
                // An install changes state only when the list is Success and the package has a
                // game store row with a non-empty package name. During Loading or Error the event
                // is only logged and then dropped.
                if (supportGames is Response.Success) {
                    val supportGamesCopy = supportGames.data.toMutableList()
                    Timber.d("HomeViewModel: package: $packageName")
                    viewModel.mainRepository.database.gameStoreDao().getSupportGame(packageName)
                        ?.let { customGame ->
                            customGame.packageNm?.takeIf { it.isNotEmpty() }?.let { packageNm ->
                                customGame.apply {
                                    // The icon is loaded from the installed package's application
                                    // info. A null applicationInfo leaves the icon null.
                                    gameAppIcon = viewModel.mainRepository
                                        .context.packageManager
                                        .getPackageInfo(packageNm, 0)
                                        .applicationInfo
                                        ?.loadIcon(viewModel.mainRepository.context.packageManager)
                                }.also { supportGamesCopy.add(customGame) }
                                // Keeps the list ordered by game name after the append. A single
                                // entry needs no sort.
                                if (supportGamesCopy.size > 1) {
                                    supportGamesCopy.sortWith(SupportGameNameComparator())
                                }
                                // A new Success wrapping the copy is published, so observers of
                                // supportGames see the change.
                                viewModel.supportGames.value = Response.Success(supportGamesCopy)
                                // The game is now listed among the support games, so its custom
                                // game row is deleted.
                                viewModel.deleteCustomGame(customGame.gameId)
                            }
                        }
                } else if (supportGames is Response.Loading) {
                    Timber.d("packageReceiver Loading")
                } else if (supportGames is Response.Error) {
                    Timber.d("packageReceiver Error ${supportGames.message}")
                }
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                // A null package name ends handling of the removal.
                val packageName = value.packageNm ?: return
                val supportGames = viewModel.supportGames.value
                if (supportGames is Response.Success) {
                    val supportGamesCopy = supportGames.data.toMutableList()
                    // Only the first entry with a matching package is removed. With no match, an
                    // equal copy is published.
                    val matchedValue = supportGamesCopy.withIndex()
                        .firstOrNull { it.value.packageNm == packageName }
                    matchedValue?.index?.let { index ->
                        supportGamesCopy.removeAt(index)
                    }
                    viewModel.supportGames.value = Response.Success(supportGamesCopy)
                }
            }
        }
    }
}

private class LatestNotificationCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<LatestNotificationDto?> {
    /**
     * A null emission resets the state to a default DTO, so readers never see null.
     */
    override suspend fun emit(value: LatestNotificationDto?) {
        if (value == null) {
            viewModel.latestNotification.value = LatestNotificationDto()
        } else {
            viewModel.latestNotification.value = value
        }
    }
}

private class LanguageReceiverCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<LanguageReceiver> {
    override suspend fun emit(value: LanguageReceiver) {
        // Other actions are ignored.
        if (value.action == Intent.ACTION_LOCALE_CHANGED) {
            Timber.d("LanguageReceiver: 1111 ${Locale.getDefault().language}")
            Timber.d("LanguageReceiver: 2222 ${value.language}")
            // The old collection is cancelled before the new one starts, so two collectors never
            // write supportGames at the same time.
            viewModel.supportGamesJob?.cancel()
            viewModel.supportGamesJob = viewModel.initSupportGames()
        }
    }
}

private class NewServiceGameCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Response<NewServiceGameDatabase?>?> {
    /**
     * Only Success with non-null data replaces newServiceGame. Loading, null, and Success with
     * null data leave the previous value, and Error is only logged.
     */
    override suspend fun emit(value: Response<NewServiceGameDatabase?>?) {
        when (value) {
            is Response.Loading -> { }
            is Response.Success -> {
                value?.data?.let { newServiceGameDatabase ->
                    viewModel.newServiceGame.value = newServiceGameDatabase
                }
            }
            is Response.Error -> {
                Response.Error(value.message)
                Timber.e(value.message)
            }
            null -> { }
        }
    }
}
