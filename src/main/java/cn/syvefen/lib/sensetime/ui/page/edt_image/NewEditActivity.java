/*
 * Hosts a full-screen edit page that shows exactly one of two fragments in the content container.
 * The newer image-edit fragment is used when the caller opts in, the remote flag is on and the
 * type is image; otherwise the common edit fragment is used. The static starters pack path, type,
 * source and effect extras into an Intent, launch it from the currently tracked activity and apply
 * a fade transition. init later reads those extras and hands the whole extras bundle to the chosen
 * fragment. Back presses and activity results are routed to whichever fragment was created or
 * restored, and every exit goes through finish, so the fade also plays on close.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.editfunc.CommonImageEditFragment;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.cynevel.android.component.annotation.Router;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import media.edit.utils.EditEventTracker;

@StatusBar(show = false)
@Router(path = "/edit/commonEditActivity")
public class NewEditActivity extends BasePlatformActivity implements IPageParams {

    /**
     * Set only when init creates or restores the common edit fragment. onActivityResult and
     * onBackPressed test it first, so it takes precedence over imageEditFragment.
     */
    CommonEditFragmentNew commonEditFragment;
    /**
     * Set only on the opt-in image path; init assigns at most one of the two fragment fields.
     */
    private CommonImageEditFragment imageEditFragment;
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Read from the intent in init; it decides the analytics page id that id() returns.
     */
    private boolean fromGroupChat;
    private boolean fromVote;
    /**
     * Defaults to -1 when the launcher passed no source, as happens with startWithEffects.
     */
    private int source;

    /**
     * Fills the fixed extras for reopening a video from a preview: not from chat, from clip and
     * from preview, plus the caller's source, index and publicId.
     */
    private static void putVideoExtras(String path, int source, int index, long publicId, Intent it) {
        it.putExtra("path", path);
        it.putExtra("type", "video");
        it.putExtra("fromChat", false);
        it.putExtra("fromClip", true);
        it.putExtra("source", source);
        it.putExtra("fromPreview", true);
        it.putExtra("index", index);
        it.putExtra("publicId", publicId);
    }

    public static void startEdit(String path, String type, int source, boolean fromVote) {
        // With no tracked foreground activity there is nothing to start from, so the request is
        // silently dropped.
        if (MartianApp.getInstance().getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(MartianApp.getInstance().getCurrentActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", false);
        intent.putExtra("fromPreview", true);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        intent.putExtra("fromVote",fromVote);
        MartianApp.getInstance().getCurrentActivity().startActivity(intent);
        // Runs after startActivity so the fade pair overrides the transition of this launch on the
        // current activity.
        overrideTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    public static void startFromCamera(Activity activity, LaunchCameraModel launchCameraModel) {
        Intent intent = new Intent(activity, NewEditActivity.class);
        intent.putExtra("path", launchCameraModel.getPath());
        // Only a true value is written; init reads a missing flag as false, so the result is the
        // same either way.
        if (launchCameraModel.getFromGroupChat()) {
            intent.putExtra("fromGroupChat", launchCameraModel.getFromGroupChat());
        }
        intent.putExtra("fromChat", launchCameraModel.getFromChat());
        intent.putExtra("type", launchCameraModel.getType());
        intent.putExtra("SoulCamera", launchCameraModel.isSoulCamera());
        intent.putExtra("isApplyBeauty", launchCameraModel.isApplyBeauty());
        intent.putExtra("source", launchCameraModel.getSource());
        if (launchCameraModel.getStickerParams() != null) {
            intent.putExtra("stickerParams", launchCameraModel.getStickerParams());
        }
        if (launchCameraModel.getFilterParams() != null) {
            intent.putExtra("filterParams", launchCameraModel.getFilterParams());
            // The filter is passed both as the object and as a Gson JSON string, so the receiving
            // fragment can read either form.
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(launchCameraModel.getFilterParams()));
        }
        if (launchCameraModel.getAvatarMo() != null) {
            intent.putExtra("videoChatAvatarBean", launchCameraModel.getAvatarMo());
        }
        // Materials are added only when present; the receiver must read them under
        // material_info_key.
        if (launchCameraModel.getMaterialInfos() != null ) {
                intent.putExtra("material_info_key",launchCameraModel.getMaterialInfos());
        }
        activity.startActivity(intent);
        overrideTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Full launcher for editing a specific item: publicId and index are always written, and
     * fromCamera is stored under the same camera-flag key that startFromCamera uses.
     */
    public static void startWithParams(String path, String type, boolean fromChat, int source, long publicId, int index, boolean fromCamera,
                                       StickerParams stickerParams, FilterParams filterParams, int sourceFrom) {
        if (MartianApp.getInstance().getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(MartianApp.getInstance().getCurrentActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("publicId", publicId);
        intent.putExtra("source", source);
        intent.putExtra("index", index);
        intent.putExtra("SoulCamera", fromCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        intent.putExtra("sourceFrom", sourceFrom);
        MartianApp.getInstance().getCurrentActivity().startActivity(intent);
        overrideTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Same as startWithParams but without publicId, index or source, so init falls back to source
     * -1 and those extras are absent for the fragment.
     */
    public static void startWithEffects(String path, String type, boolean fromChat, boolean fromCamera,
                                        StickerParams stickerParams, FilterParams filterParams, int sourceFrom) {
        if (MartianApp.getInstance().getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(MartianApp.getInstance().getCurrentActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("SoulCamera", fromCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        intent.putExtra("sourceFrom", sourceFrom);
        MartianApp.getInstance().getCurrentActivity().startActivity(intent);
        overrideTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }


    /**
     * Unlike the other starters, this one goes through ActivityUtils with a builder that fills the
     * video extras, and it applies no explicit transition.
     */
    public static void startVideoEdit(String path, int source, int index, long publicId) {
        ActivityUtils.IBuilder builder = it -> putVideoExtras(path, source, index, publicId, it);
        ActivityUtils.startActivity(NewEditActivity.class, builder);
    }


    /**
     * Applies the pair to whatever activity MartianApp reports as current; if none is tracked, it
     * does nothing.
     */
    private static void overrideTransition(int enter, int exit) {
        if (MartianApp.getInstance().getCurrentActivity() != null) {
            MartianApp.getInstance().getCurrentActivity().overridePendingTransition(enter, exit);
        }
    }

    public void exitEdit() {
        // Only a video session records the exit event; images finish without tracking.
        boolean fromRecord = "video".equals(getIntent().getStringExtra("type"));
        if (fromRecord) {
            EditEventTracker.onVideoEditExit();
        }
        finish();
    }

    @Override
    public void finish() {
        // The fade is set after super.finish so the closing animation matches the opening one. It
        // runs on every finish, including one triggered by a save callback.
        super.finish();
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    @Nullable
    @Override
    public Map<String, Object> params() {
        // No extra page parameters are reported for analytics.
        return null;
    }

    @Nullable
    @Override
    public String id() {
        // fromGroupChat is assigned in init, so before init runs this returns the generic edit id.
        if (fromGroupChat) {
            return "Camera_Main";
        } else {
            return "Camera_ImageVideoEdit";
        }
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created for this activity.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_new_edit);
        fromGroupChat = getIntent().getBooleanExtra("fromGroupChat", false);
        fromVote = getIntent().getBooleanExtra("fromVote",false);
        source = getIntent().getIntExtra("source",-1);
        String type = getIntent().getStringExtra("type");
        // Both the caller's opt-in extra and the remote config flag must be true. For example,
        // opt-in true with the flag off gives false, and the common fragment is used.
        boolean enableNewEdit = getIntent().getBooleanExtra("key_use_new_edit", false)&& RemoteConfigHelper.INSTANCE.isCharFlagSet();
        // The newer fragment is used only for images: type video with both switches on still takes
        // the common fragment.
        boolean newEditActivity = enableNewEdit && "image".equals(type);

        if (savedInstanceState != null) {
            // The fragment manager restores the hosted fragment; reuse it instead of adding another.
            Fragment restored = fragmentManager.findFragmentById(R.id.fl_content);
            // Returning here keeps a second fragment from being stacked in fl_content after
            // recreation. If the restored fragment is neither type, the code falls through and
            // adds a fresh one.
            if (restored instanceof CommonImageEditFragment) {
                imageEditFragment = (CommonImageEditFragment) restored;
                return;
            }
            if (restored instanceof CommonEditFragmentNew) {
                commonEditFragment = (CommonEditFragmentNew) restored;
                return;
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (newEditActivity) {
            // The launch extras are forwarded as a whole, so every key the starters wrote reaches
            // the fragment.
            imageEditFragment = CommonImageEditFragment.newInstance(getIntent().getExtras());
            transaction.add(R.id.fl_content, imageEditFragment);
        } else {
            commonEditFragment = CommonEditFragmentNew.newInstance(getIntent().getExtras());
            transaction.add(R.id.fl_content, commonEditFragment);
        }

        // commitAllowingStateLoss avoids an IllegalStateException if state was already saved; in
        // that case the add may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the single hosted fragment, checking the common
        // fragment first.
        if (commonEditFragment != null) {
            commonEditFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (imageEditFragment != null) {
                imageEditFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (commonEditFragment != null) {
            // In thumbnail mode, a session that entered thumbnails directly closes the page at
            // once, bypassing exitEdit and its video exit event. Otherwise the fragment's own back
            // handling runs.
            if (commonEditFragment.getFuncName() == AbsEditFuc.FuncName.ThumbMode) {
                if (commonEditFragment.enterThumb) {
                    finish();
                } else {
                    commonEditFragment.onBackPressed();
                }
            } else if (commonEditFragment.fromCamera) {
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
        } else {
            // If neither fragment exists, back is ignored entirely.
            if (imageEditFragment != null) {
                // Only an edited image asks for confirmation; an untouched one exits immediately.
                if (imageEditFragment.isEdited()) {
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
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Night mode is forced off before super.onCreate so the light configuration applies when
        // the activity first inflates.
        getDelegate().setLocalNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        // Swipe-back is disabled so a gesture cannot leave the page and skip the back-press
        // confirmation.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        // Any exception from the parent teardown is printed and swallowed rather than crashing
        // during destruction.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume marks the page start and sends an exp event for edit_page with an empty
        // parameter map.
        RingAnalyticsV2.getInstance().onPageStart(this);
        HashMap<String,Object> eMap = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "edit_page",eMap);
    }
}
