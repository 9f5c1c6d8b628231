/*
 * Shows one image page of a full-screen preview. Arguments are read first, then startLoading
 * either loads the image directly or checks the cache and shows a low-resolution placeholder from
 * preUrl while the full image loads. Remote URLs are downloaded to a file through Glide and shown
 * in one of three modes: a still image in the zoomable LargeImageView, a plain GIF, or a GIF
 * inside an answer frame. Local paths are measured and their mime type resolved before they are
 * shown. The methods share imageSize, displayMode, isPreviewDisplayed and the loading view's
 * progress, and a watermark label is placed after a delay once an image is shown.
 */
package cn.syvefen.android.square.photopicker.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImmerseParams;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.context.AppHolder;
import app.effect.CvSuperResolutionTransformation;
import app.image.PathImageSource;
import app.profile.UserSession;
import app.thumbnail.ImageInfoUtil;

import logging.Logger;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;


/**
 * Page fragment with no presenter. Its views exist only after initViewsAndEvents has run past the
 * empty-URL check, and every loading path ends in setDisplayMode, setImg or setLabelView.
 */
public class ImageFragment extends BaseFragment {

    LargeImageView imageView;
    ImageView previewImage;

    PieProgressView loadingView;

    ImageView gifView;

    private ImageView floorView;

    private FrameLayout answerLayout;

    private ImageView answerGifView;

    /**
     * Placeholder source from the "PRE_URL" argument, either an http URL or a local file path.
     * When it is non-empty, startLoading asks the image cache before it loads anything.
     */
    private String preUrl;

    /**
     * While true, loadImg does not start the fake progress animation. It becomes false when a
     * preAttachment exists without a preUrl, and applyLoadState sets it to the result of the cache
     * check.
     */
    private boolean isPreviewDisplayed = true;

    private String imageUrl;
    private String tag;

    private String activityType;
    private String activityMetaData;

    private Photo photo;

    private boolean isAnswer;
    private boolean isExpression;

    private boolean isInitialized = false;
    /**
     * 0 until the first setDisplayMode call, then 1 for a still image, 2 for a GIF and 3 for the
     * answer frame. The delayed check in applyLoadState shows the loading view only while this is
     * still 0.
     */
    int displayMode = 0;

    /**
     * Width and height of the full image, null until known. It decides the software-layer switch,
     * the decode size in setImg and the label position.
     */
    int[] imageSize;

    private String source;

    /**
     * Size of the placeholder from the "PRE_SIZE" argument. It sets the placeholder view's size,
     * and the watermark label is shown only when it is non-null.
     */
    private Attachment preAttachment;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;
    private FrameLayout adContainer;
    private ImmerseParams params;
    private Attachment attachment;
    /**
     * Set once in onResume so that its work runs at most once per fragment instance.
     */
    private boolean isExposureRecorded = false;
    /**
     * One shared options object applied to every Glide request here. The color space is set on it
     * in initViewsAndEvents, and loadImg may add a super-resolution transformation to it.
     */
    private RequestOptions requestOptions = new RequestOptions();
    private int currentIndex;

    /**
     * Packs the arguments under the keys initViewsAndEvents reads. The metadata key is written
     * only when the text is non-empty, and "isExpression" is left out, so it reads back as false.
     */
    public static ImageFragment newInstance(String url, String tag, String activityType, String activityMetaData, Photo photo) {
        ImageFragment f = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("image", url);
        args.putString("tag", tag);
        args.putSerializable("photo", photo);
        args.putString("activityType", activityType);
        if (!CollectionUtils.isTextEmpty(activityMetaData)) {
            args.putString("activity_metadata", activityMetaData);
        }
        f.setArguments(args);
        return f;
    }


    /**
     * Builds an instance with no tag, so the tap-to-topic navigation in the touch listener never
     * fires for it.
     */
    public static ImageFragment newExpressionInstance(String url, boolean isExpression, Photo photo) {
        ImageFragment f = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("image", url);
        args.putBoolean("isExpression", isExpression);
        args.putSerializable("photo", photo);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_image;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

        ImageUtil.setPreferredColorSpace(getActivity(), requestOptions);

        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("image");
            preUrl = args.getString("PRE_URL");
            tag = args.getString("tag");
            activityType = args.getString("activityType");
            photo = (Photo) args.getSerializable("photo");
            if (args.containsKey("activity_metadata")) {
                activityMetaData = args.getString("activity_metadata");
            }
            isExpression = args.getBoolean("isExpression");
            preAttachment = (Attachment) args.getSerializable("PRE_SIZE");
            isAnswer = args.getBoolean("answer");
            isAnswer = args.getBoolean("answer");
            params = args.getParcelable("params");
            attachment = (Attachment) args.getSerializable("attachment");
            currentIndex = args.getInt("currentIndex", 0);
        }

