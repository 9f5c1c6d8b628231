/*
 * Drives the main screen: create starts background startup work and a once-a-day network log
 * upload, and onIdle, run when the main looper is idle, does deferred setup and, for a logged-in
 * user, pulls the bell notice history. The history is pulled one page at a time: fetchNotices
 * requests page noticeOffset, insertNotices writes it to every notice table, and the bell DAO's
 * callback asks for the next page until a page is empty, a request fails, or the page cap is
 * reached. The six DAO fields must be set by initNoticeDaos before any insert runs. The back key
 * uses a press-twice rule kept in exitPending and cleared by a three-second timer.
 */
package cn.syvefen.android.component.startup.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.profile.UserSession;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import cache.CacheManager;

import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApi;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.LocalFriendCache;
import cn.syvefen.android.client.component.middle.platform.utils.NoticeSpKeys;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.PlatformInitHelper;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.SpKeys;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppLifeNotifier;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkinHelper;
import cn.syvefen.android.component.startup.task.StartupTasks;
import cn.syvefen.android.component.startup.utils.AppListPermissionHelper;
import cn.syvefen.android.component.startup.utils.IdleInitializer;
import cn.syvefen.android.component.startup.view.MsgHintView;
import cn.syvefen.android.chat.utils.ChatStartupHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.LogFileHelper;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.square.SquareInitializer;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.android.square.utils.ExitHelper;
import cn.syvefen.android.square.post.bean.PostCacheManager;
import cn.syvefen.android.utils.AppStateMonitor;
import cn.syvefen.lib.basic.mvp.MvpPresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.request.AndroidQRequest;
import cn.syvefen.lib.widget.toast.ToastUtil;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.InsightLog;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.config.ConfigCenter;
import cookie.CookieConfig;
import app.model3.CameraMessage;
import task.NamedTask;
import app.thumbnail.MainThreadHelper;
import storage.KeyValueStoreProvider;
import lifecycle.ProcessAliveTracker;
import app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import noticedb.BellNoticeDao;
import noticedb.CommentNoticeDao;
import noticedb.FollowNoticeStore;
import noticedb.GiftNoticeDao;
import notice.db.ImSessionHelper;
import noticedb.PostNoticeDao;
import noticedb.SystemNoticeDao;
import noticedb.UserNoticeDao;

import parser.ParserConfig;

import app.permission.request.AppListPermission;

import app.util2.SharedPrefs;

import app.rxutil.RxUtils2;

import voice.VoiceManager;

public class HeavenPresenter extends MvpPresenter<IHeavenView, HeavenModel> {
    /**
     * True from a first back press until the three-second timer fires; while true, confirmExit
     * returns false so handleBackPressed goes on to leave.
     */
    private boolean exitPending;
    private boolean initialized = false;
    private boolean started = false;

    /**
     * Each DAO is created and init() is called once, by initNoticeDaos on an IO thread;
     * insertNotices uses them directly, so paging must not start before they are set.
     */
    private BellNoticeDao bellNoticeDao;
    private PostNoticeDao postNoticeDao;
    private CommentNoticeDao commentNoticeDao;
    private UserNoticeDao userNoticeDao;
    private GiftNoticeDao giftNoticeDao;
    private SystemNoticeDao systemNoticeDao;

    /**
     * 当前获取通知到了最大offset
     */
    private int noticeOffset = 0;

    /**
     * 最多拉取的通知页数
     */
    private final int maxNoticePage = 17;

    /**
     * Computed at construction, so AppHolder must already hold a context; uploadNetworkLog sends
     * this file only if it exists.
     */
    private final String networkLogPath = AppHolder.getContext().getExternalFilesDir(null) + File.separator + "/lumen/network/log/networkLog.txt";
    private boolean unreadFromDb = SConfiger.getBoolean("get_notice_unread_fromdb", true);
    /**
     * Filled by fetchSkin on an IO thread in create; getSkin is then read on the main thread.
     */
    private TabBarSkinHelper tabBarSkinHelper = new TabBarSkinHelper();

    @interface JumpType {}

    @interface PublishPopType {}

    public HeavenPresenter(IHeavenView view) {
        super(view);
    }

    @Override
    protected HeavenModel createModel() {
        return new HeavenModel();
    }

