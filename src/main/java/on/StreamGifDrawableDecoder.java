/*
 * Wraps Glide's StreamGifDecoder, which turns the stream into a ByteBuffer for an inner
 * ByteBufferGifDecoder, so GIF streams come out as GifDrawable resources. Both handles and decode
 * go through one decoder. It is built from the application context's Glide instance on first use,
 * not at construction.
 */
package on;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.StreamGifDecoder;

import java.io.IOException;
import java.io.InputStream;

import app.context.AppHolder;

/** Decodes a GIF stream into Glide's {@link GifDrawable} through Glide's own GIF decoders. */
public class StreamGifDrawableDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    private StreamGifDecoder decoder;

    /**
     * Synchronized so that concurrent first calls build a single decoder. Glide.get therefore runs
     * on the first handles or decode call.
     */
    private synchronized StreamGifDecoder decoder() {
        if (decoder == null) {
            Context context = AppHolder.getContext();
            Glide glide = Glide.get(context);
            // Both decoders share Glide's header parsers, bitmap pool and array pool, so decoded
            // frames draw on pooled memory.
            decoder = new StreamGifDecoder(glide.getRegistry().getImageHeaderParsers(),
                    new ByteBufferGifDecoder(context, glide.getRegistry().getImageHeaderParsers(),
                            glide.getBitmapPool(), glide.getArrayPool()), glide.getArrayPool());
        }
        return decoder;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        return decoder().handles(source, options);
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        return decoder().decode(source, width, height, options);
    }
}
