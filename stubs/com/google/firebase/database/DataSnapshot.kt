// Stand-in for com.google.firebase:firebase-database's DataSnapshot and GenericTypeIndicator (no
// registry here serves the library): a value read from the local JSON data file, mapped onto the
// app's classes like Firebase does (see example.local.LocalData.gson).
package com.google.firebase.database

import com.google.gson.JsonElement
import example.local.LocalData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DataSnapshot internal constructor(
    val key: String?,
    private val value: JsonElement?
) {
    fun <T> getValue(t: GenericTypeIndicator<T>): T? {
        val superclass = t.javaClass.genericSuperclass
        if (superclass !is ParameterizedType || superclass.rawType != GenericTypeIndicator::class.java) {
            throw DatabaseException("Not a direct subclass of GenericTypeIndicator: $superclass")
        }
        return convert(superclass.actualTypeArguments[0])
    }

    private fun <T> convert(type: Type): T? = try {
        value?.let { LocalData.gson.fromJson<T>(it, type) }
    } catch (e: RuntimeException) {
        throw DatabaseException("Failed to convert value at $key to $type: ${e.message}", e)
    }
}

abstract class GenericTypeIndicator<T>
