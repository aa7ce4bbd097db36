package com.cyranex.gcouponplay;

import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Handles intents passed to it and navigates to the coupon screen for Kakao links.
 */
public final class DeepLinkConsumer implements Consumer<Intent> {
    public final NavHostController navController;

    public DeepLinkConsumer(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final void accept(Intent obj) {
        NavController navController = this.navController;
        Intent intent = (Intent) obj;
        Timber.Forest forest = Timber.Forest;
        forest.d("Consumer intent: " + intent, new Object[0]);
        forest.d("Consumer intent: " + intent.getData(), new Object[0]);
        forest.d("Consumer isKakaoLink(it): " + MainActivityKt.isKakaoLink(intent), new Object[0]);

        // Intents that are not Kakao links are only logged and cause no navigation.
        if (MainActivityKt.isKakaoLink(intent)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("coupon/");
            sb2.append(intent.getStringExtra("gameId"));
            sb2.append("/");
            // Extras gameId 12 and gameNm abc give the route coupon/12/abc. A missing extra
            // becomes the text null.
            String str = sb2.toString() + intent.getStringExtra("gameNm");
            forest.d("onstart!! " + str, new Object[0]);
            navController.navigate(str, options -> Unit.INSTANCE);
        }
    }
}
