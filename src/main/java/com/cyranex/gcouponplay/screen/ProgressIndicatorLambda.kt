/*
 * Supplies a function value that does nothing when called.
 */
package com.cyranex.gcouponplay.screen

internal fun CircularProgressIndicatorLambda(): () -> Unit {
  return {}
}
