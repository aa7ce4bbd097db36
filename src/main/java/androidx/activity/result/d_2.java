/*
 * A launcher bound to registry J under key H with contract I. c0 launches with the request code
 * registered for H, and A0 passes H to J.g.
 */
package androidx.activity.result;

public final class d_2 extends b_2 {
    public final e J;
    public final String H;
    public final d.a_2 I;

    @Override
    public final void c0(Object input) {
        Integer requestCode = (Integer) J.c.get(H);
        // A missing entry in J.c for this key means the launcher is not registered there, so
        // launching fails with an IllegalStateException.
        if (requestCode == null) {
            throw new IllegalStateException(android.support.v4.media.a_2.g("Attempting to launch an unregistered ActivityResultLauncher with contract ")
                    .append(I).append(" and input ").append(input)
                    .append(". You must ensure the ActivityResultLauncher is registered before calling launch().")
                    .toString());
        }
        // The key is added to J.e before J.c runs and is removed again if J.c throws. A failed
        // launch therefore does not leave the key in J.e, and the exception is rethrown.
        J.e.add(H);
        try {
            J.c(requestCode, I, input);
            return;
        } catch (Exception failure) {
            J.e.remove(H);
            throw failure;
        }
    }

    public d_2(e registry, String key, d.a_2 contract) {
        J = registry;
        H = key;
        I = contract;
    }

    @Override
    public final void A0() {
        J.g(H);
    }
}
