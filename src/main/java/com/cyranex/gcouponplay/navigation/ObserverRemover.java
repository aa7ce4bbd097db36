/*
 * Keeps an owner and an observer, and when e() is called, passes the observer to c() on the object
 * that the owner's b() returns.
 */
package com.cyranex.gcouponplay.navigation;

import androidx.lifecycle.i_2;
import androidx.lifecycle.k_2;

import runtime.support.n_2;

public final class ObserverRemover implements n_2 {
    public final k_2 owner;
    public final i_2 observer;


    public ObserverRemover(k_2 owner, i_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    // Detaches the observer from the owner when disposed
    @Override
    public final void e() {
        owner.b().c(observer);
    }

}
