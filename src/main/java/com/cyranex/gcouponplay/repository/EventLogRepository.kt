/*
 * Wraps the Room DAOs for the game-and-store list, the event log and the latest-notification
 * record. getGameAppDtos takes one snapshot of the observed game-to-stores map and flattens it
 * into DTOs. confirmEventLog first saves a notification record with eventLog set to false, then
 * confirms all events. The other methods pass their arguments straight to the matching DAO call.
 */
package com.cyranex.gcouponplay.repository

import com.cyranex.gcouponplay.domain.GameAppDto
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.domain.StoreDto
import com.cyranex.gcouponplay.entity.LatestNotification
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.room.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class EventLogRepository @Inject constructor(
    val database: AppDatabase
) {

    init {
        Timber.d("EventLogRepository: Injection EventLogRepository")
    }

    suspend fun getGameAppDtos(): List<GameAppDto> {

        // first() takes only the current emission, so the returned list is a snapshot and does not
        // track later changes.
        val data = database.gameStoreDao().observeAllGamesWithStores().first()

        // Each map key is a game and its value is that game's stores. The game's name is copied
        // onto every StoreDto. A null result gives an empty list.
        return data?.let { map ->
            map.map { entry ->

                GameAppDto(
                    gameId = entry.key.gameId,
                    gameName = entry.key.gameName,
                    couponCnt = entry.key.couponCnt,
                    storeList = entry.value.map { store ->
                        StoreDto(
                            installer = store.installer,
                            packageNm = store.packageNm,
                            gameName = entry.key.gameName
                        )
                    }
                )
            }
        } ?: listOf()
    }

    /**
     * Clears the eventLog flag on the latest notification, then confirms all stored events.
     */
    suspend fun confirmEventLog() {

        // The DTO is new, so every field except eventLog keeps the DTO's default value in the
        // saved record.
        val dto = LatestNotificationDto()
        dto.eventLog = false
        database.latestNotificationDao().insertLatestNotification(LatestNotification(dto))

        database.eventLogDao().confirmAllEvents()
    }

    fun observeCouponLogged(
        tag: NotificationTag,
        gameId: String,
        coupon: String
    ): Flow<Boolean> =
        database.eventLogDao().hasEventFor(
            tag,
            gameId,
            coupon
        )

    suspend fun insertEventLog(
        eventLog: EventLog?
    ) {
        // A null eventLog is handed to the DAO unchanged.
        database.eventLogDao().insertEvent(eventLog)
    }

    suspend fun saveLatestNotification(dto: LatestNotificationDto?) {
        // A null dto is passed into the LatestNotification constructor unchanged.
        database.latestNotificationDao()
            .insertLatestNotification(
                LatestNotification(dto)
            )
    }
}
