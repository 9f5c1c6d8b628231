/*
 * Shows a full-screen preview of a chosen photo as a profile background and lets the user crop it
 * or confirm it. init reads the user, the photo path and the source from the launching intent, and
 * initView wires the views before the first loadPreview. Cropping goes through UCrop, and its
 * result comes back in onActivityResult, where it replaces photoPath and reloads the preview.
 * Confirming sends photoPath back to the caller and closes the screen.
 */
package cn.syvefen.android.square.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.user.bean.User;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.util2.ColorResUtils;
import app.util2.DisplayUtils;

@StatusBar(show = false)
@RegisterEventBus
public class PreviewUserBgActivity extends BaseActivity implements IPageParams {

    /**
     * Hidden together with the crop action for GIF previews and shown again for other images in
     * showPreview.
     */
    private View cropView;
    private CommonNavigateBar navigateBar;
    private ImageView previewImage;
    private User user;
    /**
     * Current image source, either a file path or a content URI; a successful crop replaces it
     * with the cropped file's path.
     */
    private String photoPath;
    private LargeImageView largeImageView;

    /**
     * True only when the launching intent's source extra is exactly "MetaUserHome"; this selects
     * which header block is shown and lets a null user pass the check in init.
     */
    private boolean isFromMetaHome;

    private void initView() {

        navigateBar = findViewById(R.id.cnbTitle);
        // The cast assumes the bar sits directly in a FrameLayout; the top margin pushes it below
        // the status bar because the status bar is hidden on this screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigateBar.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = DisplayUtils.loadStatusBarHeight();
            navigateBar.setLayoutParams(layoutParams);
        }

        navigateBar.getBackView().setOnClickListener(v -> onBackPressed());
        cropView = findViewById(R.id.tvCrop);
        cropView.setOnClickListener(this::onCropClick);
        findViewById(R.id.tvConfirm).setOnClickListener(this::onConfirmClick);
        // The meta layout needs no user data, so only the other branch reads user fields, which
        // init has already checked for null.
        if (isFromMetaHome) {
            LinearLayout llUserInfo = findViewById(R.id.ll_user_info);
            ConstraintLayout clMetaPreview = findViewById(R.id.cl_meta_preview);
            llUserInfo.setVisibility(View.GONE);
            clMetaPreview.setVisibility(View.VISIBLE);
        } else {
            LinearLayout llUserInfo = findViewById(R.id.ll_user_info);
            ConstraintLayout clMetaPreview = findViewById(R.id.cl_meta_preview);
            llUserInfo.setVisibility(View.VISIBLE);
            clMetaPreview.setVisibility(View.INVISIBLE);
            RingAvatarView mivAvatar = findViewById(R.id.mivAvatar);
            HeadHelper.loadAvatar(user.avatarName, user.avatarBgColor, mivAvatar);
            ((TextView) findViewById(R.id.tvNickName)).setText(user.signature);
            ((TextView) findViewById(R.id.tvDesc)).setText(user.registerDay + getString(R.string.day_me) + ", " + MathUtils.formatCount(user.postCount) + getString(R.string.count_moment));
        }
        previewImage = findViewById(R.id.ivPreview);
        largeImageView = findViewById(R.id.livPreview);
        // Software rendering is forced for the large image view before any drawable is set.
        largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        largeImageView.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float originMaxScale) {
                return originMaxScale;
            }

            @Override
            public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float originMinScale) {
                // Lets the user zoom out to half size, while the maximum zoom is left as the view
                // computes it.
                return 0.5f;
            }
        });
        // Runs last, after previewImage, largeImageView and cropView are assigned, because
        // showPreview uses all three.
        loadPreview();
    }

    private void onCropClick(View view) {
        startCrop(photoPath);
    }

    private void onConfirmClick(View view) {
        returnSelectedPhoto();
    }



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_bg_preview);
        // Disables swipe-back so the user leaves only through the back button, crop or confirm.
        setSwipeBackEnable(false);
        Intent extras = getIntent();
        user = (User) extras.getSerializableExtra("KEY_USER");
        photoPath = extras.getStringExtra("KEY_PHOTO");
        isFromMetaHome = "MetaUserHome".equals(extras.getStringExtra("KEY_SOURCE"));
        // A null user is allowed only for the meta source; otherwise a toast is shown and the
        // activity finishes before initView would read user fields.
        if (!isFromMetaHome && user == null) {
            ToastPresenter.showString("数据异常，请重启app");
            finish();
            return;
        }
        initView();
    }

    void returnSelectedPhoto() {
        Intent intent = new Intent();
        ArrayList<String> selectPaths = new ArrayList<>();
        selectPaths.add(photoPath);
        // The single path is wrapped in an ArrayList under the same key used for the incoming
        // photo.
        intent.putExtra("KEY_PHOTO", selectPaths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 使用第三方 UCrop 裁剪图片
     */
    void startCrop(String imagePath) {
        Uri sourceUri;
        // Content URIs are passed to UCrop unchanged, and plain paths are turned into file URIs.
        if (StorageDirs.isContentUri(imagePath)){
            sourceUri = Uri.parse(imagePath);
        }else {
            sourceUri = Uri.fromFile(new File(imagePath));
        }

        UCrop uCrop = UCrop.of(sourceUri,
                Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
        uCrop.useSourceImageAspectRatio();  //原比例
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);  //自由绘制
        options.setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop can return without data, and the current preview is then kept.
        if (data == null) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            Uri output = UCrop.getOutput(data);
            if (output == null) {
                return;
            }
            // Only a non-empty output path replaces photoPath; the preview is then rebuilt from
            // the cropped file.
            String path = output.getPath();
            if (!TextUtils.isEmpty(path)) {
                photoPath = path;
                loadPreview();
            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "UserBgPreview";
    }

    void loadPreview() {
        // The path is resolved off the main flow, and showPreview runs in the callback with the
        // resolved path.
        MediaStoreHelper.resolvePathAsync(AppHolder.getContext(), photoPath, true, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String path) {
                showPreview(path);
                return null;
            }
        });
    }

    void showPreview(String path) {
        // Decoding is capped at the screen's width and real height in RGB_565, which limits the
        // memory used by large backgrounds.
        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getRealScreenHeight();
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).override(width, height);
        // The resolved path only picks the branch: a path containing "gif" shows the plain
        // ImageView with cropping hidden, and either branch loads photoPath itself.
        if (!TextUtils.isEmpty(path) && path.contains("gif")) {
            previewImage.setVisibility(View.VISIBLE);
            largeImageView.setVisibility(View.GONE);
            cropView.setVisibility(View.GONE);
            Glide.with(this).load(CDNSwitchUtils.preHandleUrl(photoPath)).apply(options).into(previewImage);
        } else {
            previewImage.setVisibility(View.GONE);
            largeImageView.setVisibility(View.VISIBLE);
            cropView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asDrawable()
                    .override(width, height)
                    .load(photoPath)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The load can finish after the activity is gone, so the drawable is
                            // dropped in that case.
                            if (GlideUtils.isContextDestroyed(getContext())) {
                                return;
                            }
                            largeImageView.setImageDrawable(resource);
                        }
                    });
        }
    }
}
