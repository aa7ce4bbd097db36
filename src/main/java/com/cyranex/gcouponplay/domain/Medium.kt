package com.cyranex.gcouponplay.domain

/**
 * Describes a medium by its MediumType, IMAGE by default, plus url and preview strings.
 */
data class Medium(var type: MediumType = MediumType.IMAGE, var url: String = "", var preview: String = "")
