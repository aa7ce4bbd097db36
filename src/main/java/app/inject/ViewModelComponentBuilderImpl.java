/*
 * Collects the parents and saved state that a view-model component needs and creates it in build,
 * with setters returning this so calls chain.
 */
package app.inject;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the parent components and a SavedStateHandle for building a view-model component. The
 * handle stays null until it is assigned.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final SingletonComponent singletonComponent;

    /**
     * Not final: savedStateHandle sets it, and each build reads its current value.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(SingletonComponent singletonComponent,
                                          ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The lifecycle argument is dropped; the built component never receives it.
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        // Each call makes a new component; calling build before savedStateHandle passes null.
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
