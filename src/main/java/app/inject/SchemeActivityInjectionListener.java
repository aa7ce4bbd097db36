/*
 * Runs the scheme activity's injection on the first context-available callback.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SchemeActivityInjectionListener implements OnContextAvailableListener {

    public final BaseSchemeActivity activity;

    public SchemeActivityInjectionListener(final BaseSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // Guarded by the activity's injected flag, which is set before injecting so later
        // callbacks skip it.
        if (!activity.injected) {
            activity.injected = true;
            ((SchemeActivityInjector) activity.generatedComponent()).injectSchemeActivity();
        }
    }
}
