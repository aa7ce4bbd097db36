package com.cyranex.gcouponplay

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.inject.SingletonComponent
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.entity.Ad
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.service.FirebaseMessagingService
import com.google.common.util.concurrent.Futures
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import example.local.LocalData
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Issue 15's run under Robolectric, called from StartAppTest (-Dstart.messages=FILE,
 * -Dstart.work=eventLog,adStatistic): push messages handed to the messaging service Android creates
 * from the manifest, and the app's own periodic work (MainActivity enqueues it) run by WorkManager on
 * the app's configuration. Each prints what it was given, then the EventLog and LatestNotification
 * rows, the posted notifications with the screen each opens and the Firestore ad_statistic documents.
 *
 * Room starts as the app leaves it after Home has loaded the supported games (stored here through
 * MainRepository as Home does). Favourite games (Room CustomGame, as game search saves them) are
 * -Dstart.favourites=ID,... (default: the games of the coupon messages; empty for none).
 */
object StartMessages {
    /** Hands each data map of [file] (a JSON array of maps) to the messaging service as a RemoteMessage. */
    fun handMessages(context: App, file: String) {
        val messages: List<Map<String, String>> =
            Gson().fromJson(File(file).readText(), object : TypeToken<List<Map<String, String>>>() {}.type)
        prepare(context, favourites() ?: messages.filter { it["type"] == "coupon" }.mapNotNull { it["gameId"] })
        // The service the manifest declares for FCM's MESSAGING_EVENT, created as Android does (Hilt injects it in onCreate).
        val info = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<FirebaseMessagingService>).create()
        println("service: ${info.serviceInfo.name}")
        for (data in messages) {
            val before = notifications(context).size
            val events = events(context).size
            hand(controller.get(), data)
            println("message $data: ${events(context).size - events} event(s), " +
                "${notifications(context).size - before} notification(s)")
        }
        controller.destroy()
        report(context)
    }

    /**
     * Before the launch: WorkManager (work-testing's, on the app's own configuration) and something for the work of
     * [names] to do: a favourite game with a code expiring tomorrow (eventLog), Room Ad rows of yesterday and today (adStatistic).
     */
    fun given(context: App, names: List<String>) {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
        val db = prepare(context, favourites().orEmpty())
        val game = favourites()?.firstOrNull() ?: supportedGames(context).first()
        if ("eventLog" in names) {
            onIo { db.customGameDao().insertGames(listOf(CustomGame(game))) }
            println("given: favourite $game with code ${codeExpiringTomorrow(game)} expiring tomorrow")
        }
        if ("adStatistic" in names) {
            val yesterday = LocalDate.now().minusDays(1).atTime(12, 0)
            onIo { listOf(yesterday, LocalDateTime.now()).forEach { db.adDao().insertAd(Ad(null, game, it, "copy_reward")) } }
            println("given: Room Ad rows of $game earned $yesterday and now")
        }
    }

    /** After the launch: runs the app's unique periodic work [names] once its period and constraints are met, to its result. */
    fun runWork(context: App, names: List<String>) {
        val workManager = WorkManager.getInstance(context)
        for (name in names) {
            val info = workManager.getWorkInfosForUniqueWork(name).get().firstOrNull()
                ?: println("work $name: not enqueued").let { error("work \"$name\" was not enqueued") }
            println("work $name: ${info.state} ${info.tags}, every ${info.periodicityInfo?.repeatIntervalMillis} ms, ${info.constraints}")
            WorkManagerTestInitHelper.getTestDriver(context)!!.run {
                setPeriodDelayMet(info.id)
                setAllConstraintsMet(info.id)
            }
            // WorkManager's own log (the app's configuration logs from debug up) tells each run's result.
            fun result() = ShadowLog.getLogsForTag("WM-WorkerWrapper").lastOrNull { "Worker result" in it.msg && info.id.toString() in it.msg }?.msg
            settle { result() == null }
            println("work $name: ${result()} -> ${workManager.getWorkInfoById(info.id).get().state}")
        }
        report(context)
        println("== Firestore ad_statistic ==")
        adStatistic().forEach { println(it) }
    }

    /** Creates the worker [className] through the app's WorkManager configuration and runs it to its result. */
    fun runWorker(context: App, className: String): ListenableWorker.Result {
        val config = context.workManagerConfiguration
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(className), WorkerParameters.RuntimeExtras(),
            0, 0, config.executor, WorkManagerTaskExecutor(config.taskExecutor),
            config.workerFactory, ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) })
        val worker = config.workerFactory.createWorkerWithDefaultFallback(context, className, params)!!
        val result = worker.startWork()
        settle { !result.isDone }
        return result.get()
    }

    /** Hands one data message to [service] and waits until its work (and any logo load) is over. */
    fun hand(service: FirebaseMessagingService, data: Map<String, String>) {
        service.onMessageReceived(RemoteMessage.Builder("gcoupon@fcm.googleapis.com").setData(data).build())
        // The service's scope runs each message's work as a child of this job.
        val job = FirebaseMessagingService::class.java.getDeclaredField("supervisorJob")
            .apply { isAccessible = true }.get(service) as Job
        settle { job.children.any { it.isActive } }
    }

    /** Stores the supported games as Home does and [favourites] as game search does; the app's database. */
    fun prepare(context: App, favourites: List<String>): AppDatabase {
        StartAppTest.installProviders(context)
        val component = context.generatedComponent() as SingletonComponent
        val main = component.mainRepositoryProvider.get()
        onIo {
            (main.getGameApps().first { it !is Response.Loading } as? Response.Success)?.let { main.insertGameApps(it.data) }
            main.database.customGameDao().insertGames(favourites.map { CustomGame(it) })
        }
        if (favourites.isNotEmpty()) println("favourites: $favourites")
        return main.database
    }

    /** Adds a code expiring tomorrow to the game's codes in the Realtime Database stand-in; returns it. */
    fun codeExpiringTomorrow(gameId: String): String {
        val code = "EXPIRES-" + LocalDate.now().plusDays(1)
        val codes = LocalData.get(listOf("code", gameId, "codes")) as? JsonArray ?: JsonArray()
        codes.add(JsonObject().apply {
            addProperty("code", code)
            addProperty("added", LocalDate.now().toString())
            addProperty("expires", LocalDate.now().plusDays(1).toString() + " 23:59")
        })
        FirebaseDatabase.getInstance().getReference("code/$gameId/codes").setValue(codes)
        return code
    }

    fun supportedGames(context: App): List<String> = query(context, "SELECT gameId FROM GameApp ORDER BY gameId")

    /** EventLog rows, oldest first: tag, gameId, coupon, content, link. */
    fun events(context: App): List<String> = query(context, "SELECT tag, gameId, coupon, content, link FROM EventLog ORDER BY id")

    fun notifications(context: Context): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.sortedBy { it.`when` }

    /** The link a notification opens, or the activity when it carries none. */
    fun target(notification: Notification): String =
        shadowOf(notification.contentIntent).savedIntents.last().let { it.dataString ?: it.component!!.className }

    /** The Firestore ad_statistic documents as maps. */
    fun adStatistic(): List<Map<*, *>> = firestore("ad_statistic")

    /** The documents of a Firestore collection as maps, with their ids. */
    fun firestore(collection: String): List<Map<*, *>> = onIo {
        FirebaseFirestore.getInstance().collection(collection).get().await().documents.map { mapOf("id" to it.id) + it.toObject(Map::class.java)!! }
    }

    private fun report(context: App) {
        println("== EventLog rows ==")
        events(context).forEach { println(it) }
        val db = (context.generatedComponent() as SingletonComponent).appDatabaseProvider.get()
        println("== LatestNotification: " + onIo { db.latestNotificationDao().observeLatestNotification().first() })
        println("== notifications ==")
        notifications(context).forEach {
            println("${it.extras.getString(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" +
                " | channel ${it.channelId} | opens ${target(it)}")
        }
    }

    private fun query(context: App, sql: String): List<String> {
        val db = (context.generatedComponent() as SingletonComponent).appDatabaseProvider.get()
        return onIo {
            db.query(sql, null).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString(" | ") { c.getString(it) } else null }.toList()
            }
        }
    }

    private fun favourites(): List<String>? = System.getProperty("start.favourites")?.split(',')?.filter { it.isNotBlank() }

    /** Runs [block] off the main thread while the main looper (where the stand-ins answer) keeps running. */
    fun <T> onIo(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        pumpWhile { !result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun pumpWhile(busy: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (busy()) {
            check(System.currentTimeMillis() < end) { "still running after 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper until [busy] is false and no image load (Glide's threads) nor main-thread
     * task is left, for 200 ms in a row.
     */
    fun settle(busy: () -> Boolean) {
        var quiet = 0
        pumpWhile {
            val glide = Thread.getAllStackTraces().keys.any { it.name.startsWith("glide-") && it.state == Thread.State.RUNNABLE }
            quiet = if (busy() || glide || !shadowOf(Looper.getMainLooper()).isIdle) 0 else quiet + 1
            quiet < 20
        }
    }
}
