package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cyranex.gcouponplay.SchemeActivity;

public final class SchemeActivityInjector implements OnContextAvailableListener {

    public final BaseSchemeActivity activity;

    public SchemeActivityInjector(final BaseSchemeActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        BaseSchemeActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            SchemeActivityComponent component = (SchemeActivityComponent) activity.generatedComponent();
            SchemeActivity schemeActivity = (SchemeActivity) activity;
            component.injectSchemeActivity();
        }
    }
}
