// Stand-in for com.google.firebase:firebase-database (FirebaseDatabase, DatabaseReference), which no
// registry here serves. Reads and writes the local JSON data file of example.local.LocalData; value
// listeners get the current value on the main thread, and again whenever a write changes it.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import example.local.LocalData
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseDatabase private constructor() {

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, LocalData.split(path))

    private class Registration(val path: List<String>, val listener: ValueEventListener) {
        var delivered = false
        var last: JsonElement? = null
    }

    private val registrations = CopyOnWriteArrayList<Registration>()

    init {
        LocalData.addWatcher { post { registrations.forEach(::deliver) } }
    }

    internal fun add(path: List<String>, listener: ValueEventListener) {
        val registration = Registration(path, listener)
        registrations.add(registration)
        post { deliver(registration) }
    }

    internal fun remove(path: List<String>, listener: ValueEventListener) {
        registrations.removeAll { it.path == path && it.listener === listener }
    }

    // Sends the value at the listener's path unless it was already sent unchanged; an unreadable
    // data file cancels the listener, as a permission error would.
    private fun deliver(registration: Registration) {
        if (registration !in registrations) return
        val value = try {
            LocalData.get(registration.path)
        } catch (e: Exception) {
            registrations.remove(registration)
            registration.listener.onCancelled(DatabaseError.fromException(e))
            return
        }
        if (registration.delivered && value == registration.last) return
        registration.delivered = true
        registration.last = value
        registration.listener.onDataChange(DataSnapshot(registration.path.lastOrNull(), value))
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val default by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = default
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String): DatabaseReference = DatabaseReference(database, path + LocalData.split(pathString))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.add(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.remove(path, listener)
    }

    /** Stores a value (primitives, lists, maps or objects, mapped by field name); null removes the node. */
    fun setValue(value: Any?): Task<Void> = try {
        LocalData.set(path, value?.let { LocalData.gson.toJsonTree(it) })
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(DatabaseException(e.message ?: "write failed", e))
    }
}
