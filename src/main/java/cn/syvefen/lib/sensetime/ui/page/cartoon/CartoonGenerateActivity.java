/*
 * Lets the user frame a photo, pick a gender and turn the framed area into a cartoon, then passes
 * the uploaded image URLs to the web service and closes with result 2002. A tap on the go button
 * snapshots the preview and saves it. It then shrinks a copy to 200x200 for face tracking and
 * sends that copy's Base64 JPEG to the cartoon API. The package classes FaceBitmapCallback,
 * CartoonResultCallback, SavedBitmapCallback, UploadedImageCallback, ProcessedUrlCallback and
 * UploadedUrlCallback carry each step to the next, which is why the helpers here are
 * package-visible. That chain writes its upload URLs back into originalUrl and coverUrl, and back
 * presses are ignored while the loading overlay is visible.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CartoonReqBean;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;
import cn.syvefen.lib.sensetime.ui.view.TouchRollbackImageView;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlSharpenFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureProcessor;
import com.soulface.OnFaceTrackCallback;
import com.soulface.entity.FaceTrackParams;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import avatar.EmojiSpanUtils;
import cn.syvefen.android.client.component.middle.platform.utils.BitmapUtils2;

import app.util2.DisplayUtils;

import face.UserKeys;

import api.StickerApi;

import executor.BackgroundExecutor;

/**
 * 动漫形象生成界面
 */
@Router(path = "/cartoon/CartoonGenerateActivity")
public class CartoonGenerateActivity extends BaseActivity implements IPageParams {

    /**
     * Frame sized in init to 62% of the screen width and 1.2 times as tall as it is wide; on a
     * 1080 px screen that is 669 by 802.
     */
    private FrameLayout strokeLayout;
    private TextView goButton;
    private FrameLayout femaleLayout;
    private TextView femaleText;
    private FrameLayout maleLayout;
    private TextView maleText;
    private ImageView backButton;
    private TouchRollbackImageView previewImage;
    private FrameLayout previewContainer;
    private LottieAnimationView loadingAnimation;
    private FrameLayout loadingLayout;
    /**
     * Makes the preview positioning in onWindowFocusChanged run only on the first focus gain.
     */
    private boolean hasFocused;
    /**
     * Read from the "id" extra, or -10000 when the extra is absent, and sent with every cartoon
     * request and with the final submit.
     */
    private long userId;
    /**
     * Passed to setResult just before the page finishes after a successful submit.
     */
    private final int resultCode = 2002;

