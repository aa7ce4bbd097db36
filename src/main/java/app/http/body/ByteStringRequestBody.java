/*
 * Request body that sends a whole ByteString. It reports the string's size as the content length
 * and writes it to the sink in one call.
 */
package app.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {
    public final ByteString content;
    public final MediaType contentType;

    public ByteStringRequestBody(ByteString byteString, MediaType contentType) {
        this.content = byteString;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() {
        // The length is known ahead of time because the byte string is fixed, so it always equals
        // what writeTo sends.
        return this.content.size();
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }
}
