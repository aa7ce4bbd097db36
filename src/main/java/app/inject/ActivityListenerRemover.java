/*
 * Removal handle for one listener on a ComponentActivity: e() calls remove with the stored
 * listener on the activity's T, and does nothing when the activity is null.
 */
package app.inject;

import androidx.activity.ComponentActivity;

public final class ActivityListenerRemover implements f0.n_2 {
    public final ComponentActivity activity;
    public final b3.a_2 listener;

    public ActivityListenerRemover(ComponentActivity componentActivity, b3.a_2 listener) {
        this.activity = componentActivity;
        this.listener = listener;
    }

    @Override
    public final void e() {
        ComponentActivity componentActivity = this.activity;
        if (componentActivity != null) {
            componentActivity.T.remove(this.listener);
        }
    }
}
