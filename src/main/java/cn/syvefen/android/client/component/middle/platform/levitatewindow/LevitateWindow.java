/*
 * Manages a floating overlay that is added to the current activity's decor view, with four lazily
 * created shared windows, each kept separately. Each window caches one provider per class and has
 * one current provider, which fills a single LevitateLayout. switchToProvider and showProviderAt
 * replace the content, attachToActivity and detachFromActivity follow the host activity, and show,
 * hide and dismiss move the state between 1, 2 and 0. Provider and callback notifications are
 * often queued on BackgroundExecutor, so they read the provider field when they run, not when they
 * were queued. Public calls are meant for the main thread.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.abtest.TypedValueReader;
import app.context.AppConfig2;
import app.context.AppHolder;
import app.levitate.LevitateWindowManager;

import executor.BackgroundExecutor;

import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.cynevel.insight.log.core.SLogHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 浮窗
 */
public class LevitateWindow implements IRegisterable<LevitateWindow.LifecycleCallback> {
    /**
     * Each of the four static windows is created on first use through double-checked locking on
     * the class; volatile makes the published instance visible to other threads.
     */
    public static volatile LevitateWindow sDefaultInstance;
    @SuppressLint("StaticFieldLeak")
    private static volatile LevitateWindow sFirstInstance;
    private static volatile LevitateWindow sSecondInstance;
    private static volatile LevitateWindow sThirdInstance;
    private static final Application application = AppHolder.getApplication();
    private FrameLayout decorView;
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private List<LevitateWindow.LifecycleCallback> callbacks;
    private LevitateLayout levitateLayout;
    private ILevitateProvider provider;
    private HashMap<Class<? extends ILevitateProvider>, ILevitateProvider> providers;
    private WeakReference<Activity> activityRef;
    public boolean showOnly = false;
    /**
     * show sets 1, hide sets 2 and dismiss sets 0; the isShowing and isProvider* queries read only
     * this field.
     */
    private int state = 0; // levitate state: 0 消失, 1 展示, 2 隐藏
    /**
     * Passed to LevitateWindowManager on show and dismiss; only a value above zero triggers the
     * conflict-tip check in show.
     */
    private int priority = 0;

    public static LevitateWindow getDefaultInstance() {
        if (null == sDefaultInstance) {
            synchronized (LevitateWindow.class) {
                if (sDefaultInstance == null) {
                    sDefaultInstance = new LevitateWindow();
                }
            }
        }
        return sDefaultInstance;
    }

    public static LevitateWindow getFirstInstance() {
        if (null == sFirstInstance) {
            synchronized (LevitateWindow.class) {
                if (sFirstInstance == null) {
                    sFirstInstance = new LevitateWindow();
                }
            }
        }
        return sFirstInstance;
    }

    public static LevitateWindow getSecondInstance() {
        if (null == sSecondInstance) {
            synchronized (LevitateWindow.class) {
                if (sSecondInstance == null) {
                    sSecondInstance = new LevitateWindow();
                }
            }
        }
        return sSecondInstance;
    }

    public static LevitateWindow getThirdInstance() {
        if (null == sThirdInstance) {
            synchronized (LevitateWindow.class) {
                if (sThirdInstance == null) {
                    sThirdInstance = new LevitateWindow();
                }
            }
        }
        return sThirdInstance;
    }

