/*
 * Bundles deferred actions in one Runnable, where kind chooses how run casts first and second.
 * Kind 0, built by the two-argument constructor, samples text content from a view and stores it.
 * Kind 1 loads HTML into a web view. Kind 2 posts a runnable to a service and falls back to
 * running it locally. Kinds 3 and 4 forward an error or an event to listeners, and other kinds
 * deliver a player message. Argument types must match the kind, or run throws ClassCastException.
 */
package app.ads2;

import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import app.config.AdConfig;
import app.content.IntPair;
import app.core.AdRuntime;
import app.dynamic.ValueWrapper;
import app.lifecycle.ActivityTracker;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzil;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ContentFetchTask fetchTask = (ContentFetchTask) second;
                View view = (View) first;
                Objects.requireNonNull(fetchTask);
                Context context;
                try {
                    ContentSample sample = new ContentSample(fetchTask.maxLength, fetchTask.maxWordCount, fetchTask.minWordLength, fetchTask.maxScanDepth, fetchTask.sampleCount, fetchTask.maxTextLength, fetchTask.minTextLength, fetchTask.maxSignals);
                    ActivityTracker tracker = AdRuntime.instance.activityTracker;
                    // The current holder is read under the tracker's lock. With no current
                    // activity, context stays null and the tag check below is skipped.
                    synchronized (tracker.lock) {
                        ActivityHolder holder = (ActivityHolder) tracker.current;
                        context = null;
                        if (holder != null) {
                            context = holder.context;
                        }
                    }
                    // A view whose tag equals contentTag is skipped entirely, where the tag is
                    // looked up by the resource id named in CONTENT_TAG_KEY. An empty contentTag
                    // disables this check.
                    if (!(context == null || TextUtils.isEmpty(fetchTask.contentTag))) {
                        Resources resources = context.getResources();
                        StringFlag tagKeyFlag = AdFlags.CONTENT_TAG_KEY;
                        String tag = (String) view.getTag(resources.getIdentifier((String) AdConfig.INSTANCE.flags.get(tagKeyFlag), "", context.getPackageName()));
                        if (tag != null && tag.equals(fetchTask.contentTag)) {
                            return;
                        }
                    }
                    IntPair counts = fetchTask.collect(view, sample);
                    sample.finish();
                    // Nothing is stored when both counts returned by collect are zero. Any
                    // non-zero second count stores the sample without the score or duplicate
                    // checks below.
                    if (counts.first != 0 || counts.second != 0) {
                        // Samples without a second count are only stored when scored and not already pending.
                        if (counts.second == 0) {
                            if (sample.score == 0) {
                                return;
                            }
                            ContentStore store = fetchTask.store;
                            synchronized (store.lock) {
                                if (store.pending.contains(sample)) {
                                    return;
                                }
                            }
                        }
                        fetchTask.store.add(sample);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AdUtil.error("Exception in fetchContentOnUIThread", e);
                    AdRuntime.instance.crashReporter.recordException(e, "ContentFetchTask.fetchContent");
                    return;
                }
            case 1:
                WebViewHolder webViewHolder = (WebViewHolder) first;
                // The string is loaded as UTF-8 HTML content, not as a URL.
                webViewHolder.webView.loadData((String) second, "text/html", "UTF-8");
                return;
            case 2:
                QueuedInvoker invoker = (QueuedInvoker) first;
                Runnable runnable = (Runnable) second;
                Objects.requireNonNull(invoker);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // When post returns false or throws RemoteException, the runnable's inner task
                    // is run on this thread instead. For that fallback, runnable must be a
                    // PendingTask.
                    if (!invoker.service.post(new ValueWrapper<>(runnable))) {
                        QueuedInvoker.runLocally(((PendingTask) runnable).task);
                        return;
                    }
                    return;
                } catch (RemoteException remoteError) {
                    QueuedInvoker.runLocally(((PendingTask) runnable).task);
                    return;
                }
            // Kinds 3 and 4 only forward. A null listener in params or session throws
            // NullPointerException.
            case 3:
                ((AdErrorRelay) first).params.listener.onAdError((zze) second); 
                return;
            case 4:
                ((AdEventRouter) first).session.listener.onEvent((AdEvent) second); 
                return;
            default:
                PlayerMessage message = (PlayerMessage) second;
                try {
                    if (false) {
                        throw (zzil) null;
                    }
                    com.google.android.gms.internal.ads.v2_2.M(message);
                    return;
                } catch (zzil deliveryError) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryError);
                    throw new RuntimeException(deliveryError);
                }
        }
    }

    /**
     * Puts the view in first and the task in second, the order that kind 0 expects in run.
     */
    public DispatchTask(ContentFetchTask fetchTask, View view) {
        this.kind = 0;
        this.second = fetchTask;
        this.first = view;
    }
}
