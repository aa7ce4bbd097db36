/*
 * Supplies game data for the search screen from three sources: Firebase filter options as a live
 * flow, the Room game list with its stores, and the package manager, which shows which games can
 * be launched. getSupportGames is a plain blocking call. It checks each game's store packages
 * against installed apps and builds a SupportGame from the first launchable one, including its
 * label and installer. insertCustomGames replaces the stored custom game list as a whole.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context
import android.os.Build

import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.GameSearchFilterOptionDto
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.SupportGame
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.entity.Store
import com.cyranex.gcouponplay.room.AppDatabase

import com.google.firebase.database.FirebaseDatabase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

class GameSearchRepository(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val database: FirebaseDatabase,
) {

    init {
        Timber.e("GameSearchRepository: Injection GameSearchRepository")
    }

    /**
     * Each collection adds its own listener on the filter option node and removes it when
     * collection stops.
     */
    fun getFilterOption(): Flow<Response<GameSearchFilterOptionDto>> = callbackFlow {
        val databaseReference = database.getReference("game_search/filter_option")
        val valueEventListener = GameSearchFilterOptionListener(this)
        databaseReference.addValueEventListener(valueEventListener)

        awaitClose {
            databaseReference.removeEventListener(valueEventListener)
        }
    }

    /** Every game in Room with its stores, ordered by name; emits again on every change. */
    fun getAllGameApps(): Flow<Map<GameApp, List<Store>>> = appDatabase.gameStoreDao().observeAllGamesWithStores()

    fun getSupportGames(gameAppDtoList: List<GameAppDto>): List<SupportGame> {
        val pm = context.packageManager
        // Keep only games with at least one launchable store package installed
        return gameAppDtoList.filter { gameAppDto ->
            gameAppDto.storeList.any { storeDto ->
                pm.getLaunchIntentForPackage(storeDto.packageNm) != null
            }
        }.map { gameAppDto ->
            val launchableStore = gameAppDto.storeList.firstOrNull { storeDto ->
                pm.getLaunchIntentForPackage(storeDto.packageNm) != null
            }
            // The filter above keeps only games with a launchable store, so launchableStore is
            // normally found. For example, a game with two store packages of which only the second
            // is installed maps to that second package.
            if (launchableStore == null) SupportGame() else {
                val packageInfo = pm.getPackageInfo(launchableStore.packageNm, 0)
                val appName = packageInfo.applicationInfo!!.loadLabel(pm).toString()
                // From API 30 (R) the installer name comes from getInstallSourceInfo; older
                // versions use getInstallerPackageName. A null installer becomes the string "null"
                // through toString.
                val installer =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) pm.getInstallSourceInfo(
                        packageInfo.packageName
                    ).installingPackageName else pm.getInstallerPackageName(
                        packageInfo.packageName
                    )).toString()
                SupportGame(
                    gameId = gameAppDto.gameId,
                    gameName = appName,
                    installer = installer,
                    packageNm = packageInfo.packageName,
                    null,
                    couponCnt = gameAppDto.couponCnt
                )
            }
        }
    }

    /**
     * Deleting before inserting leaves the table holding exactly customGames, and an empty list
     * simply clears it.
     */
    suspend fun insertCustomGames(customGames: List<CustomGame>) {
        appDatabase.customGameDao().deleteAllGames()
        appDatabase.customGameDao().insertGames(customGames)
    }
}
