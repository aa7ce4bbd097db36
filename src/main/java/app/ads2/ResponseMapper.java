/*
 * Applies one of three asynchronous transforms, chosen by kind, to an incoming value. Kind 0
 * attaches a request context to a request and hands it to the loader's fetcher. Kind 1 asks an ad
 * web view host to render a native video and returns a PendingRender wired into the host client's
 * render callback. Other kinds record a pending result in a history, then unwrap a successful JSON
 * response or throw.
 */
package app.ads2;

import app.async.AsyncStep;
import app.future.PendingResult;
import app.render.RenderCallback;
import app.work.WorkStep;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzffh;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseMapper implements AsyncTransform {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResponseMapper(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final PendingResult apply(Object obj) throws zzbnp, JSONException {
        switch (this.kind) {
            case 0:
                AdRequestLoader loader = (AdRequestLoader) this.first;
                zzffh requestContext = (zzffh) this.second;
                zzbvg request = (zzbvg) obj;
                Objects.requireNonNull(loader);
                // The context is written onto the request before the fetcher receives it.
                request.N = requestContext;
                AdFetcher fetcher = loader.fetcher;
                Objects.requireNonNull(fetcher);
                AsyncStep step = new AsyncStep(request, 3);
                return fetcher.fetch(request, new WorkStep(fetcher.source, 17), new FetchStep(fetcher, 11), step);
            case 1:
                NativeVideoLoader videoLoader = (NativeVideoLoader) this.first;
                JSONObject videoJson = (JSONObject) this.second;
                AdWebViewHost host = (AdWebViewHost) obj;
                Objects.requireNonNull(videoLoader);
                PendingRender pendingRender = new PendingRender(host);
                // Video options in the loader config choose view spec 5; otherwise view spec 4 is
                // used.
                host.setViewSpec(videoLoader.config.videoOptions != null ? new ViewSpec(5, 0, 0) : new ViewSpec(4, 0, 0));
                ((AdWebViewClient) host.getClient()).renderListener = new RenderCallback(videoLoader, host, pendingRender, 4);
                // The render listener is installed before the render message is sent, so no reply
                // can arrive while the listener is unset.
                host.sendMessage("google.afma.nativeAds.renderVideo", videoJson);
                return pendingRender;
            default:
                JsonProcessor processor = (JsonProcessor) this.first;
                ProcessRequest processRequest = (ProcessRequest) this.second;
                JSONObject response = (JSONObject) obj;
                FutureHistory history = processor.history;
                PendingResult pending = com.google.android.gms.internal.ads.z1_2.A(processRequest);
                synchronized (history) {
                    // The newest pending result goes to the front of history, under the history's
                    // lock.
                    history.entries.addFirst(pending);
                }
                // A response without success set to true throws zzbnp. Otherwise the array inside
                // its json object is returned.
                if (response.optBoolean("success")) {
                    return com.google.android.gms.internal.ads.z1_2.A(response.getJSONObject("json").getJSONArray(""));
                }
                throw new zzbnp("process json failed");
        }
    }
}
