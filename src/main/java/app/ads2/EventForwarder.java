/*
 * Forwards ad load results to every listener in its set: a loaded ad is wrapped in an EventAction
 * with code 6, a failure in a TaggedValue with code 11, and each is passed to dispatch.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbvg;

import java.util.Set;

public final class EventForwarder extends ListenerSet implements ResultListener {
    public EventForwarder(Set set) {
        super(set);
    }

    @Override
    public final void onAdLoaded(zzbvg scarAd) {
        dispatch(new EventAction(scarAd, 6));
    }

    @Override
    public final void onAdFailed(LoadError error) {
        dispatch(new support.TaggedValue(error, 11));
    }
}
