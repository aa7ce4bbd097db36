/*
 * Orders SupportGame values by gameName, and both arguments must be non-null.
 */
package com.cyranex.gcouponplay.viewmodel

import com.cyranex.gcouponplay.domain.SupportGame

class SupportGameNameComparator : Comparator<SupportGame> {
    override fun compare(a: SupportGame?, b: SupportGame?): Int = compareValues(
        a!!.gameName,
        b!!.gameName
    )
}
