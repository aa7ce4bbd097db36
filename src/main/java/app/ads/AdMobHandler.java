/*
 * Wraps the base message handler so that its failures get reported. processMessage sends any
 * Throwable to the crash reporter when a context exists and the REPORT_ERRORS flag reads true,
 * then rethrows it. handleMessage instead swallows Exceptions after passing them to the shared
 * state's reportException.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.ads2.AdMessageHandler;
import app.ads2.HandlerFlags;

public final class AdMobHandler extends AdMessageHandler {

  public AdMobHandler(final Looper looper) {
    super(looper);
  }

  @Override
  public final void processMessage(final Message message) {
    try {
      super.processMessage(message);
    } catch (Throwable error) {
      AdHelper helper = app.services.AdServices.instance.helper;
      Context context = app.services.AdServices.instance.state.context;
      if (context != null) {
        boolean report;
        try {
          // Reading the flag may throw IllegalStateException; that counts as not reporting, and
          // the original error is still rethrown.
          report = ((Boolean) HandlerFlags.REPORT_ERRORS.get()).booleanValue();
        } catch (IllegalStateException e) {
          report = false;
        }

        if (report) {
          app.crashes.CrashReporter.report(context, error);
        }
      }

      // Rethrowing keeps the caller's failure behaviour; reporting only adds a side effect.
      throw error;
    }
  }

  @Override
  public final void handleMessage(final Message message) {
    try {
      super.handleMessage(message);
    } catch (Exception e) {
      app.services.AdServices.instance.state.reportException(e, "AdMobHandler.handleMessage");
    }
  }
}
