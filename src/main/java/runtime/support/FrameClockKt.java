/*
 * Finds the FrameClock in a coroutine context and forwards frame requests to it. withFrameNanos
 * takes the context from the continuation, and a context without a clock raises an error instead
 * of returning null.
 */
package runtime.support;

public final class FrameClockKt {

    public static final FrameClock getFrameClock(kotlin.coroutines.a_2 context) {
        int initialFrame = FrameClock.INITIAL_FRAME;
        // Looks the clock up under the single FrameClockKey instance; a null result means no clock
        // was installed in this context.
        FrameClock clock = context.a(FrameClock.FrameClockKey.INSTANCE);
        if (clock == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
                    .toString());
        }
        return clock;
    }

    public static final <R> Object withFrameNanos(ci.l_2<? super Long, ? extends R> onFrame, wh.c_2<? super R> continuation) {
        // The continuation's own context decides which clock receives the request.
        return getFrameClock(continuation.getContext()).withFrameNanos(onFrame, continuation);
    }
}
