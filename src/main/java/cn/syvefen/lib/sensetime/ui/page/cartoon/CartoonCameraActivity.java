/*
 * Camera screen that previews through an SLMediaRecorder with face beautification and turns a
 * captured frame into a PNG for CartoonGenerateActivity. With camera permission, init builds the
 * recorder after 100 ms. Without it, a placeholder is shown whose click asks for permission and
 * then builds the recorder. The shutter asks for storage permission, grabs a frame and saves it
 * under the app's external files folder; if the intent carried an id, it then opens the generator
 * for result. The album button opens the photo picker instead. Methods that reach the shared
 * recorder field outside setup return early while it is null.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.slmediasdkandroid.SLMediaRecorder;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.soulface.entity.Effect;

import logging.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import avatar.CacheFileHelper;
import avatar.CommonUtils;

import app.permission.request.CameraPermission;
import app.permission.request.StoragePermission;
import app.rxutil.RxUtils2;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;

import callback.FpsCallback;

import transform.RoundedCornersTransform;

import app.util2.DisplayUtils;

import cn.syvefen.lib.sensetime.track.ComicTracker;

@Router(path = "/camera/CartoonCameraActivity")
public class CartoonCameraActivity extends BaseActivity implements ISLMediaRecordListener, IPageParams {
    /**
     * Used by both launches that expect a result, CartoonGenerateActivity and the photo picker;
     * onActivityResult compares the returned result code with it.
     */
    private final int requestCode = 2002;
    private SLMediaVideoView videoView;
    private ISLMediaRecorder recorder;
    private View btnView;
    private ImageView photoPickerView;
    private FrameLayout photoPickerLayout;
    private ImageView strokeView;
    private FrameLayout maskLayout;
    private RelativeLayout previewLayout;
    private ImageView closeView;
    private LottieAnimationView switchView;
    private ConstraintLayout placeCameraView;
    private FrameLayout placeCameraLayout;
    // blur, cheek thin, color, eye enlarge
    private int[] faceParams;
    /**
     * -10000 marks that the intent carried no id. In that case the photo picker does nothing, and
     * a captured photo is saved but no generator opens.
     */
    private long photoId;
    private String photoType;
    /**
     * Starts as front and flips on each switch; it decides whether applyFaceParams sends the
     * defaults or zeros.
     */
    private boolean isFrontCamera = true;

    /**
     * Defaults in the order noted above faceParams: blur 60, cheek thin 40, color 30, eye enlarge
     * 40. They reach the recorder only for the front camera.
     */
    public CartoonCameraActivity() {
        faceParams = new int[]{60, 40, 30, 40};
    }

    /**
     * No presenter is used; the activity holds all the logic.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public String id() {
        return "Camera_Comic";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * The stroke frame is sized to 62% of screen width and 1.2 times that height, so 1080 px gives
     * 669 by 802. The mask is placed at screen width plus 64 dp from the top.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_cartoon_camera);
        photoId = getIntent().getLongExtra("id", -10000L);
        photoType = getIntent().getStringExtra("type");

        maskLayout = findViewById(R.id.fl_mask);
        previewLayout = findViewById(R.id.flPreview);
        // The video view is created in code and added to the preview container; setupRecorder
        // later starts the preview into it.
        videoView = new SLMediaVideoView(getContext());
        videoView.setRenderMode(3);
        previewLayout.addView(videoView);
        strokeView = findViewById(R.id.iv_stroke);
        ConstraintLayout.LayoutParams strokeLayout = (ConstraintLayout.LayoutParams) strokeView.getLayoutParams();
        strokeLayout.width = (int) (DisplayUtils.getScreenWidth() * 0.62f);
        strokeLayout.height = (int) (strokeLayout.width * 1.2f);

        photoPickerView = findViewById(R.id.iv_photopicker);
        photoPickerLayout = findViewById(R.id.fl_photopicker);
        photoPickerLayout.setOnClickListener(this::onPhotoPickerClick);

        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this::onCloseClick);

        switchView = findViewById(R.id.lot_switch);
        switchView.setImageAssetsFolder("cartoon_camera/");
        switchView.setAnimation("cartoon_camera.json");
        switchView.setOnClickListener(this::onSwitchCameraClick);

        placeCameraLayout = findViewById(R.id.fl_placeCamera);
        placeCameraView = findViewById(R.id.cl_placeCamera);
        placeCameraView.setOnClickListener(this::onPlaceCameraClick);

        // Without camera permission the placeholder covers the preview, and no recorder exists
        // until onPlaceCameraClick gets the grant.
        boolean hasCameraPermission = Permissions.areAllGranted(this, CameraPermission.PERMISSIONS);
        placeCameraView.setVisibility(hasCameraPermission ? View.GONE : View.VISIBLE);
        placeCameraLayout.setVisibility(hasCameraPermission ? View.GONE : View.VISIBLE);
        if (hasCameraPermission) {
            LightExecutor.runOnMainDelayed(100L, () -> initRecorder());
        }

        ((ConstraintLayout.LayoutParams) maskLayout.getLayoutParams()).topMargin = DisplayUtils.getScreenWidth() + (int) DisplayUtils.dpToPx(64f);

        btnView = findViewById(R.id.btn_view);
        btnView.setOnClickListener(this::onBtnViewClick);
    }

    private void initRecorder() {
        setupRecorder(videoView);
    }

    private void onBtnViewClick(View view) {
        takePhotoWithPermission();
    }

    /**
     * Finishes the camera when the returned result code equals 2002; any other result leaves it
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.requestCode) {
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the preview and detaches this activity as listener before destroying. The recorder
        // field is cleared only when destroy calls back into onRecorderDestroyed.
        super.onDestroy();
        if (recorder == null) {
            return;
        }
        recorder.stopCameraPreview(true);
        recorder.setRecordListener(null);
        recorder.destroy(this::onRecorderDestroyed);
    }

    /**
     * Only an active recording is stopped here; the preview itself is stopped only in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
        checkAlbumPermission();
    }

    private void onRecorderDestroyed() {
        recorder = null;
        Logger.debug("onDestroy:" + hashCode());
    }

    @Override
    public void onRecordEvent(int event, Bundle bundle) {

    }

    /**
     * Runs on the main thread. It draws thumb.second into the album button at 23 dp square with a
     * corner value of 7, showing the album icon until the image loads.
     */
    private void loadAlbumThumb(Pair thumb, Boolean granted) throws Exception {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_camera_album_b)
            .transform(new RoundedCornersTransform(7))
            .override((int) CommonUtils.dpToPx(23f), (int) CommonUtils.dpToPx(23f));
        Glide.with(this).asDrawable().apply(options).load(thumb.second).into(photoPickerView);
    }

    /**
     * Runs on an IO thread: the thumbnail is looked up there and only the drawing is handed to the
     * main thread. A null thumbnail leaves the button unchanged.
     */
    private void loadAlbumCover(Boolean granted) throws Exception {
        Pair thumb = CacheFileHelper.getAlbumThumb(this);
        if (thumb == null) {
            return;
        }
        RxUtils2.runOnMain(_granted -> loadAlbumThumb(thumb, _granted));
    }

    /**
     * Writes the bitmap as PNG, recycles it, then opens the generator with the file path. A stream
     * error or a failed compress returns before recycling or opening. Once the stream is opened,
     * it is closed in every case.
     */
    private void saveBitmapAndOpen(File imageFile, Bitmap bitmap) {
        if (imageFile == null || bitmap == null) {
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));

            // PNG is lossless, so the quality value 90 has no effect. On a write error nothing
            // opens.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
                return;
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is taken before recycle, and after recycle the bitmap must not be drawn or
        // compressed again.
        String path = imageFile.getAbsolutePath();
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Without an intent id the PNG stays on disk and the screen stays open.
        if (photoId != -10000L) {
            Intent intent = new Intent(this, CartoonGenerateActivity.class);
            intent.putExtra("id", photoId);
            intent.putExtra("type", photoType);
            intent.putExtra("path", path);
            startActivityForResult(intent, requestCode);
        }
    }

    private void checkAlbumPermission() {
        RxUtils2.runOnIo(this::loadAlbumCover);
    }

    /**
     * Storage permission is requested on every shutter press. On grant, the take is tracked with
     * the id as text ("-10000" when absent), and the frame is grabbed 200 ms later.
     */
    private void takePhotoWithPermission() {
        Permissions.requestPermissions(this, new StoragePermission(false, null) {
            @Override
            public void onGranted(@NotNull PermissionResult result) {
                ComicTracker.trackTakePhoto(photoId + "");
                LightExecutor.runOnMainDelayed(200L, this::capturePhoto);
            }

            // A missing recorder or a null frame ends quietly, before any folder or file is
            // created.
            private void capturePhoto() {
                if (recorder == null) {
                    return;
                }
                Bitmap bitmap = recorder.takePhoto();
                if (bitmap == null) {
                    return;
                }

                // Files go to the app's external files dir under appdata/media; mkdirs creates any
                // missing parents.
                String folderName = getExternalFilesDir(null).getAbsolutePath() + "/appdata/media";
                File folder = new File(folderName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String fileName = folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                File imageFile = new File(fileName);

                saveBitmapAndOpen(imageFile, bitmap);
            }
        });
    }

    /**
     * Sets 1:1 output and photo crop, then the same crop band for both. start = 1 - W / (W * 1.33)
     * = 1 - 1/1.33 ≈ 0.248 for any screen width W, and end = start + 0.75 ≈ 0.998, so both calls
     * get {0, 0.248, 1, 0.998}.
     */
    private void setupRecorderRatio() {
        recorder.setVideoEncoderRatio(0, 1.0F); // 设置输出视频宽高比
        recorder.setPhotoCropRatio(3, 1.0F, false);
        float start = (float) (1.0 - DisplayUtils.getScreenWidth() / (DisplayUtils.getScreenWidth() * 1.33));
        float end = (float) (start + 0.75);
        recorder.setEncoderPoint(new float[]{0.0f, start, 1.0f, end});
        recorder.setPhotoCropPoint(new float[]{0.0f, start, 1.0f, end});
    }

    /**
     * Builds a new recorder and starts the preview into the given view. The ratio and face calls
     * go through the recorder, so they must come after its creation; applyFaceParams would have no
     * effect while recorder is null.
     */
    private void setupRecorder(SLMediaVideoView view) {
        recorder = new SLMediaRecorder(this);
        RecordParams recordParams = new RecordParams();
        AudioParams audioParams = new AudioParams();
        audioParams.setBitrate(64); //设置音频码率
        VideoParams videoParams = new VideoParams();
        videoParams.setGop(10);
        recordParams.setAudioParams(audioParams);
        recordParams.setVideoParams(videoParams);
        recordParams.setVideoResolution(8);
        recordParams.setFrontCamera(isFrontCamera);
        recordParams.setAutoFocus(true);
        recordParams.setTouchFocus(true);
        recordParams.setShowFacePoints(false);
        recorder.setRecordParams(recordParams); //设置录制配置参数
        recorder.setRecordListener(this); // 设置录制回调
        view.setRenderMode(3); // 设置预览视图填充模式
        recorder.startCameraPreview(view); // 设置视图显示接口
        recorder.captureVideoFrame(new FpsCallback() { // 监听实时FPS
            @Override
            public void onFpsChange(double fps, double timestamp) {
                super.onFpsChange(fps, timestamp);
            }
        });
        setupRecorderRatio();

        // Beauty depends on isFrontCamera, so a rear camera starts with all four values at zero.
        applyFaceParams(isFrontCamera);
    }

    /**
     * Works only when the intent carried an id. It passes source, id and type, and expects result
     * 2002 just as the generator does.
     */
    private void onPhotoPickerClick(View view) {
        if (photoId != -10000L) {
            ComicTracker.trackPhotoPicker(photoId + "");
            SoulRouter.instance().build("/photopicker/PhotoPickerActivity")
                    .withString("source", "CartoonCamera")
                    .withLong("id", photoId)
                    .withString("type", photoType)
                    .navigateForResult(2002, this);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Ignored until the recorder exists. The flag flips after switchCamera, and beauty is
     * reapplied 100 ms later. Switching to the rear camera therefore zeroes the four values, and
     * switching back restores the defaults.
     */
    private void onSwitchCameraClick(View view) {
        if (recorder == null) {
            return;
        }
        switchView.playAnimation();
        recorder.switchCamera();
        isFrontCamera = !isFrontCamera;
        LightExecutor.runOnMainDelayed(100L, this::reapplyBeauty);
    }

    private void reapplyBeauty() {
        applyFaceParams(isFrontCamera);
    }

    /**
     * Only the grant is handled here: the placeholder is hidden and a recorder is built 100 ms
     * later.
     */
    private void onPlaceCameraClick(View view) {
        Permissions.requestPermissions(this, new CameraPermission(false, null) {
            @Override
            public void onGranted(@NotNull PermissionResult result) {
                placeCameraView.setVisibility(View.GONE);
                placeCameraLayout.setVisibility(View.GONE);
                LightExecutor.runOnMainDelayed(100L, this::restartRecorder);
            }

            private void restartRecorder() {
                setupRecorder(videoView);
            }
        });
    }

    /**
     * Maps faceParams into the slots applyEffectParams reads: 1 blur, 2 color, 3 eye enlarge, 4
     * cheek thin. The front camera gives {1, 60, 30, 40, 40, 1, 1, 0}, and the rear gives {1, 0,
     * 0, 0, 0, 1, 1, 0}.
     */
    public void applyFaceParams(boolean isFront) {
        float mopi = isFront ? faceParams[0] : 0.0f;
        float bailiang = isFront ? faceParams[2] : 0.0f;
        float dayan = isFront ? faceParams[3] : 0.0f;
        float liansou = isFront ? faceParams[1] : 0.0f;

        float[] params = new float[]{1.0f, mopi, bailiang, dayan, liansou, 1.0f, 1.0f, 0.000000f};
        float[] filterValues = new float[]{0.29999998f, 0.000000f, 0.060000002f, 0.380000f, 0.29999998f};
        BeautifyParams beautifyParams = new BeautifyParams("", "", params, filterValues);
        applyEffectParams(beautifyParams);

    }

    /**
     * Does nothing before the recorder exists. Otherwise it sends four face values truncated to
     * int, and sets an effect only when effectPath is non-empty.
     */
    public void applyEffectParams(BeautifyParams beautifyParams) {
        if (recorder == null) {
            return;
        }
        recorder.setFUFaceBlur((int) beautifyParams.faceValues[1]);
        recorder.setFUFaceCheekThin((int) beautifyParams.faceValues[4]);
        recorder.setFUFaceColor((int) beautifyParams.faceValues[2]);
        recorder.setFUFaceEyeEnlarge((int) beautifyParams.faceValues[3]);
        if (!TextUtils.isEmpty(beautifyParams.effectPath)) {
            recorder.setFUEffect(Collections.singletonList(new Effect(beautifyParams.effectPath, 4, 8)), "", null);
        }
    }
}
