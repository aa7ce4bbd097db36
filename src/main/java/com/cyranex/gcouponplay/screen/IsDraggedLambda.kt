/*
 * Reads the dragged state each time it is called, not when it is built.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.runtime.State

internal class IsDraggedLambda(private val isDraggedState: State<Boolean>) : Function0<Boolean> {
    override fun invoke(): Boolean = isDraggedState.value
}
