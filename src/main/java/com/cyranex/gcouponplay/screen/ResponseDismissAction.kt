/*
 * Wraps a dismiss callback as a function object that forwards each call.
 */
package com.cyranex.gcouponplay.screen

internal class ResponseDismissAction(
    val onDismissRequest: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onDismissRequest()
  }
}
