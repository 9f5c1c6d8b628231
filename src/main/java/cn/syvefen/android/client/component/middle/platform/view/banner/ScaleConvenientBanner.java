package cn.syvefen.android.client.component.middle.platform.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's banner: a ConvenientBanner whose side pages shrink a little as they move away from the
 * middle, with switches for auto-turning, its interval, the page dots and how touches are shared
 * with a parent pager. Added as an observer of its host's lifecycle, it stops turning while the
 * host is paused and turns on again when it resumes.
 */
public class ScaleConvenientBanner<T> extends ConvenientBanner<T> implements LifecycleObserver {
    /** How small a page is drawn when it is one whole page away from the middle. */
    private static final float MIN_SCALE = 0.9f;
    private static final long DEFAULT_INTERVAL = 3000L;

    private long turningInterval = DEFAULT_INTERVAL;
    private boolean nestedInViewPager2;
    private boolean enableTouchForIntercept = true;
    /** Whether the banner was turning when its host paused. */
    private boolean turningBeforePause;

    public ScaleConvenientBanner(Context context) {
        this(context, null);
    }

    public ScaleConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewPager().setPageTransformer(false, (page, position) -> {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }

    /** Turns the pages by themselves every turning interval, or stops turning. */
    public void setAutoTurning(boolean autoTurning) {
        if (autoTurning) {
            startTurning(turningInterval);
        } else {
            stopTurning();
        }
    }

    /** The time between two automatic page turns; a running turn picks it up at once. */
    public void setTurningInterval(long interval) {
        turningInterval = interval;
        if (isTurning()) {
            startTurning(interval);
        }
    }

    /** The dot images: [0] for the page shown, [1] for the others. */
    public void setIndicatorResIds(int[] ids) {
        setPageIndicator(ids);
    }

    /** Told of page changes of the pager itself (pager positions), beside the data-position listener. */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        getViewPager().addOnPageChangeListener(listener);
    }

    /**
     * Inside a ViewPager2 the banner keeps horizontal drags to itself while it has more than one
     * page, so swiping the banner does not flip the outer pager.
     */
    public void setNestedScrollWithViewPager2(boolean nested) {
        nestedInViewPager2 = nested;
    }

    /** Whether a touch on the banner stops its parents from intercepting the gesture. */
    public void setEnableTouchForInterceptEvent(boolean enable) {
        enableTouchForIntercept = enable;
    }

    /** Stops turning and lets go of the pages (the view is leaving the screen for good). */
    public void destroy() {
        stopTurning();
        getViewPager().clearOnPageChangeListeners();
        getViewPager().setAdapter(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onHostPause() {
        turningBeforePause = isTurning();
        if (turningBeforePause) {
            stopTurning();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onHostResume() {
        if (turningBeforePause) {
            turningBeforePause = false;
            startTurning(turningInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableTouchForIntercept && (nestedInViewPager2 || isTurning()) && getRealCount() > 1) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
