/*
 * Injects the main activity once, when its context becomes available, by asking the activity's
 * component for its injector.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cyranex.gcouponplay.MainActivity;

public final class MainActivityInjectionListener implements OnContextAvailableListener {

    public final BaseMainActivity activity;

    public MainActivityInjectionListener(final BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated context callback does not inject
            // twice.
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
