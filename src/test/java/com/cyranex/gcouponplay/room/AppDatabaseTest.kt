/*
 * Opens AppDatabase with the builder settings shown (type converter, query logger, callback,
 * migrations 1 to 2 and 2 to 3, destructive fallback) and runs each DAO's queries inside
 * runBlocking, mostly through first() of their flows. Every test uses the same on-disk file
 * gcoupon_play.db in the test app's database directory, and @After closes it. Room opens the file
 * only on the first query, which is why olderVersionIsRebuiltEmpty can write a version 3 file
 * before any DAO call.
 */
package com.cyranex.gcouponplay.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.entity.*
import com.google.gson.Gson
import database.DatabaseCallback
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sql.QueryLogger

/** The app database opened as the DI builds it; each DAO through the queries the jobs use. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * The query callback runs on its own single-thread executor, so logging happens off the thread
     * that issues each query.
     */
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "gcoupon_play.db")
        .addTypeConverter(Converters(Gson()))
        .setQueryCallback(QueryLogger.INSTANCE, Executors.newSingleThreadExecutor())
        .addCallback(DatabaseCallback())
        .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3)
        .fallbackToDestructiveMigration()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun olderVersionIsRebuiltEmpty() = runBlocking {
        // No migration reaches version 4, so the DI's destructive fallback drops and recreates the tables.
        val file = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("gcoupon_play.db")
        // The databases directory may not exist yet, because Room has not created the file at this
        // point.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE Ad (id INTEGER PRIMARY KEY AUTOINCREMENT, gameId TEXT NOT NULL, earnedRewardDate INTEGER NOT NULL, type TEXT NOT NULL)")
            it.execSQL("INSERT INTO Ad (gameId, earnedRewardDate, type) VALUES ('g1', 0, 'copy_reward')")
            it.version = 3
        }
        // This first DAO call opens the planted file; finding no copy_reward row shows the old Ad
        // row was dropped rather than carried over.
        assertNull(db.adDao().getAdByType("copy_reward").first())
        // After the rebuild the file carries the schema version AppDatabase declares, here 4.
        assertEquals(4, withContext(Dispatchers.IO) { db.openHelper.readableDatabase.version })
    }

    @Test
    fun gamesStoresAndCustomGames() = runBlocking {
        val games = db.gameStoreDao()
        // The names are in reverse order of the ids, so expecting "Alpha" first shows
        // observeAllGamesWithStores orders by game name rather than by id or insertion.
        games.insertGames(listOf(GameApp("g1", "Beta", "3"), GameApp("g2", "Alpha", "5")))
        games.insertStores(listOf(Store("g1", "play", "com.b"), Store("g1", "one", "com.b1"), Store("g2", "play", "com.a")))
        db.customGameDao().insertGames(listOf(CustomGame("g2")))

        val all = games.observeAllGamesWithStores().first()
        assertEquals(listOf("Alpha", "Beta"), all.keys.map { it.gameName })
        // g1 has two stores, so its map value holds both packages, in any order.
        assertEquals(setOf("com.b", "com.b1"), all[GameApp("g1", "Beta", "3")]!!.map { it.packageNm }.toSet())
        // observeGamesWithStores leaves out the favourite g2 and keeps only g1.
        assertEquals(listOf("g1"), games.observeGamesWithStores().first().keys.map { it.gameId })
        assertEquals(mapOf(GameApp("g2", "Alpha", "5") to listOf(Store("g2", "play", "com.a"))), db.customGameDao().observeCustomGames().first())
        assertEquals("g1", games.getSupportGame("com.b1")!!.gameId)
        assertNull(games.getSupportGame("com.none"))
        assertEquals("Alpha", games.getGameById("g2")!!.gameName)
        // Unknown ids such as "gX" are skipped, and only g2's coupon count comes back.
        assertEquals(listOf("5"), db.gameAppListDao().findGameAppsByIds(listOf("g2", "gX")).map { it.couponCnt })
        assertEquals(setOf("play", "one"), db.customGameDao().getStoresByGameId("g1").map { it.installer }.toSet())
        assertEquals(listOf("Alpha"), withContext(Dispatchers.IO) { db.customGameDao().getCustomGames() }.map { it.gameName })

        db.customGameDao().delete(CustomGame("g2"))
        assertTrue(db.customGameDao().observeCustomGames().first().isEmpty())
        db.customGameDao().insertGames(listOf(CustomGame("g1"), CustomGame("g2")))
        db.customGameDao().deleteAllGames()
        // deleteAllGames removes only the favourites, so both games show again among the
        // non-favourite games.
        assertEquals(2, games.observeGamesWithStores().first().size)
        games.deleteAll()
        assertTrue(games.observeAllGamesWithStores().first().isEmpty())
    }

    @Test
    fun accountsAndCouponActions() = runBlocking {
        val accounts = db.gameAccountDao()
        // A null id lets Room generate one on insert.
        accounts.insert(GameAccount(null, "g1", "", ""))
        accounts.insert(GameAccount(null, "g2", "other", ""))
        val added = accounts.getAccountsByGameId("g1").first().single()
        // The copy keeps added.id, so this insert replaces the row: g1 still has one account, now
        // "me@mail".
        accounts.insert(GameAccount.copy(added, "me@mail", "", 11))
        assertEquals(listOf(GameAccount(added.id, "g1", "me@mail", "")), accounts.getAccountsByGameId("g1").first())
        accounts.delete(accounts.getAccountsByGameId("g1").first().single())
        assertTrue(accounts.getAccountsByGameId("g1").first().isEmpty())

        val actions = db.couponActionDao()
        val at = LocalDate.of(2024, 5, 1).atTime(10, 30, 15)
        actions.insertCouponAction(CouponAction("g1", "CODE1", at))
        actions.insertCouponAction(CouponAction("g1", "CODE2", at))
        actions.insertCouponAction(CouponAction("g2", "CODE1", at))
        // The stored action equals the inserted one, seconds included, so the converter keeps the
        // full time of day.
        assertEquals(CouponAction("g1", "CODE1", at), actions.getCouponActions("g1").first { it.coupon == "CODE1" })
        // A different time still deletes g1's CODE1, so deletion matches on gameId and coupon, not
        // on the time.
        actions.deleteCouponAction(CouponAction("g1", "CODE1", at.plusDays(3)))
        assertEquals(listOf("CODE2"), actions.getCouponActions("g1").map { it.coupon })
    }

    @Test
    fun adsByGameTypeAndTimeWindow() = runBlocking {
        val ads = db.adDao()
        val today = LocalDate.now().atStartOfDay()
        val inserted = listOf(
            Ad(null, "g1", today.minusDays(1), "copy_reward"),
            Ad(null, "g1", today.minusHours(2), "input_reward"),
            Ad(null, "g1", today.minusHours(1), "coupon_interstitial"),
            Ad(null, "g2", today, "copy_reward"),
        )
        inserted.forEach { ads.insertAd(it) }
        // getAd returns g1's latest ad among the listed types: input_reward at 22:00 yesterday
        // beats copy_reward at midnight yesterday, and coupon_interstitial at 23:00 is excluded by
        // its type.
        assertEquals(today.minusHours(2), ads.getAd("g1", listOf("copy_reward", "input_reward")).first()!!.earnedRewardDate)
        assertNull(ads.getAd("g3", listOf("copy_reward")).first())
        // Across games the latest copy_reward wins: g2's at midnight today over g1's a day
        // earlier.
        assertEquals("g2", ads.getAdByType("copy_reward").first()!!.gameId)
        // AdStatisticRepository's window for yesterday: [yesterday 00:00, today 00:00)
        fun ms(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The three g1 rows (yesterday at 00:00, 22:00 and 23:00) fall in the window, g2's row at
        // today 00:00 is shut out by the open end, and the rows come back in earning order.
        val yesterday = ads.getAdsEarnedBetween(ms(LocalDate.now().minusDays(1)), ms(LocalDate.now()))
        assertEquals(inserted.subList(0, 3).map { it.earnedRewardDate }, yesterday.map { it.earnedRewardDate })
    }

    @Test
    fun eventLogPagingAndConfirming() = runBlocking {
        val events = db.eventLogDao()
        assertFalse(events.observeHasEvents().first())
        // 11 notices plus the two coupon events below make 13 rows.
        repeat(11) { events.insertEvent(EventLog(NotificationTag.NOTICE, "notice", "n$it", "")) }
        events.insertEvent(EventLog(NotificationTag.COUPON_NEW, "g1", "CODE1", "new", "coupon/g1/Game"))
        events.insertEvent(EventLog(NotificationTag.COUPON_EXPIRES, "g2", "CODE2", "expires", "coupon/g2/Game"))
        assertTrue(events.hasEventFor(NotificationTag.COUPON_NEW, "g1", "CODE1").first())
        assertFalse(events.hasEventFor(NotificationTag.COUPON_NEW, "g1", "CODE2").first())

        val pages = (0..2).map { events.getEventsPage(it) }
        // Pages hold 10 rows, so 13 rows give 10, 3 and 0; 13 distinct ids show the pages neither
        // overlap nor skip.
        assertEquals(listOf(10, 3, 0), pages.map { it.size })
        assertEquals(13, pages.flatten().map { it.id }.toSet().size)
        // observeEvents also caps its list at 10 rows.
        assertEquals(10, events.observeEvents().first().size)

        suspend fun unconfirmed() = withContext(Dispatchers.IO) {
            // Reads the gameIds of unconfirmed rows straight from the table's confirm column.
            db.query("SELECT gameId FROM EventLog WHERE confirm = 0", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) }.toSet() }
        }
        // Only rows that match both g1 and one of the tags are confirmed; g2's expiry event and
        // the notices stay unconfirmed.
        events.confirmEvents("g1", listOf(NotificationTag.COUPON_NEW, NotificationTag.COUPON_EXPIRES))
        assertEquals(setOf("notice", "g2"), unconfirmed())
        events.confirmAllEvents()
        assertFalse(events.observeHasEvents().first())
    }

    @Test
    fun notificationJsonColumnsAndPostConfirmation() = runBlocking {
        assertNull(db.latestNotificationDao().observeLatestNotification().first())
        db.latestNotificationDao().insertLatestNotification(LatestNotification(LatestNotificationDto(eventLog = true)))
        db.latestNotificationDao().insertLatestNotification(LatestNotification(LatestNotificationDto(eventLog = false)))
        // After two inserts the latest one is what observeLatestNotification returns.
        assertEquals(LatestNotificationDto(false), db.latestNotificationDao().observeLatestNotification().first())

        assertNull(db.notificationSettingDao().observeNotificationSetting().first())
        db.notificationSettingDao().insertNotificationSetting(NotificationSetting(NotificationSettingDto(newCoupon = false, expiresCoupon = true)))
        assertEquals(NotificationSettingDto(false, true), db.notificationSettingDao().observeNotificationSetting().first())

        val posts = db.postConfirmationDao()
        assertFalse(posts.observePostConfirmationExists(7L).first())
        posts.insertPostConfirmation(PostConfirmation(7L))
        // Inserting the same id twice does not throw, and the check stays per id: 7 exists, 8 does
        // not.
        posts.insertPostConfirmation(PostConfirmation(7L))
        assertTrue(posts.observePostConfirmationExists(7L).first())
        assertFalse(posts.observePostConfirmationExists(8L).first())
    }
}
