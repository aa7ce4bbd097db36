/*
 * Declares a signal collector whose methods return strings built from a Context, an optional
 * string, a view and an activity. It is fed views, motion events, stack traces and raw touch
 * values through its record and attach methods.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface ClickSignals {
    String collectSignals(Context context ); 
    String collectAdSignals(Context context , String str , View view);

    void attachView(View view);

    void recordMotion(android.view.MotionEvent motionEvent  );

    void recordStack(java.lang.StackTraceElement[] stackTraceElementArr  );

    @Deprecated 
    void recordTouch( int i ,  int i2 ,  int i3 ); 

    String collectClickSignals(Context context ,  String str ,  View view ,  Activity activity  ); 
    String collectViewSignals(Context context ,  View view ,  Activity activity  );
}
