/*
 * Asks Google Play services whether the advertising ID is a fake one meant for debug logging, then
 * publishes that answer to the shared NetworkLogger flags and logs it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import app.ads2.NetworkLogger;
import app.ads2.AdUtil;

public final class AdDebugLoggingUpdater extends BackgroundTask {
    public final Context context;

    public AdDebugLoggingUpdater(Context context) {
        this.context = context;
    }

    @Override
    public final void updateAdDebugLogging() {
        boolean isAdIdFakeForDebugLogging;
        try {
            isAdIdFakeForDebugLogging = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            AdUtil.logError("Fail to get isAdIdFakeForDebugLogging", e);
            // Any failure to query counts as debug logging disabled, so the state below is still
            // marked known rather than left pending.
            isAdIdFakeForDebugLogging = false;
        }
        // Record that the debug logging state is known, together with its value
        synchronized (NetworkLogger.lock) {
            NetworkLogger.debugLoggingStateKnown = true;
            NetworkLogger.debugLoggingEnabled = isAdIdFakeForDebugLogging;
        }
        // A true result logs as "Update ad debug logging enablement as true".
        AdUtil.logMessage("Update ad debug logging enablement as ".concat(String.valueOf(isAdIdFakeForDebugLogging)));
    }
}
