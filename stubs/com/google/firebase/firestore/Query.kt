// Stand-in for com.google.firebase:firebase-firestore's Query, CollectionReference,
// DocumentReference, QuerySnapshot, DocumentSnapshot and FieldValue (no registry here serves the
// library), over the documents in the local JSON data file (see FirebaseFirestore.kt).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import example.local.LocalData
import java.util.UUID

/**
 * Each query re-reads its collection on every get or listener check and keeps the documents whose
 * fields equal every whereEqualTo value as JSON. Documents come in the data file's order, not in
 * ascending document-id order as Firestore returns them.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, JsonElement>>
) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to FirebaseFirestore.gson.toJsonTree(value)))

    fun get(): Task<QuerySnapshot> = try {
        Tasks.forResult(snapshot())
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(::snapshot, listener)

    private fun snapshot(): QuerySnapshot {
        val documents = firestore.read(LocalData.split(collectionPath)) as? JsonObject ?: JsonObject()
        return QuerySnapshot(documents.entrySet()
            .filter { (_, data) -> filters.all { (field, value) -> (data as? JsonObject)?.get(field) == value } }
            .map { (id, data) -> DocumentSnapshot(id, data as? JsonObject) })
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    /** A reference to a new document with a random id. */
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$collectionPath/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    internal val location: List<String> get() = listOf(FirebaseFirestore.ROOT) + LocalData.split(path)

    fun get(): Task<DocumentSnapshot> = try {
        Tasks.forResult(DocumentSnapshot(id, firestore.read(LocalData.split(path)) as? JsonObject))
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }

    fun set(data: Any): Task<Void> = FirebaseFirestore.gson.toJsonTree(data).let { value ->
        firestore.write { put(location, value) }
    }

    /** Changes the given fields of an existing document; FieldValue.increment adds to the stored number. */
    fun update(data: Map<String, Any?>): Task<Void> = try {
        val document = firestore.read(LocalData.split(path)) as? JsonObject
            ?: throw FirebaseFirestoreException("No document to update: $path")
        data.forEach { (field, value) ->
            document.add(field, if (value is FieldValue) value.applyTo(document.get(field)) else FirebaseFirestore.gson.toJsonTree(value))
        }
        firestore.write { put(location, document) }
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    override fun equals(other: Any?): Boolean = other is QuerySnapshot && other.documents == documents
    override fun hashCode(): Int = documents.hashCode()
}

class DocumentSnapshot internal constructor(val id: String, private val data: JsonObject?) {
    fun <T> toObject(valueType: Class<T>): T? = data?.let { FirebaseFirestore.gson.fromJson(it, valueType) }

    override fun equals(other: Any?): Boolean = other is DocumentSnapshot && other.id == id && other.data == data
    override fun hashCode(): Int = id.hashCode()
}

abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(current: JsonElement?): JsonElement

    companion object {
        @JvmStatic
        fun increment(l: Long): FieldValue = object : FieldValue() {
            override fun applyTo(current: JsonElement?): JsonElement {
                val number = (current as? JsonPrimitive)?.takeIf { it.isNumber }?.asNumber
                return if (number == null) JsonPrimitive(l)
                else if (number.toDouble() % 1.0 == 0.0) JsonPrimitive(number.toLong() + l)
                else JsonPrimitive(number.toDouble() + l)
            }
        }
    }
}
