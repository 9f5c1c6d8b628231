package cn.syvefen.android.square.photopicker.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImmerseParams;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import logging.Logger;

import java.io.File;

import app.image.UrlImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util2.DisplayUtils;

import app.thumbnail.ImageInfoUtil;

/**
 * Work starts in initViewsAndEvents, which binds the views and then calls startLoading; every
 * later step runs from Glide or async callbacks.
 */
public class ImageUserBgFragment extends BaseFragment {
    private String imageUrl;
    private boolean expression;
    private String preUrl;
    ImageView previewView;
    PieProgressView loadingProgress;
    ImageView gifView;
    private ImageView floorView;
    private FrameLayout answerLayout;
    private ImageView answerGifView;
    LargeImageView largeImageView;
    /**
     * Stays true unless a preview is shown while the full image loads; loadImg starts
     * progressRunnable only when this is false.
     */
    private boolean previewReady = true;
    private boolean skipPreview = false;
    /**
     * Stays 0 until setDisplayMode runs. Mode 1 is the large image, 2 the GIF view and 3 the
     * answer frame. The delayed check in onPreviewChecked reads the 0 state.
     */
    int displayMode = 0;
    private String tag;
    private String activityType;
    private String activityMetaData;

    private RequestOptions requestOptions = new RequestOptions();
    private Photo photo;
    private Attachment preSize;
    private boolean answer;
    private ImmerseParams immerseParams;
    private Attachment attachment;
    private int currentIndex;

