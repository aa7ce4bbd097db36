/*
 * Runs doWork and routes any Exception it throws to the optional ResultSink through fail. With no
 * sink the exception is dropped, and Errors still propagate since only Exception is caught.
 */
package app.ads2;

import app.result.ResultSink;

public abstract class SafeRunnable implements Runnable {
    public final ResultSink listener;

    public SafeRunnable() {
        this.listener = null;
    }

    public SafeRunnable(ResultSink listener) {
        this.listener = listener;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch(Exception e) {
            fail(e);
        } 
    }

    public final void fail(Exception exc) {
        if (this.listener != null) {
            this.listener.setError(exc);
        }
    }
}
