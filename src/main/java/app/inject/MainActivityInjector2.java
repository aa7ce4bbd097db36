package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cyranex.gcouponplay.MainActivity;

public final class MainActivityInjector2 implements OnContextAvailableListener {

    public final BaseMainActivity activity;

    public MainActivityInjector2(final BaseMainActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        BaseMainActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
