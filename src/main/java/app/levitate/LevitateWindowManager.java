/*
 * Tracks which floating-window type code currently holds the screen, persists it under one storage
 * key, and toasts a conflict message when another type asks to show. Windows are created lazily,
 * one per code, and cached; a lifecycle callback attaches the listed windows when an activity
 * resumes and detaches them when it pauses. The shared state is showingType: setShowingType claims
 * it, tryShowConflictTip compares against it, and resetShowingType clears it only for the owner.
 * Excluded codes never claim the slot and never raise a conflict.
 */
package app.levitate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.manager.AppLifecycleManager;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import java.util.HashMap;

public class LevitateWindowManager {
    /**
     * Currently active type code; 0 means none, and only positive, non-excluded codes are ever
     * stored here.
     */
    private static int showingType;
    /**
     * One LevitateWindow per type code, keyed by String.valueOf(code); filled by getWindow and not
     * cleared anywhere in this class.
     */
    private static HashMap<String, LevitateWindow> windows = new HashMap<>();
    /**
     * Conflict text per type code; a code with no entry, such as 1901, produces no toast.
     */
    private static HashMap<String, String> tipMessages = new HashMap<>();

    static {
        // Keys are strings, so every lookup must also go through String.valueOf.
        tipMessages.put(String.valueOf(1001), "你正在使用蒙面闲聊，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1002), "你正在使用语音通话，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1003), "你正在使用视频通话，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1004), "你正在使用语音匹配，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1005), "你正在使用语音匹配中，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1006), "你正在使用视频匹配，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1007), "你正在使用解忧杂货铺，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1101), "你正在使用群聊派对，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1102), "你正在使用视频派对，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1103), "你正在使用一起听歌，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1201), "你正在使用音频播放，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1301), "你正在使用狼人杀，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1401), "你正在使用游戏，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1501), "你正在使用主题日悬浮小球，暂时不能使用此功能");
        tipMessages.put(String.valueOf(1602), "你正在使用全局消息通知，暂时不能使用此功能");
        // Starts with no type active, regardless of any value persisted earlier.
        showingType = 0;
    }

    /**
     * Toasts the active type's message and returns true when a different, non-excluded type is
     * requested; for example showingType 1002 with i 1003 gives true, i 1002 gives false, and i
     * 1201 gives false because it is excluded.
     */
    public static boolean tryShowConflictTip(int i) {
        if (!isExcludedType(i) && showingType != i && showingType > 0) {
            showConflictTip();
            return true;
        }
        return false;
    }

    public static int getShowingType() {
        return showingType;
    }

    /**
     * Creates the window on first request with its priority set to the code, then returns the same
     * cached instance on later calls.
     */
    public static LevitateWindow getWindow(int i) {
        String valueOf = String.valueOf(i);
        if (windows.get(String.valueOf(i)) == null) {
            LevitateWindow levitateWindow = new LevitateWindow();
            levitateWindow.setPriority(i);
            windows.put(valueOf, levitateWindow);
            return levitateWindow;
        }
        return windows.get(valueOf);
    }

    /**
     * Only pause and resume do work; the callback object is not kept, so this class cannot
     * unregister it.
     */
    public static void registerLifecycleCallbacks() {
        AppLifecycleManager.getInstance().addActivityCallback(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(@NonNull Activity activity) {
                // Each getWindow call here also creates and caches a window for any listed code
                // not yet requested. Codes 1401, 1001 and 1005 are detached without a check; the
                // others are skipped when their cached window is the same object as
                // LevitateWindow.getFirstInstance(), which is detached once at the end.
                LevitateWindowManager.getWindow(1401).detachFromActivity(activity);
                LevitateWindowManager.getWindow(1001).detachFromActivity(activity);
                LevitateWindowManager.getWindow(1005).detachFromActivity(activity);
                if (LevitateWindowManager.getWindow(1301) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1301).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1006) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1006).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1003) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1003).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1002) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1002).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1201) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1201).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1007) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1007).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1101) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1101).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1501) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1501).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1602) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1602).detachFromActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1901) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1901).detachFromActivity(activity);
                }
                // The first and default instances are detached last, after every per-type window.
                LevitateWindow.getFirstInstance().detachFromActivity(activity);
                LevitateWindow.getDefaultInstance().detachFromActivity(activity);
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(@NonNull Activity activity) {
                // Mirrors onActivityPaused with the same codes, checks and order, attaching
                // instead of detaching.
                LevitateWindowManager.getWindow(1401).attachToActivity(activity);
                LevitateWindowManager.getWindow(1001).attachToActivity(activity);
                LevitateWindowManager.getWindow(1005).attachToActivity(activity);
                if (LevitateWindowManager.getWindow(1301) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1301).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1006) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1006).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1003) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1003).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1002) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1002).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1201) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1201).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1007) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1007).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1101) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1101).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1501) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1501).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1602) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1602).attachToActivity(activity);
                }
                if (LevitateWindowManager.getWindow(1901) != LevitateWindow.getFirstInstance()) {
                    LevitateWindowManager.getWindow(1901).attachToActivity(activity);
                }
                // The first and default instances are attached last, after every per-type window.
                LevitateWindow.getFirstInstance().attachToActivity(activity);
                LevitateWindow.getDefaultInstance().attachToActivity(activity);
            }
        });
    }

    /**
     * Clears the slot only if i owns it, so a late close from one type cannot wipe another; with
     * showingType 1003, resetShowingType(1002) changes nothing.
     */
    public static void resetShowingType(int i) {
        if (showingType == i) {
            showingType = 0;
            // The persisted value is zeroed too, keeping storage in step with the field.
            SKV.single().putInt("key_show_levitate_type", 0);
        }
    }

    /**
     * Overwrites any current type without a conflict check; tryShowConflictTip is the separate
     * check. Zero, negative and excluded codes are ignored.
     */
    public static void setShowingType(int i) {
        if (i <= 0 || isExcludedType(i)) {
            return;
        }
        showingType = i;
        SKV.single().putInt("key_show_levitate_type", i);
    }

    /**
     * Looks up text for the active type and does nothing when no type is active or the code has no
     * message.
     */
    public static void showConflictTip() {
        int i = showingType;
        if (i <= 0) {
            return;
        }
        String tip = tipMessages.get(String.valueOf(i));
        if (!TextUtils.isEmpty(tip)) {
            ToastPresenter.showString(tip);
        }
    }

    /**
     * These five codes never claim showingType and never trigger a conflict tip.
     */
    private static boolean isExcludedType(int i) {
        return i == 1103 || i == 1201 || i == 1602 || i == 1901 || i == 1501;
    }
}
