/*
 * Holds three untyped fields whose meaning is set by the constructor used and read back through
 * casts by the methods of the matching role. As a payload reader it keeps a MediaFormat, a
 * TimestampAdjuster and a TrackOutput, and initTrack must run before writeSample, which needs the
 * adjuster and the track. As a web view listener it keeps a loader, a web view and a settable
 * result. Parsed from JSON it keeps actions, ad configs and a common config, and chained over a
 * ReadableState it keeps a value snapshot and the next link.
 */
package app.text;

import android.util.JsonReader;

import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.zzeir;
import com.google.android.gms.internal.ads.zzfcw;

import runtime.support.ReadableState;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import streams.StreamUtil;

import util.Checks;

import app.ads.JsonObjects;

import app.ads2.AdComponent;
import app.ads2.AdWebView;
import app.ads2.CommonConfig;
import app.ads2.ExtractorOutput;
import app.ads2.FormatBuilder;
import app.ads2.MediaFormat;
import app.ads2.MediaUtil;
import app.ads2.PayloadReader;
import app.ads2.ResultCallback;
import app.ads2.SampleBuffer;
import app.ads2.ServerAction;
import app.ads2.SettableResult;
import app.ads2.TimestampAdjuster;
import app.ads2.TrackIdGenerator;
import app.ads2.TrackOutput;
import app.ads2.TrackResult;
import app.ads2.WebViewAdLoader;
import app.ads2.WebViewLoadListener;

public final class ServerResponse implements PayloadReader, ResultCallback, WebViewLoadListener {
    public Object output;
    public Object payload;
    public Object source;

    /**
     * Assigns the arguments to payload, source and output in that order, which differs from the
     * order the fields are declared in.
     */
    public ServerResponse(Object obj, Object obj2, Object obj3) {
        this.payload = obj;
        this.source = obj2;
        this.output = obj3;
    }

    @Override
    public final void initTrack(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
            TrackIdGenerator idGenerator) {
        // The track is requested by id with type 5 and given the payload format at once, so
        // payload must already be a MediaFormat, as the String constructor leaves it.
        this.source = timestampAdjuster;
        idGenerator.generateNewId();
        TrackOutput trackOutput = extractorOutput.track(idGenerator.getTrackId(), 5);
        this.output = trackOutput;
        trackOutput.format((MediaFormat) this.payload);
    }

    @Override
    public final void onTrackResult(Object obj) {
        // Only casts its argument: a value that is not a TrackResult throws ClassCastException,
        // and nothing else happens.
        TrackResult result = (TrackResult) obj;
    }