    /**
     * Each tick adds 10 below 50 and 5 from 50 up, then reposts itself after 50 ms. From 0 it
     * takes 5 ticks to reach 50 and 9 more to reach 95, about 700 ms in all.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Stopping at 95 keeps the pie short of complete until progressFinish sets 100.
            if (loadingProgress.getProgress() >= 95) {
                return;
            }
            loadingProgress.setProgress(loadingProgress.getProgress() + (loadingProgress.getProgress() >= 50 ? 5 : 10));
            loadingProgress.postDelayed(this, 50);
        }
    };

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_image_user_bg;
    }

    /**
     * Any value of 95 or more hides the pie, including the 100 set by progressFinish.
     */
    private void updateLoadingVisibility() {
        if (loadingProgress.getProgress() < 95) {
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the preview 450 ms later leaves time for the full image to appear over it. A mode
     * outside 1–3 only records the value and hides the preview.
     */
    private void setDisplayMode(int mode) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                previewView.setVisibility(View.GONE);
            }
        }, 450);
        displayMode = mode;
        if (mode == 1) {
            vh.setVisible(R.id.image, true);
            vh.setVisible(R.id.ivGif, false);
            vh.setVisible(R.id.flAnswer, false);

        } else if (mode == 2) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);

        } else if (mode == 3) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, false);
            vh.setVisible(R.id.flAnswer, true);
        }
    }

    private void loadImg() {
        Logger.log("img url = " + imageUrl);
        // Only addresses with these two prefixes go through the download path; everything else
        // falls to the local-path branch below.
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            // The fake progress runs only while a preview stands in for the full image.
            if (!previewReady) {
                loadingProgress.post(progressRunnable);
            }
            if (GlideUtils.isContextDestroyed(getContext())) {
                return;
            }
            // Downloading as a File lets the same file feed either the GIF loader or the large
            // image view. The address first passes through CDNSwitchUtils.preHandleUrl.
            Glide.with(this).asFile().apply(requestOptions).load(CDNSwitchUtils.preHandleUrl(imageUrl)).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    progressFinish();

                    // GIF handling is chosen by a ".gif" or ".GIF" substring in the address or by
                    // the expression flag, so a mixed-case ".Gif" takes the still-image branch.
                    if (imageUrl.contains(".gif") || imageUrl.contains(".GIF") || expression) {
                        // answer
                        if (answer) {
                            setDisplayMode(3);
                            int width = DisplayUtils.getScreenWidth();
                            // The frame is 4:3 of the screen width. For a width of 1080, 1080/4 =
                            // 270 and 270*3 = 810 high.
                            int height = (width / 4) * 3;

                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) answerLayout.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            answerLayout.setLayoutParams(layoutParams);

                            Glide.with(ImageUserBgFragment.this).asDrawable().skipMemoryCache(true)
                                    .load(R.drawable.bg_square_post_answer).into(floorView);

                            ViewGroup.MarginLayoutParams gifLayoutParams = (FrameLayout.LayoutParams) answerGifView.getLayoutParams();
                            // For a width of 1080 the side margins are (int)(1080/5.2) = 207, the
                            // top is 216 and the bottom is (int)(1080/3.33) = 324.
                            int margin = (int) (width / 5.2);
                            gifLayoutParams.setMargins(margin, width / 5, margin, (int) (width / 3.33));
                            answerGifView.setLayoutParams(gifLayoutParams);

                            if (GlideUtils.isContextDestroyed(getContext())) {
                                return;
                            }
                            Glide.with(ImageUserBgFragment.this).load(resource).apply(requestOptions).into(answerGifView);
                            setLabelPos();
                        } else {
                            // These lines switch to the GIF view like mode 2 but skip
                            // setDisplayMode, so displayMode stays unchanged and the preview is
                            // not hidden from here.
                            vh.setVisible(R.id.image, false);
                            vh.setVisible(R.id.ivGif, true);
                            vh.setVisible(R.id.flAnswer, false);

                            if (expression) {
                                gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                            // A load exception is dropped and setLabelPos still runs.
                            try {
                                if (GlideUtils.isContextDestroyed(getContext())) {
                                    return;
                                }
                                Glide.with(getContext()).load(resource).apply(requestOptions).into(gifView);
                            } catch (Exception ignored) {
                            }
                            setLabelPos();
                        }
                    } else {
                        setDisplayMode(1);
                        // Dimensions come from the Photo bean when both are positive; otherwise
                        // they are read from the downloaded file asynchronously.
                        if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                            imageSize = new int[2];
                            imageSize[0] = photo.getWidth();
                            imageSize[1] = photo.getHeight();
                            Canvas canvas = new Canvas();
                            // A software layer is used once the height reaches a third of the
                            // canvas's maximum bitmap height, or the width reaches the maximum
                            // bitmap width.
                            if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                                largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            setImg(resource.getPath(), true);
                        } else {
                            // The callback returns null as the Kotlin Unit. setImg runs even when
                            // no info came back, and then it falls back to a plain UrlImageSource
                            // if imageSize is still null.
                            ImageInfoUtil.getImageInfoAsync(AppHolder.getContext(), resource.getAbsolutePath(), imageInfo -> {
                                if (imageInfo != null) {
                                    imageSize = new int[]{imageInfo.getWidth(), imageInfo.getHeight()};
                                    Canvas canvas = new Canvas();
                                    if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                                        largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    }
                                }
                                setImg(resource.getPath(), true);
                                return null;
                            });
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    progressFinish();
                    setDisplayMode(1);
                    largeImageView.setImage(placeholder);
                }
            });
        } else {
            // Local paths need no download, so the pie is finished at once and the path is
            // inspected directly.
            progressFinish();
            if (photo != null && photo.getWidth() > 0 && photo.getHeight() > 0) {
                imageSize = new int[2];
                imageSize[0] = photo.getWidth();
                imageSize[1] = photo.getHeight();
                Canvas canvas = new Canvas();
                if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                    largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                setLabelViewWithType();
            } else {
                ImageInfoUtil.getImageInfoAsync(AppHolder.getContext(), imageUrl, imageInfo -> {
                    if (imageInfo != null) {
                        imageSize = new int[]{imageInfo.getWidth(), imageInfo.getHeight()};
                        Canvas canvas = new Canvas();
                        if (canvas.getMaximumBitmapHeight() / 3 <= imageSize[1] || canvas.getMaximumBitmapWidth() <= imageSize[0]) {
                            largeImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                    }
                    setLabelViewWithType();
                    return null;
                });
            }
        }
    }

    /**
     * The null check covers calls made when initViewsAndEvents returned before the views were
     * bound.
     */
    private void progressFinish() {
        if (loadingProgress == null) {
            return;
        }
        loadingProgress.setProgress(100);
        loadingProgress.removeCallbacks(progressRunnable);
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * An image narrower in aspect than the screen goes to the large view as a path source. Wider
     * images are decoded to fit the screen width. With a 1080x2340 screen, a 4000x3000 image has
     * ratio 1.33, above 0.46, so it scales by 3.70 to 1080x810. A 1000x3000 image has ratio 0.33
     * and uses the path source.
     */
    private void setImg(String path, boolean b) {
        if (imageSize == null || imageSize[0] == 0 || imageSize[1] == 0) {
            largeImageView.setImage(new UrlImageSource(path));
            setLabelPos();
            return;
        }
        int imageWidth = DisplayUtils.getScreenWidth();
        int imageHeight = DisplayUtils.getRealScreenHeight();
        int picImgWidth = imageSize[0];
        int picImgHeight = imageSize[1];

        if ((float) picImgWidth / picImgHeight < (float) imageWidth / imageHeight) {
            largeImageView.setImage(new UrlImageSource(path));
        } else {
            if (picImgWidth > imageWidth) {
                float scaleWidth = (float) picImgWidth / imageWidth;
                picImgHeight = (int) (picImgHeight / scaleWidth);
                picImgWidth = imageWidth;
            }
            try {
                if (GlideUtils.isContextDestroyed(getContext())) {
                    return;
                }
                Glide.with(getContext())
                        .asDrawable().override(picImgWidth, picImgHeight).load(path)
                        .apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        largeImageView.setImageDrawable(resource);
                    }
                });
                // The label is placed right after the request starts, not when the drawable
                // arrives.
                setLabelPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The label is 12% of the screen width, and its height is 59% of that: a 1080 screen gives
     * 129x76. The bottom margin is half the space left below the preview height, or the raw image
     * height when the preview has none, plus 22dp. With a 2340 screen and an 810 preview that is
     * 765 px plus 22dp.
     */
    private void setLabelPos() {
        ViewGroup.LayoutParams preLayout = previewView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.getView(R.id.iv_label)
                .getLayoutParams();
        int bottom = 0;
        if (imageSize != null) {
            bottom = imageSize[1];
        }
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.12f);
        layoutParams.height = (int) (layoutParams.width * 0.59f);
        int surPlus = DisplayUtils.getScreenHeight() - (preLayout.height <= 0 ? bottom : preLayout.height);
        layoutParams.bottomMargin = surPlus / 2 + (int) DisplayUtils.dpToPx(22);
        vh.getView(R.id.iv_label).requestLayout();
        if (preSize != null) {
            // The label is shown only when the arguments carried a PRE_SIZE attachment; its ext
            // value selects between the two drawables.
            WaterPrintUtils.setImageLabel((ImageView) vh.getView(R.id.iv_label), preSize.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);
        } else {
            vh.setVisible(R.id.iv_label, false);
        }
    }

    /**
     * The argument is a MIME type or a resolved string, matched against lowercase "gif" only. Null
     * counts as not GIF.
     */
    private void setLabelView(String it) {
        boolean isGif = false;
        if (it != null) {
            isGif = it.contains("gif");
        }

        if (isGif || expression) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);
            if (expression) {
                gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            if (GlideUtils.isContextDestroyed(getContext())) {
                return;
            }
            // The address is loaded directly, not a downloaded file, because this path is reached
            // only for local images.
            Glide.with(this).load(CDNSwitchUtils.preHandleUrl(imageUrl)).apply(requestOptions).into(gifView);
            setLabelPos();
        } else {
            setDisplayMode(1);
            if (!TextUtils.isEmpty(imageUrl)) {
                setImg(imageUrl, false);
            }
        }
    }

    /**
     * The MIME type from the Photo bean is used when present; otherwise it is resolved
     * asynchronously from imageUrl and passed to setLabelView in the callback.
     */
    private void setLabelViewWithType() {
        try {
            String it = "";
            if (photo != null && !TextUtils.isEmpty(photo.getMineType())) {
                it = photo.getMineType();
            }
            if (TextUtils.isEmpty(it)) {
                // 检测是否是gif图
                MediaStoreHelper.resolvePathAsync(AppHolder.getContext(), imageUrl, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String mineType) {
                        setLabelView(mineType);
                        return null;
                    }
                });
            } else {
                setLabelView(it);
            }
        } catch (OutOfMemoryError error) {
            if (!TextUtils.isEmpty(imageUrl)) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the decoded
                // size.
                opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, opt);
                setDisplayMode(1);
                largeImageView.setImage(bitmap);
            }
        }
    }


    /**
     * Sizes the preview to the screen width at the attachment's aspect ratio. A 1200x900
     * attachment on a 1080 screen gets 810 high, and any height at or above the screen height is
     * capped at one pixel less.
     */
    private void setPreviewSize() {
        if (preSize == null) {
            return;
        }
        ViewGroup.LayoutParams preLayout = previewView.getLayoutParams();
        if (preLayout == null) {
            return;
        }
        preLayout.height = (int) ((float) preSize.fileHeight * DisplayUtils.getScreenWidth() / preSize.fileWidth);
        if (preLayout.height >= DisplayUtils.getScreenHeight()) {
            preLayout.height = DisplayUtils.getScreenHeight() - 1;
        }
        preLayout.width = DisplayUtils.getScreenWidth();
        previewView.setLayoutParams(preLayout);
    }

    /**
     * Walks the class and its superclasses, stopping before Object, and compares each class's
     * getName() with the given name. A null class gives false.
     */
    private boolean subClassOf(Class clazz, String superClassName) {
        if (clazz == null) {
            return false;
        }

        Class obj = Object.class;

        while (clazz != obj) {
            if (clazz == null) {
                return false;
            }

            if (clazz.getName().equals(superClassName)) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }

        return false;
    }

    private void hidePreviewAndProgress() {
        previewView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    private void startLoading() {
        // Without a preview address, the preview view is only sized and no image is loaded into
        // it, while previewReady=false enables the simulated progress.
        if(TextUtils.isEmpty(preUrl)){
            if (preSize != null) {
                //设置预览图 等待图片全部加载成功
                previewReady = false;
                setPreviewSize();
            }
            updateLoadingVisibility();
            loadImg();
        } else {
            // With a preview address, a remote image first has its Glide cache state checked, and
            // onPreviewChecked continues the load. A local image loads at once with previewReady
            // still true, so no progress is simulated.
            if(!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")){
                if (GlideUtils.isContextDestroyed(getContext())) {
                    return;
                }
                GlideUtils.checkImageCache(getContext(), imageUrl, this::onPreviewChecked);
            }else {
                loadImg();
            }
        }
    }

    /**
     * A true result hides the preview and pie and loads straight away. A false result shows the
     * preview until the full image replaces it.
     */
    private void onPreviewChecked(boolean result) {
        previewReady = result;
        if(!previewReady){
            setPreviewSize();
            if (GlideUtils.isContextDestroyed(getContext())) {
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop();
            // The memory cache is skipped. A preview address starting with "http" loads as a
            // string, and any other as a local File; the second apply adds center crop.
            Glide.with(this).asBitmap().apply(requestOptions).skipMemoryCache(true).load(preUrl.startsWith("http") ? preUrl : new File(preUrl)).apply(options).into(previewView);
            previewView.setVisibility(View.VISIBLE);
            // After 300 ms the pie is shown only if no display mode has been set, so a fast load
            // never flashes it.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //当显示模式 还不是大图 则加载进度
                    if (displayMode == 0) {
                        updateLoadingVisibility();
                    }
                }
            }, 300);
        } else {
            hidePreviewAndProgress();
        }
        // The full image loads in both branches.
        loadImg();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        ImageUtil.setPreferredColorSpace(getActivity(), requestOptions);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("image");
            preUrl = bundle.getString("PRE_URL");
            tag = bundle.getString("tag");
            activityType = bundle.getString("activityType");
            photo = (Photo) bundle.getSerializable("photo");
            if (bundle.containsKey("activity_metadata")) {
                activityMetaData = bundle.getString("activity_metadata");
            }
            expression = bundle.getBoolean("isExpression");
            preSize = (Attachment) bundle.getSerializable("PRE_SIZE");
            answer = bundle.getBoolean("answer");
            answer = bundle.getBoolean("answer");
            immerseParams = bundle.getParcelable("params");
            attachment = (Attachment) bundle.getSerializable("attachment");
            currentIndex = bundle.getInt("currentIndex", 0);
        }
        // Without an image address the fragment finishes before the views are bound, leaving
        // loadingProgress null; progressFinish and onDestroy guard for that.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        loadingProgress = (PieProgressView) vh.getView(R.id.image_loading);
        largeImageView = (LargeImageView) vh.getView(R.id.image);
        gifView = (ImageView) vh.getView(R.id.ivGif);
        floorView = (ImageView) vh.getView(R.id.ivFloor);
        answerLayout = (FrameLayout) vh.getView(R.id.flAnswer);
        answerGifView = (ImageView) vh.getView(R.id.ivAnswerGif);
        previewView = (ImageView) vh.getView(R.id.iv_preview);
        // Lets the user zoom out to half size, while the view's own maximum scale is kept.
        largeImageView.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float maxScale) {
                return maxScale;
            }

            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float minScale) {
                return 0.5f;
            }
        });

        // The touch listener returns false, so the click handlers below still receive taps.
        touchRecord(largeImageView);
        // gif
        $clicks(R.id.ivGif, this::onGifClicked);
        // Tapping toggles the host's bars unless the host's class chain includes the named class.
        // Any exception, including a failed cast for other hosts, is swallowed.
        $clicks(R.id.image, o -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (subClassOf(activity.getClass(), "cn.talvafen.android.ui.publish.IMPreviewActivity")) {
                    return;
                }
                ((PreviewActivity) activity).toggleBars();
            } catch (Exception e) {
                return;
            }
        });
        startLoading();

    }

    /**
     * Holds [width, height] of the current image. It is null until a load path fills it, and
     * setImg and setLabelPos read it.
     */
    int[] imageSize;

    /**
     * Removing pending ticks stops progressRunnable from reposting on a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingProgress != null) {
            loadingProgress.removeCallbacks(progressRunnable);
        }
    }


    /**
     * Does the same check as the large image's click handler, for taps on the GIF view.
     */
    private void onGifClicked(Object o) throws Exception {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (subClassOf(activity.getClass(), "cn.talvafen.android.ui.publish.IMPreviewActivity")) {
                return;
            }
            ((PreviewActivity) activity).toggleBars();
        } catch (Exception e) {
            return;
        }
    }
    private float touchDownY;
    private float touchDownX;
    /**
     * A release counts as a tap when it moved less than 50 px vertically and 100 px horizontally
     * from the press; with a tag set, it opens the tag page with the topic "#" plus the tag. A
     * cancel never navigates.
     */
    private void touchRecord(LargeImageView view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getRawY();
                    touchDownX = event.getRawX();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP &&
                            !StringUtils.isEmpty(tag) &&
                            Math.abs(event.getRawY() - touchDownY) < 50 &&
                            Math.abs(event.getRawX() - touchDownX) < 100) {
                        SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", "#" + tag).withString("activityType", activityType).withString("activityMetaData", activityMetaData).navigate();
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
