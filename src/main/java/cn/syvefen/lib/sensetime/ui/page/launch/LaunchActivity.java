/*
 * Hosts the camera flow. Static launch helpers check guards and pack intent extras, and init reads
 * those extras into a NormalFragment placed in fl_content. EventBus subscriptions react to saved
 * media, back requests and finish signals. init registers on the bus and pauses the floating music
 * player, and onDestroy undoes both, so those calls must stay paired. Saved GIFs open a
 * PreviewFragment on the activity's back stack, while other media go to NewEditActivity. Back
 * handling pops that stack first, and asks for confirmation when the edit fragment reports it came
 * from this camera.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import avatar.CommonUtils;
import app.eventbus.EventBusHelper;
import app.rxutil.RxUtils2;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.event.planet.LoveBellViewEvent;
import cn.syvefen.android.client.component.middle.platform.utils.MediaPathHolder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.BackEvent;
import cn.syvefen.lib.sensetime.bean.MediaSaveEvent;
import cn.syvefen.lib.sensetime.bean.PopBackEvent;
import cn.syvefen.lib.sensetime.bean.SceneEvent;
import cn.syvefen.lib.sensetime.ui.base.CameraFragment;
import cn.syvefen.lib.sensetime.ui.page.edt_image.CommonEditFragmentNew;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewFragment;
import cn.syvefen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.talvafen.android.audiolib.nls.AsrManager;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

/**
 * IPageParams lets this activity be passed to RingAnalyticsV2.onPageStart in onResume.
 */
