/*
 * Adapts a Kotlin no-argument function into a dialog button listener that runs it on every click,
 * whatever the dialog or button.
 */
package app.inject;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final Function0<?> action;

    public ActionClickListener(final Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        action.invoke();
    }
}
