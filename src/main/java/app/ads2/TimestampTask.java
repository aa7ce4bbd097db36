/*
 * Reflective signal task that invokes a static method, keeps its Long result in a static cache,
 * and writes that value as a long into the SignalMessage held by the builder.
 */
package app.ads2;

import java.lang.reflect.InvocationTargetException;

public final class TimestampTask extends ReflectiveTask {
    public static volatile Long cachedValue;
    public static final Object cacheLock = new Object();

    public TimestampTask(TaskContext context, SignalBuilder signals, int format) {
        super(context, "", "", signals, format, 33);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The value is resolved once through reflection and shared by all instances.
        if (cachedValue == null) {
            synchronized (cacheLock) {
                // Checked again under cacheLock, with a volatile field, so only one thread invokes
                // the method and the others read the stored value.
                if (cachedValue == null) {
                    cachedValue = (Long) method.invoke(null);
                }
            }
        }
        // Locking the builder serializes this write with other code that locks the same builder,
        // and copyOnWrite runs before the setter modifies the builder's instance.
        synchronized (builder) {
            MessageBuilder wrapper = builder;
            // Unboxing throws NullPointerException if the invoked method returned null.
            long value = cachedValue;
            wrapper.copyOnWrite();
            SignalMessage.setLongValue((SignalMessage) wrapper.instance, value);
        }
    }
}
