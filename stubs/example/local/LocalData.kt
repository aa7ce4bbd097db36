// Stand-in storage behind the Firebase Realtime Database, Firestore and Storage stand-ins and the
// coupon API stand-in server: one JSON data file, read into memory; writes stay in memory.
// The file is the Java system property gcoupon.data (default stubs/data/sample.json, relative to
// the working directory); naming another file loads that one on the next access.
// Layout: Realtime Database paths at the top level, Firestore collections under "firestore"
// ({collection: {documentId: {...}}}), Storage download URLs under "storage" ({path: url}).
package example.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object LocalData {
    const val DATA_PROPERTY = "gcoupon.data"
    const val DEFAULT_FILE = "stubs/data/sample.json"

    /**
     * Maps JSON onto the app's classes the way Firebase does: fields by name, missing fields keep
     * the defaults of the no-argument constructor (a class without one fails), enums by constant
     * name (an unknown name fails), whole numbers read as Long when the target is Object.
     */
    val gson: Gson = GsonBuilder()
        .disableJdkUnsafe()
        .registerTypeAdapterFactory(StrictEnums)
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .create()

    private var loadedFrom: String? = null
    private var root: JsonObject = JsonObject()
    private var loadError: Exception? = null
    private val watchers = CopyOnWriteArrayList<Runnable>()

    /** The file the data comes from, per the setting. */
    fun file(): File = File(System.getProperty(DATA_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_FILE)

    @Synchronized
    private fun root(): JsonObject {
        val file = file()
        if (file.path != loadedFrom) {
            loadedFrom = file.path
            loadError = null
            root = try {
                file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
            } catch (e: Exception) {
                loadError = IllegalStateException("data file ${file.path} cannot be read: ${e.message}", e)
                JsonObject()
            }
        }
        loadError?.let { throw it }
        return root
    }

    fun split(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

    /** A copy of the node at [path], or null when nothing is stored there; throws if the file is unreadable. */
    @Synchronized
    fun get(path: List<String>): JsonElement? {
        var node: JsonElement? = root()
        for (key in path) {
            node = when {
                node is JsonObject -> node.get(key)
                node is JsonArray && key.toIntOrNull() in 0 until node.size() -> node.get(key.toInt())
                else -> null
            }
        }
        return node?.takeUnless { it.isJsonNull }?.deepCopy()
    }

    /** Stores [value] at [path] (null removes it), creating parents, then tells the watchers. */
    fun set(path: List<String>, value: JsonElement?) {
        update { put(path, value) }
    }

    /** Runs several puts as one change, then tells the watchers once. */
    fun update(block: Writer.() -> Unit) {
        synchronized(this) { Writer(root()).block() }
        watchers.forEach { it.run() }
    }

    class Writer internal constructor(private val root: JsonObject) {
        fun put(path: List<String>, value: JsonElement?) {
            require(path.isNotEmpty()) { "cannot replace the root" }
            var parent: JsonObject = root
            for (key in path.dropLast(1)) {
                val next = parent.get(key)
                parent = if (next is JsonObject) next else JsonObject().also { parent.add(key, it) }
            }
            if (value == null || value.isJsonNull) parent.remove(path.last()) else parent.add(path.last(), value.deepCopy())
        }
    }

    fun addWatcher(watcher: Runnable) {
        watchers.add(watcher)
    }

    private object StrictEnums : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            if (!Enum::class.java.isAssignableFrom(raw) || raw == Enum::class.java) return null
            val enumClass = if (raw.isEnum) raw else raw.superclass
            val constants = enumClass.enumConstants.associateBy { (it as Enum<*>).name }
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    if (value == null) out.nullValue() else out.value((value as Enum<*>).name)
                }

                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) return null.also { reader.nextNull() }
                    val name = reader.nextString()
                    return (constants[name] ?: throw IllegalArgumentException(
                        "Could not find enum value of ${enumClass.name} for value \"$name\""
                    )) as T
                }
            }
        }
    }
}
