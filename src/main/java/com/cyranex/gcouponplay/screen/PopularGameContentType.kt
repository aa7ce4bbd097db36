package com.cyranex.gcouponplay.screen

// Content type of a row: every row shares the default null type.
class PopularGameContentType(private val items: List<*>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Indexing throws for an index outside the list, even though the item itself is unused.
        items[index]
        return null
    }
}
