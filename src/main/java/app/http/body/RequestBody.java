/*
 * Base type for bodies that report a media type and write their bytes to a sink.
 */
package app.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class RequestBody {
    public abstract MediaType contentType();

    public long contentLength() {
        // Minus one means the length is unknown; subclasses override this when they know it.
        return -1;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
