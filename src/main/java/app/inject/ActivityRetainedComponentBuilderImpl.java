/*
 * Carries one singleton component into every retained component it builds. Calls can chain because
 * the holder setter returns the builder.
 */
package app.inject;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component for one activity. No binding here uses the saved-state holder.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonCImpl;

    public ActivityRetainedComponentBuilderImpl(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is dropped; returning this keeps chained calls working.
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        // Every call returns a new component sharing the same singleton parent.
        return new ActivityRetainedComponentImpl(singletonCImpl);
    }
}
