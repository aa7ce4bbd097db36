package app.inject;

import androidx.lifecycle.SavedStateHandle;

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
}
