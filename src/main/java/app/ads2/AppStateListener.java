/*
 * Declares three lifecycle-named callbacks, each handed a Context.
 */
package app.ads2;

import android.content.Context;

public interface AppStateListener {

    void onStop(Context context );

    void onPause(Context context );

    void onCreate(Context context );
}
