/*
 * A vertical pair built in code: a 48dp ImageView centred above an 11sp caption. setIcon later
 * resizes and pads the icon, and setTitle sets the caption.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;

/** A share entry: an icon (size in dp, inner padding in px) over a title. */
public class ShareItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public ShareItemView(Context context) {
        this(context, null);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(DpUtils.dpToPx(48f), DpUtils.dpToPx(48f)));
        title = new TextView(context);
        title.setTextSize(11);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * sizeDp goes through DpUtils to pixels, but paddingPx is applied as given on all four sides.
     * The image is therefore drawn inside the icon box, less twice the padding: sizeDp 40 with
     * paddingPx 8 leaves the image 16 pixels narrower than the box.
     */
    public void setIcon(int resId, int sizeDp, int paddingPx) {
        // The cast holds because the constructor added the icon with LinearLayout params.
        LayoutParams lp = (LayoutParams) icon.getLayoutParams();
        lp.width = DpUtils.dpToPx(sizeDp);
        lp.height = DpUtils.dpToPx(sizeDp);
        icon.setLayoutParams(lp);
        icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        icon.setImageResource(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
