/*
 * An n_2 whose a() hands itself to the handler given at construction.
 */
package androidx.activity;

public final class p_2 extends n_2 {
    public final ci.l_2<n_2, sh.e> d;

    public p_2(boolean enabled, ci.l_2<? super n_2, sh.e> handler) {
        super(enabled);
        d = (ci.l_2<n_2, sh.e>) handler;
    }

    @Override
    public final void a() {
        d.P(this);
    }
}
