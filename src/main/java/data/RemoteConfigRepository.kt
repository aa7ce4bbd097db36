package data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Remote Config values the view models read. Values come from the last activated fetch; an
 * unset key reads as 0 or "".
 */
class RemoteConfigRepository(
    val firebaseRemoteConfig: FirebaseRemoteConfig,
) {
    // Minutes that must pass after a coupon interstitial before the next one is due
    val interstitialFrequency: Long
        get() = firebaseRemoteConfig.getLong(INTERSTITIAL_FREQUENCY)

    // How the add-account ad is shown, one of DisplayAdType's type strings
    val accountAdType: String
        get() = firebaseRemoteConfig.getString(ACCOUNT_AD_TYPE)

    companion object {
        const val INTERSTITIAL_FREQUENCY = "interstitialFrequency"
        const val ACCOUNT_AD_TYPE = "accountAdType"
    }
}