    /**
     * URL of the uploaded sharpened cartoon, written by UploadedImageCallback before the submit.
     */
    String originalUrl;
    /**
     * URL of the uploaded full preview snapshot, set in uploadAndSubmit.
     */
    private String cartoonUrl;
    /**
     * Starts empty and stays empty unless ProcessedUrlCallback stores a cover URL in the mate
     * flow.
     */
    String coverUrl = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_cartoon_generate);
        userId = getIntent().getLongExtra("id", -10000L);
        // FaceBitmapCallback compares this with "mate" to choose between the two request paths.
        generateType = getIntent().getStringExtra("type");
        loadingLayout = findViewById(R.id.fl_loading);
        loadingAnimation = findViewById(R.id.lot_loading);
        loadingAnimation.setImageAssetsFolder("cartoon_loading/");
        loadingAnimation.setAnimation("cartoon_loading.json");

        femaleText = findViewById(R.id.tv_female);
        maleText = findViewById(R.id.tv_male);
        strokeLayout = findViewById(R.id.fl_stroke);
        ConstraintLayout.LayoutParams strokeLayoutParams = (ConstraintLayout.LayoutParams) strokeLayout.getLayoutParams();
        // Height is derived from the width, so the frame keeps a 1 : 1.2 shape on any screen.
        strokeLayoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.62f);
        strokeLayoutParams.height = (int) (strokeLayoutParams.width * 1.2f);

        goButton = findViewById(R.id.tv_go_cartoon);
        goButton.setOnClickListener(this::onGenerateClick);

        femaleLayout = findViewById(R.id.fl_female);
        // Female is the default, so a request sent without a tap carries the female flag.
        femaleLayout.setSelected(true);
        femaleLayout.setOnClickListener(this::onFemaleSelected);

        maleLayout = findViewById(R.id.fl_male);
        maleLayout.setOnClickListener(this::onMaleSelected);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onBackClick);


        previewContainer = findViewById(R.id.fl_preview);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewContainer.getLayoutParams();
        // Makes the preview area a square whose side is the screen width.
        layoutParams.height = (int) (DisplayUtils.getScreenWidth());
        previewImage = findViewById(R.id.iv_preview);

        // Throws if the intent carries no extras; Glide loads the "path" extra asynchronously.
        String path = getIntent().getExtras().getString("path");
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                // v is height over width, for example 1440 / 1080 = 1.333 for a portrait photo.
                float v = resource.getHeight() * 1f / resource.getWidth();
                previewImage.setInitScale(v);
                previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int realHeight;
                // A portrait image keeps its full height past the square, giving 1080 * 1.333 =
                // 1440 px on a 1080 px screen; a landscape or square image is shown at the square
                // size.
                if (v > 1f) {
                    realHeight = (int) (DisplayUtils.getScreenWidth() * v);
                } else {
                    realHeight = (int) DisplayUtils.getScreenWidth();
                }
                previewImage.setSize((int) DisplayUtils.getScreenWidth(), realHeight);
                previewImage.setImageBitmap(resource);
            }
        });

    }

    /**
     * Starts generation from whatever part of the image is currently visible in the preview
     * square.
     */
    private void onGenerateClick(View v) {
        // The snapshot is taken before the top margin changes, so it captures the layout the user
        // framed.
        Bitmap bitmap = ViewUtils.getViewBitmap(previewContainer, 1, 100);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewContainer.getLayoutParams();
        layoutParams.topMargin = (int) DisplayUtils.dpToPx(64f);
        previewContainer.requestLayout();
        if (bitmap == null) {
            return;
        }
        String filePath = createOutputFilePath();
        // The full snapshot is kept (not recycled) because its path is uploaded last by
        // uploadAndSubmit.
        saveBitmap(new File(filePath), bitmap, false);
        // detectFace recycles this bitmap while resizing, so it must not be used afterwards.
        detectFace(bitmap, filePath);
    }

    /**
     * Builds the small face image and its Base64 text, shows the loading overlay, and starts face
     * tracking. Generation continues in FaceBitmapCallback only if a face is found.
     */
    private void detectFace(Bitmap bitmap, String path) {
        // Scales to exactly 200x200 whatever the aspect ratio, to match the size in the tracking
        // parameters.
        Bitmap newBitmap = resizeBitmap(bitmap, 200, 200);
        String filePath = createOutputFilePath();
        // The resized bitmap is recycled after saving and read back from disk, so realBitmap is a
        // fresh decode.
        saveBitmap(new File(filePath), newBitmap, true);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Bitmap realBitmap = BitmapFactory.decodeFile(filePath);
        // Line breaks are removed so the Base64 text goes into the request as a single line.
        String base64Str = EmojiSpanUtils.bitmapToBase64(realBitmap, Bitmap.CompressFormat.JPEG).replace("\n", "");
        if (TextUtils.isEmpty(base64Str)) {
            return;
        }
        // The overlay is shown only after both early returns, so an unwritten file or empty Base64
        // just stops without a loader.
        showLoading3(true);
        trackFace(realBitmap, new FaceBitmapCallback(this, base64Str, path));
    }

    /**
     * Main cartoon request. originUrl is stored as the callback's cover path: "" in the plain
     * flow, or the saved mate cartoon file in the mate flow.
     */
    final void requestCartoon(Bitmap bitmap, String base64Str, String path, String originUrl) {
        // The gender flag is 1 when female is selected and 0 when male is.
        CartoonReqBean reqBean = new CartoonReqBean(femaleLayout.isSelected() ? 1 : 0, base64Str, userId);
        StickerApi.generateCartoon(reqBean, new CartoonResultCallback(this, originUrl, path, bitmap));
    }

    /**
     * Holds the "type" extra; null when the intent does not set it.
     */
    String generateType;

    /**
     * Generates the opposite-gender cartoon, sharpens it, saves it, and hands its file path to
     * action. That action is an UploadedUrlCallback, which then starts the main request.
     */
    final void requestMateCartoon(Bitmap bitmap, String base64Str, String path, CallBackAction action) {
        // The flag is inverted compared with requestCartoon: 0 when female is selected, 1 when
        // male is.
        CartoonReqBean reqBean = new CartoonReqBean(femaleLayout.isSelected() ? 0 : 1, base64Str, userId);
        StickerApi.generateCartoon(reqBean, new SimpleHttpCallback<CartoonResultBean>() {
            @Override
            public void onNext(CartoonResultBean resBean) {
                if (resBean == null || TextUtils.isEmpty(resBean.returnBase64)) {
                    showLoading3(false);
                    return;
                }
                // A reply without the quality flag shows the bad-photo dialog with the face
                // bitmap; its confirm button finishes the page.
                if (!resBean.qualityFlag) {
                    showLoading3(false);
                    showFailDialog(bitmap, R.drawable.cartoonfilter_img_popup_badphotos, 1);
                    return;
                }
                // This local shadows the bitmap parameter, so everything below works on the
                // decoded reply.
                Bitmap bitmap = BitmapUtils2.decodeBase64Bitmap(resBean.returnBase64);
                GlFilterGroup group = new GlFilterGroup(new GlSharpenFilter("Sharpen", 1.0f));
                applyFilter(bitmap, group, new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T bb) {
                        if (bb instanceof Bitmap) {
                            String filePath = createOutputFilePath();
                            // The sharpened bitmap is recycled once it has been written.
                            saveBitmap(new File(filePath), (Bitmap) bb, true);
                            action.actionFinish(filePath);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showLoading3(false);
                // Only code 10002 opens the network-failure dialog (type 0); any other error only
                // hides the loader.
                if (code == 10002) {
                    showFailDialog(null, R.drawable.cartoonfilter_img_popup_fail, 0);
                }
            }
        });
    }


    /**
     * Makes sure the media folder under the app's external files directory exists and returns a
     * new PNG path there. File names are unique only to the millisecond, so two calls in the same
     * millisecond give the same path.
     */
    final String createOutputFilePath() {
        String filePath = getExternalFilesDir(null).getAbsolutePath() + "/ring/media";
        File videoRootDir = new File(filePath);

        if (!videoRootDir.exists()) {
            videoRootDir.mkdirs();
        }
        return videoRootDir.getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".png";
    }

    /**
     * Writes bm as PNG and, when destroy is true, recycles it. Write errors are only printed, and
     * the path is returned even then. Returns null only when file or bitmap is null.
     */
    final String saveBitmap(File file, Bitmap bm, boolean destroy) {
        if (file == null || bm == null) {
            return null;
        }
        OutputStream outStream = null;
        try {
            outStream = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.PNG, 90, outStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The isRecycled check stops a second recycle of a bitmap that was already freed.
        if (!bm.isRecycled() && destroy) {
            bm.recycle();
        }

        return file.getAbsolutePath();
    }

    /**
     * Runs face detection on bmp. Only a success calls action, with the same bitmap, and that
     * continues the generation chain.
     */
    private void trackFace(Bitmap bmp, CallBackAction action) {
        float[] ratio = {0.225f, 0.31f, 0.775f, 0.87f};
        // The 200, 200 pair matches the size detectFace resizes to.
        FaceTrackParams params = new FaceTrackParams(20f, ratio, 0.6f, 200, 200);
        UserKeys.detect(this, bmp, params, new OnFaceTrackCallback() {
            @Override
            public void onFaceTackFailedForOverCount(int code) {
                // Only count code 0 hides the loader and shows the failure dialog; other codes are
                // ignored here.
                if (code == 0) {
                    showLoading3(false);

                    showFailDialog(null, R.drawable.cartoonfilter_img_popup_fail, 1);
                }


            }

            @Override
            public void onFaceTackFailedForOverThreshold(int code) {
                showLoading3(false);
                showFailDialog(null, R.drawable.cartoonfilter_img_popup_fail, 1);
            }

            @Override
            public void onFaceTackSuccess() {
                action.actionFinish(bmp);
            }
        });
    }

    /**
     * Renders bm through the GL filter at a 512x512 target and passes the result to action. On
     * error the loader is hidden and action is never called, so the chain stops.
     */
    final void applyFilter(Bitmap bm, GlFilter filter, CallBackAction action) {
        PictureProcessor.getInstance().process(bm, 512, 512, filter, new PictureProcessor.ProgressCallback() {
            @Override
            public void onCompleted(Bitmap newBitmap) {
                action.actionFinish(newBitmap);
            }

            @Override
            public void onError(String errorMessage) {
                showLoading3(false);
            }
        });
    }

    /**
     * Final step: uploads the full snapshot at path, then reports the user id, both URLs, the
     * cover URL and the gender to the web service on a background thread before closing.
     */
    final void uploadAndSubmit(String path) {
        uploadImage(path, new CallBackAction() {
            @Override
            public <T> void actionFinish(T t) {
                // Reset first, so a non-String result counts as a failed upload.
                cartoonUrl = null;
                if (t instanceof String) {
                    cartoonUrl = (String) t;
                }
                if (TextUtils.isEmpty(cartoonUrl)) {
                    showLoading3(false);
                } else {
                    // If the service cannot be found, nothing is submitted and the loader stays
                    // visible.
                    final IWebService service = SoulRouter.instance().service(IWebService.class);
                    if (service != null) {
                        BackgroundExecutor.execute(() -> {
                            service.handleCartoonUrl(userId, cartoonUrl, originalUrl, coverUrl, femaleLayout.isSelected() ? "female" : "male");
                            // setResult and finish run only after handleCartoonUrl returns, on the
                            // background thread.
                            setResult(resultCode);
                            finish();
                        });
                    }
                }
            }
        });
    }

    /**
     * Scales source to exactly ratioW x ratioH, for example 1080x1080 scaled by 200/1080 = 0.185
     * on each axis, and recycles source.
     */
    private Bitmap resizeBitmap(Bitmap source, int ratioW, int ratioH) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) ratioW / (float) width),  (float) ratioH / (float) height);
        Bitmap desBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);

        if (!source.isRecycled()) {
            source.recycle();
        }

        return desBitmap;
    }

    /**
     * Showing the overlay always restarts the animation. Hiding it pauses the animation only if it
     * is running.
     */
    final void showLoading3(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            loadingAnimation.playAnimation();
        } else if (loadingAnimation.isAnimating()) {
            loadingAnimation.pauseAnimation();
        }
    }

    /**
     * Opens the failure dialog. bitmap, when not null, is shown as a preview; rcs is the
     * background drawable; type picks the text and what the confirm button does.
     */
    final void showFailDialog(Bitmap bitmap, int rcs, int type) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.dialog_cartoon_fanche);
        dialog.setBgTransparent();
        dialog.setConfig(d -> bindFailDialog(type, bitmap, rcs, d), false);
        dialog.show();
    }


    /**
     * Does nothing when the file is missing, so callbackAction is never called and the loader
     * stays as it is.
     */
    final void uploadImage(String path, CallBackAction callBackAction) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        QiNiuHelper.uploadImage(path, (success, url, key) ->
                onQiniuUploaded(callBackAction, success, url, key));
    }

    private void bindFailDialog(int type, Bitmap previewBitmap, int rsc, Dialog dialog) {
        TextView failTitle = dialog.findViewById(R.id.tv_title);
        TextView reasonTxt = dialog.findViewById(R.id.tv_reason);
        // Type 0 replaces the layout's text with the network-failure wording; type 1 keeps the
        // text from the layout.
        if (type == 0) {
            failTitle.setText("Sorry,生成失败");
            reasonTxt.setText("当前网络环境不稳定，请稍后再试");
        }

        ImageView previewImage = dialog.findViewById(R.id.iv_failed);
        if (previewBitmap != null) {
            previewImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(previewBitmap).into(previewImage);
        } else {
            previewImage.setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onFailDialogConfirm(type, dialog, v);
        });

        FrameLayout backgroundView = dialog.findViewById(R.id.fl_bg);
        backgroundView.setBackground(getDrawable(rsc));
    }

    private void onFailDialogConfirm(@ErrorCode int type, Dialog dialog, View view) {
        // Type 1 finishes the page on confirm; type 0 only closes the dialog so the user can
        // retry.
        if (type != 0) {
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Limits the type argument to 0 or 1 at compile time only.
     */
    @IntDef(value = {0, 1})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ErrorCode {
    }

    /**
     * Passes the URL on only on success; a failed upload hides the loader and ends the chain.
     */
    private void onQiniuUploaded(CallBackAction callBackAction, boolean success, String url, String key) {
        if (success) {
            callBackAction.actionFinish(url);
        } else {
            showLoading3(false);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFemaleSelected(View view) {
        femaleLayout.setSelected(true);
        femaleText.setSelected(true);
        maleLayout.setSelected(false);
        maleText.setSelected(false);
    }

    private void onMaleSelected(View view) {
        femaleLayout.setSelected(false);
        femaleText.setSelected(false);
        maleLayout.setSelected(true);
        maleText.setSelected(true);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay is visible, so a running generation cannot be left by
        // the back key.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previewContainer.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(focused);
        // Calls setPos once, on the first window focus gain.
        if (focused && !hasFocused) {
            hasFocused = true;
            previewImage.setPos();
        }
    }

    @Override
    public String id() {
        return "Camera_ComicPreview";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
