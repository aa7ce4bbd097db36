package com.cyranex.gcouponplay.screen

/**
 * Default content type for itemsIndexed: reads the item at the index and yields no content type.
 */
class ItemIndexLookup(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the item is discarded.
        items[index]
        // Every index gets the same null content type.
        return null
    }
}
