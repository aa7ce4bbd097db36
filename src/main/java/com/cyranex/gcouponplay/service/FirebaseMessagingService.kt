/*
 * Turns incoming push data messages into system notifications and saved event logs.
 * onMessageReceived accepts only messages whose data carries a non-empty title. It prepares one
 * notification builder from the title and body, then hands each message type to a coroutine in
 * scope. That coroutine decides whether to post, which screen a tap opens, which large icon to use
 * and what to record. Coupon, launching and pre-registration messages open a deep link and may
 * wait for a Glide logo load before posting, while notice, recommend and affiliation open the main
 * screen at once. Every branch that records an event also calls saveLatestNotification, and every
 * post goes through showNotification.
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
import android.os.Build
import android.provider.Settings
import androidx.core.net.toUri
import com.cyranex.gcouponplay.MainActivity
import com.cyranex.gcouponplay.R
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.entity.LatestNotification
import com.cyranex.gcouponplay.repository.FirebaseMessagingRepository
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import messaging.MessagingServiceInjector
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Each incoming message may reach a fresh instance, so state that must outlive one message, such
 * as the notification id counter, lives in the companion object. Scope and repository belong to
 * the instance.
 */
@AndroidEntryPoint
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    /**
     * The builder uses this id on API 26 and later, and showNotification creates the channel with
     * it, so both uses must stay equal or posts would target a channel that doesn't exist.
     */
    private val channelId = "gcoupon_play"
    /**
     * Every coroutine below runs in scope, whose context includes this job. Cancelling the job in
     * onDestroy would drop that work: the service stops as soon as onMessageReceived returns, while
     * its coroutines and logo loads still have a notification to show and rows to save.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Work runs on the IO dispatcher, so database and repository calls stay off the caller's
     * thread. The supervisor job keeps one failed message coroutine from cancelling the others in
     * the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

    companion object {
        // Shared by every instance, since each message may come to a new one.
        private val notificationCounter = AtomicInteger(0)
    }

    override fun onCreate() {
        // The service component fills repository before any message arrives.
        (ServiceComponentManager(this).generatedComponent() as MessagingServiceInjector).injectService(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Filled in onCreate before any message arrives. Because it is lateinit, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: FirebaseMessagingRepository

    /**
     * Builds only the notification skeleton here and leaves all suspending repository work to
     * coroutines in scope, so the method returns without waiting for a post or a log.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Three nested checks drop a message with no data, no title key or an empty title, with no
        // notification and no log. Example: data {type=coupon, title=""} stops at the third check.
        if (remoteMessage.data.isNotEmpty()) {
            if(remoteMessage.data["title"] != null) {
                if (remoteMessage.data["title"]!!.isNotEmpty()) {

                    // apply and let only rename the same map to data. The branches below read keys
                    // from it and capture it in their coroutines.
                    remoteMessage.data.apply {
                        let { data ->
                            Timber.d("FirebaseMessagingService: handleNow: $data")
                            val defaultSoundUri =
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                            // Before API 26 there are no channels, so the builder is made without
                            // a channel id.
                            val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationCompat.Builder(this@FirebaseMessagingService, channelId)
                            } else {
                                NotificationCompat.Builder(this@FirebaseMessagingService)
                            }
                                .apply {
                                    // Shared skeleton for every type: small icon, title, body,
                                    // auto-cancel on tap and default sound. An absent body passes
                                    // null as the text. Each branch later adds a content intent,
                                    // and sometimes a large icon, before building.
                                    setSmallIcon(R.drawable.ic_notification)
                                    data["title"].let { setContentTitle(it) }
                                    data["body"].let { setContentText(it) }
                                    setAutoCancel(true)
                                    setSound(defaultSoundUri)
                                }
                            // A message without a type key, or with a type not listed below,
                            // prepares the builder but posts nothing and saves nothing.
                            data["type"]?.let {
                                when (it) {
                                    "coupon" -> {
                                        // Coupon flow: skip listed devices, resolve the game from
                                        // local data and build a deep link. It then attaches an
                                        // installed-app icon, or falls back to a downloaded logo,
                                        // before notifyNewCoupon posts and logs.
                                        scope.launch {
                                            // The list is read once with firstOrNull. A null first
                                            // value, or one that isn't a List, counts as not
                                            // listed, so the coupon goes ahead.
                                            val androidId = Settings.Secure.getString(
                                                applicationContext.contentResolver,
                                                Settings.Secure.ANDROID_ID
                                            )
                                            // Devices on the expulsion list get no coupon notifications
                                            if ((repository.getExpulsionUser().firstOrNull() as? List<*>)
                                                    ?.any { user -> user == androidId } == true
                                                ) return@launch

                                            // An absent gameId becomes an empty string, which then
                                            // matches only stores or custom games whose id is
                                            // empty.
                                            val gameId = data.getOrDefault("gameId", "")
                                            val gamePackageDtoList =
                                                repository.appDatabase.customGameDao().getStoresByGameId(gameId)
                                            // Picks the first store entry whose package has a
                                            // launch intent, that is, an app the launcher can
                                            // open. It is null when none of the game's packages is
                                            // installed.
                                            val gamePackageDto =
                                                gamePackageDtoList.firstOrNull { gamePackageDto ->
                                                    repository.context.packageManager.getLaunchIntentForPackage(
                                                        gamePackageDto.packageNm
                                                    ) != null
                                                }
                                            val gameList =
                                                repository.appDatabase.customGameDao().getCustomGames()
                                            // The coupon is dropped only when the game is neither
                                            // installed through a known store nor present among
                                            // custom games. Example: gameId 42 with no installed
                                            // package but with a custom game 42 continues and uses
                                            // that game's name.
                                            if (gamePackageDto == null && gameList.none { game -> game.gameId == gameId } ) return@launch
                                            // The name comes from the installed store entry first,
                                            // then from the custom game, else it is empty.
                                            val gameName = gamePackageDto?.gameName
                                                ?: gameList.firstOrNull { game -> game.gameId == gameId }?.gameName ?: ""
                                            // The same gameId and gameName also form the path that
                                            // notifyNewCoupon saves in the event log, there
                                            // without the host part.
                                            val link = "https://www.app.example/coupon/$gameId/$gameName"
                                            // An explicit intent to MainActivity that carries the
                                            // deep link as its data, so a tap always lands in this
                                            // app's activity.
                                            val resultIntent =
                                                Intent(Intent.ACTION_VIEW, link.toUri(), this@FirebaseMessagingService,  MainActivity::class.java)
                                            resultIntent.putExtra("type", data["type"])
                                            // Request code 0 for every coupon. Android treats
                                            // pending intents whose intents differ only in extras
                                            // as the same one, so two coupons for the same game
                                            // share one and FLAG_UPDATE_CURRENT keeps the latest
                                            // extras. Coupons for different games differ in data
                                            // and stay separate.
                                            val resultPendingIntent = TaskStackBuilder.create(this@FirebaseMessagingService).run {
                                                addNextIntent(resultIntent)
                                                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
                                            }

                                            // The installed-app icon is used only when a store
                                            // entry was found with a non-null package name.
                                            val gameIcon = if(gamePackageDto != null && gamePackageDto.packageNm != null) repository.getPackageIcon(gamePackageDto.packageNm) else null

                                            // A null icon, or one that doesn't convert, leads to
                                            // the network logo path; otherwise the notification
                                            // goes out at once with no load.
                                            var logoImage: Bitmap? = gameIcon?.toBitmap()
                                            if(logoImage == null ) {
                                                // logoImage is always null on this path.
                                                // getLogoImage returns once the Glide request
                                                // starts, and the post happens later from its
                                                // callback.
                                                getLogoImage( gameId, logoImage, notificationBuilder, resultPendingIntent, data, gameName )
                                            } else {
                                                notificationBuilder.setContentIntent(resultPendingIntent)
                                                notificationBuilder.setLargeIcon(logoImage)

                                                // The content intent and icon must be set before
                                                // notifyNewCoupon builds the notification.
                                                notifyNewCoupon(data, gameName, notificationBuilder)
                                            }

                                        }
                                    }

                                    "notice" -> {
                                        // Notice posts first and logs afterwards, and its tap
                                        // opens MainActivity rather than a deep link.
                                        scope.launch {

                                            val pendingIntent = createMainPendingIntent()
                                            notificationBuilder.setContentIntent(pendingIntent)
                                            val notification = notificationBuilder.build()
                                            showNotification(notification)

                                            // Prefers a non-empty eventBody, then a non-empty
                                            // body, else empty. Example: eventBody "" and body
                                            // "Maintenance" logs "Maintenance".
                                            val eventBody: String = data["eventBody"].takeIf { !it.isNullOrEmpty() }
                                                ?: data["body"].takeIf { !it.isNullOrEmpty() }
                                                ?: ""
                                            repository.saveEventLog(
                                                EventLog(
                                                    NotificationTag.NOTICE,
                                                    "notice",
                                                    eventBody,
                                                    ""
                                                )
                                            )
                                            saveLatestNotification()
                                        }
                                    }

                                    "launching" -> {
                                        scope.launch {
                                            // Absent ids default to an empty gameId and to
                                            // promotionId 99999. Both values then feed the
                                            // promotion lookup, the event log and the link.
                                            val gameId = data.getOrDefault("gameId", "") ?: ""
                                            val promotionId = data.getOrDefault("promotionId", "99999") ?: "99999"
                                            // Unless isAll is exactly "true", a null promotion or
                                            // an empty promotionId ends the branch before anything
                                            // is logged or posted. Example: "TRUE" still takes the
                                            // check, because the comparison is case-sensitive.
                                            if (data.getOrDefault("isAll", "false") != "true") {
                                                val promotionDto = repository.getPromotionPreRegistration(gameId, promotionId)
                                                Timber.d("promotionDto: $promotionDto")
                                                if (promotionDto?.promotionId?.isNotEmpty() != true) return@launch
                                            }

                                            // Logged before the logo load, so the event and the
                                            // latest-notification row exist even if the load calls
                                            // back late or not at all.
                                            repository.saveEventLog(
                                                EventLog(
                                                    NotificationTag.LAUNCHING,
                                                    gameId,
                                                    data["body"] ?: "",
                                                    data["link"] ?: ""
                                                )
                                            )

                                            saveLatestNotification()

                                            val link = "https://www.app.example/pre_registration/$gameId/launching/$promotionId"
                                            val resultIntent = Intent(Intent.ACTION_VIEW, link.toUri(), this@FirebaseMessagingService, MainActivity::class.java)
                                            val resultPendingIntent: PendingIntent = TaskStackBuilder.create(this@FirebaseMessagingService).run {
                                                addNextIntent(resultIntent)
                                                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
                                            }

                                            // Assigned only inside the Glide callbacks. Each
                                            // callback builds and posts once.
                                            var imageBitmap: Bitmap
                                            var notification: Notification
                                            val imageUrl = repository.getGameAppLogo(gameId)
                                            Timber.d("imageUrl: $imageUrl")

                                            // On success the logo becomes the large icon. On
                                            // failure, which also covers a null imageUrl, the
                                            // notification posts with only the small icon.
                                            Glide.with(applicationContext)
                                                .asBitmap()
                                                .load(imageUrl)
                                                .into(object : CustomTarget<Bitmap>() {
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                        imageBitmap = resource
                                                        notificationBuilder.setContentIntent(resultPendingIntent)
                                                        notificationBuilder.setLargeIcon(imageBitmap)
                                                        notification = notificationBuilder.build()
                                                        showNotification(notification)
                                                    }

                                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                                        notificationBuilder.setContentIntent(resultPendingIntent)
                                                        notification = notificationBuilder.build()
                                                        showNotification(notification)
                                                    }

                                                    // Nothing to release here, since the bitmap has
                                                    // already been handed to the builder.
                                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                                })
                                        }
                                    }

                                    "pre_registration" -> {
                                        // Works like launching but without the promotion check, so
                                        // every pre-registration message with a title is logged
                                        // and posted. The link uses the pre_registration segment.
                                        scope.launch {
                                            val gameId = data.getOrDefault("gameId", "") ?: ""
                                            val promotionId = data.getOrDefault("promotionId", "99999") ?: "99999"
                                            repository.saveEventLog(
                                                EventLog(
                                                    NotificationTag.PRE_REGISTRATION,
                                                    gameId,
                                                    data["body"] ?: "",
                                                    data["link"] ?: ""
                                                )
                                            )

                                            saveLatestNotification()

                                            val link = "https://www.app.example/pre_registration/$gameId/pre_registration/$promotionId"
                                            val resultIntent = Intent(Intent.ACTION_VIEW, link.toUri(), this@FirebaseMessagingService, MainActivity::class.java)
                                            val resultPendingIntent: PendingIntent = TaskStackBuilder.create(this@FirebaseMessagingService).run {
                                                addNextIntent(resultIntent)
                                                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
                                            }

                                            var imageBitmap: Bitmap
                                            var notification: Notification
                                            val imageUrl = repository.getGameAppLogo(gameId)
                                            Timber.d("imageUrl: $imageUrl")
                                            // Same success and failure handling as in the
                                            // launching branch.
                                            Glide.with(applicationContext)
                                                .asBitmap()
                                                .load(imageUrl)
                                                .into(object : CustomTarget<Bitmap>() {
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                        imageBitmap = resource
                                                        notificationBuilder.setContentIntent(resultPendingIntent)
                                                        notificationBuilder.setLargeIcon(imageBitmap)
                                                        notification = notificationBuilder.build()
                                                        showNotification(notification)
                                                    }

                                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                                        notificationBuilder.setContentIntent(resultPendingIntent)
                                                        notification = notificationBuilder.build()
                                                        showNotification(notification)
                                                    }

                                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                                })
                                        }
                                    }

                                    "recommend" -> {
                                        // Recommend and affiliation differ only in tag and log
                                        // key. Both post first, then log the body and link from
                                        // the data, with absent values stored as empty strings.
                                        scope.launch {
                                            val pendingIntent = createMainPendingIntent()
                                            notificationBuilder.setContentIntent(pendingIntent)
                                            val notification: Notification = notificationBuilder.build()
                                            showNotification(notification)

                                            repository.saveEventLog(
                                                EventLog(
                                                    NotificationTag.RECOMMEND,
                                                    "recommend",
                                                    data["body"] ?: "",
                                                    data["link"] ?: ""
                                                )
                                            )
                                            saveLatestNotification()
                                        }
                                    }

                                    "affiliation" -> {
                                        scope.launch {
                                            val pendingIntent = createMainPendingIntent()
                                            notificationBuilder.setContentIntent(pendingIntent)
                                            val notification: Notification = notificationBuilder.build()
                                            showNotification(notification)

                                            repository.saveEventLog(
                                                EventLog(
                                                    NotificationTag.AFFILIATION,
                                                    "affiliation",
                                                    data["body"] ?: "",
                                                    data["link"] ?: ""
                                                )
                                            )
                                            saveLatestNotification()
                                        }
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Inserts one row built from a DTO whose eventLog flag is set. Every branch calls it right
     * after saving an EventLog, so each recorded event is followed by such a row.
     */
    private suspend fun saveLatestNotification() {
        val latestNotificationDto = LatestNotificationDto().apply {
            eventLog = true
        }
        repository.appDatabase.latestNotificationDao().insertLatestNotification(
            LatestNotification(
                latestNotificationDto
            )
        )
    }

    /**
     * Each call builds an equal intent with request code 0, so notice, recommend and affiliation
     * notifications share one pending intent. CLEAR_TOP reuses a running MainActivity by closing
     * activities above it.
     */
    private fun createMainPendingIntent(): PendingIntent {
        val intent = Intent(this@FirebaseMessagingService, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(this@FirebaseMessagingService, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The newCoupon setting gates only the post: with it off, the event log and the
     * latest-notification row are still saved. The caller must have set the content intent, and
     * any large icon, on the builder first.
     */
    private suspend fun notifyNewCoupon(
        data:  Map<String, String>,
        gameName: String?,
        notificationBuilder: NotificationCompat.Builder

    ) {
        // Same empty default as in the coupon branch, so the logged id matches the one used for
        // the link.
        val gameId = data.getOrDefault("gameId", "")
        val notificationSetting = repository.getNotificationSetting()
        if (notificationSetting.newCoupon) {
            val notification: Notification = notificationBuilder.build()
            showNotification(notification)
        }
        // A missing body logs a fixed default message. The stored link is the deep-link path
        // without the host.
        repository.saveEventLog(
            EventLog(
                NotificationTag.COUPON_NEW,
                gameId,
                data["body"] ?: "새로운 쿠폰이 발급 되었습니다.",
                "coupon/$gameId/$gameName"
            )
        )
        saveLatestNotification()
    }

    /**
     * Looks up the manager on each call and, on API 26 and later, creates the channel before
     * posting. Creating a channel whose id already exists keeps the settings the user chose for
     * it.
     */
    private fun showNotification(notification: Notification) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Each notification gets the next counter value as its id: 1, 2, 3 and so on within this
        // process, whichever service instance posts it. Later messages therefore don't replace
        // earlier ones.
        notificationManager.notify(notificationCounter.incrementAndGet(), notification)
    }
    /**
     * Called when you receive a new token for FCM.
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        // Only records that a refresh happened; the token is neither logged nor stored here.
        Timber.d("FirebaseMessagingService: Refreshed token")
    }

    /**
     * Starts a Glide load of the game's logo and returns without waiting. The callbacks aren't
     * suspending, so each one launches notifyNewCoupon in scope. The logoImage argument only seeds
     * imageBitmap, which the success callback overwrites.
     */
    private suspend fun getLogoImage (
        gameId: String,
        logoImage: Bitmap?,
        notificationBuilder: NotificationCompat.Builder,
        resultPendingIntent: PendingIntent,
        data:  Map<String, String>,
        gameName: String?
    ) {
        var imageBitmap: Bitmap? = logoImage
        val imageUrl = repository.getGameAppLogo(gameId)
        Timber.d("imageUrl: $imageUrl")
        Glide.with(applicationContext).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageBitmap = resource
                notificationBuilder.setContentIntent(resultPendingIntent)
                notificationBuilder.setLargeIcon(imageBitmap)
                scope.launch {
                    notifyNewCoupon(data, gameName,  notificationBuilder)
                }
            }

            // On failure, including a null URL, the coupon still posts and logs, just without a
            // large icon.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                notificationBuilder.setContentIntent(resultPendingIntent)
                scope.launch {
                    notifyNewCoupon(data, gameName,  notificationBuilder)
                }
            }

            // No bitmap is held here, so clearing needs no action.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
