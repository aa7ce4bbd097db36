/*
 * Sends CompletionAction to its listeners; the synchronized check-and-set of dispatched keeps two
 * concurrent callers from both dispatching.
 */
package app.ads2;

import java.util.Set;

public final class SingleDispatch extends ListenerSet {
    public boolean dispatched = false;

    public SingleDispatch(Set set) {
        super(set);
    }

    // Notifies the listeners at most once.
    public final synchronized void dispatchOnce() {
        if (!dispatched) {
            dispatch(CompletionAction.INSTANCE);
            // The flag is set only after dispatch returns, so if dispatch throws, a later call
            // tries again.
            dispatched = true;
        }
    }
}