    @Override
    public final void onWebViewError(boolean loaded, int errorCode, String description, String failingUrl) {
        WebViewAdLoader loader = (WebViewAdLoader) this.payload;
        AdWebView webView = (AdWebView) this.source;
        SettableResult result = (SettableResult) this.output;
        // A null payload throws here, before either outcome is reported.
        Objects.requireNonNull(loader);
        if (loaded) {
            // Overlay settings are applied only when both the loader's config and the web view
            // provide them; the result completes either way.
            if (loader.config.overlaySettings != null && webView.getOverlay() != null) {
                webView.getOverlay().applySettings(loader.config.overlaySettings);
            }
            result.complete();
            return;
        }
        result.fail(new zzeir(1, "Html video Web View failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl));
    }

    @Override
    public final void writeSample(SampleBuffer buffer) {
        h0_2.g((TimestampAdjuster) this.source);
        int sdkInt = MediaUtil.SDK_INT;
        TimestampAdjuster adjuster = (TimestampAdjuster) this.source;
        // -9223372036854775807L marks an unset time
        long sampleTimeUs = -9223372036854775807L;
        long timeUs;
        // Reads the adjuster under its own lock so the last timestamp and the offset come from one
        // consistent state. For example, last 1000 and offset 500 give 1500, while an unset last
        // timestamp falls back to firstTimestampUs().
        synchronized (adjuster) {
            timeUs = adjuster.lastTimestampUs;
            if (timeUs != -9223372036854775807L) {
                timeUs += adjuster.offsetUs;
            } else {
                timeUs = adjuster.firstTimestampUs();
            }
        }
        TimestampAdjuster currentAdjuster = (TimestampAdjuster) this.source;
        long offsetUs = currentAdjuster.timestampOffsetUs();
        // If either time is still unset, the sample is dropped and nothing is written.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            MediaFormat format = (MediaFormat) this.payload;
            // A changed offset rebuilds the format and sends it to the track before the data, so
            // the sample is written under the new offset.
            if (offsetUs != format.subsampleOffsetUs) {
                FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                MediaFormat updatedFormat = new MediaFormat(builder);
                this.payload = updatedFormat;
                ((TrackOutput) this.output).format(updatedFormat);
            }
            int limit = buffer.limit;
            int position = buffer.position;
            // Sends the bytes not yet read: position 10 and limit 74 give 64.
            int size = limit - position;
            TrackOutput trackOutput = (TrackOutput) this.output;
            trackOutput.sampleData(buffer, size);
            if (timeUs != -9223372036854775807L) {
                sampleTimeUs = timeUs;
            }
            // Metadata carries flag 1, the same size and offset 0 for the bytes just sent.
            trackOutput.sampleMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    /**
     * Only payload is set; source and output stay null until initTrack fills them.
     */
    public ServerResponse(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        this.payload = new MediaFormat(builder);
    }

    public ServerResponse(JsonReader jsonReader) throws IOException, JSONException {
        List configs = Collections.emptyList();
        ArrayList actions = new ArrayList();
        CommonConfig common = null;
        // Unknown keys at both levels are skipped. The responses array must hold exactly one
        // object: an empty array fails at beginObject, and a second object fails at endArray.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if ("responses".equals(name)) {
                jsonReader.beginArray();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String responseKey = jsonReader.nextName();
                    if ("ad_configs".equals(responseKey)) {
                        ArrayList configList = new ArrayList();
                        configs = configList;
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            // Each element goes through the e0_2 constructor; configs stays an
                            // empty list when ad_configs is absent.
                            configList.add(new e0_2(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (responseKey.equals("common")) {
                        common = new CommonConfig(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else {
                if (!name.equals("actions")) {
                    jsonReader.skipValue();
                    continue;
                }
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String actionName = null;
                    JSONObject actionInfo = null;
                    while (jsonReader.hasNext()) {
                        String actionKey = jsonReader.nextName();
                        if ("name".equals(actionKey)) {
                            actionName = jsonReader.nextString();
                        } else if ("info".equals(actionKey)) {
                            actionInfo = JsonObjects.readObject(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Actions without a name are dropped, and info may stay null.
                    if (actionName != null) {
                        actions.add(new ServerAction(actionName, actionInfo));
                    }
                    jsonReader.endObject();
                }
                jsonReader.endArray();
            }
        }
        this.output = actions;
        this.payload = configs;
        if (common == null) {
            // A missing common section is replaced by one parsed from an empty object, so source
            // is never null after this constructor.
            common = new CommonConfig(new JsonReader(new StringReader("{}")));
        }
        this.source = common;
    }

    public ServerResponse(AdComponent component) {
        this.payload = component;
    }

    public ServerResponse(ReadableState readableState, ServerResponse readStateChained) {
        // Snapshots the current value into output so that isChainResolved can later compare
        // against it.
        Checks.checkNotNullParameter(readableState, "resolveResult");
        this.payload = readableState;
        this.source = readStateChained;
        this.output = readableState.getValue();
    }

    public static ServerResponse parse(Reader reader) throws zzfcw {
        try {
            // Each listed parse failure is rethrown as zzfcw with the cause kept, and finally
            // passes the reader to StreamUtil.closeQuietly whether parsing succeeds or fails.
            return new ServerResponse(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new zzfcw("unable to parse ServerResponse", e);
        } finally {
            StreamUtil.closeQuietly(reader);
        }
    }

    /**
     * True when the state's value moved away from the stored one, or when it is unchanged
     * and the chained response reports true.
     */
    public final boolean isChainResolved() {
        // Compares by reference, not equals, and walks the chain recursively. In a three-link
        // chain where only the last value changed, three calls are made before true is returned.
        return ((ReadableState) this.payload).getValue() != this.output || (this.source != null && ((ServerResponse) this.source).isChainResolved());
    }
}
