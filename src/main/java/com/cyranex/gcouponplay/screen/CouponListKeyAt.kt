/*
 * Maps a list index to the content type of that item.
 */
package com.cyranex.gcouponplay.screen

class CouponListKeyAt(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
