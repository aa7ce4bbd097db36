/*
 * Runs as a background job that finds unused gift codes expiring tomorrow for the user's games and
 * posts one notification per game. doWork first stops a listed device. It then merges installed
 * and custom games, fetches each game's codes and keeps those dated tomorrow that the coupon
 * history does not mark as used, one per game. For each pair not yet logged it may post a
 * notification through buildAfterNotifyNotification, then writes an EventLog and flags the latest
 * notification, so later runs skip that game and code. The notification takes its icon from the
 * package or, failing that, from a logo loaded through Glide, and showNotification posts it under
 * a fresh id.
 */
package com.cyranex.gcouponplay.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyranex.gcouponplay.MainActivity
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.SupportGame
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.repository.CouponRepository
import com.cyranex.gcouponplay.repository.EventLogRepository
import com.cyranex.gcouponplay.repository.FirebaseMessagingRepository
import com.cyranex.gcouponplay.repository.MainRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import model.CouponGamePair
import timber.log.Timber

/**
 * The repositories come in as constructor arguments beyond the two that WorkManager passes, so
 * this worker needs a worker factory that supplies them.
 */
class EventLogWorker(
    val context: Context,
    params: WorkerParameters,
    private val eventLogRepository: EventLogRepository,
    private val mainRepository: MainRepository,
    private val couponRepository: CouponRepository,
    private val firebaseMessagingRepository: FirebaseMessagingRepository,
) : CoroutineWorker(context, params) {

    /**
     * The same id is used when building the notification on API 26 and up and when creating the
     * channel in showNotification; the two must match for the notification to appear.
     */
    private val channelId: String = "gcoupon_play"
    /**
     * Because incrementAndGet is used, the first notification from this worker gets id 1001 and
     * each later one a new id, so notifications never replace one another.
     */
    private val notificationIdCounter = AtomicInteger(1000) // 고유 ID 생성용

    /**
     * Every path returns success, including a listed device and any thrown exception, so
     * WorkManager never retries a failed run.
     */
    override suspend fun doWork(): Result {
        return try {
            Timber.d("EventLogWorker 스타트!!!!!!!!!!!!!!!!!!!!!!!!!")

            // The device's ANDROID_ID is checked against the list from the repository; the check
            // runs only when that value is a List, and a match throws, which the catch below logs
            // and turns into success.
            val androidId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            val expulsionUser = firebaseMessagingRepository.getExpulsionUser().first()

            if (expulsionUser is List<*>) {
                val isBlackList = expulsionUser.contains(androidId)

                if (isBlackList) {
                    throw Exception("제재대상 사용자")
                }
            }

            val gameAppDtos = eventLogRepository.getGameAppDtos()
            val installedGamesList: MutableList<SupportGame> = ArrayList()
            val installedGames = mainRepository.getInstalledSupportGames(gameAppDtos)
            // getInstalledSupportGames may return null, which becomes an empty list here.
            installedGamesList.addAll(installedGames.orEmpty())

            // 커스텀 설정 보여주기
            val customGames = mainRepository.getCustomGames().first()
            // Custom games are appended after installed ones, so when both share a gameId the
            // dedup below keeps the installed entry.
            if (customGames != null) {
                val supportGames = mainRepository.buildSupportGames(customGames)
                installedGamesList.addAll(supportGames)
            }

            // 게임 중복 제거
            val addedGames = mutableListOf<SupportGame>()
            val uniqueKeys = mutableSetOf<String>()
            for (item in installedGamesList) {
                if (uniqueKeys.add(item.gameId)) {  // add()는 새로 추가된 경우 true 반환
                    addedGames.add(item)
                }
            }

            val couponGames = mutableListOf<CouponGamePair>()
            // Tomorrow is taken in the device's default time zone; only codes expiring on exactly
            // that day survive the filters.
            val tomorrow = LocalDate.now().plusDays(1)
            for (item in addedGames) {
                // Any response other than Response.Success, or one without data, yields null codes
                // and the game adds nothing.
                val giftCodes = couponRepository.getGameCodes(item.gameId).first().let {
                    (it as? Response.Success)?.data?.codes
                }

                // isValidDate parses only a prefix, so a value in the hour format also passes the
                // first check; the later steps read just the first 10 characters, so a timestamp
                // with hours is judged by its yyyy-MM-dd part alone.
                giftCodes?.filter { code ->
                        isValidDate(code.expires, "yyyy-MM-dd") || isValidDate(code.expires, "yyyy-MM-dd HH:mm")
                    }?.filter { code ->
                        // The prefix check also passes a one-digit month or day, which ISO can't read:
                        // such a code has no expiry here, and the other codes and games go on.
                        runCatching { LocalDate.parse(code.expires.substring(0, 10)) }.isSuccess
                    }?.filter { code ->
                        LocalDate.parse(code.expires.substring(0, 10)).isEqual(tomorrow)
                    }?.forEach { code ->
                        val expiryDate = LocalDate.parse(code.expires.substring(0, 10))
                        Timber.d(
                            "EventLogWorker giftCodes " + item.gameId + "::" + code.code + "::" +
                                     code.added + "::" + code.expires + ":::" + (expiryDate.isEqual(tomorrow))
                        )

                        // A null history drops the code entirely, while an empty history counts
                        // the code as unused.
                        val couponHistory = couponRepository.getCouponActions(item.gameId)
                        if (couponHistory != null) {
                            // 사용 안한 쿠폰만 분류
                            val isUsed = couponHistory.any { action -> action.gameId == item.gameId && action.coupon == code.code }

                            if (!isUsed) {
                                Timber.d(
                                    "EventLogWorker giftCodes " +
                                         "useCoupon " + item.gameId + "::" +
                                         code.code + "::" + code.added + "::" + code.expires + ":::" + (expiryDate.isEqual(
                                        tomorrow
                                    ))
                                )
                                couponGames.add(CouponGamePair(item, code.code))
                            }
                        }
                    }
            }

            // 게임 중복 제거
            val validCouponGames = mutableListOf<CouponGamePair>()
            val validCouponKeys = mutableSetOf<String>()
            for (item in couponGames) {
                // This second pass keeps only the first tomorrow-expiring code per game, so a game
                // with three such codes yields one notification and one log entry, both for its
                // first code.
                if (validCouponKeys.add(item.game.gameId)) {  // add()는 새로 추가된 경우 true 반환
                    validCouponGames.add(item)
                }
            }

            // 만료 앞둔 쿠폰 알림
            val setting = firebaseMessagingRepository.getNotificationSetting()
            for (validCouponGame in validCouponGames) {
                // The logged check is keyed on tag, gameId and code; a null result is not false,
                // so nothing is sent or logged for that pair.
                val isCouponLogged = eventLogRepository.observeCouponLogged(NotificationTag.COUPON_EXPIRES, validCouponGame.game.gameId, validCouponGame.code).first()
                if (isCouponLogged == false) {
                    val title = validCouponGame.game.gameName
                    val gameId = validCouponGame.game.gameId
                    val packageNm = validCouponGame.game.packageNm
                    val content = title + "의 만료 예정인 쿠폰이 있습니다."
                    val map = mapOf(
                        "title" to "만료 예정인 쿠폰이 있습니다.",
                        "body" to content,
                        "gameId" to gameId,
                        "packageNm" to packageNm
                    )
                    Timber.d("EventLogWorker content: $map")

                    // The log entry below is written even when this setting is off, so turning the
                    // setting on later brings back no notice for this code.
                    if (setting.expiresCoupon) {
                        buildAfterNotifyNotification(context, map)
                    }

                    val eventLog = EventLog(
                        NotificationTag.COUPON_EXPIRES,
                        gameId, // 쿠폰 등록 게임 id
                        validCouponGame.code,
                        content,
                        "coupon/" + gameId + "/" + title,
                    )
                    eventLogRepository.insertEventLog(eventLog)

                    val latest = LatestNotificationDto()
                    latest.eventLog = true
                    eventLogRepository.saveLatestNotification(latest)
                }
            }

            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "워커익셉션")
            Result.success()
        }
    }

    /**
     * Builds the notification from the map keys title, body, gameId and packageNm, then posts it.
     * With a package icon it posts at once; otherwise it loads the game logo through Glide and
     * posts from the callback, so this function can return before the notification shows.
     */
    suspend fun buildAfterNotifyNotification(context: Context, messageMap: Map<String, String?>) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Below API 26 no channel id is given, matching showNotification, which creates the
        // channel only on API 26 and up.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }

        val eventLogLink = "https://www.app.example/eventLog"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(eventLogLink), context, MainActivity::class.java)

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses the same
        // PendingIntent; FLAG_IMMUTABLE is required for PendingIntents on API 31 and up.
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        builder.apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(messageMap["title"])
            setContentText(messageMap["body"]) // 본문 메시지
            setAutoCancel(true) // 알림 클릭 시 사라질지 여부
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent) // 클릭 시 이동할 화면 지정
        }

        // A missing packageNm becomes an empty string before the icon lookup.
        val packageNm = messageMap.getOrDefault("packageNm", "")
        val packageIcon = firebaseMessagingRepository.getPackageIcon(packageNm.orEmpty())
        var largeIcon = packageIcon?.toBitmap()
        // A null bitmap leaves the large icon unset; the branch below decides whether a logo gets
        // loaded instead.
        builder.setLargeIcon(largeIcon)

        if (largeIcon != null) {
            val notification = builder.build()
            showNotification(notification, context)
        } else {
            val gameId = messageMap["gameId"]
            // With neither a package icon nor a gameId, the notification goes out without a large
            // icon.
            if (!gameId.isNullOrEmpty()) {
                val gameIcon = firebaseMessagingRepository.getGameAppLogo(gameId)
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(gameIcon)
                    .into(object : CustomTarget<Bitmap>() {
                        // Glide delivers this callback on the main thread, possibly after doWork
                        // has already returned.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            largeIcon = resource
                            builder.setLargeIcon(resource)
                            val notification = builder.build()
                            showNotification(notification, context)
                        }

                        // A failed load still posts the notification, using the builder as it was
                        // set up before the load.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // 실패해도 알림은 전송하되, 아이콘 없이
                            val notification = builder.build()
                            showNotification(notification, context)
                        }

                        // Nothing is released here because the bitmap has already been handed to
                        // the builder.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                val notification = builder.build()
                showNotification(notification, context)
            }
        }
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13, but parse stops at the end
     * of the pattern, so trailing text after a valid prefix still returns true.
     */
    private fun isValidDate(dateString: String, dateFormat: String): Boolean {
        val sdf: DateFormat = SimpleDateFormat(dateFormat)
        sdf.isLenient = false
        try {
            sdf.parse(dateString)
        } catch (ex: ParseException) {
            return false
        }

        return true
    }

    private fun showNotification(notification: Notification, context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists keeps the user's settings for it, so this runs
        // before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val notificationId = notificationIdCounter.incrementAndGet()

        // 고유한 ID로 알림 표시, 각 알림은 독립적으로 존재
        notificationManager.notify(notificationId, notification)
    }
}
