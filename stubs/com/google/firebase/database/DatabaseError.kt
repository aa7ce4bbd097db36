// Stand-in for com.google.firebase:firebase-database's DatabaseError and DatabaseException (no
// registry here serves the library).
package com.google.firebase.database

class DatabaseError private constructor(val message: String) {

    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")

    override fun toString(): String = "DatabaseError: $message"

    companion object {
        @JvmStatic
        fun fromException(e: Throwable): DatabaseError = DatabaseError(e.message ?: e.toString())
    }
}

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
