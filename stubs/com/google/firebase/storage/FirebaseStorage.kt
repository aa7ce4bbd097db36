// Stand-in for com.google.firebase:firebase-storage (FirebaseStorage, StorageReference,
// StorageException), which no registry here serves. Download URLs come from "storage" in the local
// JSON data file of example.local.LocalData ({"logo/<gameId>.webp": "<url>"}); a path without an
// entry fails like a missing object.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import example.local.LocalData

class FirebaseStorage private constructor() {

    fun getReference(location: String): StorageReference = StorageReference(location.trimStart('/'))

    companion object {
        private val default by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = default
    }
}

class StorageReference internal constructor(val path: String) {

    val downloadUrl: Task<Uri>
        get() = try {
            val url = LocalData.get(listOf("storage"))?.asJsonObject?.get(path)?.asString
                ?: throw StorageException("Object does not exist at location: $path")
            Tasks.forResult(Uri.parse(url))
        } catch (e: Exception) {
            Tasks.forException(e as? StorageException ?: StorageException(e.message ?: "storage unavailable"))
        }
}

class StorageException(message: String) : Exception(message)
