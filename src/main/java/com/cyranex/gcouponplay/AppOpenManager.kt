package com.cyranex.gcouponplay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.inject.AppOpenFullScreenCallback
import app.inject.AppOpenLoadCallback
import com.cyranex.gcouponplay.domain.AppProperties
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import kotlin.properties.Delegates

/**
 * Holds the app-open ad: shown at start when the properties ask for it (MainActivity) and when the
 * app comes back to the foreground. The properties come from "appProperties" in the Realtime
 * Database and are kept on the device, so the next start can decide before they arrive.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isLoadingAd = false
    @JvmField var isShowingAd = false
    @JvmField var loadTime: Long = 0
    @JvmField var shouldShowOnLoad = false
    @JvmField val logTag = "AppOpenManager"
    @JvmField val tag = "AppOpenManager"
    private var currentActivity: Activity? = null
    private var returning = false

    // Set once the first properties arrive; they are then kept for the next start.
    var propertiesLoaded: Boolean by Delegates.observable(false) { _, _, loaded ->
        if (loaded) {
            application.getSharedPreferences(tag, Application.MODE_PRIVATE).edit()
                .putString("appProperties", Gson().toJson(appProperties)).apply()
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        FirebaseDatabase.getInstance().getReference("appProperties").addValueEventListener(PropertiesListener(this))
        loadAd()
    }

    // The properties of the last run (defaults before any arrived)
    fun getLocalAppProperties(): AppProperties {
        val json = application.getSharedPreferences(tag, Application.MODE_PRIVATE).getString("appProperties", null)
        return json?.let { Gson().fromJson(it, AppProperties::class.java) } ?: appProperties
    }

    fun loadAd() {
        if (isLoadingAd || isAdAvailable()) return
        isLoadingAd = true
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unitId), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = System.currentTimeMillis()
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(logTag, "onAdFailedToLoad: $loadAdError")
                    isLoadingAd = false
                }
            })
    }

    // An ad is usable for four hours after it loaded.
    fun isAdAvailable(): Boolean =
        appOpenAd != null && System.currentTimeMillis() - loadTime < 4 * 3600 * 1000L

    /**
     * Shows the ad, or loads one and shows it when it arrives; onShowCallback runs once the ad is
     * gone, or at once when none can be shown. A load that takes longer than awaitDisplayAdTime is
     * not waited for.
     */
    fun showAdIfAvailable(activity: Activity, onShowCallback: () -> Unit) {
        if (isShowingAd) return
        if (!isAdAvailable()) {
            shouldShowOnLoad = true
            var done = false
            val once = { if (!done) { done = true; onShowCallback() } }
            isLoadingAd = true
            AppOpenAd.load(activity, activity.getString(R.string.app_open_ad_unitId), AdRequest.Builder().build(),
                AppOpenLoadCallback(this, activity, once))
            Handler(Looper.getMainLooper()).postDelayed({
                if (shouldShowOnLoad) { shouldShowOnLoad = false; once() }
            }, getLocalAppProperties().awaitDisplayAdTime)
            return
        }
        appOpenAd?.setFullScreenContentCallback(app.inject.AppOpenDismissCallback(this, onShowCallback))
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    // Back in the foreground: the open ad, when the properties allow it
    override fun onStart(owner: LifecycleOwner) {
        // The first start is MainActivity's (showStartOpenAd)
        if (!returning) { returning = true; return }
        val activity = currentActivity ?: return
        if (!appProperties.showAppOpenAd || isShowingAd || !isAdAvailable()) return
        appOpenAd?.setFullScreenContentCallback(AppOpenFullScreenCallback(this))
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    companion object {
        @JvmField
        var appProperties = AppProperties()
    }
}
