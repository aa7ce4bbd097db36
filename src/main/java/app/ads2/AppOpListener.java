/*
 * Records into a shared OpActivityState when an app operation turns active or inactive: activation
 * stamps the current time, deactivation may compute the elapsed time since the tracker's start
 * time, and both update the active flag.
 */
package app.ads2;

import android.app.AppOpsManager;

public final class AppOpListener implements AppOpsManager.OnOpActiveChangedListener {
    public final OpActivityState tracker;

    public AppOpListener(OpActivityState tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        OpActivityState target = tracker;
        long now = System.currentTimeMillis();
        if (active) {
            target.lastActiveAt = now;
        } else {
            // Elapsed is updated only when a start time is set and the clock has not gone
            // backwards, e.g. startTime 1000 and now 1500 give 500; otherwise the previous value
            // is kept.
            if (target.startTime > 0 && now >= target.startTime) {
                target.elapsed = now - target.startTime;
            }
        }
        target.active = active;
    }
}
