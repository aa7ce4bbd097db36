/*
 * Assembles a new RequestCoordinator on each get() from a context, the static executor l_2.a, a
 * fresh RequestTimer, client info, a signal queue, an ArrayDeque and an f0_2 value, all read from
 * their providers at call time.
 */
package app.ads2;

import android.content.Context;

import java.util.ArrayDeque;

public final class JqProviderFactory implements Factory {
    public final Provider contextProvider;
    public final Provider bProvider;
    public final Provider cProvider;
    public final Provider dProvider;
    public final Provider dequeProvider;
    public final Provider fProvider;
    public final Provider eventProvider;

    public Object get()
    {
        // contextProvider, cProvider and dProvider are cast to concrete factory types, so any
        // other Provider implementation fails here with ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        TaskExecutor executor = com.google.android.gms.internal.ads.l_2.a;
        app.checks.Checks.checkNotNull(executor);
        // A new timer is made per call, so separate coordinators do not share one.
        RequestTimer timer = new RequestTimer();
        // Client info is read through the factory's own provider field and must be non-null.
        ClientInfo clientInfo = (ClientInfo) ((ClientInfoFactory) this.cProvider).provider.get();
        app.checks.Checks.checkNotNull(clientInfo);
        return new RequestCoordinator(context, executor, timer, clientInfo, ((SignalQueueFactory) this.dProvider).get(), (ArrayDeque) this.dequeProvider.get(), (com.google.android.gms.internal.ads.f0_2) this.eventProvider.get());
    }

    public JqProviderFactory(Provider contextProvider, Provider bProvider, Provider cProvider, Provider dProvider, Provider dequeProvider, Provider fProvider, Provider eventProvider)
    {
        this.contextProvider = contextProvider;
        this.bProvider = bProvider;
        this.cProvider = cProvider;
        this.dProvider = dProvider;
        this.dequeProvider = dequeProvider;
        this.fProvider = fProvider;
        this.eventProvider = eventProvider;
    }
}
