/*
 * Supplies the context held by an ApplicationContextModule, and throws NullPointerException with
 * the @Provides message if that context is null.
 */
package providers;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

/**
 * Context binding.
 */
public final class ContextProvider {
    public static Context provideContext(ApplicationContextModule applicationContextModule) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
