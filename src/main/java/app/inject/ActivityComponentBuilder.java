/*
 * Builds ActivityComponentImpl instances for one activity-retained scope, passing on the singleton
 * and retained parents given at construction.
 */
package app.inject;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;
    public final SingletonComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonCImpl = singletonComponent;
        this.activityRetainedCImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Returns this builder, so the call can be chained before build().
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // Each call returns a new component, which receives only the two parent components.
        return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
    }
}
