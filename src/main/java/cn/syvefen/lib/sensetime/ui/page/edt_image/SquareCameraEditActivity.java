/*
 * Hosts the picture and video editing screen as a single fragment in fl_content. Static starters
 * pack the media path, type and mode-specific extras into an Intent. init passes those extras to
 * either a PaintCardFragment or a SquareEditFragment, or reuses the fragment already restored by
 * the fragment manager. The activity forwards activity results to that fragment and asks it which
 * mode is active to decide how back is handled. It also reports a page start and an exposure event
 * for analytics on each resume.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.event.planet.LoveBellViewEvent;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.cynevel.android.component.annotation.Router;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.eventbus.EventBusHelper;
import media.edit.utils.EditEventTracker;

/**
 * 广场编辑页
 *
 */

@StatusBar(show = false)
@Router(path = "/camera/SquareCameraEditActivity")
public class SquareCameraEditActivity extends BasePlatformActivity implements IPageParams {

    /**
     * Opens the editor with only a path and a type. The Intent is built on the application
     * context, and the fade animation runs on the calling activity.
     */
    public static void startEdit(Activity activity, String path, String type) {
        Intent intent = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * The clip variant adds fromClip, stores start and end as floats and the total as a long, so
     * readers must use the matching extra types.
     */
    public static void startClipEdit(Activity activity, String path, String type, float startDuration, float endDuration, long totalDuration) {
        Intent intent = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("fromClip", true);
        intent.putExtra("startDuration", startDuration);
        intent.putExtra("endDuration", endDuration);
        intent.putExtra("totalDuration", totalDuration);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Paint-card entry: fromPaintCard set to true makes init create a PaintCardFragment. Nothing
     * starts when context is null, and no transition animation is applied.
     */
    public static void startPaintCardEdit(Context context, String postType, int cardSkin, String path, String bgmPath, String userInputText, ArrayList<String> tags, boolean paintCard) {
        Intent intent = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        intent.putExtra("type", postType);
        intent.putExtra("cardResId", cardSkin);
        intent.putExtra("path", path);
        intent.putExtra("bgmPath", bgmPath);
        intent.putExtra("userInputTextImage", userInputText);
        intent.putStringArrayListExtra("tags", tags);
        intent.putExtra("fromPaintCard", paintCard);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Optional extras are added only when the model holds them, so a missing key means the model
     * value was null.
     */
    public static void startWithModel(Activity activity, LaunchCameraModel model) {
        Intent intent = new Intent(activity, SquareCameraEditActivity.class);
        intent.putExtra("path", model.getPath());
        intent.putExtra("type", model.getType());
        intent.putExtra("SoulCamera", model.isSoulCamera());
        intent.putExtra("source", model.getSource());
        intent.putStringArrayListExtra("tags", model.getTags());
        intent.putExtra("isApplyBeauty", model.isApplyBeauty());
        intent.putExtra("material_info_key", model.getMaterialInfos());
        if (model.getStickerParams() != null){
            intent.putExtra("stickerParams", model.getStickerParams());
        }
        if (model.getFilterParams() != null){
            // Filter parameters are sent twice, once as the object extra and once as JSON produced
            // by GsonTool.
            intent.putExtra("filterParams", model.getFilterParams());
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(model.getFilterParams()));
        }
        if (model.getAvatarMo() != null){
            intent.putExtra("videoChatAvatarBean", model.getAvatarMo());
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Set in init and used by back handling and result forwarding, which both assume init has
     * already run.
     */
    SquareEditFragment fragment;
    final FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_new_edit);
        // After a restore the fragment manager has already re-added the fragment, so it is only
        // looked up here; adding another would stack a second fragment in fl_content.
        if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.fl_content) instanceof SquareEditFragment) {
            fragment = (SquareEditFragment) fragmentManager.findFragmentById(R.id.fl_content);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getIntent().getBooleanExtra("fromPaintCard", false)) {
            // newInstance must return something assignable to SquareEditFragment, since both
            // branches share this field.
            fragment = PaintCardFragment.newInstance(getIntent().getExtras());
        } else {
            fragment = SquareEditFragment.newInstance(getIntent().getExtras());
        }
        transaction.add(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves thumbnail mode. In camera mode it asks for confirmation, because going
        // back loses the current effects; otherwise it exits at once.
        if (fragment.getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
            fragment.exitThumbMode();
        } else if (fragment.isCameraMode()){
            DialogUtils.showConfirmDialog(getContext(), "", "取消", "确认", "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    exitEdit();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            exitEdit();
        }
    }

    protected void exitEdit() {
        // Only video edits record an exit event, and the type is read from the launch Intent.
        if ("video".equals(getIntent().getStringExtra("type"))) {
            EditEventTracker.trackVideoEditExit();
        }
        finish();
    }

    @Override
    protected Presenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Night mode is forced off before super.onCreate, so the screen is created with the light
        // theme.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        EventBusHelper.post(new LoveBellViewEvent(0));
    }

    @Override
    public String id() {
        // Page identifier reported to analytics through IPageParams.
        return "Camera_ImageVideoEdit";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume counts as a page start and sends an exp event for edit_page with no extra
        // parameters.
        RingAnalyticsV2.getInstance().onPageStart(this);
        RingAnalyticsV2.getInstance().onEvent("exp", "edit_page", new HashMap<>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        // A source of 1 maps to activity_id 1. Any other value, including a missing extra read as
        // 0, maps to -100.
        map.put("activity_id", getIntent().getIntExtra("source", 0) == 1 ? 1 : -100);
        return map;
    }

    @Override
    protected void bindEvent() {

    }
}