    /**
     * Requires the layout to exist already, and it is only created by switchToProvider or
     * showProviderAt.
     */
    public void setLevitateFlag(int layoutType) {
        levitateLayout.layoutType = layoutType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Creates providers by reflection, so each class needs an accessible no-argument constructor;
     * instantiation errors reach the caller. An instance stays cached and is reused after dismiss
     * until removeProvider drops it.
     */
    @MainThread
    private ILevitateProvider getOrCreateProvider(Class<? extends ILevitateProvider> cls) throws Exception {
        checkMainThread();
        if (providers == null) {
            providers = new HashMap<>(8);
        }
        ILevitateProvider nextProvider = providers.get(cls);
        if (nextProvider == null) {
            nextProvider = cls.newInstance();
            providers.put(cls, nextProvider);
        }
        return nextProvider;
    }

    /**
     * 展示 provider
     */
    @MainThread
    public <T extends ILevitateProvider> T switchToProvider(Class<T> cls) {
        checkMainThread();
        if (provider != null && provider.getClass().equals(cls)) {
            return (T) provider;
        }

        try {
            // 先隐藏之前的弹窗，然后展示最新一个，达到弹窗替换的作用
            dismiss();
            provider = getOrCreateProvider(cls);
            // The layout and its callbacks are built only once per window, so touch pass-through
            // is taken from the first provider only. The callbacks read the provider field on each
            // event, so they always reach whichever provider is current.
            if (levitateLayout == null) {
                levitateLayout = new LevitateLayout(application);
                levitateLayout.setTouchOnlyInside(provider.needEventPenetrate());
                levitateLayout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        //浮窗外的事件传给当前 provider
                        provider.onTouchOutside(event);
                    }

                    @Override
                    public void onLevitateActionUp(Function1<Boolean, Unit> moveListener) {
                        provider.onLevitateActionUp(moveListener);
                    }

                    @Override
                    public void onMoveToDismiss() {
                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onAddTrackLevitate(boolean enterOrExit) {
                        provider.onAddTrackLevitate(enterOrExit);
                    }
                });
            }
            //替换布局
            levitateLayout.removeAllViews();
            provider.inflateLevitateView(application, levitateLayout, this);
            levitateLayout.attachProvider(provider);

            if (activityRef != null && activityRef.get() != null) {
                provider.onAttachToActivity(activityRef.get());
            }
        } catch (Exception e) {
            // Failures are only printed and execution continues; an empty layout then ends in the
            // RuntimeException below.
            e.printStackTrace();
        }
        //获得新的view
        View levitateView = levitateLayout.getChildAt(0);

        if (levitateView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        provider.onCreate(levitateView);

        if (callbacks != null) {
            for (LevitateWindow.LifecycleCallback callback : callbacks) {
                callback.onCreate(provider);
            }
        }

        if (levitateLayout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }

        return (T) provider;
    }

    /**
     * 展示 provider
     */
    @MainThread
    public <T extends ILevitateProvider> T showProviderAt(Class<T> cls, int x, int y) {
        checkMainThread();
        if (provider != null && provider.getClass().equals(cls)) {
            if (levitateLayout != null) {
                levitateLayout.setNeedRestorePosition(true);
            }
            return (T) provider;
        }

        try {
            // 先隐藏之前的弹窗，然后展示最新一个，达到弹窗替换的作用
            dismiss();
            provider = getOrCreateProvider(cls);
            if (levitateLayout == null) {
                levitateLayout = new LevitateLayout(application);
                levitateLayout.setTouchOnlyInside(provider.needEventPenetrate());
                // These callbacks are installed only if this method creates the layout; in that
                // case, action-up and track events are ignored. If switchToProvider built the
                // layout first, its forwarding callbacks stay in place.
                levitateLayout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        // 浮窗外的事件传给当前 provider
                        provider.onTouchOutside(event);
                    }

                    @Override
                    public void onLevitateActionUp(Function1<Boolean, Unit> moveListener) {

                    }

                    @Override
                    public void onMoveToDismiss() {
                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onAddTrackLevitate(boolean enterOrExit) {

                    }
                });
            }
            // The position is saved before the new content is inflated, and the restore flag is
            // set after it.
            levitateLayout.setSavedPosition(x, y);
            //替换布局
            levitateLayout.removeAllViews();
            provider.inflateLevitateView(application, levitateLayout, this);
            levitateLayout.setNeedRestorePosition(true);
            levitateLayout.attachProvider(provider);

