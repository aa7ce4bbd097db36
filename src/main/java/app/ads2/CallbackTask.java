/*
 * Packs many small deferred callbacks into one Runnable. The constructor stores two untyped
 * arguments and a kind, and run casts those arguments according to kind and performs one action.
 * Kind 0 and the default branch report player events through an EventCollector. Kinds 1 to 8
 * forward strings, errors, views or built responses to listeners and reporters. Kind 9 starts
 * periodic event reporting once and appends a built event to a shared batch. Callers must pass
 * arguments whose types match the kind, or run fails with a ClassCastException.
 */
package app.ads2;

import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import app.ads.AdLog;
import app.ads.AppInfo;
import app.config.AdConfig;
import app.core.AdRuntime;
import app.device.PackageReader;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbrj;
import runtime.support.CrossProcessLock;

import java.util.AbstractCollection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run. Values of 10 and above, and negatives, fall to the default
     * player-event branch.
     */
    public final int kind;
    /**
     * first and second are cast only inside run, so a mismatch with kind is not caught at
     * construction.
     */
    public final Object first;
    public final Object second;

    public CallbackTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Sends event code 1019 carrying the message to the collector reached through the
                // handle's PlayerComponent. The EventInfo is created first so the same instance is
                // passed to send and placed inside the payload.
                ListenerHandle handle = (ListenerHandle) this.first;
                String message = (String) this.second;
                Objects.requireNonNull(handle);
                int sdkInt = PlatformInfo.sdkInt;
                PlayerComponent component = (PlayerComponent) handle.target;
                EventCollector collector = (EventCollector) component.player.p;
                final EventInfo eventInfo = collector.createEventInfo();
                collector.send(eventInfo, 1019, new com.google.android.gms.internal.ads.f_2(eventInfo, message, 13, null));
                return;
            // Passes the string straight to the delegate of the holder's web view.
            case 1:
                ((WebViewDelegate) ((WebViewHolder) this.first).webView.delegate).receive((String) this.second);
                return;
            case 2:
                VideoPlayerAdapter adapter = (VideoPlayerAdapter) this.first;
                String error = (String) this.second;
                // With no listener set the error is dropped silently. Otherwise it is reported
                // under a fixed adapter label.
                if (adapter.listener != null) {
                    ((DefaultVideoListener) adapter.listener).reportError("ExoPlayerAdapter error", error);
                    return;
                }
                return;
            case 3:
                // On every run, the reporter's errorReporter field is replaced with one built for
                // its context, and then the throwable is reported.
                AttributionReporter reporter = (AttributionReporter) this.first;
                Throwable throwable = (Throwable) this.second;
                (reporter.errorReporter = ErrorReporter.forContext(reporter.context)).report(throwable, "AttributionReporting");
                return;
            case 4:
                EventEmitter emitter = (EventEmitter) this.first;
                Object event = this.second;
                // Any Throwable from emit is caught, so a failing emitter is recorded and logged
                // rather than thrown out of run.
                try {
                    emitter.emit(event);
                    return;
                } catch (Throwable failure) {
                    AdRuntime.instance.crashReporter.recordError(failure, "EventEmitter.notify");
                    AdLog.logWithThrowable("Event emitter exception.", failure);
                    return;
                }
            case 5:
                EventRelay relay = (EventRelay) this.first;
                relay.target.accept((String) this.second);
                return;
            case 6:
                ResponseSource source = (ResponseSource) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                // A RemoteException from building or delivering the response is logged, and run
                // returns normally.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    callback.onResponse(source.build());
                    return;
                } catch (RemoteException e) {
                    AdUtil.error("", e);
                    return;
                }
            case 7:
                // Tracking needs both the VIEW_TRACKING_ENABLED flag and an active
                // ViewTrackingState. If either is off, the task does nothing.
                BooleanFlag viewTrackingFlag = AdFlags.VIEW_TRACKING_ENABLED;
                if (((Boolean) AdConfig.INSTANCE.flags.get(viewTrackingFlag)).booleanValue()) {
                    if (ViewTrackingState.INSTANCE.active) {
                        ((ViewTracker) this.first).track((View) this.second);
                        return;
                    }
                    return;
                }
                return;
            // Forwards the stored error to the listener in the forwarder's params.
            case 8:
                ((AdErrorForwarder) this.first).params.listener.onAdError((zze) this.second);
                return;
            case 9:
                com.google.android.gms.internal.ads.f0_2 eventReporter = (com.google.android.gms.internal.ads.f0_2) this.first;
                AdEventRecord record = (AdEventRecord) this.second;
                Objects.requireNonNull(eventReporter);
                // Under the static Q lock, M is checked and set before any scheduling, so the
                // start-up below runs at most once per reporter even when several kind-9 tasks
                // race.
                synchronized (com.google.android.gms.internal.ads.f0_2.Q) {
                    if (!eventReporter.M) {
                        eventReporter.M = true;
                        if (com.google.android.gms.internal.ads.f0_2.a()) {
                            AppInfo appInfo = AdRuntime.instance.appInfo;
                            eventReporter.I = AppInfo.getAppIdentifier(eventReporter.F);
                            eventReporter.J = PackageReader.INSTANCE.getVersionCode(eventReporter.F);
                            int intValue = ((Integer) AdConfig.INSTANCE.flags.get(AdFlags.REPORT_INTERVAL_MS)).intValue();
                            if (((Boolean) AdConfig.INSTANCE.flags.get(AdFlags.USE_FIXED_DELAY)).booleanValue()) {
                                com.google.android.gms.internal.ads.l_2.d.scheduleWithFixedDelay(eventReporter, intValue, intValue, TimeUnit.MILLISECONDS);
                            } else {
                                com.google.android.gms.internal.ads.l_2.d.scheduleAtFixedRate(eventReporter, intValue, intValue, TimeUnit.MILLISECONDS);
                            }
                        }
                    }
                }
                // A null record still triggers the start-up above but adds nothing to the batch.
                if (com.google.android.gms.internal.ads.f0_2.a()) {
                    if (record == null) {
                        return;
                    }
                    synchronized (com.google.android.gms.internal.ads.f0_2.P) {
                        // Events are dropped, not queued, once the batch in H holds
                        // MAX_QUEUED_EVENTS entries. With a limit of 100 and 100 entries held, the
                        // next record is discarded.
                        if (((EventBatch) eventReporter.H.instance).size() < ((Integer) AdConfig.INSTANCE.flags.get(AdFlags.MAX_QUEUED_EVENTS)).intValue()) {
                            // Each setter is preceded by copyOnWrite, the order used for every
                            // builder in this code before writing to builder.instance, and new
                            // fields should follow it.
                            MessageBuilder eventBuilder = EventProto.newBuilder();
                            int requestType = record.requestType;
                            eventBuilder.copyOnWrite();
                            EventProto.setRequestType((EventProto) eventBuilder.instance, requestType);
                            boolean success = record.success;
                            eventBuilder.copyOnWrite();
                            EventProto.setSuccess((EventProto) eventBuilder.instance, success);
                            long timestamp = record.timestamp;
                            eventBuilder.copyOnWrite();
                            EventProto.setTimestamp((EventProto) eventBuilder.instance, timestamp);
                            eventBuilder.copyOnWrite();
                            EventProto.setPlatform((EventProto) eventBuilder.instance);
                            String sdkVersion = eventReporter.G.sdkVersion;
                            eventBuilder.copyOnWrite();
                            EventProto.setSdkVersion((EventProto) eventBuilder.instance, sdkVersion);
                            String appId = eventReporter.I;
                            eventBuilder.copyOnWrite();
                            EventProto.setAppId((EventProto) eventBuilder.instance, appId);
                            String release = Build.VERSION.RELEASE;
                            eventBuilder.copyOnWrite();
                            EventProto.setOsRelease((EventProto) eventBuilder.instance);
                            eventBuilder.copyOnWrite();
                            EventProto.setOsType((EventProto) eventBuilder.instance);
                            int networkType = record.networkType;
                            eventBuilder.copyOnWrite();
                            EventProto.setNetworkType((EventProto) eventBuilder.instance, networkType);
                            int statusCode = record.statusCode;
                            eventBuilder.copyOnWrite();
                            EventProto.setStatusCode((EventProto) eventBuilder.instance, statusCode);
                            long versionCode = eventReporter.J;
                            eventBuilder.copyOnWrite();
                            EventProto.setVersionCode((EventProto) eventBuilder.instance, versionCode);
                            int attempt = record.attempt;
                            eventBuilder.copyOnWrite();
                            EventProto.setAttempt((EventProto) eventBuilder.instance, attempt);
                            String adUnitId = record.adUnitId;
                            eventBuilder.copyOnWrite();
                            EventProto.setAdUnitId((EventProto) eventBuilder.instance, adUnitId);
                            String requestId = record.requestId;
                            eventBuilder.copyOnWrite();
                            EventProto.setRequestId((EventProto) eventBuilder.instance, requestId);
                            String adapterName = record.adapterName;
                            eventBuilder.copyOnWrite();
                            EventProto.setAdapterName((EventProto) eventBuilder.instance, adapterName);
                            // The adapter version stays an empty string when K has no entry for
                            // the adapter name or the entry has no version.
                            String adapterVersion = "";
                            zzbrj versionInfo = null;
                            AdapterInfo adapterInfo = eventReporter.K.lookup(record.adapterName);
                            if (!(adapterInfo == null || (versionInfo = adapterInfo.version) == null)) {
                                adapterVersion = versionInfo.toString();
                            }
                            eventBuilder.copyOnWrite();
                            EventProto.setAdapterVersion((EventProto) eventBuilder.instance, adapterVersion);
                            String errorMessage = record.errorMessage;
                            eventBuilder.copyOnWrite();
                            EventProto.setErrorMessage((EventProto) eventBuilder.instance, errorMessage);
                            String errorDomain = record.errorDomain;
                            eventBuilder.copyOnWrite();
                            EventProto.setErrorDomain((EventProto) eventBuilder.instance, errorDomain);
                            String responseInfo = record.responseInfo;
                            eventBuilder.copyOnWrite();
                            EventProto.setResponseInfo((EventProto) eventBuilder.instance, responseInfo);
                            String mediationInfo = record.mediationInfo;
                            eventBuilder.copyOnWrite();
                            EventProto.setMediationInfo((EventProto) eventBuilder.instance, mediationInfo);
                            long latencyMs = record.latencyMs;
                            eventBuilder.copyOnWrite();
                            EventProto.setLatency((EventProto) eventBuilder.instance, latencyMs);
                            // The reporter's extras collection from L is attached only when
                            // INCLUDE_EXTRAS is on.
                            if (((Boolean) AdConfig.INSTANCE.flags.get(AdFlags.INCLUDE_EXTRAS)).booleanValue()) {
                                AbstractCollection extras = eventReporter.L;
                                eventBuilder.copyOnWrite();
                                EventProto.addAllExtras((EventProto) eventBuilder.instance, extras);
                            }
                            // The finished event is wrapped in an EventEntry and appended to the
                            // shared batch builder H. This happens still under the P lock, so the
                            // size check and the append cannot interleave with another task's.
                            MessageBuilder batchBuilder = eventReporter.H;
                            MessageBuilder entryBuilder = EventEntry.newBuilder();
                            entryBuilder.copyOnWrite();
                            EventEntry.setEvent((EventEntry) entryBuilder.instance, (EventProto) eventBuilder.build());
                            batchBuilder.copyOnWrite();
                            EventBatch.addEntry((EventBatch) batchBuilder.instance, (EventEntry) entryBuilder.build());
                        }
                    }
                    return;
                }
                return;
            default:
                // Mirrors kind 0 but sends event code 1015 with a PlayerEvent. player.getClass()
                // throws NullPointerException before anything is sent if the component has no
                // player.
                ListenerHandle playerHandle = (ListenerHandle) this.first;
                PlayerEvent playerEvent = (PlayerEvent) this.second;
                Objects.requireNonNull(playerHandle);
                int platformLevel = PlatformInfo.sdkInt;
                PlayerComponent playerComponent = (PlayerComponent) playerHandle.target;
                com.google.android.gms.internal.ads.u2_2 player = playerComponent.player;
                int playerVersion = com.google.android.gms.internal.ads.u2_2.V;
                player.getClass();
                EventCollector playerCollector = (EventCollector) playerComponent.player.p;
                final EventInfo playerEventInfo = playerCollector.createEventInfo();
                playerCollector.send(playerEventInfo, 1015, new CrossProcessLock(playerEventInfo, playerEvent, 11, null));
                return;
        }
    }
}
