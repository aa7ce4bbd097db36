package app.inject;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponent singletonCImpl;
    /**
     * Alias of this, handed to every ActivityComponentBuilder created by activityComponentBuilder().
     */
    public final ActivityRetainedComponentImpl componentImpl = this;
    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
        // The raw provider returns a new RetainedLifecycleImpl on every get(). The wrapping by
        // DoubleCheck.provider decides what getActivityRetainedLifecycle() hands back.
        this.lifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonCImpl, this.componentImpl);
    }

    public static final class RetainedLifecycleProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