            if (activityRef != null && activityRef.get() != null) {
                provider.onAttachToActivity(activityRef.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获得新的view
        View levitateView = levitateLayout.getChildAt(0);

        if (levitateView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        if (provider != null) {
            provider.onCreate(levitateView);
        }

        if (callbacks != null) {
            for (LevitateWindow.LifecycleCallback callback : callbacks) {
                callback.onCreate(provider);
            }
        }

        if (levitateLayout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }

        return (T) provider;
    }

    /**
     * Does not check for duplicates, so a callback registered twice is notified twice per event.
     */
    @Override
    @MainThread
    public void register(LifecycleCallback callback) {
        checkMainThread();
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    /**
     * Moves the existing layout to the screen edge; it does nothing if no layout has been created.
     */
    @MainThread
    public void clearLayout() {
        checkMainThread();
        if (levitateLayout != null) {
            levitateLayout.adjustPositionToEdge();
        }
    }

    @MainThread
    public <T extends ILevitateProvider> void removeBlackPage(@NonNull Class<T> cls, @NonNull String page) {
        checkMainThread();
        ILevitateProvider levitateProvider = providers != null ? providers.get(cls) : null;
        if (levitateProvider != null) {
            levitateProvider.removeBlackPage(page);
        }
    }

    /**
     * 移除指定 provider页 的悬浮窗
     */
    @MainThread
    public <T extends ILevitateProvider> void removeProvider(Class<T> cls) {
        checkMainThread();
        finishProvider(cls);
        if (providers != null) {
            providers.remove(cls);
        }
        if (provider == null || provider.getClass() != cls) {
            return;
        }
        provider = null;
    }

    @Override
    @MainThread
    public void unregister(LifecycleCallback callback) {
        checkMainThread();
        if (callbacks == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * 为指定 provider 添加黑页
     *
     * @param cls  类
     * @param page 页面
     */
    @MainThread
    public <T extends ILevitateProvider> void addBlackPage(@NonNull Class<T> cls, @NonNull String page) {
        checkMainThread();
        ILevitateProvider levitateProvider = providers != null ? providers.get(cls) : null;
        if (levitateProvider != null) {
            levitateProvider.addBlackPage(page);
        }
    }

    /**
     * 添加浮窗到指定 activity
     */
    @MainThread
    public void attachToActivity(final Activity activity) {
        checkMainThread();
        if (activityRef != null && activityRef.get() != null) {
            return;
        }

        activityRef = new WeakReference<>(activity);
        if (provider != null) {
            provider.onAttachToActivity(activity);
            if (provider == null || provider.interceptLevitateShow()) {
                return;
            }
        }
        if (state != 1) {
            return;
        }
        final FrameLayout newDecorView = getDecorView(activity);

        if (levitateLayout == null || newDecorView == null) {
            return;
        }

        decorView = newDecorView;
        ViewParent parent = levitateLayout.getParent();

        if (parent == newDecorView) {
            return;
        }

        if (parent instanceof ViewGroup) {
            // 如果已经添加到另外对象，先移除。
            final ViewGroup vg = (ViewGroup) parent;
            // Removing a child while the parent is in a layout pass is deferred by posting it to
            // that parent.
            if (vg.isInLayout()) {
                vg.post(() -> removeLayoutFromGroup(vg));
            } else {
                vg.removeView(levitateLayout);
            }
        }

        levitateLayout.setVisibility(View.VISIBLE);
        newDecorView.addView(levitateLayout, layoutParams);
    }

    @MainThread
    public <T extends ILevitateProvider> T getProvider(Class<T> cls) {
        if (provider != null && provider.getClass().equals(cls)) {
            return (T) provider;
        }
        return null;
    }

    /**
     * 从指定 activity 移除浮窗
     */
    @MainThread
    public void detachFromActivity(Activity activity) {
        checkMainThread();
        if (activityRef != null && activity != activityRef.get()) {
            return;
        }

        activityRef = null;

        final FrameLayout curDecorView = getDecorView(activity);

        if (provider != null) {
            provider.onDetachFromActivity(activity);
        }
        if (levitateLayout == null) {
            return;
        }

        if (curDecorView != null && ViewCompat.isAttachedToWindow(levitateLayout)) {
            if (curDecorView.isInLayout()) {
                curDecorView.post(() -> removeLayoutFromFrame(curDecorView));
            } else {
                curDecorView.removeView(levitateLayout);
            }
        }

        if (decorView == curDecorView) {
            decorView = null;
        }
    }

    /**
     * 浮窗消失
     */
    @MainThread
    public void dismiss() {
        checkMainThread();
        if (levitateLayout == null) {
            return;
        }
        final ViewGroup vg = (ViewGroup) levitateLayout.getParent();
        if (vg != null) {
            if (vg.isInLayout()) {
                vg.post(() -> removeLayoutFromParent(vg));
            } else {
                vg.removeView(levitateLayout);
            }
        }
        if (callbacks != null) {
            for (LevitateWindow.LifecycleCallback callback : callbacks) {
                callback.onDismiss(provider);
            }
        }

        // onHide, then onDismiss, then the provider reference is cleared on the background
        // executor. Until it runs, getProvider may still return the old provider. Only the
        // provider current now is released, not one switched in before the task runs.
        final ILevitateProvider dismissedProvider = provider;
        BackgroundExecutor.execute(() -> releaseProvider(dismissedProvider));

        LevitateWindowManager.resetShowingType(priority);
        SLogHolder.logger.d("MaskChatLogNew", "小浮窗消失:");
        state = 0;
    }

    /**
     * 浮窗消失,只针对某个provider
     */
    @MainThread
    public void dismissProvider(Class<? extends ILevitateProvider> cls) {
        checkMainThread();
        ILevitateProvider provider = getProvider(cls);
        if (provider == null) {
            return;
        }
        dismiss();
    }

    /**
     * Throws if no layout has been created yet.
     */
    public View getLayoutView() {
        return levitateLayout.levitateView;
    }

    /**
     * 展示浮窗
     */
    @MainThread
    public void show() {
        checkMainThread();
        if (provider == null || state == 1) {
            showOnly = false;
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            showOnly = false;
            return;
        }
        if (provider.interceptLevitateShow()) {
            showOnly = false;
            return;
        }

        state = 1; // show 方法设置 state
        if (decorView == null) {
            decorView = getDecorView(activityRef.get());
        }
        if (decorView == null) {
            showOnly = false;
            return;
        }
        if (priority > 0 && LevitateWindowManager.tryShowConflictTip(priority)) {
            showOnly = false;
            return;
        }
        LevitateWindowManager.setShowingType(priority);
        // The layout is added only when it has no parent; a layout already placed by
        // attachToActivity is just made visible.
        if (levitateLayout.getParent() == null) {
            decorView.addView(levitateLayout, layoutParams);
        }
        levitateLayout.setVisibility(View.VISIBLE);
        if (showOnly) {
            BackgroundExecutor.execute(LevitateWindow.this::onlyShowProvider);
        } else {
            BackgroundExecutor.execute(LevitateWindow.this::showProvider);
        }
        // Each callback gets its own queued task, so the order relative to the provider's onShow
        // task depends on the executor.
        if (callbacks != null) {
            for (LevitateWindow.LifecycleCallback callback : callbacks) {
                BackgroundExecutor.execute(() -> notifyShow(callback));
            }
        }
        showOnly = false;
    }

    /**
     * 如果类名相同则展示悬浮窗
     *
     * @param simpleName ClassSimpleName
     */
    @MainThread
    public void showBySimpleName(String simpleName) {
        checkMainThread();
        if (provider != null) {
            Class<?> cls = provider.getClass();
            if (cls.getSimpleName().equals(simpleName)) {
                show();
            }
        }
    }

    @MainThread
    public void showMusicLevitate() {
        checkMainThread();
        if ("a".equals(TypedValueReader.getValue("210075", String.class))) {
            showBySimpleName("NewMusicLevitate");
        } else {
            showBySimpleName("MusicLevitate");
        }
    }

    /**
     * 隐藏悬浮窗
     */
    @MainThread
    public void hide() {
        checkMainThread();
        if (provider == null) {
            return;
        }

        levitateLayout.setVisibility(View.GONE);
        if (callbacks != null) {
            for (LevitateWindow.LifecycleCallback callback : callbacks) {
                BackgroundExecutor.execute(() -> notifyHide(callback));
            }
        }
        BackgroundExecutor.execute(this::hideProvider);
        provider.onHide();
        state = 2;
    }

    /**
     * These run on BackgroundExecutor and use whatever provider the field holds at that moment.
     */
    private void showProvider() {
        provider.onShow();
    }

    private void onlyShowProvider() {
        provider.onlyShow();
    }

    private void hideProvider() {
        provider.onHide();
    }

    /**
     * Calls onHide and then onDismiss on the provider that was captured at dismiss time. It clears
     * the field only if that provider is still current, so a provider switched in meanwhile is
     * kept.
     */
    private void releaseProvider(ILevitateProvider dismissedProvider) {
        if (dismissedProvider != null) {
            //进行销毁操作
            dismissedProvider.onHide();
            dismissedProvider.onDismiss();
            if (provider == dismissedProvider) {
                provider = null;
            }
        }
    }

    /**
     * Only BaseLevitateProvider subclasses have onFinish; any other provider is looked up or
     * created but gets no call.
     */
    @MainThread
    private <T extends ILevitateProvider> void finishProvider(Class<T> cls) {
        checkMainThread();
        try {
            ILevitateProvider nextProvider = getOrCreateProvider(cls);
            if (nextProvider instanceof BaseLevitateProvider) {
                ((BaseLevitateProvider) nextProvider).onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the provider field when the queued task runs, not when it was queued.
     */
    private void notifyHide(LevitateWindow.LifecycleCallback callback) {
        callback.onHide(provider);
    }

    private void notifyShow(LevitateWindow.LifecycleCallback callback) {
        callback.onShow(provider);
    }

    /**
     * 如果浮窗存在并显示
     */
    @MainThread
    public boolean isShowing() {
        checkMainThread();
        return state == 1;
    }

    /**
     * True only when the current provider is exactly cls and the state is 1.
     */
    @MainThread
    public boolean isProviderShowing(Class<? extends ILevitateProvider> cls) {
        checkMainThread();
        ILevitateProvider provider = getProvider(cls);
        if (provider == null) {
            return false;
        }
        return state == 1;
    }

    /**
     * Compares the main looper with the calling thread's looper. In debug builds a wrong thread
     * throws; otherwise the stack trace is recorded through CrashInfoCollectUtil and the call goes
     * on.
     */
    private static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (AppConfig2.debugMode) {
                throw new RuntimeException("LevitateWindow only support main thread");
            } else {
                CrashInfoCollectUtil.addInfo("LevitateWindow", ExceptionUtils.getStackTrace(new Throwable()));
            }
        }
    }

    /**
     * 如果浮窗隐藏
     */
    @MainThread
    public boolean isProviderHidden(Class<? extends ILevitateProvider> cls) {
        checkMainThread();
        ILevitateProvider provider = getProvider(cls);
        if (provider == null) {
            return false;
        }
        return state == 2;
    }

    @MainThread
    public int getState() {
        checkMainThread();
        return state;
    }

    /**
     * Returns null for a null activity or when getting or casting the decor view throws, so
     * callers treat null as having no host.
     */
    @MainThread
    private FrameLayout getDecorView(Activity activity) {
        checkMainThread();
        if (activity == null) {
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @MainThread
    public <T extends ILevitateProvider> void runWithProvider(Class<T> cls, LevitateProviderAction<T> action) {
        checkMainThread();
        T view = getProvider(cls);
        if (view != null && action != null) {
            action.action(view);
        }
    }

    /**
     * 移除浮窗
     */
    private void removeLayoutFromGroup(ViewGroup vg) {
        vg.removeView(levitateLayout);
    }

    private void removeLayoutFromFrame(FrameLayout frameLayout) {
        frameLayout.removeView(levitateLayout);
    }

    private void removeLayoutFromParent(ViewGroup vg) {
        vg.removeView(levitateLayout);
    }

    /**
     * 批量移除浮窗
     */
    @MainThread
    public static final void dismissAll(LevitateWindow... layouts) {
        checkMainThread();
        if (layouts == null) {
            return;
        }
        for (LevitateWindow layout : layouts) {
            if (layout != null) {
                layout.dismiss();
            }
        }
    }

    @MainThread
    public interface LevitateProviderAction<LT extends ILevitateProvider> {
        void action(LT t);
    }

    // 用于接收悬浮窗的生命周期，辅助进行一些唤醒、销毁等操作
    public interface LifecycleCallback {
        void onCreate(ILevitateProvider provider);

        void onShow(ILevitateProvider provider);

        void onHide(ILevitateProvider provider);

        void onDismiss(ILevitateProvider provider);
    }
}
