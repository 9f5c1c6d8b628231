/*
 * Extends RingAvatarView to draw a badge drawable over the lower part of the avatar, with optional
 * bold white label text centred on it. The label size comes from a styled attribute, default 6.
 * setChatRoomLabel raises it to 9sp for labels longer than three characters. The badge is drawn
 * only when showLabel is true and badgeDrawable is non-null.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public class RingUserHomeAvatarView extends RingAvatarView {
    private Drawable badgeDrawable;
    private String chatRoomLabel;
    private boolean showLabel;
    protected float labelTextSize;
    private int badgeRadius;
    private int avatarRadius;

    public RingUserHomeAvatarView(Context context) {
        this(context, null);
    }

    public RingUserHomeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingUserHomeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SoulUserHomeAvatarView);
        // getDimension returns pixels, so the fallback 6 is in pixels.
        labelTextSize = ta.getDimension(R.styleable.SoulUserHomeAvatarView_avatar_label_textSize, 6);
        ta.recycle();

    }


    @Override
    protected void drawOver(Canvas canvas) {
        super.drawOver(canvas);

        if (showLabel && badgeDrawable != null) {
            // 设置label在垂直方向的位置
            int labelMarginTop = (int) (getHeight() - getPaddingBottom() - (badgeRadius * 2) * 0.36 + 0.25);
            // Badge height is 36% of its diameter, which is 36 in that example, so the badge spans
            // 164 to 200.
            int labelMarginBottom = (int) (badgeRadius * 2 * 0.36);
            // 设置label在水平方向的位置
            int labelMarginStart = getPaddingLeft() + mBorderWidth + (avatarRadius - badgeRadius);
            int labelMarginEnd = getPaddingLeft() + mBorderWidth + (avatarRadius - badgeRadius) + badgeRadius * 2;

            badgeDrawable.setBounds(labelMarginStart, labelMarginTop, labelMarginEnd, labelMarginTop + labelMarginBottom);
            badgeDrawable.draw(canvas);
            // 绘制label上的字
            if (!TextUtils.isEmpty(chatRoomLabel)) {
                paint.setColor(Color.WHITE);

                paint.setTextSize(labelTextSize);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                float labelFontTop = paint.getFontMetrics().top;
                float labelFontBottom = paint.getFontMetrics().bottom;
                // The baseline is the badge middle minus half the font top (negative) and half the
                // font bottom, which puts the text's midpoint on the badge's midpoint. For
                // example, with top -20 and bottom 5: 164 + 18 + 10 - 2 = 190.
                int baseLineY = labelMarginTop + (labelMarginBottom / 2) - (int) (labelFontTop / 2) - (int) (labelFontBottom / 2);
                canvas.drawText(chatRoomLabel, getWidth() / 2, baseLineY, paint);
            }
        }
    }

    public void setChatRoomLabel(String chatRoomLabel) {
        this.chatRoomLabel = chatRoomLabel;
        if (chatRoomLabel != null) {
            // For labels longer than three characters the size becomes 9 times scaledDensity, for
            // example 27px at scaledDensity 3. Otherwise the current size is kept, so after a long
            // label a shorter one stays at 9sp. A null label leaves the size unchanged.
            this.labelTextSize = chatRoomLabel.length() > 3 ? 9 * getResources().getDisplayMetrics().scaledDensity : labelTextSize;
        }
    }

}
