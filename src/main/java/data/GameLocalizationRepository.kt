package data

import android.content.Context
import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.StoreDto
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The favourite (custom) games as the added-games screen shows them, read from and removed in Room.
 */
class GameLocalizationRepository(
    context: Context,
    private val appDatabase: AppDatabase
) {

    /** Each favourite with its name and stores, ordered by name; emits again on every change. */
    fun getCustomGames(): Flow<List<GameAppDto>> = appDatabase.customGameDao().observeCustomGames().map { games ->
        games.map { (game, stores) ->
            GameAppDto(game.gameId, game.gameName, game.couponCnt, stores.map { StoreDto(it.installer, it.packageNm) })
        }
    }

    /** Removes these favourites; the games themselves stay listed for the search. */
    suspend fun deleteCustomGames(gameIds: Collection<String>) {
        gameIds.forEach { appDatabase.customGameDao().delete(CustomGame(it)) }
    }
}
