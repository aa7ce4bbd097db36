/*
 * Reads ranking banners and game statistics from Firebase Realtime Database as live flows,
 * resolves logo download URLs from Firebase Storage, and fills statistics entries with names and
 * coupon counts from the local Room database. Each flow attaches a ValueEventListener when
 * collection starts and detaches it when collection stops, so every change at the node emits a new
 * Response. makeStatisticsGameDatabase takes a StatisticsGameDatabase, such as one emitted by
 * getStatisticsGameDatabase, and mutates its three lists in place.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.BuildConfig
import com.cyranex.gcouponplay.BuildConfig.TEST_PATH
import com.cyranex.gcouponplay.domain.AffiliationBannerDto
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.StatisticsGameDatabase
import com.cyranex.gcouponplay.domain.StatisticsGameDto
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class StatisticsRepository @Inject constructor(
    private val database: AppDatabase,
    private val firebaseDatabase: FirebaseDatabase,
    private val firebaseStorage: FirebaseStorage,
) {
    init {
        Timber.d("StatisticsRepository: Injection StatisticsRepository")
    }

    // Fills each game's name and coupon count from the locally stored game apps.
    private suspend fun makeStatisticsGames(games: List<StatisticsGameDto>): List<StatisticsGameDto> {
        val gameIds = games.map { it.gameId }
        // All ids go to one query instead of one lookup per game.
        val gameApps = database.gameAppListDao().findGameAppsByIds(gameIds)
        return games.map { game ->
            val gameApp = gameApps.firstOrNull {
                it.gameId == game.gameId
            }
            game.gameName = gameApp?.gameName.orEmpty()
            game.couponCnt = gameApp?.couponCnt ?: "0"
            // The same game instances are changed and returned, so the input list's elements
            // change too.
            game
        }
    }


    fun getCouponUsageBanners(): Flow<Response<List<AffiliationBannerDto>>> = callbackFlow {
        // In debug builds TEST_PATH goes after "banner", giving
        // "banner<TEST_PATH>/ranking_coupon_usage"; otherwise the path is
        // "banner/ranking_coupon_usage".
        val dbPath = if (BuildConfig.DEBUG_MODE) TEST_PATH else ""
        firebaseDatabase.getReference("banner$dbPath/ranking_coupon_usage").apply {
            val valueEventListener = object :
                ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("getPlayStore: getPlayStore onDataChange!!!")
                    val data =
                        dataSnapshot.getValue<List<AffiliationBannerDto>>(object :
                            com.google.firebase.database.GenericTypeIndicator<List<AffiliationBannerDto>>() {})
                    Timber.d("getAffiliationBanners: $data")
                    // Hidden entries are dropped and the rest are sorted ascending by order. For
                    // example, displayed orders 3 and 1 plus a hidden 2 give [1, 3]. A null
                    // snapshot value, such as a missing node, becomes an Error.
                    val result = data?.filter {
                        it.display
                    }?.sortedBy {
                        it.order
                    }?.let {
                        Response.Success(it)
                    } ?: Response.Error("캐스팅에 실패 하였습니다.")

                    // trySend does not suspend inside the callback, and if the channel cannot take
                    // the value it is dropped without error.
                    trySend(result)
                }

                override fun onCancelled(error: DatabaseError) {
                    Timber.d("StoreRepository: getPlayStore Failed to read value. $error")
                    // The error is sent as a value and the flow is not closed, so collectors keep
                    // waiting after this Error.
                    trySend(Response.Error(error.message))
                }
            }
            addValueEventListener(valueEventListener)
            // awaitClose keeps the producer suspended until collection is cancelled and then
            // removes the listener. Without it callbackFlow would fail as soon as the block
            // returned.
            awaitClose { removeEventListener(valueEventListener) }
        }
    }


    suspend fun getGameAppLogo(gameId: String): String {
        return try {
            // Logos are expected at "logo/<gameId>.webp".
            val ref = firebaseStorage.getReference("logo/$gameId.webp")
            val url = ref.downloadUrl.await()
            url.toString()
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Any other
            // failure, such as a missing file, returns an empty string.
            if (e is CancellationException) throw e
            ""
        }
    }

    /**
     * Works like getCouponUsageBanners but reads the ranking_popular node.
     */
    fun getPopularBanners(): Flow<Response<List<AffiliationBannerDto>>> = callbackFlow {
        val dbPath = if (BuildConfig.DEBUG_MODE) TEST_PATH else ""
        firebaseDatabase.getReference("banner$dbPath/ranking_popular").apply {
            val valueEventListener = object :
                ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("getPlayStore: getPlayStore onDataChange!!!")
                    val data =
                        dataSnapshot.getValue<List<AffiliationBannerDto>>(object :
                            com.google.firebase.database.GenericTypeIndicator<List<AffiliationBannerDto>>() {})
                    Timber.d("getAffiliationBanners: $data")
                    val result = data?.filter {
                        it.display
                    }?.sortedBy {
                        it.order
                    }?.let {
                        Response.Success(it)
                    } ?: Response.Error("캐스팅에 실패 하였습니다.")

                    trySend(result)
                }

                override fun onCancelled(error: DatabaseError) {
                    Timber.d("StoreRepository: getPlayStore Failed to read value. $error")
                    trySend(Response.Error(error.message))
                }
            }
            addValueEventListener(valueEventListener)
            awaitClose { removeEventListener(valueEventListener) }
        }
    }

    fun getStatisticsGameDatabase(path: String): Flow<Response<StatisticsGameDatabase>> = callbackFlow {
        // The caller's path is appended as given, with no debug prefix, unlike the banner flows.
        firebaseDatabase.getReference("statistics/$path").apply {
            val valueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Timber.d("StatisticsRepository: getPopularGames!!!")

                    val data =
                        dataSnapshot.getValue<StatisticsGameDatabase>(object :
                            com.google.firebase.database.GenericTypeIndicator<StatisticsGameDatabase>() {})

                    // A missing node or a value that cannot be mapped gives null and therefore an
                    // Error.
                    val result = data?.let {
                        Response.Success(data)
                    } ?: Response.Error("StatisticsGameDto 캐스팅에 실패 하였습니다.")
                    Timber.d("StatisticsRepository: getStatisticsGameDatabase end!!!")
                    trySend(result)
                }

                override fun onCancelled(error: DatabaseError) {
                    Timber.d("StatisticsRepository: getStatisticsGameDatabase Failed to read value. $error")
                    trySend(Response.Error(error.message))
                }
            }
            addValueEventListener(valueEventListener)
            awaitClose { removeEventListener(valueEventListener) }
        }
    }

    /**
     * The three lists are filled one after another, each with its own Room query, and the same
     * instance is returned.
     */
    suspend fun makeStatisticsGameDatabase(statisticsGameDatabase: StatisticsGameDatabase): StatisticsGameDatabase {
        statisticsGameDatabase.daily = makeStatisticsGames(statisticsGameDatabase.daily)
        statisticsGameDatabase.weekly = makeStatisticsGames(statisticsGameDatabase.weekly)
        statisticsGameDatabase.monthly = makeStatisticsGames(statisticsGameDatabase.monthly)
        return statisticsGameDatabase
    }
}
