package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.http.AppConfig2;
import cn.cynevel.android.component.SoulRouter;
import asyncresult.ResultCache;
import app.profile.UserSession;
import cn.syvefen.android.component.startup.utils.ServerUrlConfig;
import cn.syvefen.android.component.startup.utils.StartupInitializer;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import android.util.SparseArray;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The app as a signed-in user has it: started, privacy agreed (the startup tasks ran), user 7 signed in. */
public final class SignedInApp {

    /** The start screen's controller (stopped once start ran), for tests that close it. */
    public static ActivityController<? extends Activity> startScreen;

    private SignedInApp() {
    }

    /** Starts the app from its launcher, agrees to the privacy dialog and signs in the way the login screens do. */
    public static void start() throws Exception {
        // a fresh process holds no launch step from before (statics outlive a test in this JVM)
        ResultCache.take("checkPointCold");
        freshActivityRecords();
        // nor the router interceptors that an earlier test's start of the app's router task added to the shared router
        // (the task runs once a process; each test starts it again after this start)
        ((List<?>) field(SoulRouter.class, "interceptors").get(SoulRouter.instance())).clear();
        // nor a last tap for the double-tap guard (an earlier test's tap, on its own clock, would refuse this test's taps)
        Field lastClick = field(FastClickUtil.class, "lastClickTime");
        lastClick.setLong(null, -field(FastClickUtil.class, "MIN_INTERVAL_MS").getLong(null));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> launcher =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View agree = WindowManagerGlobal.getInstance().getRootView(name).findViewById(cn.syvefen.android.component.startup.R.id.tv_agree);
            if (agree != null && agree.isShown()) agree.performClick();
        }
        idle(30);
        // the start screen is left: stopped, its window taken off the screen (the tests open their screens directly)
        startScreen = launcher;
        Activity start = launcher.pause().stop().get();
        start.getWindowManager().removeViewImmediate(start.getWindow().getDecorView());
        // the app's hosts, as its network start task set them (an earlier test in this JVM may have put its own)
        AppConfig2.domainUrls = ServerUrlConfig.selectUrls(ApiEnv.getEnv());
        // the IM SDK's user source, as the app's IM start task set it (IM tests in this JVM put their own)
        StartupInitializer.initIm(app);
        Mine me = new Mine();
        me.userId = 7L;
        me.userIdStr = "7";
        me.userIdEcpt = "u7";
        me.avatarName = "avatar-7";
        UserSession.loginUser(me, "token-u7");
        // the launch step the app worked out when privacy was agreed (before sign-in) is for that start only;
        // the next launch of the app is a cold start that works it out again
        ResultCache.take("checkPointCold");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh process has no activities: AppListenerHelper's static records (its top/resumed activity, which
     * MartianApp.getCurrentActivity() answers, and its counts) still hold an earlier test's screens in this JVM, so
     * helpers that start a screen from the current activity would start it from a screen of an app gone by (and the
     * test's shadowOf(app) would see nothing). Cleared, ActivityUtils.startActivity starts from the app itself. The
     * records are filled by lifecycle callbacks a start task registers; that task ran for the first app of the JVM
     * only, so helpers that need a current activity (NewEditActivity.startEdit) find none.
     */
    private static void freshActivityRecords() throws Exception {
        Class<?> helper = AppListenerHelper.class;
        ((List<?>) field(helper, "activities").get(null)).clear();
        ((SparseArray<?>) field(helper, "fragmentsByActivity").get(null)).clear();
        field(helper, "activityCount").setInt(null, 0);
        field(helper, "activityStartCount").setInt(null, 0);
        AppListenerHelper.inBackground = false;
    }

    /** Dialogs that show on AppListenerHelper's top activity (download dialogs) need it recorded through the lifecycle callbacks the app's process start task registers (for the first app of this JVM only): this app registers them the same way unless its start did. */
    public static void recordsActivities(Application app) throws Exception {
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(app)) {
            if (callback.getClass().getName().startsWith(AppListenerHelper.class.getName() + "$")) return;
        }
        AppListenerHelper.registerLifecycleCallbacks(app);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Runs the main looper for ticks x 100 ms, so work background threads post back also runs. Robolectric moves its
     * clock one frame on at each frame a view asks for, so a never-ending animation would keep a plain idle() running
     * for ever: each tick runs at most one second of frames.
     */
    public static void idle(int ticks) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < ticks; i++) {
            long end = SystemClock.uptimeMillis() + 1000;
            while (!main.isIdle() && SystemClock.uptimeMillis() < end) main.runOneTask();
            Thread.sleep(100);
        }
    }

    /**
     * A private chat with toUserId holding bodies as sent messages, once the IM stored them (its one serial thread)
     * and its conversation list was loaded again from the database: a conversation list screen left open by an
     * earlier test reloads that list on new messages, and a reload that read the database first drops the chat.
     */
    public static Conversation storedChat(String toUserId, ChatMessage... bodies) throws InterruptedException {
        Conversation chat = IMManager.getInstance().getChatManager().createConversation(0, toUserId);
        for (ChatMessage body : bodies) chat.addMessage(ImMessage.createChatSendMsg(body, toUserId));
        CountDownLatch stored = new CountDownLatch(1);
        ThreadHelper.submitSerial(new SafeRunnable(stored::countDown));
        stored.await(60, TimeUnit.SECONDS);
        CountDownLatch loaded = new CountDownLatch(1);
        IMManager.getInstance().getChatManager().reloadConversationsFromDb(list -> loaded.countDown());
        for (int i = 0; i < 600 && loaded.getCount() > 0; i++) idle(1);
        return IMManager.getInstance().getChatManager().getConversationByTo(toUserId);
    }

    /**
     * Runs the main looper (50 ms steps, up to about 17 s) until shown gives a value, and returns it. Past the first
     * steps it waits longer in real time between steps (about 20 s in all), so that the app's background threads and
     * the local server keep up on a loaded machine without the main looper's clock running further ahead.
     */
    public static <T> T await(java.util.function.Supplier<T> shown) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            T value = shown.get();
            if (value != null) return value;
            Thread.sleep(i < 50 ? 20 : 100);
        }
        throw new AssertionError("not shown in time");
    }

    /** The shown text view under view that reads text (leading and trailing blanks aside), or null. */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a shown text view under view reads text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
