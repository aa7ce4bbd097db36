package com.cyranex.gcouponplay.screen

// Default content type: every item gets the same (null) type
object CouponListKeyOf : (Any?) -> Any? {
    /**
     * Returning null for every item gives all items the same content type.
     */
    override fun invoke(item: Any?): Any? = null
}
