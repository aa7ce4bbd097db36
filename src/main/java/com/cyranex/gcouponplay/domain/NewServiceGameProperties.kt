/*
 * Holds a single mutable display flag, true unless set otherwise.
 */
package com.cyranex.gcouponplay.domain

data class NewServiceGameProperties(var display: Boolean = true)
