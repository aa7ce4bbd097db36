/*
 * Handles a task for MainActivity. It always logs the remote config's c() value, and only when
 * task.q() is true passes that value on to checkAppUpdate.
 */
package app.inject;

import com.cyranex.gcouponplay.MainActivity;

public final class RemoteConfigListener implements o9.c_2 {
    public final MainActivity activity;

    @Override
    public final void b(o9.g_2 task) {
        MainActivity mainActivity = this.activity;
        int zeroCode = MainActivity.ZERO_CODE;
        di.g_2.f(mainActivity, "this$0");
        di.g_2.f(task, "it");
        StringBuilder builder = android.support.v4.media.a_2.g("firebaseRemoteConfig isUpdate ");
        builder.append(mainActivity.getFirebaseRemoteConfig().c());
        wl.a_2.a.a(builder.toString());
        // When q() is false the value is still logged, but the update check is skipped.
        if (task.q()) {
            mainActivity.checkAppUpdate(mainActivity.getFirebaseRemoteConfig().c());
        }
    }

    public RemoteConfigListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
