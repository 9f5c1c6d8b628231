/*
 * Adapts a stream-based GIF decoder to ByteBuffer input by wrapping the buffer in an InputStream,
 * both for the type check and for the decode. Both methods delegate to the decoder given to the
 * constructor, so that decoder alone decides what is handled and what is produced.
 */
package on;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import gifresource.Companion;

/** Hands a GIF held in a {@link ByteBuffer} to the stream decoder as a stream. */
public class ByteBufferResourceDecoder implements ResourceDecoder<ByteBuffer, Companion> {

    private final ResourceDecoder<InputStream, Companion> streamDecoder;

    public ByteBufferResourceDecoder(ResourceDecoder<InputStream, Companion> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // The duplicate has its own position. Reading the header here leaves the original buffer's
        // position where it was, so decode later reads from the same start.
        return streamDecoder.handles(ByteBufferUtil.toStream(source.duplicate()), options);
    }

    @Override
    public Resource<Companion> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        // Here the buffer itself is wrapped, so the decoder's reads advance the caller's buffer
        // position.
        return streamDecoder.decode(ByteBufferUtil.toStream(source), width, height, options);
    }
}
