/*
 * Collects view signals by invoking the reflectively resolved method with the view, the activity
 * and the COLLECT_VIEW_STRING flag, then writes the returned values into the shared signals
 * builder. The result array holds two Long values at indexes 0 and 1 and, when the flag is on, a
 * String description at index 2.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;

import app.config.AdConfig;

import java.lang.reflect.InvocationTargetException;

public final class ViewSignalTask extends ReflectiveSignalTask {
    public final View view;
    public final Activity activity;


    public ViewSignalTask(SignalEnvironment environment, SignalsSink sink, int i , View view , Activity activity) {
        super(environment, "", "", sink, i, 62);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // A null view skips collection and leaves the builder untouched.
        if (this.view == null) {
            return;
        }
		// The flag is read once, so the invoke call and the optional description write use the
		// same value even if the config changes meanwhile.
		boolean intBow = (Boolean) AdConfig.INSTANCE.flags.get(AdFlags.COLLECT_VIEW_STRING);

        Object[] results = (Object[]) method.invoke(null, view , activity , intBow);
        // Writes hold the builder's lock, so the values from one result are not interleaved with
        // another task's writes.
        synchronized (this.builder) {
            long startValue = ((Long) results[0]).longValue();
            this.builder.copyOnWrite();
            SignalsProto.setStartValue((SignalsProto) this.builder.instance, startValue);
            long endValue = ((Long) results[1]).longValue();
            this.builder.copyOnWrite();
            SignalsProto.setEndValue((SignalsProto) this.builder.instance, endValue);


            if (intBow) {
				String description = (String) results[2];
				this.builder.copyOnWrite();
				SignalsProto.setViewDescription((SignalsProto) this.builder.instance, description);
		    }
        }
    }
}
