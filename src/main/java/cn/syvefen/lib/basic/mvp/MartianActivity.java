package cn.syvefen.lib.basic.mvp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import viewhelper.ViewHelper;

/**
 * Base screen. onCreate applies the class's @StatusBar, registers @RegisterEventBus screens on
 * EventBus and calls create(). Each setContentView sets vh to the new content; the first then calls
 * bindEvent(), so bindEvent can look views up (once: a screen that sets its content again, as
 * FullscreenAnimPlayer over its binding's, would start its work twice). An @Unrecoverable screen
 * starts without its saved state.
 */
public abstract class MartianActivity extends AppCompatActivity {

    protected ViewHelper vh;
    private boolean bindEventDeferred;
    private boolean bindEventPending;
    private boolean bindEventRan;
    private boolean swipeBackEnable;
    private boolean eventBusRegistered;

    /** Runs onClick on each click of the view. */
    public void $clicks(View view, io.reactivex.functions.Consumer<Object> onClick) {
        ViewHelper.clicks(view, onClick);
    }

    /** Runs onClick on each click of the view with this id. */
    public void $clicks(int id, io.reactivex.functions.Consumer<Object> onClick) {
        ViewHelper.clicks(vh.getView(id), onClick);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getClass().isAnnotationPresent(Unrecoverable.class)) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        StatusBar statusBar = getClass().getAnnotation(StatusBar.class);
        if (statusBar != null) {
            showStatusBar(statusBar.show());
        }
        RegisterEventBus register = getClass().getAnnotation(RegisterEventBus.class);
        if (register != null && register.isRegister() && !EventBus.getDefault().isRegistered(this)) {
            // A screen annotated but with no @Subscribe method (AlleTorTransparentActivity) is refused by EventBus and stays unregistered.
            try {
                EventBus.getDefault().register(this);
                eventBusRegistered = true;
            } catch (org.greenrobot.eventbus.EventBusException noSubscriber) {
                eventBusRegistered = false;
            }
        }
        create(savedInstanceState);
    }

    /** Called from onCreate, after the status bar is set up. */
    protected void create(@Nullable Bundle savedInstanceState) {
    }

    /** Looks up views and sets listeners; runs after the first setContentView. */
    protected abstract void bindEvent();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentChanged2();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentChanged2();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentChanged2();
    }

    private void onContentChanged2() {
        vh = new ViewHelper(getWindow().getDecorView());
        if (bindEventRan) {
            return;
        }
        if (bindEventDeferred) {
            bindEventPending = true;
        } else {
            bindEventRan = true;
            bindEvent();
        }
    }

    /**
     * From here on, setContentView only looks the new content up; bindEvent waits for
     * {@link #endDeferBindEvent()}. Screens that fill their fields after setting the content (in
     * init) use this, so bindEvent sees those fields.
     */
    protected void beginDeferBindEvent() {
        bindEventDeferred = true;
    }

    /** Runs the bindEvent that setContentView held back, if any. */
    protected void endDeferBindEvent() {
        bindEventDeferred = false;
        if (bindEventPending) {
            bindEventPending = false;
            bindEventRan = true;
            bindEvent();
        }
    }

    /**
     * With show false the content draws under a transparent status bar. With show true the bar
     * takes the @StatusBar color (white without the annotation). The icons are dark unless
     * the annotation says dark = false.
     */
    public void showStatusBar(boolean show) {
        StatusBar statusBar = getClass().getAnnotation(StatusBar.class);
        boolean dark = statusBar == null || statusBar.dark();
        Window window = getWindow();
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (show) {
            window.setStatusBarColor(statusBar == null ? Color.WHITE : statusBar.color());
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Content drawn under the status bar, which takes statusBarColor; darkFont asks for dark status
     * bar icons (for a light bar).
     */
    protected void setImmersiveStatusBar(boolean darkFont, int statusBarColor) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Whether the screen can be closed by swiping from the edge. */
    protected boolean hasSwipe() {
        return swipeBackEnable;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }
}
