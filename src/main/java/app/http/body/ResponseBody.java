/*
 * Base type for response bodies that expose a buffered byte source, with a nested reader that
 * decodes that source into characters. Closing the body closes its source without throwing. The
 * nested reader creates its decoder only on the first read, so a byte order mark at the start of
 * the source can pick the charset before any text is decoded.
 */
package app.http.body;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    public BomAwareReader charStream;

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    @Override
    public void close() {
        // Errors from closing are swallowed, so close declares no checked exception.
        Util.closeQuietly(source());
    }

    public static final class BomAwareReader extends Reader {

        public final BufferedSource source;
        public final Charset charset;
        public boolean closed;
        public InputStreamReader delegate;

        public BomAwareReader(BufferedSource source, Charset charset) {
            this.source = source;
            this.charset = charset;
        }

        @Override
        public void close() throws IOException {
            this.closed = true;
            InputStreamReader inputStreamReader = this.delegate;
            // If no read has happened yet, there is no wrapping reader, so the source is closed
            // directly. Otherwise closing the wrapper also closes the source beneath it.
            if (inputStreamReader == null) {
                this.source.close();
            } else {
                inputStreamReader.close();
            }
        }

        @Override
        public int read(char[] cbuf, int off, int len) throws IOException {
            // Once the reader is closed, reads fail here instead of reaching a closed source.
            if (this.closed) {
                throw new IOException("Stream closed");
            }
            InputStreamReader inputStreamReader = this.delegate;
            if (inputStreamReader == null) {
                // The charset is taken from a byte order mark if the source starts with one
                inputStreamReader = new InputStreamReader(this.source.inputStream(), Util.readBomAsCharset(this.source, this.charset));
                this.delegate = inputStreamReader;
            }
            // Later reads reuse the same reader, so decoding state carries across calls.
            return inputStreamReader.read(cbuf, off, len);
        }
    }
}
