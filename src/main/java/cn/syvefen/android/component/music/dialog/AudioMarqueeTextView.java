/*
 * Single-line text view that scrolls its text as an endless marquee, with the caller deciding
 * through setFocused whether it reports focus, so a row can scroll without holding input focus.
 * Each invalidate first runs refreshMarquee. At most once per second, that method finds TextView's
 * private Marquee class and field by reflection and rewrites the ghost and scroll fields from the
 * current width, text width and spacing. The repeated copy then starts spacing pixels after the
 * text ends. Any reflection failure is printed and skipped, so the stock marquee behaviour stays
 * in place.
 */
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
    /**
     * Returned by isFocused instead of real focus. TextView's marquee runs only while the view
     * reports focus or selection, so this flag turns scrolling on and off.
     */
    private boolean focused = false;
    /**
     * Time of the last reflection attempt, used to hold refreshMarquee to one attempt per 1000 ms.
     */
    private long lastUpdateTime;
    /**
     * Gap in pixels between the end of the text and the start of its repeated copy.
     */
    private float spacing = 20.0f;

    public AudioMarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    // Rewrites the private fields of TextView's marquee so the repeated text follows after a fixed gap.
    private void refreshMarquee() {
        // invalidate runs for every marquee frame, so without this guard the reflection below
        // would run on each frame.
        if (System.currentTimeMillis() - this.lastUpdateTime < 1000) {
            return;
        }
        Class marqueeClass = null;
        try {
            Class[] declaredClasses = TextView.class.getDeclaredClasses();
            int length = declaredClasses.length;
            for (int i = 0; i < length; i++) {
                Class declaredClass = declaredClasses[i];
                if ("Marquee".equals(declaredClass.getSimpleName())) {
                    marqueeClass = declaredClass;
                }
            }
            // Stamped before the null checks, so a missing Marquee class or field is also retried
            // only once per second.
            this.lastUpdateTime = System.currentTimeMillis();
            if (marqueeClass == null) {
                return;
            }
            Field ghostStartField = ReflectUtils.getField(marqueeClass, "mGhostStart", true);
            if (ghostStartField == null) {
                return;
            }
            // Worked example: width 200, lineWidth 300 and spacing 20 give ghostStart 120,
            // maxScroll 320, ghostOffset 320 and maxFadeScroll 720.
            int width = (getWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            float lineWidth = getLayout().getLineWidth(0);
            float spacing = this.spacing;
            float contentWidth = width;
            float ghostStart = (lineWidth - contentWidth) + spacing;
            float maxScroll = contentWidth + ghostStart;
            float ghostOffset = lineWidth + spacing;
            float maxFadeScroll = ghostStart + lineWidth + lineWidth;
            Field marqueeField = ReflectUtils.getField(TextView.class, "mMarquee", true);
            if (marqueeField == null) {
                return;
            }
            Object marquee = marqueeField.get(this);
            // Nothing is written when no marquee exists yet or it already holds this ghostStart,
            // so the fields are rewritten only after the text or width changes.
            if (marquee == null || ((Float) ghostStartField.get(marquee)).floatValue() == ghostStart) {
                return;
            }
            Field maxScrollField = ReflectUtils.getField(marqueeClass, "mMaxScroll", true);
            Field ghostOffsetField = ReflectUtils.getField(marqueeClass, "mGhostOffset", true);
            Field maxFadeScrollField = ReflectUtils.getField(marqueeClass, "mMaxFadeScroll", true);
            if (maxScrollField == null || ghostOffsetField == null || maxFadeScrollField == null) {
                return;
            }
            ghostStartField.set(marquee, Float.valueOf(ghostStart));
            maxScrollField.set(marquee, Float.valueOf(maxScroll));
            ghostOffsetField.set(marquee, Float.valueOf(ghostOffset));
            maxFadeScrollField.set(marquee, Float.valueOf(maxFadeScroll));
        } catch (Exception e) {
            // Failures are stamped too, so a repeating error is printed at most once per second.
            this.lastUpdateTime = System.currentTimeMillis();
            e.printStackTrace();
        }
    }

    @Override
    public void invalidate() {
        // Runs before super.invalidate so the redraw it schedules uses the rewritten fields.
        refreshMarquee();
        super.invalidate();
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }

    /**
     * Only this constructor, and the one-argument constructor that delegates here, applies the
     * marquee setup; the three-argument constructor leaves the defaults.
     */
    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setFocused(boolean z) {
        this.focused = z;
    }
}
