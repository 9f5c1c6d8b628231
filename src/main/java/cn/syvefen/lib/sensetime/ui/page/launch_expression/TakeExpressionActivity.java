/*
 * Hosts the camera page for taking an expression, reached through the "/camera/takeExpression"
 * route. The three static launchers and onCreate each check for an active video chat, a live video
 * match and low memory, showing a toast and stopping on failure. The launchers then put the source
 * extras into the intent. On a fresh start, onCreate adds a TakeExpressionFragment that carries
 * the vote flag. The page closes on a SenseTimeEvent, on an ExpressionSavedEvent, or when a child
 * returns result code 2002. Album picks returned for request 1101 are passed to addExpression.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.ExpressionSavedEvent;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.talvafen.android.audiolib.nls.AsrManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusHelper;
import app.util2.CollectionUtils2;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

@StatusBar(show = false)
@Router(path = "/camera/takeExpression")
public class TakeExpressionActivity extends BaseActivity implements IPageParams {
    private TakeExpressionFragment fragment;
    private final int requestCode = 2002;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Function {
    }

    /**
     * Divides SystemUtils.getAvailableMemory() by 1024 and reports low memory below 256. For
     * example, 200000 gives about 195, which is low, while 300000 gives about 292, which is not.
     * Any exception from the query counts as not low, so the page still opens.
     */
    private static boolean isLowMemory() {
        try {
            if (SystemUtils.getAvailableMemory() / 1024 < 256) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns no presenter; the activity only hosts the fragment.
     */
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    /**
     * Every finish, including those from the event handlers and onCreate's early exits, plays the
     * bottom-out exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    /**
     * Any non-null SenseTimeEvent closes the page, whatever its contents. UploadCallback posts one
     * for chat photos.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    /**
     * ExpressionSavedEvent, which UploadCallback posts when saving to the album or an event is
     * requested, also closes the page.
     */
    @Subscribe
    public void handleEvent(ExpressionSavedEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }


    /**
     * saveImg is true only when sourceFrom equals "PUBLISH_PHOTO". sourceFrom must be non-null,
     * because equals is called on it.
     */
    private static void putSourceExtras(String sourceFrom, Intent intent) {
        intent.putExtra("saveImg", sourceFrom.equals("PUBLISH_PHOTO"));
        intent.putExtra("mSourceFrom", sourceFrom);
    }
    /**
     * Same extras as putSourceExtras, plus showAlbum.
     */
    private static void putShowAlbumExtras(String sourceFrom, boolean showAlbum, Intent intent) {
        intent.putExtra("saveImg", sourceFrom.equals("PUBLISH_PHOTO"));
        intent.putExtra("showAlbum", showAlbum);
        intent.putExtra("mSourceFrom", sourceFrom);
    }
    /**
     * Same extras as putSourceExtras, plus fromVote, which onCreate reads when creating the
     * fragment.
     */
    private static void putFromVoteExtras(String sourceFrom, boolean fromVote, Intent intent) {
        intent.putExtra("saveImg", sourceFrom.equals("PUBLISH_PHOTO"));
        intent.putExtra("fromVote", fromVote);
        intent.putExtra("mSourceFrom", sourceFrom);
    }

    /**
     * 进入相机页面
     *
     * @param activity   activity
     * @param sourceFrom source from
     */
    public static void startTakeExpression(Activity activity, String sourceFrom) {
        // The video chat and video match checks run before the activity null/finishing check, so
        // their toasts appear even when activity is null.
        if (SoulRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.showText("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }
        // detectPageType runs before the launch. onCreate repeats these checks and this call,
        // which covers launches that skip these methods.
        StApp.getInstance().detectPageType();
        // The activity argument is only used for the finishing check; ActivityUtils starts the new
        // activity itself.
        ActivityUtils.startActivity(TakeExpressionActivity.class, intent -> {
            putSourceExtras(sourceFrom, intent);
        });
    }

    /**
     * 进入相机显示显示相册按钮
     */
    public static void startTakeExpressionWithAlbum(Activity activity, String sourceFrom, boolean showAlbum) {
        // Same guards as startTakeExpression; only the extras differ.
        if (SoulRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.showText("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(TakeExpressionActivity.class, intent -> {
            putShowAlbumExtras(sourceFrom, showAlbum, intent);
        });
    }

    /**
     * 进入来自投票页面的相机
     */
    public static void startTakeExpressionFromVote(Activity activity, String sourceFrom, boolean fromVote) {
        // Same guards as startTakeExpression, with the vote flag added to the extras.
        if (SoulRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.showText("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(TakeExpressionActivity.class, intent -> {
            putFromVoteExtras(sourceFrom, fromVote, intent);
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Result code 2002, which UploadCallback sets before finishing a chat-photo editor, closes
     * this page too. Since 2002 is not RESULT_OK, the method then returns. For request 1101 with
     * RESULT_OK, the "picker_result" path list goes to addExpression with false. Missing data or
     * an empty list ends quietly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2002) {
            finish();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1101:
                if (data == null) {
                    return;
                }
                ArrayList<String> pathList = data.getStringArrayListExtra("picker_result");
                if (CollectionUtils2.isEmpty(pathList)) {
                    return;
                }
                StApp.getInstance().getCall().addExpression(this, pathList, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bottom-in entry transition is set before the base onCreate runs.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
        // Same guards as the launchers. Here each failing guard also finishes the activity,
        // because it already exists.
        if (SoulRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.showText("正在视频通话");
            finish();
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            finish();
            return;
        }
        if (isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            finish();
            return;
        }
        StApp.getInstance().detectPageType();
        setContentView(R.layout.act_camera);
        boolean fromVote = getIntent().getBooleanExtra("fromVote", false);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and the fragment field stays null. commitAllowingStateLoss avoids an
        // exception if state was already saved.
        if (savedInstanceState == null) {
            fragment = new TakeExpressionFragment();
            fragment.setFromVote(fromVote);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and releases the shared AsrManager instance.
        EventBusHelper.unregister(this);
        AsrManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start on every resume, passing this activity, whose id() is "Camera_Main"
        // and whose params() is null.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public String id() {
        return "Camera_Main";
    }
}
