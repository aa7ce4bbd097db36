/*
 * Application class that sets up the Kakao SDK when the process starts and keeps one app-open
 * manager in a static field. It gives WorkManager a configuration that uses an injected worker
 * factory. It also offers a one-time first-run check backed by shared preferences. The worker
 * factory must be set before WorkManager asks for its configuration.
 */
package com.cyranex.gcouponplay;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.kakao.sdk.common.KakaoSdk;
import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.SdkIdentifier;
import com.kakao.sdk.common.model.ServerHosts;

import app.inject.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class App extends BaseApplication implements Configuration.Provider {
    public static final Companion companion = new Companion();
    public HiltWorkerFactory workerFactory;
    public static AppOpenManager openManager;

    @Override
    public void onCreate() {
        super.onCreate();

        String kakaoKey = getString(R.string.kakao_share_app_key);
        // The custom scheme is the literal prefix kakao followed by the app key taken from
        // resources.
        String customScheme = "kakao" + kakaoKey;
        SdkIdentifier sdkIdentifier = new SdkIdentifier();
        // The SDK fields are set directly, with default hosts and logging off, before the context
        // info is assigned.
        KakaoSdk.hosts = new ServerHosts();
        KakaoSdk.loggingEnabled = false;
        ApplicationContextInfo applicationContextInfo = new ApplicationContextInfo(
                this, kakaoKey,
                customScheme,
                sdkIdentifier
        );
        KakaoSdk.applicationContextInfo = applicationContextInfo;

        // The manager is stored statically so other code can reach it, and it is replaced each
        // time onCreate runs.
        openManager = new AppOpenManager(this);
    }


    // True on the first launch after install only; the flag is stored at once.
    public final boolean checkFirstRun() {
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            preferences.edit().putBoolean("isFirstRun", false).apply();
        }
        return isFirstRun;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        // WorkManager logs from debug level up.
        builder.setMinimumLoggingLevel(Log.DEBUG);
        HiltWorkerFactory factory = this.workerFactory;
        // An unset factory fails with an uninitialized-property error instead of building a
        // configuration without one. The throw after that call is never reached, because the call
        // itself always throws.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
            throw null;
        }
        builder.setWorkerFactory(factory);
        return builder.build();
    }

    public static final class Companion {
    }
}