    /**
     * Removes per-user local state: the cache, the notice database through ChatService, the IM
     * session database, the in-memory upload task list and the post draft.
     */
    public void clearUserData() {
        CacheManager.get(AppHolder.getContext()).clear();
        SoulRouter.instance().service(ChatService.class).destroyNoticeDataBase();
        ImSessionHelper.getInstance().clearDatabase();
        PublishUploadManager.getInstance().getUploadingTasks().clear();
        PostPublishUtil.clearDraft();
    }


    /**
     * 检查通知渠道，缺失或名称不一致时重新创建
     */
    private void checkNotificationChannels() {
        // Notification channels exist only from Android O (API 26), so earlier releases return
        // here; this also keeps the @RequiresApi helper from running below O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        if (view.getHostActivity() == null) {
            return;
        }
        NotificationManager manager = view.getHostActivity().getSystemService(NotificationManager.class);
        // Checks channel versions 0 to 5 inclusive, six channels. Creating a channel again with an
        // existing id updates its name, which repairs a renamed channel.
        for (int i = 0; i <= 5; i++) {
            NotificationChannel channel = manager.getNotificationChannel(NotificationChannelHelper.getChannelId(i));
            if (channel == null) {
                createNotificationChannel(manager, i);
            } else {
                String name = channel.getName().toString();
                if (!NotificationChannelHelper.getChannelName(i).equals(name)) {
                    createNotificationChannel(manager, i);
                }
            }
        }
    }

    //已缓存actor的通知只保留一条未处理的
    private List<Notice> filterNotices(List<Notice> list) {
        // A notice whose actor is in LocalFriendCache is kept only while isConsumed() is false,
        // and consume() is then called; every other notice is kept, in input order.
        List<Notice> r = new ArrayList<>();
        for (Notice notice : list) {
            LocalFriendCache cache = LocalFriendCache.INSTANCE;
            if (cache.contains(notice.actorIdEcpt)) {
                if (!cache.isConsumed()) {
                    cache.consume();
                    r.add(notice);
                }
            } else {
                r.add(notice);
            }
        }

        return r;
    }

    private void initBellNotices() {
        // The size check runs on every call, even when the history was loaded earlier.
        checkNoticeDatabaseSize();
        SoulRouter.instance().service(IFlutterService.class).pullNoticesByFlutterStatus();
        // The per-user loaded flag skips the network pull; fetchNotices sets it once any page
        // response arrives or the page cap is hit.
        if (KeyValueStoreProvider.get().getBoolean(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED, false)) {
            return;
        }

        // If setting up the DAOs or starting the pull throws, the flag is cleared so the next call
        // tries again.
        LightExecutor.executeIo(new NamedTask("initBellDao") {
            @Override
            public void execute() {
                try {
                    initNoticeDaos();
                    fetchNotices();
                } catch (Exception e) {
                    KeyValueStoreProvider.get().putBoolean(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED, false);
                }
            }
        });
    }

    /**
     * Each DAO is taken from the session database and initialized only if its field is still null,
     * so repeated calls cost nothing.
     */
    private void initNoticeDaos() {
        NoticeDataBase db = ImSessionHelper.getInstance().getDatabase();
        if (bellNoticeDao == null) {
            bellNoticeDao = db.bellNoticeDao();
            bellNoticeDao.init();
        }
        if (postNoticeDao == null) {
            postNoticeDao = db.postNoticeDao();
            postNoticeDao.init();
        }
        if (commentNoticeDao == null) {
            commentNoticeDao = db.commentNoticeDao();
            commentNoticeDao.init();
        }
        if (userNoticeDao == null) {
            userNoticeDao = db.userNoticeDao();
            userNoticeDao.init();
        }
        if (giftNoticeDao == null) {
            giftNoticeDao = db.giftNoticeDao();
            giftNoticeDao.init();
        }
        if (systemNoticeDao == null) {
            systemNoticeDao = db.systemNoticeDao();
            systemNoticeDao.init();
        }
    }

    /**
     * The Long is the timer's tick and is ignored; the signature lets the method be passed to
     * subscribe.
     */
    private void resetExitPending(Long l) throws Exception {
        exitPending = false;
    }

    /**
     * 上传网络日志文件
     */
    private void uploadNetworkLog(Boolean value) throws Exception {
        if (FileHelper.fileExists(AppHolder.getContext(), networkLogPath)) {
            // Requests an upload token, uploads the file with QiNiuHelper, reports the key under
            // "networking" on success, then lets LogFileHelper check the per-user log time. A
            // failed upload ends the chain with nothing further.
            UploadApiService.getNewUploadToken("common", networkLogPath, Media.LOG.name(), new SimpleHttpCallback<UploadToken>() {
                @Override
                public void onNext(UploadToken uploadToken) {
                    QiNiuHelper.uploadWithNetCallback(uploadToken, networkLogPath, (isSuccess, key, relativePath) -> {
                        if (isSuccess) {
                            UploadApiService.logUpload(key, "networking", new SimpleHttpCallback<String>() {
                                @Override
                                public void onNext(String resultPath) {
                                    LogFileHelper.checkNetLogTime(UserSession.getCurrentUserId() + SpKeys.NET_LOG_TIME, networkLogPath);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * 空闲时执行
     */
    public void runIdleTasks() {
        // onIdle is queued to run once the main thread has no other work.
        MainThreadHelper.INSTANCE.runWhenIdle(this::onIdle);
    }

    public void initNotices() {
        initBellNotices();
    }

    public void initVoice(Application application) {
        // Passes the value from getCurrentUserIdEcpt as the user key.
        VoiceManager.getInstance().init(application, UserSession.getCurrentUserIdEcpt());
    }

    /**
     * 当数据库超过20M时，上报一条数据
     */
    public void checkNoticeDatabaseSize() {
        // Runs on an IO thread; it does nothing if there is no context or no logged-in user id.
        LightExecutor.executeIo(new NamedTask("noticeDataBaseWarning") {
            @Override
            public void execute() {
                if (AppHolder.getContext() == null || TextUtils.isEmpty(UserSession.getCurrentUserId())) {
                    return;
                }
                // The notice database file is named after the current user id.
                File file = AppHolder.getContext().getDatabasePath(UserSession.getCurrentUserId());
                if (file == null || !file.exists()) {
                    return;
                }

                // Integer division rounds down to whole MiB, so a 20.9 MiB file counts as 20 and
                // is not reported; only 21 MiB or more triggers the error.
                long size = file.length() / 1024 / 1024;
                if (size > 20) {
                    InsightLog.instance.writeClientError(101201001, "notice database size exceed 20M");
                }
            }
        });
    }

    public void updateUnreadCount(MsgHintView view, int unreadCount) {
        // The analytics event is sent even when view is null; zero and negative counts both send
        // the "Zero" event.
        if (unreadCount > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("unreadCount", unreadCount);
            RingAnalyticsV2.getInstance().onEvent("pef", "ChatSetUnreadCount", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("pef", "ChatSetUnreadCountZero", new HashMap<>());
        }
        if (view == null) {
            return;
        }
        // The badge is changed through view.post so the update runs on the view's UI thread.
        view.post(() -> updateMsgRedPoint(unreadCount, view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleBackPressed() {
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        // At memory level above 4 the app is sent to the home screen instead of finishing; the
        // double press is asked for only when ExitHelper is enabled.
        if (DeviceUtils.getMemoryLevel() > 4) {
            if (ExitHelper.INSTANCE.isEnabled()) {
                if (confirmExit(activity)) return;
            }
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            // If no home activity can be started, the activity is finished instead;
            // CameraMessage(105) is posted in both cases.
            try {
                activity.startActivity(home);
            } catch (Exception e) {
                activity.finish();
            }
            EventBusHelper.post(new CameraMessage(105));
        } else {
            // At memory level 4 or lower, a double press is always required and the activity then
            // finishes.
            if (confirmExit(activity)) return;
            activity.finish();
        }
    }

    public boolean confirmExit(Activity activity) {
        // First press: starts a three-second timer that clears exitPending on the main thread,
        // shows a toast and returns true to consume the press. Example: presses at 0 s and 2 s
        // leave on the second press; presses at 0 s and 4 s each show the toast.
        if (!exitPending) {
            io.reactivex.Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::resetExitPending);
            exitPending = true;
            ExitHelper.trackEvent("BACK");
            ToastUtil.show("再按一次退出");
            return true;
        }
        return false;
    }

    /**
     * 上传网络日志，每天最多一次
     */
    private void checkUploadNetworkLog() {
        String key = UserSession.getCurrentUserId() + SpKeys.NET_LOG_UPLOAD_TIME;
        long lastTS = SharedPrefs.getLongOr(key, -1);
        // 86400000 ms is 24 hours, and -1 means no upload is recorded. Example: an upload recorded
        // 23 hours ago returns here.
        if (lastTS != -1 && System.currentTimeMillis() - lastTS < 86400000) {
            return;
        }
        // The time is saved before the upload runs, so a failed upload still waits a full day.
        SharedPrefs.putLong(key, System.currentTimeMillis());

        // The upload starts on an IO thread 200 ms later.
        RxUtils2.runDelayedOnIo(this::uploadNetworkLog, 200, TimeUnit.MILLISECONDS);
    }

    public void refreshBellUnreadCount() {
        // Posted to the main thread with no delay, so it runs after the current message finishes.
        LightExecutor.runOnMainDelayed(0, this::loadBellUnreadCount);
    }

    private Unit loadBellUnreadCount() {
        ApiConstants.isNewPush = false;
        // Here the DAO is fetched without calling init().
        if (bellNoticeDao == null) {
            bellNoticeDao = ImSessionHelper.getInstance().getDatabase().bellNoticeDao();
        }
        LightExecutor.executeIo(new NamedTask("bellUnreadCount") {
            @Override
            public void execute() {
                try {
                    int unReadCont = bellNoticeDao.getUnreadCount(false);
                    // Only a non-negative count is posted, as CameraMessage(607, count); any
                    // exception is logged and nothing is posted.
                    if (unReadCont >= 0) {
                        EventBusHelper.post(new CameraMessage(607, unReadCont));
                    }
                } catch (Exception e) {
                    InsightLog.instance.e("noticeDao", "getAllNotice:" + e.toString());
                }
            }
        });

        // Returns null to satisfy the Kotlin Unit type of the callback.
        return null;
    }

    private Unit onIdle() {
        // All deferred work runs only if the view is showing; otherwise this idle pass does
        // nothing and is not retried here.
        if (view != null && ((IHeavenView) view).isShowing()) {
            Activity activity = view.getHostActivity();
            // The "a" and "b" markers bracket the first group of calls, so crash info shows
            // whether that group completed.
            CrashInfoCollectUtil.addInfo("Idle", "a");
            AppStateMonitor.INSTANCE.check();
            PostCacheManager.getInstance().load();
            checkNotificationChannels();
            Application context = AppHolder.getApplication();
            SoulRouter.instance().service(ISetting.class).handleErrorContactData();
            AppLifeNotifier.dispatchAfterApplication();
            initVoice(context);
            ProcessAliveTracker.INSTANCE.mark();
            CrashInfoCollectUtil.addInfo("Idle", "b");

            SoulRouter.instance().service(H5Service.class).handleIsInWolfGame(activity);
            // The config switch, default false, decides whether AndroidQRequest needs storage
            // permission.
            boolean closeFlutterAndroidQFileStorageStatus = ConfigCenter.INSTANCE.getBoolean("key_storage_permission_switch", false);
            AndroidQRequest.Companion.setNeedPermission(closeFlutterAndroidQFileStorageStatus);

            new IdleInitializer().init();


            CookieConfig.async = SConfiger.getBoolean("CookieAsync", true);
            ParserConfig.useNewGsonParser = SConfiger.getBoolean("useNewGsonParser", true);
            // The notice history is pulled only for a logged-in user.
            if (UserSession.isLoggedIn()) {
                initNotices();
            }
        }
        return null;
    }

    /**
     * 初始化
     */
    @SuppressLint("CheckResult")
    public void create() {
        model.initAsync();
        // The host activity must be present here, because its intent is read without a null check.
        Activity activity = view.getHostActivity();
        if (activity.getIntent().getBooleanExtra("isLogin", false)) {
            KeyValueStoreProvider.get().putBoolean("chatHistoryLoginStatus", true);
        }
        checkUploadNetworkLog();

        // Startup work runs off the main thread; only the skin application is sent back to the
        // main thread.
        LightExecutor.executeIo(new NamedTask("HeavenPresenter.create") {
            @Override
            public void execute() {
                SoulRouter.instance().service(ChatService.class).initMsgFragHelper();
                tabBarSkinHelper.fetchSkin();
                // The skin is applied after fetchSkin returns in this same task, so getSkin sees
                // the fetched value.
                LightExecutor.runOnMainDelayed(0, () -> view.applyTabBarSkin(tabBarSkinHelper.getSkin()));
                SquareInitializer.init();

                // Records whether the installed-apps permission is a system permission on this
                // device.
                boolean getInstallApps = Permissions.isSystemPermission(
                        "com.android.permission.GET_INSTALLED_APPS", AppHolder.getContext());

                // If the permission is defined and granted, the app list is uploaded.
                // Otherwise checkPermission receives whether the permission is defined.
                if (getInstallApps && Permissions.areAllGranted(activity, AppListPermission.PERMISSIONS)) {
                    AppListPermissionHelper.uploadAppList();
                } else {
                    AppListPermissionHelper.checkPermission(getInstallApps);
                }
                SoulRouter.instance().service(ChatService.class).getSwitchPushMsgShowStatus();
                ChatStartupHelper.init();
                PlatformInitHelper.INSTANCE.init();
                // StartupTasks is started last, after chat, square and platform setup have run.
                StartupTasks.INSTANCE.start(AppHolder.getApplication());
            }
        });
    }

    private static void updateMsgRedPoint(int unreadCount, MsgHintView view) {
        Logger.d("MainFrag updateMsgRedPointCount:" + unreadCount);
        // A positive count shows the number; zero and negative both hide the badge with INVISIBLE,
        // which keeps its layout space.
        if (unreadCount > 0) {
            view.setMsgCount(unreadCount, true);
            view.setVisibility(View.VISIBLE);
        } else if (unreadCount == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void insertNotices(List<Notice> notices, CallBackDbSuc callBackSuc) {
        // Filtering runs on the caller's thread; the inserts run on an IO thread.
        List<Notice> filtered = filterNotices(notices);
        LightExecutor.executeIo(new NamedTask("insertBellDao") {
            @Override
            public void execute() {
                // The notice list reads the notice table: the pulled history goes there as first notices (stored read).
                ImSessionHelper.getInstance().getDatabase().getNoticeDao().insertFirstNotices(new ArrayList<>(filtered), () -> { });
                // The same filtered list goes into each typed table.
                postNoticeDao.insert(filtered);
                commentNoticeDao.insert(filtered);
                userNoticeDao.insert(filtered);
                giftNoticeDao.insert(filtered);
                systemNoticeDao.insert(filtered);
                // The bell insert gets the callback, which fetchNotices uses to request the next
                // page.
                bellNoticeDao.insert(filtered, callBackSuc);
                // CameraMessage(206) is posted after all the insert calls have been made.
                EventBusHelper.post(new CameraMessage(206));
            }
        });
    }

    private void fetchNotices() {
        // -1 is the stop state set by an empty page or an error; nothing in this class resets it,
        // so later calls on this instance return at once.
        if (-1 == noticeOffset) {
            return;
        }
        // Caps the pull at 17 pages, offsets 0 to 16; at offset 17 the flag is set to loaded and
        // paging ends.
        if (noticeOffset >= maxNoticePage) {
            KeyValueStoreProvider.get().putBoolean(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED, true);
            return;
        }
        NoticeApi.getNotices(noticeOffset, new SimpleHttpCallback<NoticeInfo>() {
            @Override
            public void onNext(NoticeInfo noticeInfo) {
                // The loaded flag is set as soon as any response arrives, even a null one.
                KeyValueStoreProvider.get().putBoolean(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED, true);
                if (noticeInfo == null) {
                    return;
                }
                List<Notice> list = noticeInfo.notices;
                if (list != null && list.size() > 0) {
                    for (Notice notice : list) {
                        // Pulled history is stored as already read.
                        notice.read = true;

                        if (notice.type == NoticeType.YSJ_FOLLOW) {
                            Notice msgNotice = FollowNoticeStore.getLatest();
                            // A follow notice replaces the saved one only if none is saved, the
                            // saved one has no type, or it was created later.
                            if (msgNotice == null || msgNotice.type == null || notice.createTime > msgNotice.createTime) {
                                //只保存比已有的更新的关注通知
                                FollowNoticeStore.saveLatest(notice);
                            }
                        }
                    }
                    // The offset is raised before the insert, so the callback's fetchNotices asks
                    // for the next page.
                    noticeOffset++;
                    insertNotices(list, () -> fetchNotices());
                } else {
                    // An empty or null list ends paging.
                    noticeOffset = -1;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // An error ends paging and clears the loaded flag so a later initBellNotices tries
                // again.
                noticeOffset = -1;
                KeyValueStoreProvider.get().putBoolean(UserSession.getCurrentUserId() + NoticeSpKeys.BELL_NOTICE_LOADED, false);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager manager, int channelVersion) {
        // Each channel is created with high importance, and its id and name come from
        // NotificationChannelHelper for the given version.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(NotificationChannelHelper.getChannelId(channelVersion), NotificationChannelHelper.getChannelName(channelVersion), importance);
        manager.createNotificationChannel(channel);
    }
}
