/*
 * Pulls PCM from a file in pieces of the caller's size: read copies from the pending chunk and
 * calls decodeNext for more once it is used up. decodeNext feeds the extractor's samples into the
 * codec, ends them with an end-of-stream flag, and takes the next output buffer as the new chunk.
 * inputDone and outputDone record how far each side has got, so once both are set and pending is
 * empty, every read returns -1. close releases the codec and the extractor, after which decodeNext
 * returns false.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes the first audio track of a file to raw PCM with MediaExtractor and MediaCodec.
 * setDataSource must run before read; read returns the number of bytes copied, or -1 at the end.
 */
public class AudioDecoder {

    private MediaExtractor extractor;
    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private ByteBuffer pending;
    private boolean inputDone;
    private boolean outputDone;

    public void setDataSource(String path) throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Takes only the first track whose mime starts with audio/; video and other tracks are
            // skipped.
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                codec = MediaCodec.createDecoderByType(mime);
                // With no surface and flags 0, the decoder writes its output into ByteBuffers.
                codec.configure(format, null, null, 0);
                codec.start();
                return;
            }
        }
        throw new IOException("no audio track in " + path);
    }

    public int read(byte[] buffer, int offset, int size) {
        int copied = 0;
        while (copied < size) {
            if (pending == null || !pending.hasRemaining()) {
                if (!decodeNext()) {
                    break;
                }
                continue;
            }
            int n = Math.min(size - copied, pending.remaining());
            pending.get(buffer, offset + copied, n);
            copied += n;
        }
        // For example, a request for 4096 bytes with chunks of 3000 and 2000 copies 3000 + 1096
        // and leaves 904 pending for the next call; a size of 0 or an exhausted stream both return
        // -1.
        return copied > 0 ? copied : -1;
    }

    /** Fills pending with the next decoded chunk; false once the stream has ended. */
    private boolean decodeNext() {
        if (codec == null || outputDone) {
            return false;
        }
        while (true) {
            if (!inputDone) {
                // Waits at most 10 ms (10000 µs) for a free input buffer; when none is free, the
                // loop goes on to drain output.
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int n = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // readSampleData returns a negative count after the last sample; an empty
                    // buffer flagged end-of-stream tells the codec that no more input is coming.
                    if (n < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, n, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            // Negative results (timeout, format or buffer change) carry no data, so the loop goes
            // round again.
            int out = codec.dequeueOutputBuffer(info, 10000);
            if (out >= 0) {
                ByteBuffer data = codec.getOutputBuffer(out);
                // Copied out because the codec buffer is handed back by releaseOutputBuffer before
                // the data is used.
                byte[] chunk = new byte[info.size];
                data.position(info.offset);
                data.get(chunk);
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true;
                }
                pending = ByteBuffer.wrap(chunk);
                // An empty final buffer ends the stream at once; an empty chunk before the end
                // still returns true, and read loops to decode again.
                return chunk.length > 0 || !outputDone;
            }
        }
    }

    public void close() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
