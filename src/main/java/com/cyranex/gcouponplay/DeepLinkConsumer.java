/*
 * Handles intents delivered to an activity that already holds a navigation controller. Each intent
 * is logged, and when it is recognised as a Kakao link the app navigates to the coupon screen for
 * the game named in its extras.
 */
package com.cyranex.gcouponplay;

import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import timber.log.Timber;

public final class DeepLinkConsumer implements Consumer<Intent> {
    public final NavHostController navController;

    public DeepLinkConsumer(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final void accept(Intent intent) {
        Timber.d("Consumer intent: " + intent, new Object[0]);
        Timber.d("Consumer intent: " + intent.getData(), new Object[0]);
        Timber.d("Consumer isKakaoLink(it): " + MainActivityKt.isKakaoLink(intent), new Object[0]);

        if (MainActivityKt.isKakaoLink(intent)) {
            // The route is coupon/gameId/gameNm built from string extras. For example, gameId 12
            // and gameNm abc give coupon/12/abc. A missing extra appears as the text null.
            StringBuilder routeBuilder = new StringBuilder();
            routeBuilder.append("coupon/");
            routeBuilder.append(intent.getStringExtra("gameId"));
            routeBuilder.append("/");
            String route = routeBuilder.toString() + intent.getStringExtra("gameNm");
            Timber.d("onstart!! " + route, new Object[0]);
            // The options lambda adds nothing, so default navigation options apply.
            navController.navigate(route, options -> Unit.INSTANCE);
        }
    }
}
