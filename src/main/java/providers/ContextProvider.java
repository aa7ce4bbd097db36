package providers;

import android.content.Context;

import app.inject.ProviderFactory;
import app.modules.ContextModule;

import java.util.Objects;

/**
 * Context binding.
 */
public final class ContextProvider implements ProviderFactory {
    public static Context provideContext(ContextModule p) {
        Context context = p.context;
        // Fails with NullPointerException when the module holds no context, because the provider
        // may not return null.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