@StatusBar(show = false)
@Router(path = "/launch/LaunchActivity")
public class LaunchActivity extends BasePlatformActivity implements IPageParams {
    /**
     * Obtained at construction and reused for the initial camera fragment, the GIF preview
     * transaction and every back-stack check.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Created in init; onPause and onResume skip their work while it is null.
     */
    CameraFragment cameraFragment;
    /**
     * Null-checked wherever it is read: request code 69 is forwarded, and the thumb-mode and
     * confirmation back paths run, only when it is set.
     */
    CommonEditFragmentNew editFragment;
    /**
     * Read from the sourceFrom extra in init (default 0) and forwarded to both editor launches and
     * the GIF preview bundle.
     */
    private int sourceFrom;
    /**
     * A nonzero value switches the flag passed to NewEditActivity.startWithParams from 0 to 1: an
     * extra of 42 passes 1 and 42, while a missing extra passes 0 and 0.
     */
    private long publishId;
    /**
     * Defaults to -1 when the extra is absent; only the video path forwards it.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.post(new LoveBellViewEvent(0));
    }

    /**
     * Like every launch helper here, it returns early when the caller is null or finishing, while
     * a video match is alive, or when memory is low, showing a toast for the last two. Otherwise
     * it calls detectPageType and starts the activity with an extras filler. The activity argument
     * is used only for that guard.
     */
    public static <T extends Serializable> void launchFromAlbum(Activity activity, T extraData) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        // extraData is stored as a Serializable, but init reads it with getLongExtra, so only a
        // Long value reaches the fragment and anything else arrives as the default 0.
        ActivityUtils.startActivity(LaunchActivity.class, intent -> putAlbumExtras(extraData, intent));
    }

    @Override
    public String id() {
        return "Camera_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    /**
     * Same guards; the sticker id, GIF flag, type and takeType become extras, and init hands
     * takeType to setPresetMode.
     */
    public static void launchWithSticker(Activity activity, String stickerID, boolean isGif, int type, int takeType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(LaunchActivity.class,
                intent -> putStickerExtras(type, takeType, stickerID, isGif, intent));
    }

    /**
     * Same guards; type is fixed at 1 and fromChat at true, and fromChat later sets the flag given
     * to the editor and to the preview bundle.
     */
    public static void launchFromChat(Activity activity, boolean isFollow, boolean isShowPaster) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(LaunchActivity.class,
                intent -> putFollowExtras(isFollow, isShowPaster, intent));
    }

    /**
     * Reads every extra any launch helper may write, falling back to defaults for the ones the
     * chosen helper left out. Those defaults are false, null, 0, or -1 for fromFunction and index.
     * This lets one activity serve all entry points.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Entry slide-in; finish plays the matching act_bottom_out exit.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        setContentView(R.layout.act_camera);
        sourceFrom = getIntent().getIntExtra("sourceFrom", 0);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        cameraFragment = NormalFragment.newInstance(
                getIntent().getBooleanExtra("isFollow", false),
                getIntent().getStringExtra("stickerId"),
                getIntent().getBooleanExtra("enGif", false),
                getIntent().getBooleanExtra("fromChat", false),
                getIntent().getLongExtra("extraData", 0),
                getIntent().getBooleanExtra("isTagActivity", false),
                getIntent().getBooleanExtra("fromAlbum", false),
                getIntent().getIntExtra("fromFunction", -1)
        );
        // The cast relies on newInstance producing a NormalFragment; onActivityResult makes the
        // same assumption for request 1101.
        NormalFragment normalFragment = (NormalFragment) cameraFragment;
        // A missing takeType gives preset mode 0.
        normalFragment.setPresetMode(getIntent().getIntExtra("takeType", 0));

        publishId = getIntent().getLongExtra("publishId", 0);
        index = getIntent().getIntExtra("index", -1);

        ft.add(R.id.fl_content, cameraFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction not being kept if the activity is restored.
        ft.commitAllowingStateLoss();
        // 暂停音乐悬浮窗播放
        SoulRouter.instance()
                .getService(OriMusicService.class)
                .pauseWithStatus();
        // Paired with the unregister at the start of onDestroy; every @Subscribe method below
        // depends on this registration.
        EventBusHelper.register(this);
    }

    private static void putStickerExtras(int type, int takeType, String stickerId, boolean enGif, Intent intent) {
        intent.putExtra("type", type);
        intent.putExtra("takeType", takeType);
        intent.putExtra("stickerId", stickerId);
        intent.putExtra("enGif", enGif);
    }

    private static void putFollowExtras(boolean isFollow, boolean isShowPaster, Intent intent) {
        intent.putExtra("type", 1);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("isShowPaster", isShowPaster);
        intent.putExtra("fromChat", true);
    }

    private static void putAlbumExtras(Serializable extraData, Intent intent) {
        intent.putExtra("extraData", extraData);
        intent.putExtra("fromAlbum", true);
    }

    /**
     * The tag id uses the same extraData key as the album path, but as a long, which matches what
     * init reads.
     */
    private static void putTagExtras(long tagId, boolean isTagActivity, Intent intent) {
        intent.putExtra("extraData", tagId);
        intent.putExtra("isTagActivity", isTagActivity);
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Routes results by request code: 69 to the edit fragment, 101 to the camera fragment only on
     * RESULT_OK, and 1101 from the picker. Any other code does nothing beyond super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 69:
                if (editFragment != null) {
                    editFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    if (cameraFragment instanceof NormalFragment && cameraFragment != null) {
                        ((NormalFragment) cameraFragment).setResultAndFinish(data);
                    }
                }
                break;
            case 1101:
                if (data != null) {
                    // Only the first picked path is used; isVideo chooses between the video and
                    // photo previews.
                    ArrayList<String> images = data.getStringArrayListExtra("picker_result");
                    boolean isBackFront = data.getBooleanExtra("isVideo", false);
                    // A null or empty selection returns before any fragment or preview work.
                    if (CollectionUtils2.isEmpty(images)) {
                        return;
                    }
                    ((NormalFragment) cameraFragment).buildCardEditModule(images.get(0), isBackFront);
                    // A video pick opens MediaPreviewActivity with type video and position 0; a
                    // photo pick opens PreviewActivity through its album entry with true and 2 as
                    // the last arguments.
                    if (isBackFront) {
                        MediaPreviewActivity.launch("video", images.get(0), 0);
                    } else {
                        PreviewActivity.openPreviewFromAlbum("photo", images.get(0), true, 2);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    private static void putTypeExtra(int type, Intent intent) {
        intent.putExtra("type", type);
    }

    private static void putTypeAndTakeExtras(int type, int takeType, Intent intent) {
        intent.putExtra("type", type);
        intent.putExtra("takeType", takeType);
    }

    /**
     * Writes isClockon as false; launchClockon's lambda then replaces it with the caller's value,
     * because a later putExtra on the same key overwrites the earlier one.
     */
    private static void putClockonExtras(int type, int takeType, Intent intent) {
        intent.putExtra("type", type);
        intent.putExtra("takeType", takeType);
        intent.putExtra("isClockon", false);
    }

    /**
     * Same guards; only type is set, so init sees takeType 0 and every other extra at its default.
     */
    public static void launchWithType(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(LaunchActivity.class, intent -> putTypeExtra(type, intent));
    }

    /**
     * Same guards; adds takeType, which init passes to setPresetMode.
     */
    public static void launchWithTakeType(Activity activity, int type, int takeType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(LaunchActivity.class, intent -> putTypeAndTakeExtras(type, takeType, intent));
    }

    public static void launchClockon(Activity activity, int type, int takeType, boolean isClockon) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(LaunchActivity.class, intent -> {
            putClockonExtras(type, takeType, intent);
            intent.putExtra("isClockon", isClockon);
        });
    }

    /**
     * Calling overridePendingTransition right after super.finish replaces the default exit with
     * act_bottom_out, mirroring the entry animation from init.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    public static void launchTag(Activity activity, long tagId, boolean isTagActivity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return;
        }
        if (CommonUtils.isLowMemory()) {
            ToastUtils.showText("当前手机内存不足，请清理后再试~");
            return;
        }

        StApp.getInstance().detectPageType();

        ActivityUtils.startActivity(LaunchActivity.class, intent -> putTagExtras(tagId, isTagActivity, intent));
    }

    /**
     * Any non-null SenseTimeEvent closes the camera, whatever it contains.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        if (event == null) {
            return;
        }

        finish();
    }

    /**
     * Picks one of three paths. If the edit fragment is in thumb mode, it exits thumb mode. If the
     * edit fragment came from this camera, it confirms before going back. Otherwise it pops the
     * fragment back stack and posts PopBackEvent, falling back to default back handling when the
     * stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (editFragment != null && editFragment.isFromSoulCamera()) {
            if (editFragment.getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                editFragment.exitThumbMode();
            } else {
                // Choosing cancel leaves everything as it is.
                DialogUtils.showConfirmDialog(getContext(), "", "取消", "确认", "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                            EventBusHelper.post(new PopBackEvent());
                        } else {
                            // The qualified super is required inside the anonymous listener; an
                            // unqualified onBackPressed would re-enter this override and show the
                            // dialog again.
                            LaunchActivity.super.onBackPressed();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

        } else {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // PopBackEvent is posted only when a pop was requested, never when the activity
                // itself is backing out.
                fragmentManager.popBackStack();
                EventBusHelper.post(new PopBackEvent());
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Handling goes through RxUtils2.runOnMain, whose Boolean argument handleMediaSave ignores.
     */
    @Subscribe
    public void handleMediaSaveEvent(MediaSaveEvent event) {
        RxUtils2.runOnMain(result -> handleMediaSave(event, result));
    }

    /**
     * Chooses the next screen by event.type. Video goes to NewEditActivity with publish data, and
     * gif stays here as a stacked PreviewFragment. Any other type, including null, goes to
     * NewEditActivity.startWithEffects.
     */
    private void handleMediaSave(MediaSaveEvent event, Boolean result) throws Exception {
        if ("video".equals(event.type)) {
            // The publish flag is 1 when publishId is nonzero and 0 otherwise; index is -1 unless
            // the extra was given.
            NewEditActivity.startWithParams(
                    event.path,
                    event.type,
                    getIntent().getBooleanExtra("fromChat", false),
                    publishId != 0 ? 1 : 0, publishId, index,
                    true,
                    event.stickerParams,
                    event.extraParams,
                    sourceFrom
            );
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", event.path);
            bundle.putString("type", event.type);
            bundle.putBoolean("isMainHome", false);
            bundle.putString("content", event.content);
            bundle.putString("stickerTag", event.stickerTag);
            bundle.putBoolean("isLongPhone", event.isLongPhone);
            bundle.putString("filterName", event.filterName);
            bundle.putString("punchName", event.punchName);
            bundle.putString("stickerId", event.stickerId);
            // stickerParams is put only when present, so readers of this bundle must allow it to
            // be absent.
            if (event.stickerParams != null) {
                bundle.putSerializable("stickerParams", event.stickerParams);
            }
            bundle.putBoolean("fromChat", getIntent().getBooleanExtra("fromChat", false));
            bundle.putBoolean("SoulCamera", true);
            bundle.putInt("sourceFrom", sourceFrom);
            if ("gif".equals(event.type)) {
                PreviewFragment fragment = PreviewFragment.newInstance(bundle);
                // Each GIF save appends its path to the shared list, so saving twice adds two
                // entries.
                MediaPathHolder.paths.add(event.path);
                // Adding to the back stack under normalCameraStack lets onBackPressed pop the
                // preview and post PopBackEvent instead of closing the activity.
                fragmentManager.beginTransaction()
                        .add(R.id.container, fragment)
                        .addToBackStack("normalCameraStack")
                        .commitAllowingStateLoss();
            } else {
                NewEditActivity.startWithEffects(
                        event.path,
                        event.type,
                        getIntent().getBooleanExtra("fromChat", false),
                        true,
                        event.stickerParams,
                        event.extraParams,
                        sourceFrom
                );
            }
        }
    }

    /**
     * Runs the full onBackPressed logic, so a BackEvent gets the same dialog and back-stack
     * handling as the back key.
     */
    private void handleBackConfirm(Boolean result) throws Exception {
        onBackPressed();
    }

    @Subscribe
    public void handleBackEvent(BackEvent event) {
        RxUtils2.runOnMain(result -> handleBackConfirm(result));
    }


    /**
     * Any non-null FinishMediaPlatform closes the camera as well.
     */
    @Subscribe
    public void handleEvent(FinishMediaPlatform platform) {
        if (platform == null) {
            return;
        }
        finish();
    }


    /**
     * Deactivates the camera fragment while paused; onResume reactivates it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cameraFragment == null) {
            return;
        }
        cameraFragment.setActive(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraFragment == null) {
            return;
        }
        cameraFragment.setActive(true);

        getIntent().getBooleanExtra("isShowPaster", false);


        // The analytics page start is skipped when cameraFragment is null, because of the early
        // return above.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Subscribe
    public void handleEvent(SceneEvent event) {
    }


    /**
     * Unregisters from EventBus before teardown so no later event reaches this activity.
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // super.onDestroy is wrapped so an exception there still lets the music resume and the ASR
        // release below run.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 恢复音乐悬浮窗播放
        SoulRouter.instance()
                .getService(OriMusicService.class)
                .resumeWithStatus();
        AsrManager.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super saves the state, so any bundle handed back on recreation carries
        // process_killed as true.
        outState.putBoolean("process_killed", true);
        super.onSaveInstanceState(outState);
    }
}
