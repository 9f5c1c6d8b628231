/*
 * Image view that shows one of eight drawables chosen by an intimacy level; construction shows the
 * level-1 image, and setIntimacyLevel clamps the level and swaps the image.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.melvono.lib.ring_view.R;

/**
 * 亲密度控件，1到8
 */
public class RingIntimacyView extends AppCompatImageView {
    /**
     * Stays 0 until setIntimacyLevel is called, even though the level-1 image is shown from
     * construction.
     */
    private int intimacyLevel;

    public RingIntimacyView(Context context) {
        this(context, null);
    }

    public RingIntimacyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingIntimacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.s);
    }

    public int getIntimacyLevel() {
        return intimacyLevel;
    }

    /**
     * Out-of-range levels are clamped first, e.g. 0 becomes 1 and 12 becomes 8, so the default
     * branch is never reached.
     */
    public void setIntimacyLevel(int level) {
        if (level < 1) {
            level = 1;
        }

        if (level > 8) {
            level = 8;
        }

        intimacyLevel = level;

        int res = R.drawable.s;

        switch (level) {
            case 1:
                res = R.drawable.s;
                break;
            case 2:
                res = R.drawable.so;
                break;
            case 3:
                res = R.drawable.sou;
                break;
            case 4:
                res = R.drawable.soul;
                break;
            case 5:
                res = R.drawable.soulm;
                break;
            case 6:
                res = R.drawable.soulma;
                break;
            case 7:
                res = R.drawable.soulmat;
                break;
            case 8:
                res = R.drawable.soulmate;
                break;
            default:
                res = R.drawable.s;
        }

        this.setImageResource(res);
    }
}
