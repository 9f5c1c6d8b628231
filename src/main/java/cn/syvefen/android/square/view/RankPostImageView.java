package cn.syvefen.android.square.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

/**
 * The image of a rank post's media grid: clipped to round corners, loaded from its url with the
 * placeholder, size and crop set beforehand (placeholder(..).override(..).centerCrop().load(..)).
 * The source url is kept so a click can open the full image.
 */
public class RankPostImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float radiusPx;
    private String sourceUrl;
    private int placeholderRes;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean centerCrop;

    public RankPostImageView(Context context) {
        super(context);
    }

    public RankPostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, Resources.getSystem().getDisplayMetrics());
        invalidate();
    }

    public void setSourceUrl(String url) {
        sourceUrl = url;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public RankPostImageView placeholder(int res) {
        placeholderRes = res;
        return this;
    }

    /** Target size; MATCH_PARENT/WRAP_CONTENT (negative) leaves Glide's own sizing. */
    public RankPostImageView override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RankPostImageView centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Loads url into this view; height is the image's own height (kept for callers, Glide sizes from override). */
    public void load(String url, int height) {
        if (GlideUtils.isContextDestroyed(getContext())) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (overrideWidth > 0 && overrideHeight > 0) {
            request = request.override(overrideWidth, overrideHeight);
        }
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusPx > 0) {
            clip.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clip.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
