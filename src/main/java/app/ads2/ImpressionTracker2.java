/*
 * Gates view lifecycle callbacks on a first click. The shared started flag flips once, on the
 * first onClick, which dispatches an impression and the view attach. Until then onStart and
 * onDestroy do nothing. Afterwards, onStart dispatches once and resets processed signals, and
 * onDestroy dispatches destroy.
 */
package app.ads2;

import android.view.View;

import app.core.ViewEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionTracker2 implements ViewEventListener {

    public Object impressionTracker;
    /**
     * Set to a fresh AtomicBoolean(false) by the five-argument constructor and read by every
     * callback.
     */
    public Object started;
    public Object singleDispatch;
    public Object processedSignals;
    public Object viewAttachDispatcher;
    public Object impressionDispatcher;


    public ImpressionTracker2(AdLifecycleDispatcher lifecycleDispatcher, SingleDispatch singleDispatch, ProcessedSignals processedSignals, ViewAttachDispatcher viewAttachDispatcher,
                       ImpressionDispatcher impressionDispatcher) {
        this.started = new AtomicBoolean(false);
        
        this.impressionTracker = lifecycleDispatcher;
        this.singleDispatch = singleDispatch;
        this.processedSignals = processedSignals;
        this.viewAttachDispatcher = viewAttachDispatcher;
        this.impressionDispatcher = impressionDispatcher;
    }

    public ImpressionTracker2() {
    }

    public final ImpressionSession newSession( ) {
        return new ImpressionSession(this);
    }

    @Override
    public final void onDestroy() {
        if (((AtomicBoolean)this.started).get()) {
            ((AdLifecycleDispatcher) this.impressionTracker).dispatchDestroy();
        }
    }

    @Override
    public final void onStart() {
        if (((AtomicBoolean)this.started).get()) {
            ((SingleDispatch) this.singleDispatch).dispatchOnce();
            ((ProcessedSignals) this.processedSignals).reset();
        }
    }

    @Override
    public final synchronized void onClick(View view) {
        boolean firstClick;
        // compareAndSet lets only the first click dispatch. Later clicks find the flag already
        // true and do nothing.
        firstClick = ((AtomicBoolean)this.started).compareAndSet(false, true);
        if (firstClick) {
            ((ImpressionDispatcher) this.impressionDispatcher).dispatchImpression();
            ((ViewAttachDispatcher) this.viewAttachDispatcher).onViewAttached(view);
        }
    }
}
