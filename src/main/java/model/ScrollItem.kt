package model

import java.util.UUID

/**
 * One entry of an auto-scrolling row. The same value may appear several times in a row, so each
 * entry carries its own id to serve as the lazy list key.
 */
data class ScrollItem<T>(val value: T, val id: String = UUID.randomUUID().toString())
