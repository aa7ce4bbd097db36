/*
 * Activity base like the main activity base, but with its own injection listener: it supplies a
 * Hilt activity component and Hilt's view model factory. Injection is registered in the
 * constructor to run once a context exists, and the component manager is made lazily on the first
 * generatedComponent call.
 */
package app.inject;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseSchemeActivity extends ComponentActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public BaseSchemeActivity() {
        super();
        addOnContextAvailableListener(new SchemeActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check lets later calls skip the lock, the inner one stops a second manager,
        // and volatile makes a manager built on one thread visible fully formed on others.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
