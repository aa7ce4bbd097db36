/*
 * Keeps one process-wide StoredIdLifecycle configured with the paidv1 id key, the creation-time
 * key and a log tag.
 */
package app.ads2;

import android.content.Context;

public final class PaidV1Lifecycle  extends StoredIdLifecycle {
	
	public static PaidV1Lifecycle instance;


	public static final PaidV1Lifecycle getInstance(Context context ) {
        // Creation under the class lock yields a single instance, and the context passed on later
        // calls is ignored.
        synchronized(PaidV1Lifecycle.class) {
            if (instance == null) {
                instance = new PaidV1Lifecycle(context);
            }
            return instance;
        }
	}

	public PaidV1Lifecycle(Context context ) {
		super(context, "paidv1_id", "paidv1_creation_time", "PaidV1LifecycleImpl");
    }	
}
