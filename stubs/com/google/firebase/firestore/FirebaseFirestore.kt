// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestore, WriteBatch,
// ListenerRegistration, EventListener, FirebaseFirestoreException), which no registry here serves.
// Collections live under "firestore" in the local JSON data file of example.local.LocalData
// ({collection: {documentId: {field: value}}}); writes stay in memory. Snapshot listeners get the
// current result on the main thread, and again whenever a write changes it.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import example.local.LocalData
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands out collections and batches over the shared LocalData file; every write goes through
 * write, whose Task is already complete when it returns, unlike Firestore's, which completes
 * later. Each LocalData watcher callback reruns every registered listener check on the main
 * looper. listen remembers the last value it delivered to each listener, skips equal results, and
 * drops the listener after its first read error.
 */
class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> {
        val batch = batch()
        batchFunction.apply(batch)
        return batch.commit()
    }

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    init {
        LocalData.addWatcher { main { listeners.forEach { it() } } }
    }

    internal fun <T> listen(read: () -> T, listener: EventListener<T>): ListenerRegistration {
        var last: Any? = Unit
        lateinit var check: () -> Unit
        check = {
            if (check in listeners) {
                try {
                    val value = read()
                    if (value != last) {
                        last = value
                        listener.onEvent(value, null)
                    }
                } catch (e: FirebaseFirestoreException) {
                    listeners.remove(check)
                    listener.onEvent(null, e)
                }
            }
        }
        listeners.add(check)
        main(check)
        return ListenerRegistration { listeners.remove(check) }
    }

    internal fun read(path: List<String>): JsonElement? = try {
        LocalData.get(listOf(ROOT) + path)
    } catch (e: Exception) {
        throw FirebaseFirestoreException(e.message ?: "unavailable")
    }

    internal fun write(block: LocalData.Writer.() -> Unit): Task<Void> = try {
        LocalData.update(block)
        Tasks.forResult(null)
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    } catch (e: Exception) {
        Tasks.forException(FirebaseFirestoreException(e.message ?: "unavailable"))
    }

    private fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        internal const val ROOT = "firestore"

        /** Firestore's mapping: LocalData's, plus Timestamp as an ISO-8601 instant ({seconds, nanoseconds} also read). */
        internal val gson: Gson = LocalData.gson.newBuilder()
            .registerTypeAdapter(Timestamp::class.java, object : TypeAdapter<Timestamp>() {
                override fun write(out: JsonWriter, value: Timestamp?) {
                    if (value == null) out.nullValue()
                    else out.value(Instant.ofEpochSecond(value.seconds, value.nanoseconds.toLong()).toString())
                }

                override fun read(reader: JsonReader): Timestamp? = when (reader.peek()) {
                    JsonToken.NULL -> null.also { reader.nextNull() }
                    JsonToken.STRING -> Instant.parse(reader.nextString()).let { Timestamp(it.epochSecond, it.nano) }
                    else -> LocalData.gson.fromJson<JsonObject>(reader, JsonObject::class.java).let {
                        Timestamp(it.get("seconds").asLong, it.get("nanoseconds")?.asInt ?: 0)
                    }
                }
            })
            .create()

        private val default by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = default
    }
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<LocalData.Writer.() -> Unit>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch {
        val value = FirebaseFirestore.gson.toJsonTree(data)
        writes += { put(documentRef.location, value) }
        return this
    }

    fun commit(): Task<Void> = firestore.write { writes.forEach { it() } }

    fun interface Function {
        fun apply(batch: WriteBatch)
    }
}

fun interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class FirebaseFirestoreException(message: String) : Exception(message)
