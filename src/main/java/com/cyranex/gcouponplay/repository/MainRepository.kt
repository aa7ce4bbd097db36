/*
 * Exposes the app's game, event and settings data as Kotlin flows and plain calls, drawing on
 * Firebase Realtime Database nodes, Firebase Storage, a Room database, the package manager and
 * system broadcasts. Each remote getter wraps a ValueEventListener in a callbackFlow and turns
 * every snapshot into a Response or a nullable DTO. Before sending, it reshapes the data by
 * sorting, filtering by display, capping counts and turning literal backslash-n pairs into line
 * breaks, and it detaches the listener when collection stops. Remote game lists can be checked
 * against installed packages, saved to Room and read back as SupportGame entries. Two broadcast
 * flows report package installs and removals and locale changes while they are collected.
 */
package com.cyranex.gcouponplay.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.cyranex.gcouponplay.domain.Affiliations
import com.cyranex.gcouponplay.domain.AppProperties
import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.HomePostDto
import com.cyranex.gcouponplay.domain.LanguageReceiver
import com.cyranex.gcouponplay.domain.NewServiceGameDatabase
import com.cyranex.gcouponplay.domain.PackageReceiver
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.StoreDto
import com.cyranex.gcouponplay.domain.SupportGame
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.entity.Store
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no mutable state of its own. Each collection of a returned flow registers its own listener
 * or receiver, so two collectors of the same getter attach two independent listeners.
 */
