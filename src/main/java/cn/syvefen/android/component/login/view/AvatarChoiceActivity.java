/*
 * Runs the avatar step of registration. init reads sex and birthday from the intent, wires the
 * grid and buttons, and starts loadAvatars, which fills the adapter with the list for that gender.
 * The choice lives in selectedAvatarName: a preset tap sets it from the adapter, and a cropped
 * photo sets it only once its upload succeeds. pendingPhotoPath lets each path drop the other's
 * late result. onNextClick refuses an empty choice; otherwise it saves the choice and opens the
 * nickname page.
 */
package cn.syvefen.android.component.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.profile.RegisterInfoStore;
import app.user.api.UserApiHelper;
import avatar.model.AvatarOption;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar;
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.Params;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.databinding.CLgActivityAvatarChoiceBinding;
import cn.syvefen.android.component.login.view.adapter.AvatarChoiceAdapter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.android.lib.photopicker.event.CropPhotoEvent;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registration's avatar step, between the birthday ("/login/ChoiceBirthday") and the nickname
 * ("/login/NickName"): the new user picks one of the preset avatars for the chosen gender, or
 * uploads a cropped photo; the chosen avatar name goes on to the nickname page with sex and birthday.
 */
@StatusBar(show = false)
@Router(path = "/login/AvatarChoice")
@RegisterEventBus
public class AvatarChoiceActivity extends BaseActivity implements IPageParams {

    /**
     * Owns the grid's selection state; for presets, selectedAvatarName follows it.
     */
    private final AvatarChoiceAdapter avatarAdapter = new AvatarChoiceAdapter();
    private CLgActivityAvatarChoiceBinding binding;
    /** 1 is male and 0 female, as the gender step passes it. */
    private int sex;
    private String birthday;
    /**
     * The name sent on to the nickname page; null or empty blocks the next step.
     */
    private String selectedAvatarName;
    /** The cropped photo whose upload result may still become the choice. */
    private String pendingPhotoPath;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CLgActivityAvatarChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 0, which loadAvatars treats as female.
        sex = getIntent().getIntExtra("sex", 0);
        birthday = getIntent().getStringExtra("birthday");
        binding.ivBackground.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rvAvatar.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvAvatar.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener((adapter, view, position) -> onAvatarClick(position));
        binding.tvUpload.setOnClickListener(this::openAlbum);
        binding.tvNext.setOnClickListener(this::onNextClick);
        loadAvatars();
    }

    private void loadAvatars() {
        UserApiHelper.fetchRegisterAvatars(new SimpleHttpCallback<RegisterAvatarList>() {
            @Override
            public void onNext(RegisterAvatarList list) {
                // A null answer leaves the grid as it was.
                if (list == null) return;
                // Only 1 selects the male list; any other value gets the female one.
                List<DefaultAvatar> avatars = sex == 1 ? list.maleAvatars : list.femaleAvatars;
                List<AvatarOption> options = new ArrayList<>();
                // A missing list for the gender still replaces the grid, with an empty list.
                if (avatars != null) {
                    for (DefaultAvatar avatar : avatars) options.add(new AvatarOption(avatar, false));
                }
                avatarAdapter.setList(options);
            }
        });
    }

    private void onAvatarClick(int position) {
        avatarAdapter.select(position);
        // Clearing this makes a photo upload still in flight drop its result, so it cannot
        // overwrite the preset choice.
        pendingPhotoPath = null;
        // If the adapter reports nothing selected after this tap, the choice is cleared rather
        // than taken from the tapped item.
        selectedAvatarName = avatarAdapter.isNoneSelected() ? null : avatarAdapter.getItem(position).getAvatar().avatarName;
        binding.ivAvatar.loadUrl(selectedAvatarName);
    }

    private void openAlbum(View view) {
        AlbumConfig cropConfig = new AlbumConfig();
        cropConfig.setCropStyle(1);
        // One photo only, with the camera entry hidden.
        cropConfig.setMaxSelectNum(1);
        cropConfig.setShowCamera(false);
        cropConfig.setSelectionMode(1);
        cropConfig.setAlbumMode(3);
        cropConfig.setPhotoCropRatio(2);
        SoulRouter.instance().build("/album/mediaPicker")
                .withInt("key_photo_source", 16)
                .withSerializable("album_config", cropConfig)
                .navigate(2021, this);
    }

    /** The cropped photo from the album: shown at once, and its uploaded name becomes the choice. */
    @Subscribe
    public void handleEvent(CropPhotoEvent event) {
        String path = event.getPhoto();
        avatarAdapter.clearSelection();
        // Stays cleared until the upload answers, so a tap on next during the upload shows the
        // none-chosen toast.
        selectedAvatarName = null;
        pendingPhotoPath = path;
        binding.ivAvatar.loadUrl(path);
        QiNiuHelper.uploadImageNoLogin(path, (success, fileName, msg) -> {
            // Drops a stale answer. For example, crop A, then crop B: if A's upload ends after B
            // was set, A's path no longer equals pendingPhotoPath and is ignored. A preset tap,
            // which nulls pendingPhotoPath, drops it too.
            if (path == null || !path.equals(pendingPhotoPath)) return;
            if (success) {
                selectedAvatarName = fileName;
            } else {
                // The choice stays null, so the user must pick a preset or upload again.
                ToastPresenter.showString(msg);
            }
        });
    }

    private void onNextClick(View view) {
        // isEmpty covers both a null and an empty name.
        if (TextUtils.isEmpty(selectedAvatarName)) {
            ToastPresenter.showString(getString(R.string.c_lg_avatar_choice_none));
            return;
        }
        // Stored before navigating, alongside the copy passed in Params.
        RegisterInfoStore.saveAvatarName(selectedAvatarName);
        SoulRouter.instance().build("/login/NickName")
                .withSerializable("param", new Params(selectedAvatarName, null, null, birthday, sex))
                .navigate();
        // Logged after navigation starts; the pagetype matches the one in params().
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 2);
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_SignupPage_NextClk", params);
    }

    /** Closes this page when NickNameActivity completes registration. */
    @Subscribe
    public void handleEvent(RegisterFinishEvent event) {
        finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; the page calls UserApiHelper and QiNiuHelper directly.
        return null;
    }

    @Override
    public String id() {
        // Page id for analytics, paired with params() below.
        return "MengHeLeYuan_SignupPage";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 2);
        return params;
    }
}
