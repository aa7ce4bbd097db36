/*
 * Forwards adapter callbacks to the listener wrapper's target, casting it to AdLoadListener on
 * each call, so a target of any other type throws ClassCastException.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerForwarder extends AdapterCallbackStub {

    public final ListenerWrapper listener;

    public AdListenerForwarder(ListenerWrapper listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(String title) {
        // The adapter's text is not forwarded; a fixed message is reported instead.
        ((AdLoadListener) listener.target).onAdFailed(0, "Adapter returned null.");
    }

    @Override
    public final void onError(zze error) {
        ((AdLoadListener) listener.target).onAdError(error);
    }

    @Override
    public final void onSuccess() {
        ((AdLoadListener) listener.target).onAdLoaded();
    }
}
