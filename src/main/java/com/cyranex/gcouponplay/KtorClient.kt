package com.cyranex.gcouponplay

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.Url
import io.ktor.serialization.gson.gson

/**
 * The HTTP client of the coupon input calls (CouponRepository): JSON bodies through Gson, log lines
 * through KtorLogger.
 */
object KtorClient {
    /**
     * Setting (Java system property) naming another server for the coupon API, e.g.
     * http://127.0.0.1:8080 for the stand-in server on this machine. When set, each request keeps
     * its path and query but goes to that scheme, host and port; unset, the URLs stay as given.
     */
    const val COUPON_API_PROPERTY = "gcoupon.couponApi"

    private val CouponApiRedirect = createClientPlugin("CouponApiRedirect") {
        onRequest { request, _ ->
            System.getProperty(COUPON_API_PROPERTY)?.takeIf { it.isNotBlank() }?.let { Url(it) }?.let { server ->
                request.url.protocol = server.protocol
                request.url.host = server.host
                request.url.port = server.port
            }
        }
    }

    val client: HttpClient = HttpClient(CIO) {
        install(ContentNegotiation) {
            gson()
        }
        install(Logging) {
            logger = KtorLogger()
            level = LogLevel.BODY
        }
        install(CouponApiRedirect)
    }
}
