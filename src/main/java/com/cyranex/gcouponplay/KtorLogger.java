/*
 * Forwards each Ktor HTTP client log line to Timber at debug level, with a fixed prefix.
 */
package com.cyranex.gcouponplay;

import io.ktor.client.plugins.logging.Logger;

import timber.log.Timber;

public final class KtorLogger implements Logger {
    @Override
    public final void log(String message) {
        Timber.d("KtorClient: api log: " + message);
    }
}
