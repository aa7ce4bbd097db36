/*
 * Builds a new MediationAdTask on each get(). Its providers must be an AdTaskParamsFactory and an
 * AdSettingsFactory, or the casts fail.
 */
package app.ads2;

public final class JrProviderFactory implements Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;

    public JrProviderFactory(Provider firstProvider, Provider secondProvider)
    {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public final MediationAdTask get() {
        return new MediationAdTask(((AdTaskParamsFactory) this.firstProvider).get(), ((AdSettingsFactory) this.secondProvider).get());
    }
}
