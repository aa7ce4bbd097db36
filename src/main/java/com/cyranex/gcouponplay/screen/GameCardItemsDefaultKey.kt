package com.cyranex.gcouponplay.screen

/** Default per-item callback of the game card list; returns null for every item. */
object GameCardItemsDefaultKey : (Any) -> Any? {
    /**
     * Returns null for every item, so no item gets a key from this callback.
     */
    override fun invoke(index: Any): Any? = null
}
