package app.inject;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the parent components and a SavedStateHandle for building a view-model component. The
 * handle stays null until it is assigned.
 */
public final class ActivityRetainedComponentImpl2 implements ViewModelComponentBuilder {

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final SingletonComponent singletonComponent;

    public SavedStateHandle savedStateHandle;

    public ActivityRetainedComponentImpl2(SingletonComponent singletonComponent,
                                          ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityRetainedComponentImpl2 savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl2 viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
