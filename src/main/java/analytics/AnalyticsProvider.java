package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Hands the default FirebaseAnalytics to the repositories and view models.
 */
public final class AnalyticsProvider {
    public static FirebaseAnalytics provideAnalytics() {
        return AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }
}
