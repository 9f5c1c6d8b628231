/*
 * Shows the screenshot file named by the "extra_picture_file_path" extra in a ZoomLayout, with an
 * edit button that opens ScreenShotEditActivity and a complete button. bindEvent reads the path
 * and attaches the button listeners and loads the image only when the path is non-empty.
 * onActivityResult swaps in a returned "path" and reloads. Zoom limits are set when window focus
 * changes, and a touch listener turns over-scroll on only when the view is zoomed past 1x on an
 * image that fills the screen. The activity registers on the event bus in onCreate and unregisters
 * in onDestroy, where it also asks ScreenshotHandler to recycle cached bitmaps.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BaseBackActivity;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.ui.page.edt_image.ScreenShotEditActivity;
import cn.syvefen.lib_input.util.ScreenshotHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.otaliastudios.zoom.ZoomLayout;

import logging.Logger;

import event.ShareFinishedEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;

import app.eventbus.EventBusHelper;

public class ScreenshotPreviewActivity extends BaseBackActivity implements View.OnClickListener, ShareCallBack {

    private ZoomLayout zoomLayout;
    private TextView editButton;
    private ImageButton completeButton;
    private ImageView contentView;
    /**
     * Set true by loadImage when the bitmap is shorter or narrower than the screen. Nothing in
     * this class sets it back to false, so it stays set across later reloads.
     */
    private boolean isSmallImage;

    /**
     * Shared handler instance, taken once when the activity is created and used in onDestroy.
     */
    private ScreenshotHandler screenshotHandler = ScreenshotHandler.getInstance();
    private String picturePath;

    @Override
    protected int getLayoutRes() {
        return R.layout.c_ct_layout_activity_im_screen_shot_preview;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        zoomLayout = findViewById(R.id.zl_img);
        // Runs on each touch before ZoomLayout handles it; returning false lets ZoomLayout still
        // process the event. Example: at zoom 1.0, or for a small image, over-scroll is off; at
        // zoom 2.0 on a full-screen image it is on.
        zoomLayout.setOnTouchListener((View v, MotionEvent event) -> {
            if (zoomLayout.getZoom() <= 1f || isSmallImage) {
                zoomLayout.setOverScrollHorizontal(false);
                zoomLayout.setOverScrollVertical(false);
            } else {
                zoomLayout.setOverScrollHorizontal(true);
                zoomLayout.setOverScrollVertical(true);
            }
            return false;
        });
        contentView = findViewById(R.id.iv_content);
        editButton = findViewById(R.id.tv_edit);
        completeButton = findViewById(R.id.ib_complete);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_picture_file_path")) {
            picturePath = intent.getStringExtra("extra_picture_file_path");
        }
        bindClickListeners();
        titleBar.getTitleTv().setTextColor(ResourceUtils.getColor2(R.color.color_s_00));
    }

    private void bindClickListeners() {
        // With no path both listeners are cleared, so the buttons do nothing. Errors thrown while
        // loading are logged instead of ending the screen.
        if (!CollectionUtils.isTextEmpty(picturePath)) {
            editButton.setOnClickListener(this);
            completeButton.setOnClickListener(this);
            try {
                loadImage();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        } else {
            editButton.setOnClickListener(null);
            completeButton.setOnClickListener(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // zoomLayout is still null if focus changes before bindEvent has run. Zoom is bounded
        // between 1x and 3x.
        if (zoomLayout != null) {
            //设置最大缩放比
            zoomLayout.setMaxZoom(3f, 1);
            //设置最小缩放比
            zoomLayout.setMinZoom(1f, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK that carries a non-empty "path" extra replaces the picture; a cancelled
        // or empty result keeps the current image.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    picturePath = path;
                    loadImage();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            // Opens the editor on the current file; onActivityResult picks up an edited path when
            // one is returned.
            ScreenShotEditActivity.start(0, this, "photo", picturePath);
        } else if (v.getId() == R.id.ib_complete) {
            // The complete button only shows a toast and does not start a share.
            ToastUtils.showText("暂不支持分享");

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFinished(ShareFinishedEvent event) {
        throw null;
    }

    private void loadImage() {
        // Skipping both the disk and memory caches makes a reload of the same path decode the file
        // again rather than reuse a cached bitmap. fitCenter with override keeps the decoded size
        // within the screen.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fitCenter()
                .override(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());

        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(new File(picturePath))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Height is compared with the real screen height and width with the plain
                        // screen width. Example: on a screen with a real height of 2400, a
                        // 1080x2200 bitmap counts as small.
                        if (resource.getHeight() < DisplayUtils.getRealScreenHeight() || resource.getWidth() < DisplayUtils.getScreenWidth()) {
                            isSmallImage = true;
                        }
                        contentView.setImageBitmap(resource);
                    }
                });


    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenshotHandler.recycleCachedBitmaps(null, null);
        EventBusHelper.unregister(this);
    }

    /**
     * ShareCallBack success sets RESULT_OK and closes the screen; failure and cancel return true
     * and leave it open.
     */
    @Override
    public boolean onSuccess() {
        setResult(RESULT_OK);
        finish();
        return true;
    }

    @Override
    public boolean onFailed() {
        return true;
    }

    @Override
    public boolean onCancel() {
        return true;
    }
}
