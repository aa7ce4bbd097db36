package com.cyranex.gcouponplay

import com.cyranex.gcouponplay.domain.coupon.CouponInputRequest
import com.cyranex.gcouponplay.domain.coupon.CouponInputResponse
import com.cyranex.gcouponplay.domain.coupon.GameAccountDto
import example.api.CouponApiServer
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * J6 coupon input. CouponRepository needs Room's AppDatabase, which is not in the build yet, so
 * these send its two requests (same URLs, headers and bodies) through KtorClient: the setting
 * gcoupon.couponApi sends them to the stand-in server, and the answers parse into the app's types.
 */
@RunWith(RobolectricTestRunner::class)
class KtorClientCouponApiTest {
    private lateinit var server: CouponApiServer

    @Before
    fun setUp() {
        System.setProperty("gcoupon.data", File("stubs/data/sample.json").absolutePath)
        server = CouponApiServer.start(0)
        System.setProperty(KtorClient.COUPON_API_PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(KtorClient.COUPON_API_PROPERTY)
        System.clearProperty("gcoupon.data")
    }

    // CouponRepository.proxyInputCoupon's request
    private fun proxy(request: CouponInputRequest, time: String = "2025010112000000") = runBlocking {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"), IvParameterSpec(time.toByteArray()))
        KtorClient.client.post {
            url("https://api.example/inputCoupon")
            contentType(ContentType.Application.Json)
            header("request-time", time)
            header("request-auth", cipher.doFinal(request.gameId.toByteArray()).joinToString("") { "%02X".format(it) })
            setBody(request)
        }.body<CouponInputResponse>()
    }

    // CouponRepository.directInputCoupon's request
    private fun direct(email: String, coupon: String) = runBlocking {
        KtorClient.client.post {
            url("https://game-coupon.example/coupon/cookierunKingdom")
            contentType(ContentType.Application.Json)
            setBody(mapOf("email" to email, "coupon_code" to coupon))
        }.body<Map<String, String>>()["code"]
    }

    @Test
    fun proxyInputAnswersPerAccount() {
        val accounts = listOf(GameAccountDto("p1", "s1"), GameAccountDto("p2"), GameAccountDto(""))
        val response = proxy(CouponInputRequest("starVoyage", accounts, "star-2099", "en"))
        assertEquals(200, response.status)
        assertEquals(listOf("s1 p1", "p2", ""), response.data.map { it.account })
        // The result dialog shows the message for a positive code, the input error otherwise.
        assertEquals(listOf(1, 1, 0), response.data.map { it.responseCode })
        assertEquals("REDEEMED", response.data[0].gameResponseCode)
    }

    @Test
    fun directInputAnswersWithAGameCode() {
        assertEquals("20000", direct("me@mail.example", "COOKIE2099"))
        assertEquals("42504", direct("me@mail.example", "COOKIE2099"))
    }
}
