package glideoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide options for avatar pendants in webp: the downloaded file is cached as it is, so an
 * animated pendant keeps its frames.
 */
public class MmWebpOptions {

    public static RequestOptions create() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
    }
}
