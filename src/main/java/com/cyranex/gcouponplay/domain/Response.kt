/*
 * Represents an operation's state: loaded data, an error message, or still loading.
 */
package com.cyranex.gcouponplay.domain

sealed class Response<out T> {

    data class Success<out T>(val data : T) : Response<T>()
    data class Error(val message : String) : Response<Nothing>()
    object Loading : Response<Nothing>()
}
