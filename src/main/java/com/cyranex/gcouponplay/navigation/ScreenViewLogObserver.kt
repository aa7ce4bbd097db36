/*
 * A lifecycle observer that sends a Firebase Analytics screen event with the given screen name
 * whenever its owner reaches ON_START. A screen is therefore logged again each time it is started.
 */
package com.cyranex.gcouponplay.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsParam
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class ScreenViewLogObserver(
    private val screenName: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events are ignored.
        if (event != Lifecycle.Event.ON_START) return
        Firebase.analytics.logEvent(FirebaseAnalyticsEvent.COMPOSE_VIEW.eventName) {
            param(FirebaseAnalyticsParam.COMPOSE_NAME.paramName, screenName)
        }
    }
}
