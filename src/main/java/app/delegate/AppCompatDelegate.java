/*
 * Base type for the app delegates, holding two nested types: an abstract Callback with a single
 * run method, and ActionBarLayoutParams, margin layout params that add a gravity value.
 */
package app.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import z.n_2;

public abstract class AppCompatDelegate {

    @Deprecated
    public static abstract class Callback {

        public abstract void run();
    }

    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = 0;

        public ActionBarLayoutParams() {

            // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT for width and height.
            super(-2, -2);

            // Only this no-argument constructor sets a non-zero default gravity; every other
            // constructor starts from 0.
            gravity = 8388627;
        }

        public ActionBarLayoutParams(Context context, AttributeSet attrs) {

            super(context, attrs);

            gravity = 0;

            TypedArray a = context.obtainStyledAttributes(attrs, n_2.G);

            // Reads index 0 of the n_2.G styleable, falling back to 0 when the attribute is
            // absent, and recycles the TypedArray so it goes back to the pool.
            gravity = a.getInt(0, 0);

            a.recycle();
        }

        public ActionBarLayoutParams(ActionBarLayoutParams source) {

            super(source);

            gravity = 0;

            // A copy from another ActionBarLayoutParams keeps its gravity.
            gravity = source.gravity;
        }

        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {

            super(source);

            // A plain ViewGroup.LayoutParams source has no gravity, so the result keeps 0.
            gravity = 0;
        }
    }
}
