/*
 * Builds a ConfigTask on each get() from two static TaskExecutors, a config source and a lazily
 * wrapped provider.
 */
package app.ads2;

public final class ConfigProviderFactory implements Factory {
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;
    public final Provider providerD;

    public ConfigProviderFactory(Provider sourceProvider, Provider lazyProvider)
    {
        // The time and executor providers are fixed defaults, not constructor arguments.
        TimeProvider timeProvider = TimeProviders.DEFAULT;
        ExecutorProvider executorProvider = ExecutorProviders.DEFAULT;
        this.providerA = timeProvider;
        this.providerB = executorProvider;
        this.providerC = sourceProvider;
        this.providerD = lazyProvider;
    }

    /**
     * providerC must be a ConfigSourceFactory or the cast fails. Both static executors are
     * null-checked before the task is built. providerD is passed through Lazies.lazy rather than
     * read now.
     */
    public final ConfigTask get() {
        TaskExecutor executorB = com.google.android.gms.internal.ads.l_2.b;
        app.checks.Checks.checkNotNull(executorB);
        TaskExecutor executorA = com.google.android.gms.internal.ads.l_2.a;
        app.checks.Checks.checkNotNull(executorA);
        return new ConfigTask(executorB, executorA, ((ConfigSourceFactory) this.providerC).get(), Lazies.lazy(this.providerD));
    }
}
