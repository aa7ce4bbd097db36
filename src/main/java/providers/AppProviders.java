/*
 * Static providers for the Firebase remote config singleton and for the Application; each throws
 * NullPointerException instead of returning null.
 */
package providers;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

/**
 * Application and remote config bindings.
 */
public final class AppProviders {
    public static FirebaseRemoteConfig provideRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fails immediately, naming the call in the message, if getInstance gave null.
        Objects.requireNonNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        return remoteConfig;
    }

    public static Application provideApplication(ApplicationContextModule applicationContextModule) {
        // The Application is resolved by Hilt's Contexts from the context that the module
        // supplies.
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
