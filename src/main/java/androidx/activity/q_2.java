/*
 * A lifecycle k_2 that also exposes an OnBackPressedDispatcher through c().
 */
package androidx.activity;

public interface q_2 extends androidx.lifecycle.k_2 {
    OnBackPressedDispatcher c();
}
