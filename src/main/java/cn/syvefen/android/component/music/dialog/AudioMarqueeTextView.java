package cn.syvefen.android.component.music.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.textspan.ReflectUtils;

import java.lang.reflect.Field;

public class AudioMarqueeTextView extends AppCompatTextView {
    private boolean focused = false;
    private long lastUpdateTime;
    private float spacing = 20.0f;

    public AudioMarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    // Rewrites the private fields of TextView's marquee so the repeated text follows after a fixed gap.
    private void refreshMarquee() {
        // Runs at most once per second. invalidate() calls this on every redraw, and the
        // reflection lookups are too costly to repeat each frame.
        if (System.currentTimeMillis() - this.lastUpdateTime < 1000) {
            return;
        }
        Class cls = null;
        try {
            Class[] declaredClasses = TextView.class.getDeclaredClasses();
            int length = declaredClasses.length;
            for (int i = 0; i < length; i++) {
                Class cls2 = declaredClasses[i];
                if ("Marquee".equals(cls2.getSimpleName())) {
                    cls = cls2;
                }
            }
            // The timestamp is stamped before the null checks, so a missing Marquee class is also
            // retried only once per second.
            this.lastUpdateTime = System.currentTimeMillis();
            if (cls == null) {
                return;
            }
            Field field = ReflectUtils.getField(cls, "mGhostStart", true);
            if (field == null) {
                return;
            }
            // Worked example with a 300 px content width, a 500 px line and 20 spacing: ghostStart
            // is 500-300+20=220, maxScroll is 300+220=520, ghostOffset is 500+20=520, and
            // maxFadeScroll is 220+500+500=1220.
            int width = (getWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            float lineWidth = getLayout().getLineWidth(0);
            float f = this.spacing;
            float f2 = width;
            float f3 = (lineWidth - f2) + f;
            float f4 = f2 + f3;
            float f5 = lineWidth + f;
            float f6 = f3 + lineWidth + lineWidth;
            Field field2 = ReflectUtils.getField(TextView.class, "mMarquee", true);
            if (field2 == null) {
                return;
            }
            Object obj = field2.get(this);
            // Skips the update when no marquee exists yet, or when ghostStart already holds this
            // value. Fields are written again only after the width or text changes.
            if (obj == null || ((Float) field.get(obj)).floatValue() == f3) {
                return;
            }
            Field field3 = ReflectUtils.getField(cls, "mMaxScroll", true);
            Field field4 = ReflectUtils.getField(cls, "mGhostOffset", true);
            Field field5 = ReflectUtils.getField(cls, "mMaxFadeScroll", true);
            if (field3 == null || field4 == null || field5 == null) {
                return;
            }
            field.set(obj, Float.valueOf(f3));
            field3.set(obj, Float.valueOf(f4));
            field4.set(obj, Float.valueOf(f5));
            field5.set(obj, Float.valueOf(f6));
        } catch (Exception e) {
            // Failures are throttled the same way as successes.
            this.lastUpdateTime = System.currentTimeMillis();
            e.printStackTrace();
        }
    }

    @Override
    public void invalidate() {
        refreshMarquee();
        super.invalidate();
    }

    /**
     * Marquee scrolling follows the flag set through setFocused, not real input focus. Only the
     * playing row scrolls.
     */
    @Override
    public boolean isFocused() {
        return this.focused;
    }

    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // A repeat limit of -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    /**
     * This constructor skips the single-line marquee setup that the two-argument constructor does.
     */
    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setFocused(boolean z) {
        this.focused = z;
    }
}
