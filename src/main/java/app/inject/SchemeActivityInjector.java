package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SchemeActivityInjector implements OnContextAvailableListener {

    public final BaseSchemeActivity activity;

    public SchemeActivityInjector(final BaseSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!activity.injected) {
            activity.injected = true;
            SchemeActivityComponent component = (SchemeActivityComponent) activity.generatedComponent();
            component.injectSchemeActivity();
        }
    }
}
