package transform;

import android.content.Context;

/**
 * Glide transformation: center crop, then round the corners picked by cornerMask (1 top left,
 * 2 top right, 4 bottom left, 8 bottom right; -1 rounds all four) by radiusDp.
 */
public class RoundedCornerTransform extends RoundedCornersTransform {
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;

    public RoundedCornerTransform(Context context, int radiusDp, int cornerMask) {
        super(radiusDp, (cornerMask & TOP_LEFT) != 0, (cornerMask & TOP_RIGHT) != 0,
                (cornerMask & BOTTOM_LEFT) != 0, (cornerMask & BOTTOM_RIGHT) != 0);
    }
}
