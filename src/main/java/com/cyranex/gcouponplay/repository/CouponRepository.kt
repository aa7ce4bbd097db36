/*
 * Fetches and submits coupon data for games. Coupon codes go to a game server directly, or through
 * a proxy endpoint whose requests carry an AES-encrypted auth header, and per-account results come
 * back as CouponInputResponse. Firebase Realtime Database references are read through callbackFlow
 * wrappers: their ValueEventListener classes push each snapshot into the flow's channel and are
 * removed in awaitClose when collection stops. Room DAOs on AppDatabase hold event logs, latest
 * notifications and coupon actions, and Firebase Storage supplies logo download URLs. Beyond the
 * injected dependencies and the shared KtorClient client, calls keep no state between them.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context
import android.provider.Settings
import com.cyranex.gcouponplay.KtorClient
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.domain.coupon.CodeDatabase
import com.cyranex.gcouponplay.domain.coupon.CouponInputRequest
import com.cyranex.gcouponplay.domain.coupon.CouponInputResponse
import com.cyranex.gcouponplay.domain.coupon.CouponInputResult
import com.cyranex.gcouponplay.entity.CouponAction
import com.cyranex.gcouponplay.entity.LatestNotification
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.storage.FirebaseStorage
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.cancellation.CancellationException

@Suppress("EXPERIMENTAL_API_USAGE")
class CouponRepository(
    val context: Context,
    val firebaseDatabase: FirebaseDatabase,
    val database: AppDatabase,
    val storage: FirebaseStorage
) {
    /**
     * Subclasses of GenericTypeIndicator let DataSnapshot.getValue read generic types such as
     * List<String>, whose type arguments would otherwise be erased at runtime.
     */
    class GameCodesType : GenericTypeIndicator<CodeDatabase>()
    class BusterLaunchingType : GenericTypeIndicator<List<String>>()
    class ExpulsionUserType : GenericTypeIndicator<List<String>>()

    /**
     * Posts the coupon once per account, one after another, and maps each reply's code field to a
     * fixed message. Only the gameId cookierunKingdom is handled; any other gameId returns the
     * default CouponInputResponse with no results. Every result is built with 1 as its first
     * argument, whatever the code.
     */
    suspend fun directInputCoupon(url: String, request: CouponInputRequest): CouponInputResponse {
        val inputResponse = CouponInputResponse()
        val resultList = arrayListOf<CouponInputResult>()
        if (request.gameId == "cookierunKingdom") {
            request.accountList.forEach {
                val response = KtorClient.client.post {
                    url(url)
                    contentType(ContentType.Application.Json)
                    setBody(mapOf("email" to it.account, "coupon_code" to request.coupon))
                }.body<Map<String, String>>()
                // A reply without a code field becomes the empty string and falls through to the
                // else message below.
                val code: String = response["code"] ?: ""


                var message = ""
                if (request.gameId == "cookierunKingdom") {
                    message = when (code) {
                        "20000" -> "\uc0c1\ud488\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \uc9c0\uae09\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uac8c\uc784\uc5d0 \uc811\uc18d\ud574\uc11c \ud655\uc778\ud574\uc8fc\uc138\uc694."
                        "42201" -> "\ud574\ub2f9 \uacc4\uc815\uc73c\ub85c \uc774\ubbf8 \uac19\uc740 \uc885\ub958\uc758 \ucfe0\ud3f0\uc744 \ub4f1\ub85d\ud558\uc168\uc2b5\ub2c8\ub2e4."
                        "42203" -> "\uc774\ubbf8 \uc0ac\uc6a9\ub41c \ucfe0\ud3f0\uc785\ub2c8\ub2e4."
                        "42501" -> "\uc0ac\uc6a9 \uae30\uac04\uc774 \ub9cc\ub8cc\ub41c \ucfe0\ud3f0\uc785\ub2c8\ub2e4."
                        "42502" -> "\ucfe0\ud3f0\ubc88\ud638\ub97c \ub2e4\uc2dc \ud55c\ubc88 \ud655\uc778\ud574\uc8fc\uc138\uc694."
                        "42503" -> "\ud574\ub2f9 \uacc4\uc815\uc73c\ub85c \uc774\ubbf8 \uac19\uc740 \uc885\ub958\uc758 \ucfe0\ud3f0\uc744 \ub4f1\ub85d\ud558\uc168\uc2b5\ub2c8\ub2e4."
                        "42504" -> "\uc774\ubbf8 \uc0ac\uc6a9\ub41c \ucfe0\ud3f0\uc785\ub2c8\ub2e4."
                        "40006" -> "DevPlay \uacc4\uc815\uc744 \ub2e4\uc2dc \ud55c\ubc88 \ud655\uc778\ud574\uc8fc\uc138\uc694."
                        else -> "\uc11c\ubc84\uc5d0\uc11c \uc54c \uc218 \uc5c6\ub294 \uc751\ub2f5\uc774 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694."
                    }
                }
                resultList.add(CouponInputResult(1, message, it.account))
            }
            inputResponse.status = 200
            inputResponse.statusText = "성공"
            inputResponse.data = resultList
        }

        return inputResponse
    }

    /**
     * 디바이스 id를 firebase database 의 expulsion_user 레퍼런스에
     * 저장된 목록과 비교하여 사용자 퇴출여부 판단
     */
    suspend fun isExpulsionUser(): Boolean {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // firstOrNull takes only the first value the listener sends and then cancels the flow,
        // which runs awaitClose and detaches the listener. A failed read sends a String and a
        // missing node sends null. Neither passes the List check, so both yield false, as does an
        // empty list.
        return callbackFlow<Any?> {
            val expulsionUserReference = firebaseDatabase.getReference("expulsion_user")
            val expulsionUserListener = ExpulsionUserListener(this)
            expulsionUserReference.addValueEventListener(expulsionUserListener)
            awaitClose { expulsionUserReference.removeEventListener(expulsionUserListener) }
        }.firstOrNull()?.takeIf { it is List<*> }
            ?.let {
                (it as List<*>).any { expelledId -> deviceId == expelledId }
            } ?: false
    }

    /**
     * Sends the whole request to the proxy endpoint in one call. It changes the caller's request
     * object by setting its language to the device locale's language code.
     */
    suspend fun proxyInputCoupon(inputRequest: CouponInputRequest): CouponInputResponse {
        val language = Locale.getDefault().language
        inputRequest.language = language
        // yyyy gives 4 digits and MM, dd, HH, mm, ss and SS give 2 each, so the string is 16 ASCII
        // digits. It serves both as the request-time header and as the 16-byte IV that AES/CBC
        // requires, so a pattern of another length makes cipher.init throw.
        val requestTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSS"))

        // The auth value covers only gameId; the coupon and the accounts are not part of it.
        val message = inputRequest.gameId
        val messageBytes = message.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val key = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES")
        val iv = IvParameterSpec(requestTime.toByteArray(Charsets.UTF_8))
        // init runs outside the try below, so a failure here reaches the caller as an exception
        // instead of producing fallback results.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)

        // Each byte becomes two uppercase hex digits, for example byte 10 gives "0A". With PKCS5
        // padding, a gameId under 16 bytes encrypts to one 16-byte block, that is 32 hex
        // characters.
        fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }.uppercase()

        fun ByteArray.encrypt(): String {
            val encryptedBytes = cipher.doFinal(this)
            return encryptedBytes.toHex()
        }

        val requestAuth = messageBytes.encrypt()

        return try {
            KtorClient.client.post {
                url("https://api.example/inputCoupon")
                contentType(ContentType.Application.Json)
                header("request-time", requestTime)
                header("request-auth", requestAuth)
                setBody(inputRequest)
            }.body<CouponInputResponse>()
        } catch (e: Exception) {
            // Any failure of the call or of parsing its body becomes one result per account with a
            // fixed message, wrapped with status 200 and empty status text, so callers get results
            // rather than an exception.
            Timber.e(e)
            // The account label joins sub and account with a space; when sub is empty, trim
            // removes the leftover space and leaves just the account.
            val data = inputRequest.accountList.map {
                CouponInputResult(
                    1,
                    "\uc11c\ubc84\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc9c0\ucfe0\ud3f0 \ud50c\ub808\uc774 \uad00\ub9ac\uc790\uc5d0 \ubb38\uc758\ud574 \uc8fc\uc138\uc694.",
                    "${it.sub} ${it.account}".trim()
                )
            }
            CouponInputResponse(200, "", data)
        }
    }

    /**
     * 쿠폰 알림 상태를 갱신한 후 EventLog 값을 LatestNotification 에 저장한다.
     */
    suspend fun updateEventLog(where: String) {
        val tags: List<NotificationTag> =
            listOf(NotificationTag.COUPON_NEW, NotificationTag.COUPON_EXPIRES)

        // Events are confirmed first so the following read reflects them. firstOrNull suspends
        // until the DAO flow emits once and stores that value; the insert is skipped if the flow
        // ends without emitting or emits null.
        database.eventLogDao().confirmEvents(where, tags)
        database.eventLogDao().observeHasEvents().firstOrNull()?.let { eventLog ->
            val dto = LatestNotificationDto()
            dto.eventLog = eventLog
            database.latestNotificationDao().insertLatestNotification(LatestNotification(dto))
        }
    }

    /**
     * Returns whatever the DAO yields for the gameId, null included.
     */
    suspend fun getCouponActions(gameId: String): List<CouponAction>? {
        return database.couponActionDao().getCouponActions(gameId)
    }

    /**
     * buster 신규 게임 출시 목록을 리턴.
     */
    fun getBusterLaunchings(): Flow<Response<List<String>>> {
        // The flow stays open and emits on every change of the node until its collector cancels,
        // and then awaitClose removes the listener.
        return callbackFlow {
            val busterLaunchingRef = firebaseDatabase.getReference("event_game/busterLaunching")
            val busterLaunchingListener = BusterLaunchingListener(this)
            busterLaunchingRef.addValueEventListener(busterLaunchingListener)
            awaitClose { busterLaunchingRef.removeEventListener(busterLaunchingListener) }
        }
    }

    class BusterLaunchingListener(
        private val channel: ProducerScope<Response<List<String>>>
    ) : ValueEventListener {

        /**
         * A missing node becomes an empty list wrapped in Success, so only onCancelled produces an
         * Error. trySend does not suspend, which suits the callback, and its result is not
         * checked.
         */
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val list: List<String> =
                dataSnapshot.getValue(BusterLaunchingType()) ?: listOf()
            Timber.d("event_game: busterLaunching $list")
            channel.trySend(Response.Success(list))
        }

        override fun onCancelled(error: DatabaseError) {
            Timber.d("event_game: busterLaunching Failed to read value. $error")
            channel.trySend(Response.Error(error.message))
        }
    }

    /**
     * expulsion_user 레퍼런스 값을 읽어들이는 이벤트 리스너
     */
    class ExpulsionUserListener(private val channel: ProducerScope<Any?>) : ValueEventListener {

        /**
         * This String is what isExpulsionUser treats as not expelled, because it is not a List.
         */
        override fun onCancelled(error: DatabaseError) {
            val failMsg = "실패하였습니다."
            Timber.d("ExpulsionUser: ExpulsionUser Failed to read value. $error")
            channel.trySend(failMsg)
        }

        /**
         * Sends null when the node is absent.
         */
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val list: List<String>? =
                dataSnapshot.getValue(ExpulsionUserType())
            Timber.d("ExpulsionUser: expulsionUsers $list")
            channel.trySend(list)
        }
    }

    /**
     * Reads the child gameId under code and emits a result on each change until the collector
     * cancels.
     */
    fun getGameCodes(gameId: String): Flow<Response<CodeDatabase>> {
        return callbackFlow {
            val gameCodeReference = firebaseDatabase.getReference("code").child(gameId)
            val gameCodesListener = GameCodesListener(gameId, this)
            gameCodeReference.addValueEventListener(gameCodesListener)
            awaitClose { gameCodeReference.removeEventListener(gameCodesListener) }
        }
    }

    class GameCodesListener(
        private val gameId: String,
        private val channel: ProducerScope<Response<CodeDatabase>>
    ) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            Timber.d("getGameCodes: getGameCodes onDataChange!!!")
            Timber.d("getGameCodes gameId: $gameId")
            val codeDatabase: CodeDatabase? = dataSnapshot.getValue(GameCodesType())
            Timber.d("getGameCodes codeDatabase: ${codeDatabase?.adProperties}")
            val codeDatabaseResponse: Response<CodeDatabase> =
                if (codeDatabase != null) {
                    // The codes list is replaced by a reversed view, so the last stored entry
                    // comes first: stored [a, b, c] reaches consumers as [c, b, a].
                    codeDatabase.codes = codeDatabase.codes.asReversed()

                    Response.Success(codeDatabase)
                } else
                    Response.Error("CodeDatabase 캐스팅에 실패 하였습니다.")

            channel.trySend(codeDatabaseResponse)
        }

        override fun onCancelled(error: DatabaseError) {
            Timber.d("CouponRepository: getGameCodes Failed to read value. $error")
            channel.trySend(Response.Error(error.message))
        }
    }

    /**
     * Resolves the download URL of logo/<gameId>.webp. A missing file or any other failure yields
     * an empty string, while CancellationException is rethrown so coroutine cancellation still
     * propagates.
     */
    suspend fun getGameAppLogo(gameId: String): String {
        return try {
            storage.getReference("logo/$gameId.webp").downloadUrl.await().toString()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ""
        }
    }
}
