/*
 * One adapter class implements several callback interfaces, and each method casts delegate to the
 * type it needs. get returns the delegate for kind 1 and builds a BackendContext from it
 * otherwise. The latch constructor's adapter counts down on success, failure or cancel. Other
 * methods record ad-request timing, post measurement events, read a cached settings file, or route
 * token exchange and sign-in through a handler delegate. Calling a method whose cast does not
 * match the held delegate throws ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.firebase_auth_api.zzsm;
import com.google.android.gms.internal.firebase_auth_api.zzza;
import com.google.firebase.auth.zze;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import app.ads2.ErrorListener;
import app.ads2.EventLogger;
import app.ads2.LogEventTask;
import app.ads2.ResponseListener;
import app.delegate.ObjectWrapper;
import app.measurement.EventSink;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementLogs;
import app.security.AuthCallbacks;
import app.security.AuthRequest;
import app.security.RefreshTokenRequest;
import app.security.SignInContinuation;
import app.security.TokenResultCallback;
import app.security.VerifyAssertionResult;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class TaskAdapter
    implements ErrorListener, EventLogger, EventSink, app.tasks.TaskListener, app.inject.Provider {

  /**
   * Selects the branch in get(); the other methods depend only on what delegate holds.
   */
  public final int kind;
  /**
   * Holds a latch, file, handler, listener or other object depending on the constructor; only
   * constructors assign it here.
   */
  public Object delegate;

  public TaskAdapter() {
    this.kind = 1;
  }

  public TaskAdapter(final androidx.activity.result.b_2 handler) {
    this.kind = 3;
    this.delegate = handler;
  }

  public TaskAdapter(final Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  /**
   * The client argument is not kept. The adapter holds a latch of count 1 that the first
   * onSuccess, onFailure or onCanceled releases.
   */
  public TaskAdapter(final app.sessions.SessionClient client) {
    this.kind = 5;
    this.delegate = new CountDownLatch(1);
  }

  public TaskAdapter(final app.persistence.FileStore fileStore) {
    this.kind = 7;
    // The settings file is resolved once here and read later by readCachedSettings.
    this.delegate = fileStore.getFile("com.crashlytics.settings.json");
  }

  /**
   * Token-only sign-in: no raw user info and no credential are passed on.
   */
  public static void signInWithToken(final TaskAdapter adapter,
      final zzza token,
      final String providerId,
      final Boolean isNewUser,
      final app.callbacks.CallbackHolder callbacks,
      final TokenResultCallback callback) {
    adapter.signInWithCredential(token, null, providerId, isNewUser, null, callbacks, callback);
  }

  /**
   * A result with needsConfirmation or a non-empty errorMessage is a failure and is reported
   * through onFailureWithCredential. Otherwise a token built from the result's fields is used to
   * sign in.
   */
  public static void completeSignIn(final TaskAdapter adapter,
      final VerifyAssertionResult result,
      final app.callbacks.CallbackHolder callbacks,
      final TokenResultCallback callback) {
    Status status;
    boolean failed;
    if (!result.needsConfirmation && TextUtils.isEmpty(result.errorMessage)) {
      failed = false;
    } else {
      failed = true;
    }

    if (failed) {
      zze credential = result.toCredential();
      String email = result.email;
      String tenantId = result.tenantId;
      if (result.needsConfirmation) {
        // needsConfirmation takes priority over errorMessage and maps to status code 17012; other
        // failures derive the status from the message.
        status = new Status(17012, (String) null);
      } else {
        status = app.autherrors.ErrorStatus.fromMessage(result.errorMessage);
      }

      zzsm failure = new zzsm(status, credential, email, tenantId);

      // A RemoteException while delivering the failure is logged and not rethrown; in both cases
      // no sign-in follows.
      try {
        ((AuthCallbacks) callbacks.callback).onFailureWithCredential(failure);
        return;
      } catch (RemoteException e) {
        ((app.logging.TaggedLogger) callbacks.logger)
            .error("RemoteException when sending failure result with credential",
                e);
        return;
      }
    }

    // expiresIn is boxed into the token together with the token type "Bearer", and the credential
    // is rebuilt from the result.
    adapter.signInWithCredential(
        new zzza(result.refreshToken, result.idToken, Long.valueOf(result.expiresIn), "Bearer"),
        result.rawUserInfo, result.providerId, result.isNewUser, result.toCredential(),
        callbacks, callback);
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 1:
        return this.delegate;
      default:
        Context context = ((app.backend.ContextHolder) this.delegate).getContext();
        return new app.backend.BackendContext(context);
    }
  }

  @Override
  public final void logSuccess(int type, long startTimeMs) {
    // Elapsed time is the wall-clock difference; a start of 1000 with now at 1250 records 250 ms.
    long now = System.currentTimeMillis();
    ((app.services.AdRequestSession) this.delegate).metrics.recordSuccess(type, now - startTimeMs);
  }

  @Override
  public final void onSuccess(Object result) {
    ((CountDownLatch) this.delegate).countDown();
  }

  @Override
  public final void onErrorResponse(zzamp error) {
    ((ResponseListener) this.delegate).onError(error);
  }

  @Override
  public final void onCanceled() {
    ((CountDownLatch) this.delegate).countDown();
  }

  @Override
  public final void logEvent(String name, Bundle params) {
    MeasurementLogs logs;
    // An empty name (the app id, per the error text) only logs an error when logs exist. Otherwise
    // the event is posted to the scheduler and logged later by LogEventTask.
    if (TextUtils.isEmpty((CharSequence) name)) {
      logs = ((MeasurementContext) this.delegate).logs;
      if (logs != null) {
        logs.active().errorLog.log("AppId not known when logging event", "_err");
      }

    } else {
      ((MeasurementContext) this.delegate).scheduler().post(new LogEventTask(this, name, params));
    }
  }

  @Override
  public final void logFailure(int type, long startTimeMs, String reason) {
    // Only the elapsed time and reason are forwarded; the two middle values are always null here.
    long now = System.currentTimeMillis();
    ((app.services.AdRequestSession) this.delegate)
        .metrics.recordFailure(type, now - startTimeMs, (String) null, (String) null, reason);
  }

  @Override
  public final void onFailure(Exception error) {
    ((CountDownLatch) this.delegate).countDown();
  }

  /** Reads the cached settings file; returns null when it is missing or unreadable. */
  public final JSONObject readCachedSettings() {
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
    }

    JSONObject settings = null;
    FileInputStream stream = null;
    // Any failure, such as a bad cast or malformed JSON, is logged and leaves settings null. The
    // close helper runs in finally even when stream is still null.
    try {
      File file = (File) this.delegate;
      if (file.exists()) {
        stream = new FileInputStream(file);
        String content = CommonUtils.m(stream);
        settings = new JSONObject(content);
      } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
      }
    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
    } finally {
      CommonUtils.a(stream, "Error while closing settings cache file.");
    }

    return settings;
  }

  /**
   * An empty token fails the precondition. When the parsed token's j0() is true it goes straight
   * to the callback. Otherwise its field F seeds a RefreshTokenRequest sent through the handler
   * delegate with the callback wrapped.
   */
  public final void exchangeToken(String token, TokenResultCallback callback) {
    app.checks.Preconditions.checkNotEmpty(token);
    zzza parsed = zzza.h0(token);
    if (parsed.j0()) {
      callback.onTokenResult(parsed);
    } else {
      String refreshToken = parsed.F;
      RefreshTokenRequest request = new RefreshTokenRequest(refreshToken);
      ((androidx.activity.result.b_2) this.delegate).K0(request, new ObjectWrapper(callback));
    }
  }

  public final void requestCredential(AuthRequest request, app.callbacks.CallbackHolder callbacks) {
    // A null callbacks throws before anything is sent to the handler.
    Objects.requireNonNull(callbacks, "null reference");
    ((androidx.activity.result.b_2) this.delegate)
        .J0(request, new app.handlers.CredentialResultCallback(this, callbacks));
  }

  public final void signInWithCredential(
                                          zzza token,
                                          String rawUserInfo,
                                          String providerId,
                                          Boolean isNewUser,
                                          zze credential,
                                          app.callbacks.CallbackHolder callbacks,
                                          TokenResultCallback callback) {
    // Both callbacks are checked before the token is read. Only token.G is sent, wrapped; the full
    // token and other arguments travel in the SignInContinuation.
    Objects.requireNonNull(callback, "null reference");
    Objects.requireNonNull(callbacks, "null reference");
    String accessToken = token.G;
    ObjectWrapper request = new ObjectWrapper(accessToken);
      ((androidx.activity.result.b_2) this.delegate)
        .L0(request, new SignInContinuation(callback, providerId, rawUserInfo, isNewUser,
            credential, callbacks, token));
  }
}
