/*
 * Holds Callback objects in a public ArrayList and runs them in reverse order, so the callback
 * added last runs first.
 */
package tasks;

import java.util.ArrayList;

import lists.Converters;

public final class CallbackList {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    // Runs the callbacks from last to first.
    public final void runAll() {
        ArrayList<Callback> arrayList = this.callbacks;
        // x only moves downward, so callbacks appended during the run are not reached in this
        // pass.
        for (int x = Converters.lastIndex(arrayList); -1 < x; x--) {
            arrayList.get(x).run();
        }
    }
}
