package app.inject;

import android.app.Activity;

public final class ActivityComponentBuilder implements pf.a_2 {
    /**
     * The constructor does not set this, so it starts as null.
     */
    public Activity activity;
    public final SingletonComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonCImpl = singletonComponent;
        this.activityRetainedCImpl = activityRetainedComponentImpl;
    }
}
