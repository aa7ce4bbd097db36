/*
 * Adapts a seekable stream to Android's MediaDataSource and tracks the read position so that
 * sequential reads avoid a seek; after any failure, position is reset to -1.
 */
package media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
  public long position;

  public StreamMediaDataSource(MediaReader.SeekableStream stream) {
    this.stream = stream;
  }

  public final void close() {
  }

  public final long getSize() {
    // Returning -1 tells MediaDataSource that the size is unknown.
    return -1;
  }

  public final int readAt(long pos, byte[] buffer, int offset, int length) {
    if (length == 0)
      return 0;
    else if (pos < 0)
      return -1;

    try {
      if (position != pos) {
        // With a known position, an offset at or past position plus the available bytes is treated
        // as end of data.
        if (position >= 0 && pos >= position + stream.available()) return -1;

        stream.seek(pos);
        position = pos;
      }
      if (length > stream.available())
        length = stream.available();
      int r = stream.read(buffer, offset, length);
      if (r >= 0) {
        position += r;
        return r;
      }
    } catch (IOException e) {
      // handled as a failed read below
    }

    position = -1;
    return -1;
  }

  public final MediaReader.SeekableStream stream;
}
