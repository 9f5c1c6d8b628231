/*
 * Glide transcoder that turns a decoded resource holding a GIF file into a GifDrawable, wrapped as
 * a SimpleResource for the rest of Glide's pipeline.
 */
package giftranscode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.IOException;

import gifresource.Companion;
import pl.droidsonroids.gif.GifDrawable;

/** Opens a decoded GIF file as a {@link GifDrawable}. */
public class GifResourceTranscoder implements ResourceTranscoder<Companion, GifDrawable> {

    @Override
    public Resource<GifDrawable> transcode(@NonNull Resource<Companion> toTranscode, @NonNull Options options) {
        try {
            // The drawable is opened straight from the file that the decoded resource points at.
            return new SimpleResource<>(new GifDrawable(toTranscode.get().getFile()));
        } catch (IOException e) {
            // An IOException while opening the file yields null, so this transcode produces no
            // resource.
            return null;
        }
    }
}
