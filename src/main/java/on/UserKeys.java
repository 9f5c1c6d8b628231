/*
 * Wraps Glide's ByteBufferGifDecoder so that GIF bytes held in a ByteBuffer decode to a
 * GifDrawableResource. The inner decoder is created from the application context's Glide instance
 * on the first handles or decode call and then reused.
 */
package on;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

import java.nio.ByteBuffer;

import app.context.AppHolder;

/** Decodes a GIF held in a {@link ByteBuffer} into Glide's GifDrawable through Glide's own GIF decoder. */
public class UserKeys implements ResourceDecoder<ByteBuffer, com.bumptech.glide.load.resource.gif.GifDrawable> {

    private ByteBufferGifDecoder decoder;

    /**
     * Synchronized so that concurrent first calls create one decoder. Later calls return the
     * cached one.
     */
    private synchronized ByteBufferGifDecoder decoder() {
        if (decoder == null) {
            Context context = AppHolder.getContext();
            Glide glide = Glide.get(context);
            decoder = new ByteBufferGifDecoder(context, glide.getRegistry().getImageHeaderParsers(),
                    glide.getBitmapPool(), glide.getArrayPool());
        }
        return decoder;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws java.io.IOException {
        return decoder().handles(source, options);
    }

    @Override
    public GifDrawableResource decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) {
        // The width and height passed on let Glide's decoder pick a sample size for the frames.
        // Whatever it returns is returned unchanged.
        return decoder().decode(source, width, height, options);
    }
}
