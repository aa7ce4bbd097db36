/*
 * Base for schema-driven protocol-buffer messages. Equality, hashing, sizing, writing, merging and
 * initialization checks go to the Schema that SchemaRegistry returns for the concrete class.
 * Subclasses implement dynamicMethod, which yields instances, builders and default instances by
 * selector number. One int packs a caching flag in its high bit and the serialized size in its low
 * 31 bits. The static parse helpers create a mutable instance, merge input into it and make it
 * immutable, turning decoding failures into zzgul.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzgsr;
import com.google.android.gms.internal.ads.zzgul;
import com.google.android.gms.internal.ads.zzgws;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class GeneratedMessage<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends GeneratedBuilder<MessageType, BuilderType>> extends com.google.android.gms.internal.ads.g2_2<MessageType, BuilderType> {
    /**
     * Keyed by message class. Entries come from registerDefaultInstance or are filled lazily by
     * getDefaultInstance.
     */
    private static final Map defaultInstances = new ConcurrentHashMap();
    /**
     * Starts at -1, so the flag bit is set (no caching) and the low bits equal Integer.MAX_VALUE,
     * meaning no size is stored yet.
     */
    private int memoizedSize = -1;
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    // While the high bit is set, sizes and hashes are computed anew instead of cached.
    final boolean isMemoizedSizeUnset() {
        return (this.memoizedSize & Integer.MIN_VALUE) != 0;
    }

    /**
     * Access failures and checked causes are wrapped in RuntimeException. A RuntimeException or
     * Error thrown by the accessor itself is rethrown unchanged.
     */
    public static Object invokeAccessor(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e2) {
            Throwable t = e2.getCause();
            if (t instanceof RuntimeException) {
                throw ((RuntimeException) t);
            } else if (t instanceof Error) {
                throw ((Error) t);
            } else {
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", t);
            }
        }
    }

    /**
     * The flag bit is cleared before publishing, so registered default instances cache their size
     * and hash.
     */
    public static void registerDefaultInstance(Class cls, GeneratedMessage message) {
        message.markMemoizedSizeComputed();
        defaultInstances.put(cls, message);
    }

    /**
     * The casts here and below assume selector 6 yields the default instance, 5 a builder and 4 a
     * new mutable message.
     */
    public final GeneratedMessageLite2 getDefaultInstanceForType() {
        return (GeneratedMessage) dynamicMethod(6, (Object) null);
    }

    public final BuilderLite newBuilderForType() {
        return (GeneratedBuilder) dynamicMethod(5, (Object) null);
    }

    /**
     * Same caching as getSerializedSize, but measured with the given schema. Example: with
     * memoizedSize 0x7FFFFFFF the size is computed, say 42, and stored, so memoizedSize becomes 42
     * and the next call returns 42 without the schema.
     */
    public final int c(Schema schema) {
        int e;
        if (isMemoizedSizeUnset()) {
            e = schema.getSerializedSize(this);

            if (e < 0) {
                throw new IllegalStateException(android.support.v4.media.a_2.f("serialized size must be non-negative, was ", e));
            } else {
                return e;
            }
        } else {
            int cached = this.memoizedSize & Integer.MAX_VALUE;

            if (cached == Integer.MAX_VALUE) {
                e = schema.getSerializedSize(this);

                if (e < 0) {
                    throw new IllegalStateException(android.support.v4.media.a_2.f("serialized size must be non-negative, was ", e));
                } else {
                    // The flag bit is kept and the size goes into the low 31 bits.
                    this.memoizedSize = (e & Integer.MAX_VALUE) | (this.memoizedSize & Integer.MIN_VALUE);
                    return e;
                }
            } else {
                return cached;
            }
        }
    }

    /**
     * Messages of different concrete classes are never equal. Messages of the same class compare
     * field by field through the schema.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Class cls = getClass();
        return SchemaRegistry.INSTANCE.schemaFor(cls).isEqual(this, (GeneratedMessage) o);
    }

    /**
     * When caching is allowed, the hash is stored after the first computation. A real hash of 0
     * looks uncached, so it is recomputed on every call.
     */
    public final int hashCode() {
        if (!isMemoizedSizeUnset()) {
            // zza holds the hash cached by the base class.
            int hash = this.zza;
            if (hash == 0) {
                hash = SchemaRegistry.INSTANCE.schemaFor(getClass()).computeHashCode(this);
                this.zza = hash;
            }
            return hash;
        }
        return SchemaRegistry.INSTANCE.schemaFor(getClass()).computeHashCode(this);
    }

    /**
     * Writes this message into output. It reuses the CodedOutputWriter held in output.G; otherwise
     * it wraps output in a new writer used only for this call.
     */
    public final void mergeFrom(com.google.android.gms.internal.ads.n2_2 output) {
        Schema schema = SchemaRegistry.INSTANCE.schemaFor(getClass());
        CodedOutputWriter writer = output.G;
        if (writer == null) {
            writer = new CodedOutputWriter(output);
        }
        schema.writeTo(this, writer);
    }

    public final GeneratedBuilder createBuilder() {
        return (GeneratedBuilder) dynamicMethod(5, (Object) null);
    }

    public final int getSerializedSize() {
        int e;
        if (isMemoizedSizeUnset()) {
            e = SchemaRegistry.INSTANCE.schemaFor(getClass()).getSerializedSize(this);

            if (e < 0) {
                throw new IllegalStateException(android.support.v4.media.a_2.f("serialized size must be non-negative, was ", e));
            }
        } else {
            e = this.memoizedSize & Integer.MAX_VALUE;

            if (e == Integer.MAX_VALUE) {
                e = SchemaRegistry.INSTANCE.schemaFor(getClass()).getSerializedSize(this);
                if (e < 0) {
                    throw new IllegalStateException(android.support.v4.media.a_2.f("serialized size must be non-negative, was ", e));
                }
                this.memoizedSize = (e & Integer.MAX_VALUE) | (this.memoizedSize & Integer.MIN_VALUE);
            }
        }

        return e;
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(4, (Object) null);
    }

    /**
     * Clearing the flag bit turns caching on and leaves the size bits unchanged.
     */
    public final void markMemoizedSizeComputed() {
        this.memoizedSize &= Integer.MAX_VALUE;
    }

    /**
     * Setting the low bits to MAX_VALUE forces the next size query to recompute, and the flag bit
     * is kept.
     */
    public final void markSerializedSizeUnset() {
        this.memoizedSize = (this.memoizedSize & Integer.MIN_VALUE) |Integer.MAX_VALUE;
    }

    /**
     * Doubles the capacity, using 10 for an empty list: sizes 0, 7 and 20 give 10, 14 and 40.
     */
    public static ProtoList growList(ProtoList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
    }

    /**
     * After merging, the input's last tag must be 0 and the message must be initialized; otherwise
     * zzgul is thrown.
     */
    public static GeneratedMessage parsePartialFrom(GeneratedMessage prototype, zzgsr bytes, ExtensionRegistry registry) throws zzgul {
        CodedInput input = bytes.F();
        GeneratedMessage message = prototype.newMutableInstance();
        try {
            Schema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            schema.mergeFromReader(message, CodedInputReader.forCodedInput(input), registry);
            schema.makeImmutable(message);
        } catch (zzgul ex) {
            // When k() is true, the caught exception is first wrapped in a fresh zzgul. h then
            // receives the partly built message.
            if (ex.k()) {
                ex = new zzgul(ex);
            }
            ex.h(message);
            throw ex;
        } catch (zzgws uninitialized) {
            zzgul ex = uninitialized.a();
            ex.h(message);
            throw ex;
        } catch (IOException iOException) {
            // A zzgul cause is unwrapped and rethrown without calling h. Other IOExceptions are
            // wrapped and passed the message.
            if (iOException.getCause() instanceof zzgul) {
                throw ((zzgul) iOException.getCause());
            }
            zzgul ex = new zzgul(iOException);
            ex.h(message);
            throw ex;
        } catch (RuntimeException e2) {
            // Unchecked exceptions pass through unless they carry a zzgul cause.
            if (e2.getCause() instanceof zzgul) {
                throw ((zzgul) e2.getCause());
            }
            throw e2;
        }
        try {
            input.checkLastTagWas(0);
        } catch (zzgul ex) {
            ex.h(message);
            throw ex;
        }
        checkInitialized(message);
        return message;
    }

    /**
     * Decodes bytes 0 to length of bArr. Unlike parsePartialFrom, it skips the last-tag and
     * initialization checks and does not catch other RuntimeExceptions. Reading past the end
     * becomes zzgul.i().
     */
    public static GeneratedMessage parsePartialFromBytes(GeneratedMessage prototype, byte[] bArr, int length, ExtensionRegistry registry) throws zzgul {
        GeneratedMessage message = prototype.newMutableInstance();
        try {
            Schema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            schema.mergeFromBytes(message, bArr, 0, length, new DecodeRegisters(registry));
            schema.makeImmutable(message);
            return message;
        } catch (IndexOutOfBoundsException e2) {
            zzgul truncated = zzgul.i();
            truncated.h(message);
            throw truncated;
        } catch (zzgul ex) {
            if (ex.k()) {
                ex = new zzgul(ex);
            }
            ex.h(message);
            throw ex;
        } catch (zzgws uninitialized) {
            zzgul ex = uninitialized.a();
            ex.h(message);
            throw ex;
        } catch (IOException iOException) {
            if (iOException.getCause() instanceof zzgul) {
                throw ((zzgul) iOException.getCause());
            }
            zzgul ex = new zzgul(iOException);
            ex.h(message);
            throw ex;
        }
    }

    /**
     * Returns an untouched builder when this equals the default instance. Otherwise copyOnWrite
     * runs first if the builder's instance has its flag bit clear, then this message's fields are
     * merged in through the schema.
     */
    public final GeneratedBuilder toBuilder() {
        GeneratedBuilder builder = (GeneratedBuilder) dynamicMethod(5, (Object) null);
        if (!builder.defaultInstance.equals(this)) {
            if (!builder.instance.isMemoizedSizeUnset()) {
                builder.copyOnWrite();
            }
            GeneratedMessage instance = builder.instance;
            SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).mergeFrom(instance, this);
        }
        return builder;
    }

    public abstract Object dynamicMethod(int method, Object arg);

    /**
     * Output is "# ", then the base class text, then TextFormatter's dump of the fields at indent
     * 0.
     */
    public final String toString() {
        String text = super.toString();
        char[] chars = TextFormatter.CHARS;
        StringBuilder sb = new StringBuilder();

        sb.append("# ");
        sb.append(text);
        TextFormatter.print(this, sb, 0);
        return sb.toString();
    }

    /**
     * Selector 1 returns a cached Byte: 1 and 0 answer directly. Any other value triggers a schema
     * check, and selector 2 then receives this when the check passes or null when it fails.
     */
    public final boolean isInitialized() {
        GeneratedMessage initialized = null;
        byte byteValue = (Byte) dynamicMethod(1, (Object) null);
        if (byteValue == 1) {
            return true;
        } else if (byteValue == 0) {
            return false;
        } else {
            Class cls = getClass();
            boolean result = SchemaRegistry.INSTANCE.schemaFor(cls).isInitialized(this);

            if (true == result) {
                initialized = this;
            }

            dynamicMethod(2, (Object) initialized);
            return result;
        }
    }

    /**
     * Lookup order is the map, then forcing class initialization, whose static code can register
     * an instance, then allocating without a constructor and asking selector 6. Concurrent callers
     * may each compute, and the later put replaces the earlier one.
     */
    public static GeneratedMessage getDefaultInstance(Class cls) {
        Map map = defaultInstances;
        GeneratedMessage instance = (GeneratedMessage) map.get(cls);
        if (instance == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessage) map.get(cls);
        }
        if (instance == null) {
            instance = (GeneratedMessage) ((GeneratedMessage) UnsafeUtil.allocateInstance(cls)).dynamicMethod(6, (Object) null);
            if (instance == null) {
                throw new IllegalStateException();
            }
            map.put(cls, instance);
        }
        return instance;
    }

    /**
     * Returns message unchanged when initialized. Otherwise it passes message to h and throws the
     * zzgul from zzgws.a().
     */
    public static GeneratedMessage checkInitialized(GeneratedMessage message) throws zzgul {
        if (!message.isInitialized()) {
            zzgul ex = new zzgws().a();
            ex.h(message);
            throw ex;
        }
        return message;
    }
}
