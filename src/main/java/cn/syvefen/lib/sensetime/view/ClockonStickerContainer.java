/*
 * A LinearLayout of sticker cards that detects horizontal swipes and restyles its children as a
 * shrinking stack. A move of more than 50 px from the down point is intercepted from the children,
 * and on release the sign of the horizontal distance picks onLeft or onRight. setStckerLayout
 * gives child 0 the selected background and label, and gives each later child a lighter
 * background, smaller margin, content and icon taken from index-based tables, resetting any scale,
 * translation or animation. The three lookup methods return values for indices 0–4 only.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.lib.sensetime.R;

import app.util2.DisplayUtils;

public class ClockonStickerContainer  extends LinearLayout implements View.OnTouchListener {
    onEventListener eventListener;
    private boolean canOperate = true;

    public ClockonStickerContainer(Context context) {
        super(context);
        // Each constructor registers the view as its own touch listener, so onTouch receives
        // events that reach the container itself.
        setOnTouchListener(this);
    }

    public ClockonStickerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public ClockonStickerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Alpha falls as the index grows, so deeper cards are lighter; index 0 and any index outside
     * 1–4 share the darkest value.
     */
    public int getBackgroundColor(int i) {
        switch (i) {
            case 0:
            default:
                return Color.parseColor("#CC000000");
            case 1:
                return Color.parseColor("#80000000");
            case 2:
                return Color.parseColor("#66000000");
            case 3:
                return Color.parseColor("#4D000000");
            case 4:
                return Color.parseColor("#33000000");
        }
    }

    /**
     * Widths and heights are converted from dp to whole pixels; an index outside 0–4 returns {0,
     * 0}.
     */
    public int[] getIconSize(int i) {
        int[] sizes = new int[2];
        switch (i) {
            case 0:
                sizes[0] = (int) DisplayUtils.dpToPx(30);
                sizes[1] = (int) DisplayUtils.dpToPx(30);
                return sizes;
            case 1:
                sizes[0] = (int) DisplayUtils.dpToPx(24);
                sizes[1] = (int) DisplayUtils.dpToPx(23);
                return sizes;
            case 2:
                sizes[0] = (int) DisplayUtils.dpToPx(18);
                sizes[1] = (int) DisplayUtils.dpToPx(18);
                return sizes;
            case 3:
                sizes[0] = (int) DisplayUtils.dpToPx(14);
                sizes[1] = (int) DisplayUtils.dpToPx(14);
                return sizes;
            case 4:
                sizes[0] = (int) DisplayUtils.dpToPx(11);
                sizes[1] = (int) DisplayUtils.dpToPx(11);
                return sizes;
            default:
                return sizes;
        }
    }

    /**
     * Same indexing as getIconSize; for example index 2 gives 40 × 31 dp, and an index outside 0–4
     * returns {0, 0}.
     */
    public int[] getContentSize(int i) {
        int[] sizes = new int[2];
        switch (i) {
            case 0:
                sizes[0] = (int) DisplayUtils.dpToPx(78);
                sizes[1] = (int) DisplayUtils.dpToPx(76);
                return sizes;
            case 1:
                sizes[0] = (int) DisplayUtils.dpToPx(50);
                sizes[1] = (int) DisplayUtils.dpToPx(39);
                return sizes;
            case 2:
                sizes[0] = (int) DisplayUtils.dpToPx(40);
                sizes[1] = (int) DisplayUtils.dpToPx(31);
                return sizes;
            case 3:
                sizes[0] = (int) DisplayUtils.dpToPx(32);
                sizes[1] = (int) DisplayUtils.dpToPx(25);
                return sizes;
            case 4:
                sizes[0] = (int) DisplayUtils.dpToPx(26);
                sizes[1] = (int) DisplayUtils.dpToPx(20);
                return sizes;
            default:
                return sizes;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX > 0 && Math.abs(ev.getX() - downX) > 50) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downX > 0 && Math.abs(ev.getX() - downX) > 50) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * Written by both onInterceptTouchEvent and onTouch, so the start point survives when
     * interception hands the gesture over mid-way.
     */
    float downX;
    float downY;

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Both thresholds are exclusive: a rightward drag of 60 px calls onLeft, a
                // leftward one of 60 px calls onRight, and 50 px either way calls neither.
                if (ev.getX() - downX > 50) {
                    if (eventListener != null)
                        eventListener.onLeft();
                } else if (ev.getX() - downX < -50) {
                    if (eventListener != null)
                        eventListener.onRight();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    public void setOnEventListener(onEventListener listener) {
        this.eventListener = listener;
    }

    public interface onEventListener {
        void onLeft();

        void onRight();
    }

    public void setStckerLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            FrameLayout contentLayout = v.findViewById(R.id.contentLayout);
            TextView tv = (TextView) v.findViewById(R.id.tv_sticker);
            ImageView icon = (ImageView) v.findViewById(R.id.icon_sticker);
            // Only the first child is marked selected and shows its text label.
            contentLayout.setSelected(i == 0 ? true : false);
            if (i == 0) {
                contentLayout.setBackgroundResource(R.drawable.bg_clockon_sticker_selected);
            } else {
                contentLayout.setBackgroundResource(R.drawable.bg_clockon_sticker);
                try {
                    // mutate gives this view its own drawable, so recolouring it does not change
                    // other views sharing the resource; a non-gradient background is caught and
                    // logged.
                    GradientDrawable bg = (GradientDrawable) contentLayout.getBackground().mutate();
                    bg.setColor(getBackgroundColor(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tv.setVisibility(i == 0 ? VISIBLE : GONE);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // Margin drops by 2 dp per index: 14 dp for child 0 down to 6 dp for child 4.
            params.leftMargin = (int) DisplayUtils.dpToPx(14 - i * 2);
            int[] contentSize = getContentSize(i);
            params.width = contentSize[0];
            params.height = contentSize[1];
            int[] iconSize = getIconSize(i);
            icon.getLayoutParams().width = iconSize[0];
            icon.getLayoutParams().height = iconSize[1];

            // Scale, translation and animation are reset so that any earlier transforms do not
            // distort the new sizes.
            v.setScaleX(1);
            v.setScaleY(1);
            v.setTranslationX(0);
            v.clearAnimation();
        }
    }
}
