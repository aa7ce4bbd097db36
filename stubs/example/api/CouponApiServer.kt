// Stand-in for the games' coupon servers that the app's coupon input calls (no such server is
// reachable from here): the coupon API proxy (POST https://api.example/inputCoupon) and a game's own
// Direct input URL (POST <couponInput.url>). It checks each coupon against the codes of the game in
// the local data file (example.local.LocalData, "code/<gameId>/codes") and remembers which account
// redeemed which code while it runs.
// Start it with main (argument: port, default 8080) or CouponApiServer.start(port) (0 picks a free
// port), then point the app at it with the setting -Dgcoupon.couponApi=http://127.0.0.1:<port>.
//   Proxy:  POST /inputCoupon, headers request-time (yyyyMMddHHmmssSS) and request-auth (hex of
//           AES/CBC/PKCS5 over the gameId, IV = the request time), body {gameId, accountList:
//           [{account, sub}], coupon, language} -> {status, statusText, data: [{responseCode,
//           message, account, gameResponseCode}]}, one entry per account.
//   Direct: POST /<any path>/<gameId>, body {email, coupon_code} -> {code}: 20000 redeemed, 42501
//           expired, 42502 no such code, 42504 already redeemed by this account, 40006 bad account.
package example.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import example.local.LocalData
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CouponApiServer private constructor(private val http: HttpServer) {

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port"

    private val redeemed = mutableSetOf<List<String>>()

    private enum class Outcome(val directCode: String, val ko: String, val en: String) {
        REDEEMED("20000", "쿠폰이 사용되었습니다. 게임에서 보상을 확인해 주세요.", "The coupon was redeemed. Check the reward in the game."),
        EXPIRED("42501", "사용 기간이 지난 쿠폰입니다.", "This coupon has expired."),
        INVALID_CODE("42502", "없는 쿠폰 번호입니다.", "There is no such coupon code."),
        ALREADY_USED("42504", "이 계정에서 이미 사용한 쿠폰입니다.", "This account has already used this coupon."),
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        try {
            if (exchange.requestMethod != "POST") return reply(exchange, 405, JsonObject())
            val body = LocalData.gson.fromJson(exchange.requestBody.reader(Charsets.UTF_8), JsonObject::class.java) ?: JsonObject()
            val segments = LocalData.split(exchange.requestURI.path)
            if (segments == listOf("inputCoupon")) proxy(exchange, body) else direct(exchange, segments.lastOrNull().orEmpty(), body)
        } catch (e: Exception) {
            reply(exchange, 500, JsonObject().apply { addProperty("status", 500); addProperty("statusText", e.toString()) })
        } finally {
            exchange.close()
        }
    }

    private fun proxy(exchange: HttpExchange, request: JsonObject) {
        val gameId = request.text("gameId")
        val time = exchange.requestHeaders.getFirst("request-time").orEmpty()
        val auth = exchange.requestHeaders.getFirst("request-auth").orEmpty()
        val response = JsonObject()
        val data = JsonArray()
        if (time.length != 16 || !auth.equals(sign(gameId, time), ignoreCase = true)) {
            response.addProperty("status", 401)
            response.addProperty("statusText", "Unauthorized")
        } else {
            val korean = request.text("language") == "ko"
            val codes = codes(gameId)
            for (item in request.getAsJsonArray("accountList") ?: JsonArray()) {
                val entry = item.asJsonObject
                val account = entry.text("account")
                val label = "${entry.text("sub")} $account".trim()
                data.add(JsonObject().apply {
                    addProperty("account", if (account.isBlank()) "" else label)
                    if (account.isBlank() || codes == null) {
                        addProperty("responseCode", 0)
                        addProperty("message", if (codes == null) "unsupported game $gameId" else "no account")
                        addProperty("gameResponseCode", if (codes == null) "UNSUPPORTED_GAME" else "NO_ACCOUNT")
                    } else {
                        val outcome = redeem(gameId, label, request.text("coupon"), codes)
                        addProperty("responseCode", 1)
                        addProperty("message", if (korean) outcome.ko else outcome.en)
                        addProperty("gameResponseCode", outcome.name)
                    }
                })
            }
            response.addProperty("status", 200)
            response.addProperty("statusText", "OK")
        }
        response.add("data", data)
        reply(exchange, response.get("status").asInt, response)
    }

    private fun direct(exchange: HttpExchange, gameId: String, request: JsonObject) {
        val codes = codes(gameId) ?: return reply(exchange, 404, JsonObject().apply { addProperty("code", "40400") })
        val email = request.text("email").trim()
        val code = if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) "40006"
        else redeem(gameId, email.lowercase(), request.text("coupon_code"), codes).directCode
        reply(exchange, 200, JsonObject().apply { addProperty("code", code) })
    }

    private fun codes(gameId: String): JsonArray? =
        gameId.takeIf { it.isNotBlank() }?.let { LocalData.get(listOf("code", it, "codes")) as? JsonArray }

    private fun redeem(gameId: String, account: String, coupon: String, codes: JsonArray): Outcome {
        val giftCode = codes.map { it.asJsonObject }
            .firstOrNull { it.text("code").trim().equals(coupon.trim(), ignoreCase = true) }
            ?: return Outcome.INVALID_CODE
        val expires = giftCode.text("expires").trim()
        val end = runCatching { LocalDateTime.parse(expires, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) }
            .recoverCatching { LocalDate.parse(expires).plusDays(1).atStartOfDay() }.getOrNull()
        if (end != null && !LocalDateTime.now().isBefore(end)) return Outcome.EXPIRED
        val added = synchronized(redeemed) { redeemed.add(listOf(gameId, account, giftCode.text("code").uppercase())) }
        return if (added) Outcome.REDEEMED else Outcome.ALREADY_USED
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun reply(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The request-auth the proxy expects: the app's scheme (key, IV = request time, upper-case hex). */
        private fun sign(gameId: String, time: String): String {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(time.toByteArray(Charsets.UTF_8))
            )
            return cipher.doFinal(gameId.toByteArray(Charsets.UTF_8)).joinToString("") { "%02X".format(it) }
        }

        /** Starts the server on 127.0.0.1:[port] (0 for any free port). */
        @JvmStatic
        fun start(port: Int): CouponApiServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = CouponApiServer(http)
            http.createContext("/", server::handle)
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("coupon API stand-in on ${server.url} (data ${LocalData.file()}); run the app with -Dgcoupon.couponApi=${server.url}")
        }
    }
}
