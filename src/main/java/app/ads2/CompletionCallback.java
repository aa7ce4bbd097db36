/*
 * Binder-style interface whose single method signals that an operation completed.
 */
package app.ads2;

import android.os.IInterface;

public interface CompletionCallback extends IInterface {
    void onComplete();
}
