/*
 * Widens the gap between the repeated copies of scrolling marquee text. When the useCustomGap
 * attribute is set, each invalidate() reaches by reflection into the TextView's private marquee
 * object and rewrites its ghost start, max scroll, ghost offset and max fade scroll from the first
 * line's width, the inner width and customGap. Rewrites happen at most once per second once a
 * marquee object exists; any reflection failure is printed and the default spacing stays.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.syvefen.cpnt_welnelor.R;

import java.lang.reflect.Field;

import org.apache.commons.lang3.reflect.FieldUtils;

@SuppressLint({"DiscouragedPrivateApi"})
public class GapMarqueeTextView extends AppCompatTextView {
    /**
     * 跑马灯时，两段文字之间的距离
     */
    private float customGap;
    /**
     * 是否启用自定义跑马灯间距
     */
    private boolean useCustomGap;
    // 上次设置时间
    private long lastUpdateTime;

    public GapMarqueeTextView(Context context) {
        this(context, null);
    }

    public GapMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GapMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GapMarqueeTextView);
        // getDimension returns pixels, so the fallback of 10 is 10 px, not 10 dp.
        customGap = array.getDimension(R.styleable.GapMarqueeTextView_customGap, 10);
        useCustomGap = array.getBoolean(R.styleable.GapMarqueeTextView_useCustomGap, false);
        array.recycle();
    }

    @Override
    public void invalidate() {
        // Adjusting before super.invalidate() means the redraw it requests already sees the
        // rewritten marquee values.
        adjustMarquee();
        super.invalidate();
    }

    /**
     * 使用 java 反射 调整
     */
    private void adjustMarquee() {
        if (useCustomGap) {
            // lastUpdateTime starts at 0, so the first call always passes this one-second
            // throttle.
            if (System.currentTimeMillis() - lastUpdateTime < 1000) {
                return;
            }
            try {
                Class marqueeClazz = null;
                // Takes the nested class whose simple name is "Marquee"; if more than one matched,
                // the last one found would win.
                for (Class<?> clazz : TextView.class.getDeclaredClasses()) {
                    if ("Marquee".equals(clazz.getSimpleName())) {
                        marqueeClazz = clazz;
                    }
                }
                // 取不到 Marquee 类，直接返回
                if (marqueeClazz == null) {
                    return;
                }
                Field mGhostStartField = FieldUtils.getDeclaredField(marqueeClazz, "mGhostStart", true);
                // 取不到mGhostStart字段，直接返回
                if (mGhostStartField == null) {
                    return;
                }
                // Example: width 300, compound paddings 10 and 10 give totalPadding 280; with
                // lineWidth 400 and customGap 20, ghostStart is 140, maxScroll 420, ghostOffset
                // 420 and maxFadeScroll 940.
                int totalPadding = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                // If no layout exists yet, the exception from this call is caught below and
                // nothing changes.
                float lineWidth = getLayout().getLineWidth(0);
                float ghostStart = lineWidth - totalPadding + customGap;
                float maxScroll = ghostStart + totalPadding;
                float gostOffset = lineWidth + customGap;
                float maxFadeScroll = ghostStart + lineWidth + lineWidth;
                Field mMarqueeField = FieldUtils.getDeclaredField(TextView.class, "mMarquee", true);
                // 取不到mMarquee字段，直接返回
                if (mMarqueeField == null) {
                    return;
                }
                Object mMarquee = mMarqueeField.get(this);
                if (mMarquee != null) {
                    // The throttle clock starts only once a marquee object exists, so calls before
                    // scrolling begins keep retrying.
                    lastUpdateTime = System.currentTimeMillis();
                    float startVal = (float) mGhostStartField.get(mMarquee);
                    // The unboxed field is compared with the computed start so the four fields are
                    // rewritten only when they differ.
                    if (startVal != ghostStart) {
                        Field mMaxScrollField = FieldUtils.getDeclaredField(marqueeClazz, "mMaxScroll", true);
                        Field mGhostOffsetField = FieldUtils.getDeclaredField(marqueeClazz, "mGhostOffset", true);
                        Field mMaxFadeScrollField = FieldUtils.getDeclaredField(marqueeClazz, "mMaxFadeScroll", true);

                        // 任一字段取不到，直接返回
                        if (mMaxScrollField == null || mGhostOffsetField == null || mMaxFadeScrollField == null) {
                            return;
                        }
                        // All four fields are written together, after every field lookup has
                        // succeeded, so the marquee never holds a partial update.
                        mGhostStartField.set(mMarquee, ghostStart);
                        mMaxScrollField.set(mMarquee, maxScroll);
                        mGhostOffsetField.set(mMarquee, gostOffset);
                        mMaxFadeScrollField.set(mMarquee, maxFadeScroll);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
