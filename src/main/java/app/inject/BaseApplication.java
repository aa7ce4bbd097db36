/*
 * Application base that owns the app-wide Hilt component and injects the App subclass during
 * onCreate. The component manager calls the supplier to build a SingletonComponent around this
 * application's context, and generatedComponent returns that component.
 */
package app.inject;

import android.app.Application;

import com.cyranex.gcouponplay.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run per instance; the casts require this object to be
        // an App and the component to be an AppInjector, or onCreate throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.generatedComponent()).injectApp((App) this);
        }
        super.onCreate();
    }
}
