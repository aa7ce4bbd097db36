/*
 * A ListenerSet whose reset sends the RESET action to its listeners while holding this object's
 * lock.
 */
package app.ads2;

import app.events.ListenerActions;

import java.util.Set;

public final class ProcessedSignals extends ListenerSet   {
    public ProcessedSignals(Set set ) {
        super(set);
    }

    public final synchronized void reset() {
        dispatch(ListenerActions.RESET);
    }

}
