package runtime.support;

/**
 * Supplies frame times to callers of withFrameNanos; looked up in a coroutine context under
 * FrameClockKey.
 */

public interface FrameClock extends kotlin.coroutines.a_2.a_3 {

	/**
	 * initialFrame() always returns 0, so INITIAL_FRAME is 0.
	 */
	int INITIAL_FRAME = initialFrame();

	static int initialFrame() {
		return 0;
	}

	
	<R> Object withFrameNanos(ci.l_2<? super Long, ? extends R> onFrame, wh.c_2<? super R> continuation);
	
	public static final class FrameClockKey implements kotlin.coroutines.a_2.b_2<FrameClock> { 
		
		/**
		 * Contexts are queried with this one shared instance.
		 */
		public static final FrameClockKey INSTANCE = new FrameClockKey();
		   
		public FrameClockKey() {
	    }
	}
}
