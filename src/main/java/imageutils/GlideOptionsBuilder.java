package imageutils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide request options an image view starts from; callers change it in place.
 */
public class GlideOptionsBuilder extends RequestOptions {
}
