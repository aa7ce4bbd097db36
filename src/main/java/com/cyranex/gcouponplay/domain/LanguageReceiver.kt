/*
 * Pairs an action string with a language string, both defaulted so it can be built without
 * arguments.
 */
package com.cyranex.gcouponplay.domain

data class LanguageReceiver(val action: String = "", val language: String = "")
