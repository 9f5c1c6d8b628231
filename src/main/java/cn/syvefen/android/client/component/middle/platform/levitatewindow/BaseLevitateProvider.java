/*
 * Base class for floating-window content providers: it keeps the context, owning LevitateWindow
 * and inflated view, and holds the host activity weakly. LevitateWindow calls inflateLevitateView
 * first, then onAttachToActivity and onDetachFromActivity as the host changes. The context-based
 * helpers only work after inflation. The interface's other hooks get defaults here: dragging and
 * horizontal alignment are allowed, touch pass-through, interception and dismiss-view hiding are
 * off, and the page-list hooks do nothing.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseLevitateProvider implements ILevitateProvider {
    private GlobalWindowFinishCallback callback;
    protected LevitateWindow mLevitateWindow;
    private Context mContext;
    private View mContentView;
    /**
     * Held weakly so the provider does not keep a finished activity alive; it is set on attach and
     * set to null on detach.
     */
    private WeakReference<Activity> mCurrentActivityRef;

    /**
     * 获取当前绑定的宿主 activity，无则为空
     *
     * @return activity
     */
    protected Activity currentActivity() {
        return mCurrentActivityRef != null ? mCurrentActivityRef.get() : null;
    }

    /**
     * Needs inflateLevitateView to have run first, since mContext is null until then; for example,
     * a density of 2.75 and 10 dp gives 27.5, which rounds to 28 px.
     */
    protected int dpToPx(int dpValue) {
        return Math.round(mContext.getResources().getDisplayMetrics().density * dpValue);
    }

    /**
     * 获取当前 provider 加载的 contentView，在 inflate 时设置
     *
     * @return according content view
     */
    protected View getContentView() {
        return mContentView;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public void inflateLevitateView(Context context, ViewGroup parent, LevitateWindow overlayWindow) {
        mContext = context;
        mLevitateWindow = overlayWindow;
        // Because a non-null parent is passed, LayoutInflater attaches the inflated layout to
        // parent and returns parent itself, so the stored content view is the parent group.
        mContentView = (LayoutInflater.from(context)).inflate(getLevitateLayoutId(), parent);
    }

    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        mCurrentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        mCurrentActivityRef = null;
    }

    /**
     * Runs the finish callback at most once per setFinishCallback, because the reference is
     * cleared after it fires.
     */
    protected void onFinish() {
        if (this.callback != null) {
            this.callback.onFinish();
            this.callback = null;
        }
    }

    /**
     * Always answers true, so on release the layout is told that a drag may end in dismissal;
     * subclasses override this to decide per gesture.
     */
    @Override
    public void onLevitateActionUp(Function1<Boolean, Unit> result) {
        boolean moveToDismiss = true;
        result.invoke(moveToDismiss);
    }

    /**
     * Routes the show-only path to the normal onShow unless a subclass overrides it.
     */
    @Override
    public void onlyShow() {
        onShow();
    }

    public void setFinishCallback(GlobalWindowFinishCallback callback) {
        this.callback = callback;
    }

    protected abstract int getLevitateLayoutId();

    @Override
    public void addBlackPage(@NonNull String tab) {

    }

    @Override
    public boolean alignHorizontal() {
        return true;
    }

    @Override
    public void onAddTrackLevitate(boolean b) {
        
    }

    @Override
    public void onTouchOutside(MotionEvent ev) {

    }

    @Override
    public boolean isAllowDrag() {
        return true;
    }

    @Override
    public boolean needEventPenetrate() {
        return false;
    }

    @Override
    public void removeBlackPage(@NonNull String page) {

    }

    @Override
    public boolean hideDismissView() {
        return false;
    }

    @Override
    public boolean interceptLevitateShow() {
        return false;
    }

}
