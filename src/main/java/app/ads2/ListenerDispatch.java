/*
 * Relays lifecycle notifications to every listener in its set: start goes through the shared
 * StartAction instance, and visibility through a lambda that calls notifyVisible on each listener
 * cast to LifecycleListener.
 */
package app.ads2;

import java.util.Set;

public final class ListenerDispatch extends ListenerSet implements LifecycleListener {
    public ListenerDispatch(Set set) {
        super(set);
    }

    @Override
    public final void notifyStart() {
        dispatch(events.StartAction.INSTANCE);
    }

    @Override
    public final void notifyVisible() {
        dispatch(listener -> ((LifecycleListener) listener).notifyVisible());
    }
}