        // Without an image URL the page closes before any view is looked up, so no loading method
        // may run in this case.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }

        loadingView = vh.getView(R.id.image_loading);
        imageView = vh.getView(R.id.image);
        gifView = vh.getView(R.id.ivGif);
        floorView = vh.getView(R.id.ivFloor);
        answerLayout = vh.getView(R.id.flAnswer);
        answerGifView = vh.getView(R.id.ivAnswerGif);

        previewImage = vh.getView(R.id.iv_preview);

        adContainer = vh.getView(R.id.ad_container);

        // Keeps the default maximum zoom but lets the user shrink the image down to half size.
        imageView.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float defaultMaxScale) {
                return defaultMaxScale;
            }

            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float defaultMinScale) {
                return 0.5f;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getRawY();
                    touchDownX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release counts as a tap only when the finger moved less than 50px
                        // vertically and 100px horizontally. For example, a 30px vertical and 80px
                        // horizontal move opens the topic screen for "#" plus the tag, while a
                        // 60px vertical move does not.
                        if (!StringUtils.isEmpty(tag) && Math.abs(event.getRawY() - touchDownY) < 50 && Math.abs(event.getRawX() - touchDownX) < 100) {
                            SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", "#" + tag).withString("activityType", activityType).withString("activityMetaData", activityMetaData).navigate();
                        }
                    }
                    break;
            }
            // Returning false leaves the event to LargeImageView, so zooming, panning and the
            // click handlers below still work.
            return false;
        });

        // Taps on either the still image or the GIF toggle the preview activity's bars.
        $clicks(R.id.ivGif, o -> openPreview(o));
        $clicks(R.id.image, o -> openPreview(o));
        startLoading();
    }

    /**
     * Does nothing when the fragment is detached, or when the activity's class or any of its
     * superclasses has the given name. Otherwise it assumes a PreviewActivity, and any exception,
     * including a failed cast, is caught and dropped.
     */
    private void openPreview(Object o) throws Exception {
        // IM 预览页不处理点击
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
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Callback for measuring a local image. It stores the size and switches the view to a software
     * layer when the height reaches a third of the canvas's maximum bitmap height, or the width
     * reaches the maximum width. If that maximum were 16384, any height of 5461 or more would
     * switch. It always goes on to resolve the mime type, even when info is null, and returns null
     * because the Kotlin callback type expects Unit.
     */
    private Unit onImageSizeLoaded(ImageInfo info) {
        if (info != null) {
            imageSize = new int[]{info.getWidth(), info.getHeight()};
            android.graphics.Canvas canvas1 = new android.graphics.Canvas();

            // 加载原始 高清大图
            if (((canvas1.getMaximumBitmapHeight() / 3) <= imageSize[1] ||
                    (canvas1.getMaximumBitmapWidth() <= imageSize[0]))) {
                imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        setLabelViewWithType();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Http and https URLs are downloaded through Glide. Any other value is treated as a local path
     * and shown without downloading.
     */
    private void loadImg() {
        Logger.debug("img url = " + imageUrl);
        String picUrl = imageUrl;
        if (picUrl != null && (picUrl.startsWith("http://") || picUrl.startsWith("https://"))) {
            // The fake progress runs only when no placeholder is on screen.
            if (!isPreviewDisplayed) {
                loadingView.post(progressRunnable);
            }

            if (GlideUtils.isContextDestroyed(getContext())) return;

            // The super-resolution transformation is added only for URLs that do not end in .gif,
            // when source is "Post_FullDetail" and the config flag is on.
            if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
                if ("Post_FullDetail".equals(source) && SquareConfig.isCharFlagC()) {
                    requestOptions.transform(new CvSuperResolutionTransformation(getContext()));
                }
            }

            // Loading as a File lets the same download be shown either as a GIF or as a still
            // image, depending on the checks in onResourceReady.
            Glide.with(this)
                    .asFile()
                    .apply(requestOptions)
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            try {
                                if (e == null || CollectionUtils2.isEmpty(e.getRootCauses())) {
                                    return false;
                                }
                                for (Throwable throwable : e.getRootCauses()) {
                                    if (throwable instanceof HttpException) {
                                        HttpException httpException = (HttpException) throwable;
                                        if (httpException.getStatusCode() == 404) {
                                            progressFinish();
                                            setDisplayMode(1);
                                            final Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.icon_image_file_expired)).getBitmap();
                                            Bitmap zoomBitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils2.dpToPx(110f), DensityUtils2.dpToPx(110f), false);
                                            imageView.setImage(zoomBitmap);
                                            return true;
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets the SimpleTarget below receive the downloaded
                            // file.
                            return false;
                        }
                    })
                    .load(buildImageUrl(imageUrl))
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // 清除之前的进度条计时任务
                            progressFinish();
                            setDisplayMode(1);
                            imageView.setImage(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            progressFinish();
                            if (imageUrl.contains(".gif") || imageUrl.contains(".GIF") || isExpression) {
                                if (isAnswer) {
                                    setDisplayMode(3);
                                    int width = DisplayUtils.getScreenWidth();
                                    // Divides before multiplying, so a width of 1080 gives 270 * 3
                                    // = 810, and 1081 also gives 810.
                                    int height = width / 4 * 3;//3:4
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) answerLayout.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    answerLayout.setLayoutParams(layoutParams);

                                    Glide.with(ImageFragment.this)
                                            .asDrawable()
                                            .skipMemoryCache(true)
                                            .load(R.drawable.bg_square_post_answer)
                                            .into(floorView);

                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) answerGifView.getLayoutParams();
                                    // The margins fit the GIF inside the frame drawn by the
                                    // background. For a width of 1080 they are 207 left and right,
                                    // 216 on top and 324 at the bottom.
                                    params.setMargins((int) (width / 5.2), width / 5, (int) (width / 5.2), (int) (width / 3.33));
                                    answerGifView.setLayoutParams(params);
                                    // The fragment may have been destroyed while the frame image
                                    // was requested, so the context is checked again before the
                                    // GIF load.
                                    if (GlideUtils.isContextDestroyed(getContext())) return;
                                    Glide.with(ImageFragment.this)
                                            .load(resource)
                                            .apply(requestOptions)
                                            .into(answerGifView);

                                    setLabelPos();
                                } else {
                                    setDisplayMode(2);
                                    vh.setVisible(R.id.image, false);
                                    vh.setVisible(R.id.ivGif, true);
                                    vh.setVisible(R.id.flAnswer, false);

                                    if (isExpression) {
                                        gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    }

                                    try {
                                        if (GlideUtils.isContextDestroyed(getContext())) return;
                                        Glide.with(getContext())
                                                .load(resource)
                                                .apply(requestOptions)
                                                .into(gifView);
                                    } catch (Exception e) {
                                    }

                                    setLabelPos();
                                }
                            } else {
                                // Still image. The size must be known before setImg so that it can
                                // choose the decode size.
                                setDisplayMode(1);
                                // 加载原始 高清大图
                                if (photo == null || photo.getWidth() <= 0 || photo.getHeight() <= 0) {
                                    ImageInfoUtil.getImageInfoAsync(AppHolder.getContext(), resource.getAbsolutePath(), info -> {
                                        if (info != null) {
                                            imageSize = new int[]{info.getWidth(), info.getHeight()};
                                            android.graphics.Canvas canvas1 = new android.graphics.Canvas();
                                            if (((canvas1.getMaximumBitmapHeight() / 3) <= imageSize[1] ||
                                                    (canvas1.getMaximumBitmapWidth() <= imageSize[0]))) {
                                                imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                            }
                                        }
                                        setImg(resource.getPath(), true);
                                        return null;
                                    });
                                } else {
                                    // Uses the photo's own dimensions and applies the same
                                    // software-layer check as onImageSizeLoaded.
                                    imageSize = new int[2];
                                    imageSize[0] = photo.getWidth();
                                    imageSize[1] = photo.getHeight();
                                    android.graphics.Canvas canvas1 = new android.graphics.Canvas();
                                    if ((canvas1.getMaximumBitmapHeight() / 3) <= imageSize[1] || canvas1.getMaximumBitmapWidth() <= imageSize[0]) {
                                        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    }
                                    setImg(resource.getPath(), true);
                                }
                            }
                        }
                    });
        } else {
            // A local path needs no download, so the progress view is finished at once.
            progressFinish();
            // 加载原始 高清大图
            if (photo == null || photo.getWidth() <= 0 || photo.getHeight() <= 0) {
                // Measures the file, then onImageSizeLoaded picks GIF or still display from the
                // mime type.
                ImageInfoUtil.getImageInfoAsync(AppHolder.getContext(), imageUrl, info -> onImageSizeLoaded(info));
            } else {
                imageSize = new int[2];
                imageSize[0] = photo.getWidth();
                imageSize[1] = photo.getHeight();
                android.graphics.Canvas canvas1 = new android.graphics.Canvas();
                if ((canvas1.getMaximumBitmapHeight() / 3) <= imageSize[1] || canvas1.getMaximumBitmapWidth() <= imageSize[0]) {
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                // With the size already known, it goes straight to mime-type resolution.
                setLabelViewWithType();
            }
        }
    }

    /**
     * Sets the progress to 100 before hiding the view, so a later updateLoadingVisibility keeps it
     * hidden, and removes any queued tick. Returns early when the views were never looked up.
     */
    private void progressFinish() {
        if (loadingView == null) {
            return;
        }
        loadingView.setProgress(100);
        loadingView.removeCallbacks(progressRunnable);
        loadingView.setVisibility(View.GONE);
    }


    // 展示图片
    private void setImg(final String path, final boolean isHDImg) {

        //大长图裁切
        if (imageSize == null || imageSize[0] == 0 || imageSize[1] == 0) {
            // With no usable size there is nothing to scale by, so the full file is handed to
            // LargeImageView.
            imageView.setImage(new PathImageSource(path));
            setLabelPos();
            return;
        }
        // The real screen height is used here so the aspect comparison covers the whole display.
        int screenW = DisplayUtils.getScreenWidth();
        int maxH = DisplayUtils.getRealScreenHeight();

        // An image narrower than the screen's aspect ratio is treated as a tall strip and handed
        // over uncompressed. For example, 1000x5000 has a ratio of 0.2, which is below 1080/2340 ≈
        // 0.46.
        if (imageSize[0] / (float) imageSize[1] < screenW / (float) maxH) {
            //长条图，不做压缩
            imageView.setImage(new PathImageSource(path));
        } else {
            int maxW;
            // Wider images are scaled down to the screen width with the same aspect ratio. For
            // example, 3000x2000 on a 1080 screen gives a ratio of about 2.78 and a decode size of
            // 1080x720. Images no wider than the screen keep their own size.
            if (imageSize[0] > screenW) {
                float mRatio = imageSize[0] / (float) screenW;
                maxH = (int) (imageSize[1] / mRatio);
                maxW = screenW;
            } else {
                maxW = imageSize[0];
                maxH = imageSize[1];
            }

            try {
                if (GlideUtils.isContextDestroyed(getContext())) return;
                // Decodes at the computed size and replaces the view's image when ready. The label
                // is positioned right after the request starts, not when it completes.
                Glide.with(getContext())
                        .asDrawable()
                        .override(maxW, maxH)
                        .load(path)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                            }
                        });
                setLabelPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Without a preUrl, a known placeholder size marks the preview as not displayed so that
     * loadImg animates progress. With a preUrl, a non-http image loads at once, while an http
     * image first asks the cache and continues in applyLoadState.
     */
    private void startLoading() {
        if (TextUtils.isEmpty(preUrl)) {
            if (preAttachment != null) {
                isPreviewDisplayed = false;
                setPreviewSize();
            }
            updateLoadingVisibility();
            loadImg();
        } else {
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                loadImg();
            } else {
                if (GlideUtils.isContextDestroyed(getContext())) return;
                GlideUtils.checkImageCache(getContext(), imageUrl, loaded -> applyLoadState(loaded));
            }
        }

    }

    private void setLabelPos() {
        // Waits 500ms so the image has been laid out and scaled before updateLabelLayout measures
        // it.
        previewImage.postDelayed(() -> updateLabelLayout(), 500);
    }


    /**
     * A mime type containing "gif", or any expression, is loaded from the original URL into the
     * GIF view without changing displayMode. Other types switch to still mode and go through
     * setImg with isHDImg false.
     */
    private void setLabelView(String mimeType) {
        if ((mimeType != null && mimeType.contains("gif")) || isExpression) {
            vh.setVisible(R.id.image, false);
            vh.setVisible(R.id.ivGif, true);
            vh.setVisible(R.id.flAnswer, false);
            if (isExpression) {
                gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            if (GlideUtils.isContextDestroyed(getContext())) return;
            Glide.with(ImageFragment.this)
                    .load(CDNSwitchUtils.preHandleUrl(imageUrl))
                    .apply(requestOptions)
                    .into(gifView);
            setLabelPos();
        } else {
            setDisplayMode(1);
            if (!TextUtils.isEmpty(imageUrl)) {
                setImg(imageUrl, false);
            }
        }
    }

    /**
     * Takes the mime type from the photo when it has one. Otherwise it resolves it from the URL
     * asynchronously and continues in setLabelView.
     */
    private void setLabelViewWithType() {
        try {
            String mimeType = "";
            if (photo != null && !TextUtils.isEmpty(photo.getMineType())) {
                mimeType = photo.getMineType();
            }
            if (TextUtils.isEmpty(mimeType)) {
                MediaStoreHelper.resolvePathAsync(AppHolder.getContext(), imageUrl, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        setLabelView(s);
                        return null;
                    }
                });
            } else {
                setLabelView(mimeType);
            }
        } catch (OutOfMemoryError e) {
            // On out-of-memory it decodes the file again as ARGB_4444, which uses 2 bytes per
            // pixel instead of 4, and shows it as a still image.
            if (!TextUtils.isEmpty(imageUrl)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                setDisplayMode(1);
                imageView.setImage(bitmap);
            }
        }
    }

    // 设置占位view大小
    private void setPreviewSize() {
        // Sizes the placeholder to the screen width with the attachment's aspect ratio. For
        // example, 1000x2000 on a 1080-wide screen gives 2160, and any height at or above the
        // screen height is capped one pixel below it.
        if (preAttachment == null) {
            return;
        }
        ViewGroup.LayoutParams lp = previewImage.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = (int) ((float) preAttachment.fileHeight * DisplayUtils.getScreenWidth() / preAttachment.fileWidth);
        if (lp.height >= DisplayUtils.getScreenHeight()) {
            lp.height = DisplayUtils.getScreenHeight() - 1;
        }
        lp.width = DisplayUtils.getScreenWidth();
        previewImage.setLayoutParams(lp);
    }

    /**
     * The flag is copied into isPreviewDisplayed, so the fake progress runs only when the full
     * image is not cached. Both branches end in loadImg.
     */
    private void applyLoadState(boolean isFullLoaded) {
        isPreviewDisplayed = isFullLoaded;
        if (!isFullLoaded) {
            RequestOptions options;
            setPreviewSize();
            if (GlideUtils.isContextDestroyed(getContext())) return;
            // The placeholder skips the memory cache and is center-cropped. preUrl is loaded as a
            // URL when it starts with "http" and as a File otherwise.
            options = new RequestOptions().centerCrop();
            ((RequestBuilder<Bitmap>) Glide.with(this)
                    .asBitmap()
                    .apply(requestOptions)
                    .skipMemoryCache(true))
                    .load(preUrl.startsWith("http") ? preUrl : new File(preUrl))
                    .apply(options)
                    .into(previewImage);
            previewImage.setVisibility(View.VISIBLE);
            // After 300ms the loading view is shown only if no display mode has been set yet, so a
            // fast load never flashes it.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (displayMode == 0) {
                        updateLoadingVisibility();
                    }
                }
            }, 300);
        } else {
            hidePreview();
        }
        loadImg();
    }

    /**
     * Used when the full image is already cached, so neither the placeholder nor the spinner is
     * needed.
     */
    private void hidePreview() {
        previewImage.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Places the watermark label a fixed distance above the bottom edge of the vertically centered
     * image.
     */
    private void updateLabelLayout() {
        ViewGroup.LayoutParams lp = previewImage.getLayoutParams();
        FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams) vh.getView(R.id.iv_label).getLayoutParams();
        int imgV = 0;
        if (imageSize != null) {
            imgV = imageSize[1];
        }
        // The label is 18% of the screen width wide and 59% of that tall. On a 1080 screen that is
        // 194 by 114.
        vlp.width = (int) (DisplayUtils.getScreenWidth() * 0.18f);
        vlp.height = (int) (vlp.width * 0.59f);
        // When the placeholder height or the image height is unknown, the shown height is worked
        // out from the view's measured width, the image's aspect ratio and the current zoom.
        if (lp.height <= 0 || imgV <= 0) {
            try {
                imgV = (int) (imageView.getMeasuredWidth() * imageView.getImageHeight() / imageView.getImageWidth() * imageView.getScale());
            } catch (Exception e) {
                Logger.error(e, "");
            }
        }

        // The placeholder height wins when positive. For example, a 2340 screen and a 1440 image
        // give (2340 - 1440) / 2 = 450 plus 22dp of bottom margin.
        int pad = (DisplayUtils.getScreenHeight() - (lp.height > 0 ? lp.height : imgV)) / 2 + (int) DisplayUtils.dpToPx(22);
        vlp.bottomMargin = pad;
        vh.getView(R.id.iv_label).requestLayout();
        // The watermark is set from the placeholder attachment's ext. Without a placeholder
        // attachment the label is hidden.
        if (preAttachment != null) {
            WaterPrintUtils.setImageLabel(vh.getView(R.id.iv_label), preAttachment.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);
        } else {
            vh.setVisible(R.id.iv_label, false);
        }
    }

    private void updateLoadingVisibility() {
        // 95 is where progressRunnable stops, so at or above it the view stays hidden.
        if (loadingView.getProgress() < 95) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置展示模式
     */
    private void setDisplayMode(final int mode) {
        // The placeholder is hidden 450ms after any mode change, giving the real image time to
        // draw over it.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                previewImage.setVisibility(View.GONE);
            }
        }, 450);

        // Mode 1 shows only the zoomable image, 2 only the GIF view and 3 only the answer frame.
        // Any other value is recorded but changes no views.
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

    /**
     * Fake progress that posts itself every 50ms. It adds 10 below 50 and 5 after that, stopping
     * at 95. Starting from 0 it reaches 50 in 5 ticks and 95 after 9 more, about 700ms in all, and
     * only progressFinish takes it to 100.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingView.getProgress() < 95) {
                loadingView.setProgress(loadingView.getProgress() + (loadingView.getProgress() < 50 ? 10 : 5));
                loadingView.postDelayed(this, 50);
            }
        }
    };

    /** 判断c或其父类的类名是否等于className
     */
    private boolean subClassOf(Class c, String className) {
        // Walks up the superclass chain comparing full class names. The walk stops before Object,
        // and a null superclass ends it with false.
        if (c == null) {
            return false;
        }
        while (c != Object.class) {
            if (c == null) {
                return false;
            }
            if (c.getName().equals(className)) {
                return true;
            }
            c = c.getSuperclass();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isExposureRecorded && params != null && attachment != null && attachment.type == Media.IMAGE && attachment.isSizeA()) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            //设置小数点符号为.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            double format = Double.parseDouble(decimalFormat.format(attachment.fileWidth * 1d / attachment.fileHeight));
            // GIF URLs return before the flag is set, so a later resume checks them again.
            if (!TextUtils.isEmpty(attachment.getFileUrl()) && attachment.getFileUrl().endsWith(".gif")) {
                return;
            }
            isExposureRecorded = true;
            Map<String, String> maps = new HashMap<>();


            // The flag is already set, so these early returns still end the once-only work. A post
            // that already has an ad response, or that belongs to the current user, is left
            // unchanged; any other post is marked.
            if (params != null && params.post != null) {
                if (params.post.getAdResponse() != null) {
                    return;
                }
                if (UserSession.getCurrentUserIdEcpt().equals(params.post.authorIdEcpt)) {
                    return;
                }
                params.post.setAdResponse(true);

            }

        }
    }

    /**
     * An empty URL gives an empty string, and URLs already containing "x-oss-process" are returned
     * as they are. With the crop config on, the URL is built with 1080 and the attachment's file
     * height, or 0 without an attachment. Otherwise it only goes through preHandleUrl.
     */
    private String buildImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("x-oss-process")) {
            return url;
        }
        if (SquareConfig.isPostImagePreviewCrop()) {
            return CDNSwitchUtils.getImgParamUrl(
                    url,
                    1080,
                    attachment == null ? 0 : attachment.fileHeight);
        }
        return CDNSwitchUtils.preHandleUrl(url);
    }
}