class MainRepository(
    val context: Context,
    val database: AppDatabase,
    private val gameLocalizationReference: DatabaseReference,
    private val firebaseDatabase: FirebaseDatabase,
    private val firebaseStorage: FirebaseStorage,
    dispatcher: CoroutineDispatcher
) {

    init {
        Timber.d("MainRepository: Injection MainRepository")
    }

    /**
     * 지원쿠폰 게임목록
     */

    fun getCustomGames(): Flow<Map<GameApp, List<Store>>> {
        // Passes the Room query through unchanged. Each GameApp maps to its stored Store rows, and
        // Room re-emits the map when the queried tables change.
        return database.customGameDao().observeCustomGames()
    }

    /**
     * 서포트 게임앱 리스트
     */
    @Suppress("DeferredResultUnused")
    fun getGameApps(): Flow<Response<List<GameAppDto>>> = callbackFlow {
        // The language is read once, when collection starts. A later locale change keeps reading
        // the old child until the flow is collected again.
        val language = Locale.getDefault().language
        // Any language other than Korean falls back to the "en" child, so "ja" or "fr" both read
        // "en".
        val lang = if (language == "ko") "ko" else "en"
        //서버 데이터 변경사항 대기
        val listener = gameLocalizationReference.child(lang).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Timber.d("MainRepository: onDataChange!!!   $lang")
                // The node is a map keyed by game id, and each key is written into the gameId of
                // its value; for example, key "g1" gives a GameAppDto whose gameId is "g1".
                dataSnapshot.getValue(object : GenericTypeIndicator<Map<String, GameAppDto>>() {})
                    ?.entries?.map { entry ->
                        entry.value.also {
                            it.gameId = entry.key
                        }
                    }.let { gameApps ->
                        //값이 없으면
                        gameApps?.let { Response.Success(it) } ?: Response.Error("List<GameApp> 캐스팅에 실패 하였습니다.")
                    }.apply {
                        // trySend does not suspend, so it can be called from inside the database
                        // callback.
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
            }

            // After a read failure, such as denied permission, the listener gets no further
            // events. The failure is passed on as an Error carrying the database message.
            override fun onCancelled(error: DatabaseError) {
                // Failed to read value
                Timber.d("MainRepository: Failed to read value. ${error.toException()}")
                // Error
                trySend(Response.Error(error.message))
            }
        })

        // Removing the listener on close stops the database from calling into a closed channel.
        // The child is rebuilt from the same lang, so it is the reference the listener was
        // attached to.
        awaitClose { gameLocalizationReference.child(lang).removeEventListener(listener) }

    }
    @Suppress("DeferredResultUnused")
    fun getAffiliation(): Flow<Response<Affiliations>> = callbackFlow {
        Timber.d("affiliation")
        //서버 데이터 변경사항 대기
        val reference = firebaseDatabase.getReference("affiliation")
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("MainRepository: Affiliation onDataChange!!!")
                    // Items are sorted by order, changed in place and reassigned to games. A title
                    // stored as "Top\\nPick", with a backslash followed by n, becomes "Top" and
                    // "Pick" on two lines.
                    dataSnapshot.getValue(object : GenericTypeIndicator<Affiliations>() {}).let { affiliations ->
                        val games = affiliations?.games
                        // A missing node and a node without games both become an Error, so a
                        // Success never carries a null game list.
                        if (affiliations == null || games == null) {
                            //값이 없으면
                            Response.Error("RecommendGames 캐스팅에 실패 하였습니다.")
                        } else {
                            affiliations.games = games
                                .sortedBy { affiliation -> affiliation.order }
                                .map { affiliation ->
                                    affiliation.title = affiliation.title.replace("\\n", "\n")
                                    affiliation.description = affiliation.description.replace("\\n", "\n")
                                    affiliation
                                }
                            Response.Success(affiliations)
                        }
                    }.apply {
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
                }
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: RecommendGames Failed to read value. ${error.toException()}")
                    // Error
                    trySend(Response.Error(error.message))
                }
            })

        // Detaches the listener when the collector cancels or the scope ends.
        awaitClose { reference.removeEventListener(listener) }

    }
    /**
     * AppProperties
     */
    fun getAppProperties() = callbackFlow<Response<AppProperties>> {

        //서버 데이터 변경사항 대기
        val reference = firebaseDatabase.getReference("appProperties")
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("MainRepository: onDataChange!!!")
                    // Nothing is reshaped here; only whether the value could be read decides
                    // between Success and Error.
                    dataSnapshot.getValue(object : GenericTypeIndicator<AppProperties>() {}).run {
                        //값이 없으면
                        this@run?.let {
                            Response.Success(it)
                        } ?: Response.Error("AppProperties 캐스팅에 실패 하였습니다.")
                    }.apply {
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: Failed to read value. ${error.toException()}")
                    // Error
                    trySend(Response.Error(error.message))
                }
            })

        awaitClose { reference.removeEventListener(listener) }

    }

    /**
     * HomePostDto
     */
    fun getHomePost() = callbackFlow<HomePostDto?> {

        //서버 데이터 변경사항 대기
        val reference = firebaseDatabase.getReference("board/home")
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("MainRepository: onDataChange!!!")
                    // Unlike the other database getters, this one emits the DTO itself, and a
                    // missing node is sent as null.
                    dataSnapshot.getValue(object : GenericTypeIndicator<HomePostDto>() {}).run {
                        //값이 없으면
                        this@run?.apply {
                            // A null title or body becomes an empty string, and literal
                            // backslash-n pairs become line breaks.
                            title = title?.replace("\\n", "\n").orEmpty()
                            body = body?.replace("\\n", "\n").orEmpty()
                        }
                    }.apply {
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
                }

                // On a read failure, a default-constructed HomePostDto is sent instead of an error
                // value.
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: Failed to read value. ${error.toException()}")
                    // Error
                    trySend(HomePostDto())
                }
            })

        awaitClose { reference.removeEventListener(listener) }

    }

    /**
     * 설치된 지원 게임 가져오기
     */
    fun getInstalledSupportGames(gameApps: List<GameAppDto>): List<SupportGame>? {

        // A game counts as installed when any of its store package names has a launch intent, so
        // packages without a launchable activity count as absent. The final list is sorted by the
        // app label taken from the installed package.
        return gameApps
            .filter { gameAppDto ->
                gameAppDto.run {
                    storeList
                        .any { store ->
                            context.packageManager.getLaunchIntentForPackage(store.packageNm) != null
                        }
                }
            }
            .map { installedAppDto ->
                installedAppDto.run {
                    // The same check picks the first launchable store in list order: with stores
                    // [a, b] and only b installed, b supplies the label, icon, installer and
                    // package name. If no store is launchable by this point, or getPackageInfo
                    // returns null, a default SupportGame() takes the game's place instead of the
                    // game being dropped.
                    storeList
                        .find { store ->
                            context.packageManager.getLaunchIntentForPackage(store.packageNm) != null
                        }
                        ?.let { store ->
                            context.packageManager.getPackageInfo(store.packageNm, 0 /* no flags */)?.run {
                                // Inside these nested run blocks, gameId comes from
                                // installedAppDto, while packageName and applicationInfo come from
                                // the PackageInfo.
                                SupportGame(
                                    gameId = gameId,
                                    gameName = applicationInfo!!.loadLabel(context.packageManager).toString(),
                                    installer =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // From API 30 the installer is read with
                                        // getInstallSourceInfo, and older versions use
                                        // getInstallerPackageName. A null installer becomes an
                                        // empty string.
                                        context.packageManager.getInstallSourceInfo(packageName).installingPackageName.orEmpty()
                                    } else context.packageManager.getInstallerPackageName(packageName).orEmpty(),
                                    packageNm = store.packageNm,
                                    gameAppIcon = applicationInfo!!.loadIcon(context.packageManager),
                                    couponCnt = installedAppDto.couponCnt,
                                    installed = true
                                )
                            }
                        }
                } ?: SupportGame()
            }
            .sortedBy { it.gameName }
    }

    suspend fun insertGameApps(gameApps: List<GameAppDto>) {

        // Flattens the DTOs into one GameApp per DTO and one Store per store entry, each Store
        // tagged with its game's gameId. Two games with 2 and 1 stores give 2 GameApp rows and 3
        // Store rows.
        val games = mutableListOf<GameApp>()
        val stores = mutableListOf<Store>()
        gameApps.forEach { gameAppDto ->

            games += GameApp(gameAppDto.gameId, gameAppDto.gameName, gameAppDto.couponCnt)
            gameAppDto.storeList.forEach { storeDto ->

                stores += Store(gameAppDto.gameId, storeDto.installer, storeDto.packageNm)
            }
        }

        // Games are inserted before the stores that refer to them by gameId, as two separate DAO
        // calls.
        database.gameStoreDao().insertGames(games)
        database.gameStoreDao().insertStores(stores)
    }

    /**
     * Builds entries for games that are not installed, with the icon passed as null and installed
     * set to false. Installer and package name come from each game's first stored Store, so every
     * game needs at least one Store row, or first() throws.
     */
    fun buildSupportGames(customGames: Map<GameApp, List<Store>>): List<SupportGame> {
        return customGames.map {
            it.key to it.value.map { store ->
                StoreDto(store.installer, store.packageNm)
            }
        }.map { gameWithStores ->
            SupportGame(
                gameId = gameWithStores.first.gameId,
                gameName = gameWithStores.first.gameName,
                installer = gameWithStores.second.first().installer,
                packageNm = gameWithStores.second.first().packageNm,
                null,
                gameWithStores.first.couponCnt,
                installed = false
            )
        }
    }

    /** 서포트 게임 로고 이미지파일 유알엘 파이어베이스 스토리지에서 가져오기 */
    suspend fun getGameAppLogo(gameId: String): String {
        return try {
            // The path is logo/<gameId>.webp, so gameId "g1" resolves logo/g1.webp. await suspends
            // until Storage returns the download URL.
            firebaseStorage.getReference("logo/${gameId}.webp").downloadUrl.await().toString()
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller still stops it. Any other
            // failure, such as a missing file, is logged and yields an empty string.
            if (e is CancellationException) throw e
            Timber.d("getGameAppLogo error: ${e.message}")
            ""
        }
    }

    /**
     * 신규 출시 게임
     */
    fun getNewServiceGame(): Flow<Response<NewServiceGameDatabase>> = callbackFlow<Response<NewServiceGameDatabase>> {

        //서버 데이터 변경사항 대기
        val newServiceGameQuery = "new_service_game"
        val reference = firebaseDatabase.getReference(newServiceGameQuery)
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    //값이 없으면
                    val data = dataSnapshot.getValue(object : GenericTypeIndicator<NewServiceGameDatabase?>() {})
                    // Only entries with display set stay, in both the first and the second list.
                    data?.apply {
                        first = first.filter { it.display }
                        second = second.filter { it.display }
                    }
                    // A missing node is still sent as Success, wrapping null, so collectors have
                    // to check the data for null.
                    trySend(Response.Success(data) as Response<NewServiceGameDatabase>) //전송 변수: event     전송 타이밍 result flow에 추가
                }

                // A read failure is sent as an Error with the database message, and the listener
                // then gets no further events.
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: NewServiceGameDatabase Failed to read value. ${error.toException()}")
                    // Error
                    trySend(Response.Error(error.message))
                }
            })

        awaitClose { reference.removeEventListener(listener) }

    }

    /**
     * 예약 출시 게임
     */
    @Suppress("DeferredResultUnused")
    fun getPreRegistrationGames(): Flow<Response<RecommendGames>> = callbackFlow {
        //서버 데이터 변경사항 대기
        val gamePreRegPath = "event_game".plus("/pre_registration")
        val reference = firebaseDatabase.getReference(gamePreRegPath)
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("MainRepository: PreRegistration onDataChange!!!")
                    // Reads event_game/pre_registration with the same sort, unescape, display
                    // filter and cap as getLaunchGames.
                    dataSnapshot.getValue(object : GenericTypeIndicator<RecommendGames>() {}).let { recommendGames ->
                        val games = recommendGames?.games
                        if (recommendGames == null || games == null) {
                            Response.Error("RecommendGames 캐스팅에 실패 하였습니다.") //값이 없으면
                        } else {
                            // Sorting happens before filtering, so the visible games keep their
                            // ascending order.
                            val displayGames = games.sortedBy { recommendGame -> recommendGame.order }.map { recommendGame ->
                                recommendGame.title = recommendGame.title.replace("\\n", "\n")
                                recommendGame.description = recommendGame.description.replace("\\n", "\n")
                                recommendGame.howReceive = recommendGame.howReceive.replace("\\n", "\n")
                                recommendGame
                            }.filter { it.display }
                            // homeDisplayCnt comes from the node's own properties, so the server
                            // data decides how many games are kept.
                            val pageDisplayCnt = recommendGames.properties.homeDisplayCnt
                            // 홈 화면 표시 개수만큼만 남긴다
                            recommendGames.games = if (displayGames.size > pageDisplayCnt)
                                // With 7 visible games and homeDisplayCnt 5, slice(0..4) keeps the
                                // first 5 by order. With 3 visible games the list is kept whole. A
                                // count of 0 gives an empty list.
                                displayGames.slice(IntRange(0, pageDisplayCnt - 1)) else displayGames
                            Response.Success(recommendGames)
                        }
                    }.apply {
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: RecommendGames Failed to read value. ${error.toException()}")
                    // Error
                    trySend(Response.Error(error.message))
                }
            })

        awaitClose { reference.removeEventListener(listener) }

    }

    /**
     * 출시되는 게임
     */
    @Suppress("DeferredResultUnused")
    fun getLaunchGames(): Flow<Response<RecommendGames>> = callbackFlow {
        //서버 데이터 변경사항 대기
        val gameLaunchingPath = "event_game".plus("/launching")
        val reference = firebaseDatabase.getReference(gameLaunchingPath)
        val listener = reference
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("MainRepository: getLaunchGames onDataChange!!!")
                    // Reads event_game/launching and applies the same pipeline as
                    // getPreRegistrationGames, so the two bodies have to change together to stay
                    // consistent.
                    dataSnapshot.getValue(object : GenericTypeIndicator<RecommendGames>() {}).let { recommendGames ->
                        val games = recommendGames?.games
                        if (recommendGames == null || games == null) {
                            Response.Error("RecommendGames 캐스팅에 실패 하였습니다.") //값이 없으면
                        } else {
                            val displayGames = games.sortedBy { recommendGame -> recommendGame.order }.map { recommendGame ->
                                recommendGame.title = recommendGame.title.replace("\\n", "\n")
                                recommendGame.description = recommendGame.description.replace("\\n", "\n")
                                recommendGame.howReceive = recommendGame.howReceive.replace("\\n", "\n")
                                recommendGame
                            }.filter { it.display }
                            val pageDisplayCnt = recommendGames.properties.homeDisplayCnt
                            // 홈 화면 표시 개수만큼만 남긴다
                            recommendGames.games = if (displayGames.size > pageDisplayCnt)
                                displayGames.slice(IntRange(0, pageDisplayCnt - 1)) else displayGames
                            Response.Success(recommendGames)
                        }
                    }.apply {
                        trySend(this) //전송 변수: event     전송 타이밍 result flow에 추가
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Timber.d("MainRepository: RecommendGames Failed to read value. ${error.toException()}")
                    // Error
                    trySend(Response.Error(error.message))
                }
            })

        awaitClose { reference.removeEventListener(listener) }

    }
    
    /**
     * 패키지 이벤트
     */
    fun getPackageReceiver(): Flow<PackageReceiver> {
        // Each collection registers its own receiver on the repository's context and unregisters
        // it in awaitClose, so events arrive only while the flow is collected.
        return callbackFlow<PackageReceiver> {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    if (context == null) return
                    when (intent.action) {
                        Intent.ACTION_PACKAGE_ADDED -> {
                            // dataString looks like "package:com.example.game", and removing the
                            // prefix leaves "com.example.game". A missing data URI gives an empty
                            // name.
                            PackageReceiver(
                                Intent.ACTION_PACKAGE_ADDED,
                                intent.dataString?.replace("package:", "").orEmpty()
                            ).apply {
                                trySend(this)
                            }
                        }
                        Intent.ACTION_PACKAGE_REMOVED -> {
                            // EXTRA_REPLACING is not read, so updating an app can report a removal
                            // followed by an addition.
                            PackageReceiver(
                                Intent.ACTION_PACKAGE_REMOVED,
                                intent.dataString?.replace("package:", "").orEmpty()
                            ).apply {
                                trySend(this)
                            }
                        }
                        else -> {
                            // Reached only for actions other than the two handled above; these are
                            // logged and not sent.
                            Timber.d("PackageReceiver: onReceive: $intent")
                        }
                    }
                }
            }
            context.registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REMOVED)
                    // Package broadcasts carry a package: data URI, and a filter with actions but
                    // no data scheme does not match intents that carry data. Without this line no
                    // package event would arrive.
                    addDataScheme("package")
                })
            // Unregistering on close stops the context from holding the receiver after collection
            // ends.
            awaitClose { context.unregisterReceiver(receiver) }
        }
    }

    /**
     * 언어 바뀌는거
     */
    fun getLanguageReceiver(): Flow<LanguageReceiver> {
        // Each collection registers its own receiver, which is removed in awaitClose.
        return callbackFlow<LanguageReceiver> {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    if (context == null) return
                    // The filter also accepts CONFIGURATION_CHANGED, but only LOCALE_CHANGED
                    // emits; any other action is only logged.
                    when (intent.action) {
                        Intent.ACTION_LOCALE_CHANGED -> {
                            Timber.d("LanguageReceiver: onReceive: $intent")
                            Timber.d("LanguageReceiver: onReceive: ${Locale.getDefault()}")
                            // The language comes from Locale.getDefault() at the time of receipt,
                            // not from the intent, so switching the device to Korean sends "ko".
                            LanguageReceiver(
                                Intent.ACTION_LOCALE_CHANGED,
                                Locale.getDefault().language
                            ).apply {
                                trySend(this)
                            }
                        }
                        else -> {
                            Timber.d("LanguageReceiver: onReceive: $intent")
                        }
                    }
                }
            }
            context.registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_LOCALE_CHANGED)
                    // Configuration changes reach onReceive but fall into the logging branch.
                    addAction(Intent.ACTION_CONFIGURATION_CHANGED)
                })
            // Removes the receiver when collection stops.
            awaitClose { context.unregisterReceiver(receiver) }
        }
    }
}
