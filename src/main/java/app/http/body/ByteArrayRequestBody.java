/*
 * Request body that sends a slice of a byte array: both the length it reports up front and the
 * bytes it writes come from the same byteCount bytes starting at offset.
 */
package app.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    public final byte[] content;
    public final MediaType contentType;
    public final int offset;
    public final int byteCount;

    /**
     * The count comes before the offset in the argument list, which is the reverse of the field
     * order, so callers must pass them in that order. The array reference is stored as given.
     */
    public ByteArrayRequestBody(byte[] bs, MediaType contentType, int byteCount, int offset) {
        this.content = bs;
        this.contentType = contentType;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    @Override
    public long contentLength() {
        return this.byteCount;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content, this.offset, this.byteCount);
    }
}
