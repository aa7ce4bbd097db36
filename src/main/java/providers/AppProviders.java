package providers;

import android.app.Application;

import app.checks.NullChecks;
import app.cloud.CloudApp;
import app.config.RemoteConfig;
import app.config.RemoteConfigRegistry;
import app.contexts.ContextUtils;
import app.inject.ProviderFactory;
import app.modules.ContextModule;

import java.util.Objects;

/**
 * Application and remote config bindings.
 */
public final class AppProviders implements ProviderFactory {
    public static RemoteConfig provideRemoteConfig() {
        // Looks up the instance registered under "firebase"; a null result fails the check below
        // instead of being returned.
        RemoteConfig remoteConfig = CloudApp.getInstance().get(RemoteConfigRegistry.class).get("firebase");
        NullChecks.checkExpressionNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        return remoteConfig;
    }

    public static Application provideApplication(ContextModule p) {
        Application application = ContextUtils.getApplication(p.context);
        // A provider may not return null, so a missing application fails here with
        // NullPointerException.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
