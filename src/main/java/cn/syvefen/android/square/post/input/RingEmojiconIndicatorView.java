/*
 * Horizontally centered LinearLayout for emoji page dots. At construction it converts the dot size
 * from dp to pixels and decodes selected and unselected dot bitmaps from resources. Both bitmaps
 * are recycled when the view is detached from its window.
 */
package cn.syvefen.android.square.post.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.syvefen.android.square.R;

import app.util2.DisplayUtils;

@SuppressLint("NewApi")
public class RingEmojiconIndicatorView extends LinearLayout {
    private int dotSizePx = 12;
    private Context context;

    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;

    public RingEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public RingEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RingEmojiconIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        // attrs and defStyle are discarded; this passes null attrs through the one-argument path.
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The field starts at 12 dp and is replaced by its pixel value, so init must run only once
        // per instance.
        dotSizePx = (int) DisplayUtils.dpToPx(dotSizePx);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
        unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After recycle the bitmaps can no longer be drawn.
        if (selectedBitmap != null)
            selectedBitmap.recycle();
        if (unselectedBitmap != null)
            unselectedBitmap.recycle();
    }
}
