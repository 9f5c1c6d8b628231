/*
 * Drives a camera-based recording graph. It builds a camera source, choosing one of two camera
 * classes by platform level and a flag, and runs it through the base graph's filter chain. The
 * last renderer is shown on an SLMediaVideoView and can also feed a writer target, while a
 * separate audio source feeds an audio encode target. Callers set parameters first (setupCamera,
 * setVideoParams, delayFrames), then call startPreview, which builds the graph if needed and
 * starts the camera 50 ms later. Beauty, makeup, effect and query calls all go to the face-effect
 * filter at slot 1 of the chain, and do nothing or return a default when it is absent.
 */
package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.media.entity.RingFaceInfo;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaTakePictureListener;
import com.quarolor.slmediasdkandroid.media.SLAudioCodecService;
import com.quarolor.slmediasdkandroid.shortVideo.utils.ApiUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.soulface.FURenderer;
import com.soulface.IEffectLoaded;
import com.soulface.OnFUControlListener;
import com.soulface.entity.Effect;
import com.soulface.utils.MediaLog;

import app.log.Logger;

import java.security.InvalidParameterException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ot.Companion;
import ot.ForwardMessageEvent;
import ot.DisplayUtils;

import project.android.fastimage.PushReporter;
import project.android.fastimage.filter.soulface.SoulFaceFilter;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

public class SLRecordGraphManager extends SLBaseGraphManager implements IAvWriter, IPictureDataListener {

    /**
     * Callbacks to the owner. The camera listener installed in startPreview reports preview
     * success or failure and re-render success, and the first drawn frame is reported from
     * SLGraphViewFirstDrawFrame.
     */
    public interface SLMediaGraphManagerListener {
        void onStartCameraPreviewed(boolean success);

        void onStartScreenCaptureResult(boolean success);

        void onGraphViewFirstDrawFrame();

        void onCameraReRendererSuccess();
    }

    private RecordParams recordParams;
    private IFastImageCamera fastImageCamera;
    private Companion audioSource;
    private GLTextureInputRenderer writeTarget;
    private TDFastImageAudioEncodeTarget mAudioEncodeTarget;
    private boolean enableAutoFocus;

    /**
     * Size the camera renders at, set in the constructor, by setVideoParams or by the preview-mode
     * calculation. It is applied to the camera only when the graph is set up or a new view is
     * bound.
     */
    private int renderOutputWidth, renderOutputHeight;

    /**
     * Flash mode cycled by switchFlash: 0 or 1 moves to 2, and 2 moves back to 0.
     */
    private int mFlashModel = 1;
    /**
     * Volatile so a mute set on any thread is seen when openAudioInput later creates and starts
     * the audio source.
     */
    private volatile boolean mMuteAudio = false;
    private volatile boolean mWaitPreviewSuccess;
    private SLMediaGraphManagerListener mListener;
    /**
     * Only the value 0 is ever set in this class; flash, stopPreview and resume act only while it
     * is 0.
     */
    private int mVideoSourceType;
    private volatile boolean paused = false;
    private boolean useNewCameraApi = false;
    private boolean mEnableTouchFocus;
    private int cameraPos;
    private int mOrientation;
    /**
     * Frame count passed to the camera in startPreview when it is above zero.
     */
    private int delayFrames = 0;

    private ISLMediaTakePictureListener mTakePictureListener;
    /**
     * Output size for still pictures; changeVideoSize recomputes the height so it keeps the aspect
     * ratio of the video size.
     */
    private int mPictureWidth = 1080;
    private int mPictureHeight = 1920;
    private int fps;

    public SLRecordGraphManager(Context context, RecordParams params, boolean softEncodec) {
        super(context, softEncodec);
        recordParams = params;
        // The frame rate is copied here so setVideoParams can later replace it without touching
        // the params object.
        fps = params.getVideoParams().getFps();

        videoView = null;
        writeTarget = null;
        fastImageCamera = null;
        mWaitPreviewSuccess = false;
        mVideoSourceType = 0;
        cameraPos = 1;
        mOrientation = 1;
        // The render size is worked out now, so it is ready before the first setupGraphInternal or
        // startPreview.
        getRenderSize(recordParams.isEnableFixedCameraPreviewMode());
    }

    private void getRenderSize(boolean isEnableFixedCameraPreviewMode) {
        if (isEnableFixedCameraPreviewMode) {
            getSizeFromPreviewMode(recordParams.getCameraPreviewMode());
        } else {
            renderOutputWidth = recordParams.getVideoParams().getWidth();
            renderOutputHeight = recordParams.getVideoParams().getHeight();
        }
    }

    private void getSizeFromPreviewMode(int cameraPreviewMode) {
        if (!recordParams.isEnableFixedCameraPreviewMode()) return;
        // Example: a 1080x1920 preview in mode 2 gives ratio 0.5625, which is below 0.75. So width
        // = ((1080+15)>>4)<<4 = 1088, and height = (1440+15)>>4<<4 = 1440, since addition binds
        // tighter than the shift. Both are rounded up to multiples of 16.
        float ratio = (float) recordParams.getCameraPreviewWidth() / recordParams.getCameraPreviewHeight();
        float cameraRatio = getCameraRatio(cameraPreviewMode);
        if (ratio < cameraRatio) {
            renderOutputWidth = ((recordParams.getCameraPreviewWidth() + 15) >> 4) << 4;
            renderOutputHeight = ((int) (recordParams.getCameraPreviewWidth() / cameraRatio) + 15 >> 4) << 4;
        } else {
            // The preview is at least as wide as the mode ratio, so the height is kept (rounded up
            // to a multiple of 16) and the width is derived from it.
            renderOutputHeight = ((recordParams.getCameraPreviewHeight() + 15) >> 4) << 4;
            renderOutputWidth = ((int) (recordParams.getCameraPreviewHeight() * cameraRatio) + 15 >> 4) << 4;
        }
    }

    /**
     * Returns the aspect ratio of the given camera preview mode, or 0 for an unknown mode.
     */
    private static float getCameraRatio(int mode) {
        float ratio = 0;
        switch (mode) {
            case 2:
                ratio = 0.75f;
                break;
            case 4:
                ratio = 0.5625f;
                break;
            case 3:
                ratio = 1f;
                break;
        }
        return ratio;
    }

    @Override
    protected void createGraphSource() {

    }

    /**
     * Builds the camera on first use; on later calls it only detaches the camera's old targets. In
     * both cases the output size or fixed preview and the frame rate are applied again. The camera
     * is stored in the shared source field before the base setup runs.
     */
    @Override
    protected void setupGraphInternal() {
        if (fastImageCamera == null) {
            // The older camera class is used below Lollipop or whenever useNewCameraApi is false;
            // otherwise the other class, which also needs the Context, is built.
            if (ApiUtils.sdkLessThan(Build.VERSION_CODES.LOLLIPOP) || !useNewCameraApi) {
                fastImageCamera = new DisplayUtils(glContext, cameraPos, mOrientation);
            } else {
                fastImageCamera = new ForwardMessageEvent(softContext.get(), glContext, cameraPos, mOrientation, null);
            }
            fastImageCamera.enableAutoFocus(enableAutoFocus);
        } else {
            ((PushReporter) fastImageCamera).removeAllTarget();
        }
        if (!recordParams.isEnableFixedCameraPreviewMode()) {
            fastImageCamera.setOutputSize(renderOutputWidth, renderOutputHeight);
        } else {
            fastImageCamera.setFixedCameraPreview(
                    recordParams.getCameraPreviewWidth(),
                    recordParams.getCameraPreviewHeight(),
                    recordParams.getCameraPreviewMode());
        }
        fastImageCamera.setFrameRate(fps);
        source = (PushReporter) fastImageCamera;
        super.setupGraphInternal();
    }


    /**
     * Detaches the camera's targets first. While paused it returns here, leaving the camera
     * detached until resume calls this again. A camera created here gets no autofocus, size or
     * frame-rate settings, unlike in setupGraphInternal.
     */
    @Override
    protected void replaceFilter() {
        if (fastImageCamera != null) {
            ((PushReporter) fastImageCamera).removeAllTarget();
        }
        if (paused) return;
        if (fastImageCamera == null) {
            if (ApiUtils.sdkLessThan(Build.VERSION_CODES.LOLLIPOP) || !useNewCameraApi) {
                fastImageCamera = new DisplayUtils(glContext, cameraPos, mOrientation);
            } else {
                fastImageCamera = new ForwardMessageEvent(softContext.get(), glContext, cameraPos, mOrientation, null);
            }
        }
        source = (PushReporter) fastImageCamera;
        super.replaceFilter();
    }

    public void setCameraOutputRatio(int ratio) {
        if (fastImageCamera != null) {
            fastImageCamera.setOutputRatio(ratio);
        }
    }

    /**
     * The listener is stored even when there is no camera. The camera then calls back onData with
     * the encoded picture, which ends in captureFilterFrame.
     */
    public void takePhoto(ISLMediaTakePictureListener listener) {
        mTakePictureListener = listener;
        if (fastImageCamera != null) {
            fastImageCamera.snapPicture(this);
        }
    }

    /**
     * Hands the finished bitmap to the take-picture listener. The bitmap can be null when decoding
     * failed, and it is dropped when no listener is set.
     */
    @Override
    void captureFilterFrame(Bitmap bitmap) {
        if (null != mTakePictureListener) {
            mTakePictureListener.onPictureTaken(bitmap);
        }
    }

    /**
     * Example: for a 720x1280 video size, the picture height becomes (1080/720)*1280 = 1920,
     * keeping the picture width at 1080.
     */
    public void changeVideoSize(int width, int height) {
        if (fastImageCamera == null) return;
        fastImageCamera.setOutputSize(width, height);
        onCameraChange(cameraPos);
        mPictureHeight = (int) (((float) mPictureWidth / width) * height);
    }

    /**
     * Recomputes the render size even without a camera, though that step does nothing unless fixed
     * preview mode is on. The mode is then passed to the camera as its output ratio.
     */
    public void setOutRatioModeForFixedCameraPreviewMode(int mode) {
        getSizeFromPreviewMode(mode);
        if (fastImageCamera == null) return;
        fastImageCamera.setOutputRatio(mode);
    }

    public void delayFrames(int frames) {
        delayFrames = frames;
    }

    /**
     * Only stores the values. They reach the camera on the next setupGraphInternal, or when
     * startPreview binds a new view.
     */
    public void setVideoParams(int width, int height, int vFps) {
        renderOutputWidth = width;
        renderOutputHeight = height;
        fps = vFps;
    }

    /**
     * A non-null target replaces any earlier writer target on the last renderer. A null target
     * removes the current one. When there is no last renderer, nothing changes.
     */
    @Override
    public void setMediaWriterVideoTarget(GLTextureInputRenderer videoRender) {
        if (null != videoRender && null != lastRender) {
            if (null != writeTarget) {
                lastRender.removeTarget(writeTarget);
                writeTarget = null;
            }
            lastRender.addTarget(videoRender);
            writeTarget = videoRender;
            return;
        }

        if (null != lastRender && null != writeTarget) {
            lastRender.removeTarget(writeTarget);
            Logger.log("remove video target:" + writeTarget.getClass().getName());
            writeTarget = null;
        }
    }

    /**
     * Skipped while a preview start is still pending or when the source is not the camera. The GL
     * context is flushed before the camera's targets are removed and the preview stops.
     */
    public void stopPreview() {
        if (mWaitPreviewSuccess) return;
        if (mVideoSourceType != 0) return;

        glContext.flush();

        if (null != fastImageCamera) {
            ((PushReporter) fastImageCamera).removeAllTarget();
            fastImageCamera.stopPreview();
        }
    }

    public void setupCamera(int cameraType, int orientation) {
        cameraPos = cameraType;
        mOrientation = orientation;
    }

    /**
     * Forwards to the face-effect renderer at slot 1; nothing happens when the filter or renderer
     * is missing.
     */
    public void resetStickState() {
        SoulFaceFilter filter = (SoulFaceFilter) genVerifyFilter(1);
        if (filter != null) {
            OnFUControlListener listener = filter.getFuRenderer();
            if (listener != null) {
                listener.resetStickState();
            }
        }
    }

    /**
     * A null view throws at once. The graph is built on first use. A different view gets the GL
     * context, the last renderer and the preview callback after the old view is unbound. The
     * camera is set up and its listener installed only when the view changes, but a preview start
     * is posted in every call.
     */
    public void startPreview(@NotNull final SLMediaVideoView mediaView) {
        if (mediaView == null) {
            throw new NullPointerException("SLMediaVideoView is don,t Empty~~~");
        }
        if (fastImageCamera == null) {
            setupGraphInternal();
        }
        if (videoView != mediaView) {
            if (videoView != null) {
                videoView.setSLMediaViewCallback(null);
                videoView.bindToFastImageSource(null);
            }
            mediaView.setGLContextObject(glContext);

            mediaView.bindToFastImageSource(lastRender);
            mediaView.setSLMediaViewCallback(previewCallback);
            // The audio codec service is started each time a new view is bound.
            SLAudioCodecService.start();

            fastImageCamera.enableAutoFocus(enableAutoFocus);
            if (!recordParams.isEnableFixedCameraPreviewMode()) {
                fastImageCamera.setOutputSize(renderOutputWidth, renderOutputHeight);
            } else {
                fastImageCamera.setFixedCameraPreview(
                        recordParams.getCameraPreviewWidth(),
                        recordParams.getCameraPreviewHeight(),
                        recordParams.getCameraPreviewMode());
            }
            if (delayFrames > 0) {
                fastImageCamera.delayFrames(delayFrames);
            }
            fastImageCamera.setFrameRate(fps);
            fastImageCamera.setFastImageCameraListener(new IFastImageCameraLisener() {
                @Override
                public void onCameraPreviewFailedListener() {
                    // Clears the pending flag so stopPreview is allowed again after a failed
                    // start.
                    mWaitPreviewSuccess = false;
                    if (mListener != null) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                @Override
                public void onCameraPreviewSuccessListener() {
                    mWaitPreviewSuccess = false;
                    if (mListener != null) {
                        mListener.onStartCameraPreviewed(true);
                    }
                }

                // An audio record failure is reported as a failed preview, and the pending flag
                // stays as it was.
                @Override
                public void onAudioRecordFailedListener() {
                    if (mListener != null) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                // onCameraChange runs before cameraPos is updated, so it still sees the old
                // position in the field.
                @Override
                public void onCameraSwitch(int camera) {
                    onCameraChange(camera);
                    cameraPos = camera;
                }

                @Override
                public void onCameraReRendererSuccess() {
                    if (mListener != null) {
                        mListener.onCameraReRendererSuccess();
                    }
                }
            });
            videoView = mediaView;
        }
        // The camera starts 50 ms after the call, on the view's thread. It is skipped if the
        // camera was destroyed in the meantime.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fastImageCamera == null) return;
                fastImageCamera.startPreview();
                View view = videoView;
                if (view == null) {
                    return;
                }
                view.removeCallbacks(this);
            }
        }, 50);

        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = videoView;
                if (view == null) {
                    return;
                }
                view.removeCallbacks(this);
            }
        }, 100);
    }

    public void setGraphManagerListener(SLMediaGraphManagerListener listener) {
        mListener = listener;
    }

    /**
     * Returns the stored mode in all cases. When there is no camera, the mode is returned
     * unchanged, and any mode other than 0, 1 or 2 is passed to setFlash as it is.
     */
    public int switchFlash() {
        if (fastImageCamera != null) {
            int nextFlashModel = mFlashModel;
            switch (mFlashModel) {
                case 0:
                case 1:
                    nextFlashModel = 2;
                    break;
                case 2:
                    nextFlashModel = 0;
                    break;
            }
            if (setFlash(nextFlashModel)) {
                mFlashModel = nextFlashModel;

            }
        }
        return mFlashModel;
    }

    /**
     * Stores the mode before asking the camera. It returns false without storing anything when
     * there is no camera or the source is not the camera.
     */
    public boolean setFlash(int mode) {
        if (mVideoSourceType == 0 && fastImageCamera != null) {
            mFlashModel = mode;
            return fastImageCamera.setFlashModel(mode);
        }
        return false;
    }

    public int getFlashModel() {
        return mFlashModel;
    }

    /**
     * Clears paused first, so the replaceFilter call at the end rebuilds the chain instead of
     * returning early.
     */
    public void resume() {
        paused = false;
        if (lastRender != null) {
            lastRender.reInitialize();
        }
        if (fastImageCamera != null) {
            fastImageCamera.onResume();
        }
        if (mVideoSourceType == 0) {
            source = (PushReporter) fastImageCamera;
            replaceFilter();
        }
    }

    public void enableTouchFocus(boolean enable) {
        mEnableTouchFocus = enable;
    }

    /**
     * With touch focus off or no camera, it returns false. Only ACTION_MOVE events move the focus
     * point and show the touch rectangle; other event types still return true.
     */
    @Override
    protected boolean SLGraphViewTouched(int eventType, float x, float y) {
        if (!mEnableTouchFocus || fastImageCamera == null) return false;

        if (MotionEvent.ACTION_MOVE == eventType) {
            if (videoView != null) {
                videoView.showTouchRect(x, y);
            }
            fastImageCamera.setTouchedFocus(x, y, 0.15f);
        }
        return true;
    }

    /**
     * Stored so a camera created later gets the same setting in setupGraphInternal and
     * startPreview.
     */
    public void enableAutoFocus(boolean enable) {
        enableAutoFocus = enable;
        if (fastImageCamera != null) {
            fastImageCamera.enableAutoFocus(enable);
        }
    }

    public void switchCamera() {
        if (null != fastImageCamera) {
            fastImageCamera.changeCameraPos();
        }
    }

    /**
     * A null target detaches the running audio source and also releases it, so openAudioInput must
     * be called again to capture audio.
     */
    @Override
    public void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget encodeTarget) {
        mAudioEncodeTarget = encodeTarget;
        if (audioSource != null) {
            audioSource.setEncodeTarget(mAudioEncodeTarget);
            if (mAudioEncodeTarget == null) {
                audioSource.release();
                audioSource = null;
            }
        }
    }

    /**
     * Creates the audio source from the record params on first call, and returns false if those
     * params are rejected. The stored mute flag and encode target are applied on every call before
     * the result of start is returned.
     */
    @Override
    public boolean openAudioInput() {
        if (audioSource == null) {
            try {
                audioSource = new Companion(softContext.get(),
                        recordParams.getAudioParams().getChannel(),
                        recordParams.getAudioParams().getSample(),
                        recordParams.getAudioParams().getSampleBit());
            } catch (InvalidParameterException e) {
                return false;
            }
        }

        audioSource.setMute(mMuteAudio);
        audioSource.setEncodeTarget(mAudioEncodeTarget);
        return audioSource.start();

    }

    @Override
    public void closeAudioInput() {
        if (audioSource != null) {
            audioSource.release();
            audioSource = null;
        }
    }

    /**
     * The flag is kept even without an audio source, so it applies when one is opened later.
     */
    @Override
    public void muteAudio(boolean bln) {
        mMuteAudio = bln;
        if (audioSource != null) {
            audioSource.setMute(bln);
        }
    }

    /**
     * Calls the base class's replaceFilter directly, not this class's override, so the paused
     * check and the camera target removal are skipped here.
     */
    @Override
    protected void SLGraphViewFirstDrawFrame() {
        super.SLGraphViewFirstDrawFrame();
        super.replaceFilter();
        if (mListener != null) {
            mListener.onGraphViewFirstDrawFrame();
        }
    }

    /**
     * The camera listener and targets are cleared on the calling thread. The camera itself is
     * destroyed and its field cleared on the GL thread. The base class is destroyed last, after
     * the audio source, the view and the listener are released.
     */
    @Override
    public void destroy() {
        MediaLog.d("Video_Match", "graph manager destroyInner:" + hashCode());

        if (fastImageCamera != null) {
            fastImageCamera.setFastImageCameraListener(null);
            ((PushReporter) fastImageCamera).removeAllTarget();

            glContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    ((PushReporter) fastImageCamera).destroy();
                    fastImageCamera = null;
                }
            }, true);
        }

        if (audioSource != null) {
            audioSource.release();
            audioSource = null;
        }

        if (videoView != null) {
            videoView.setSLMediaViewCallback(null);
            videoView.setSLMediaViewUserCallback(null);
            videoView.bindToFastImageSource(null);
            videoView.destroy();
            videoView = null;
        }

        if (writeTarget != null) {
            writeTarget = null;
        }

        mListener = null;
        super.destroy();
    }

    /**
     * Does nothing without the filter or with a null effect list. After the effects are selected,
     * the filter is told they changed, and avatar hair is loaded only for a non-empty randomId.
     */
    public void setFUEffect(final List<Effect> effects, final String randomId, final IEffectLoaded callBack) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        if (effects == null) {
            return;
        }
        FURenderer fuRenderer = targetFilter.getFuRenderer();
        if (fuRenderer != null) {
            fuRenderer.onEffectSelected(effects, callBack);
            targetFilter.onEffectChanged();
            if (!TextUtils.isEmpty(randomId)) {
                fuRenderer.loadAvatarHair(randomId);
            }
        }
    }

    public void setFUFilterLevel(float level) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.onFilterLevelSelected(level);
        }
    }

    /**
     * Clears the separate video filter first. An empty or null name selects "origin".
     */
    public void setFUFilterName(String filterName) {
        setSLVideoFilter(null);
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.onFilterNameSelected(TextUtils.isEmpty(filterName) ? "origin" : filterName);
        }
    }

    // A level of -1 applies a fixed preset value
    public void setFUFaceBlur(int level) {
        // Example: level 60 gives 60/100*0.75 = 0.45, the same as the -1 preset; level 100 gives
        // 0.75.
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.resetBeautyParams();
            if (level == -1) {
                listener.onBlurLevelSelected(0.45f);
            } else {
                listener.onBlurLevelSelected(level / 100f * 0.75f);
            }
        }
    }

    // A level of -1 applies fixed preset values
    public void setFUFaceCheekThin(int level) {
        // Example: level 50 gives percent 0.5, so thinning and V are both 0.3 and mouth is
        // 0.5*0.2+0.5 = 0.6. The -1 preset instead sets thinning to -1 with V 0.3 and mouth 0.6.
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.resetBeautyParams();
            if (level == -1) {
                listener.onCheekThinningSelected(-1f);
                listener.onCheekVSelected(0.3f);
                listener.onIntensityMouthSelected(0.6f);
            } else {
                float percent = level / 100f;
                float cheek = 0.6f * percent;
                listener.onCheekThinningSelected(cheek);
                listener.onCheekVSelected(cheek);
                listener.onIntensityMouthSelected(percent * 0.2f + 0.5f);
            }
        }
    }

    // A level of -1 applies a fixed preset value
    public void setFUFaceColor(int level) {
        // Example: level 40 gives 0.4; the -1 preset gives 0.
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.resetBeautyParams();
            if (level == -1) {
                listener.onColorLevelSelected(0f);
            } else {
                listener.onColorLevelSelected(level / 100f);
            }
        }
    }

    // A level of -1 applies a fixed preset value
    public void setFUFaceEyeEnlarge(int level) {
        // Example: level 50 gives 50/100*0.8 = 0.4; the -1 preset passes -1.
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.resetBeautyParams();
            if (level == -1) {
                listener.onEyeEnlargeSelected(-1f);
            } else {
                listener.onEyeEnlargeSelected(level / 100f * 0.8f);
            }
        }
    }

    /**
     * Returns true whenever the filter exists, even when it has no renderer to take the values.
     * The cheekThinning argument goes to the cheek-V setter.
     */
    public boolean setFUStyleBeauty(float cheekThinning,
                                    float cheekNarrow,
                                    float cheekSmall,
                                    float intensityForehead,
                                    float intensityNose) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return false;
        }

        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.onCheekVSelected(cheekThinning);
            listener.onCheekNarrowSelected(cheekNarrow);
            listener.onCheekSmallSelected(cheekSmall);
            listener.onIntensityForeheadSelected(intensityForehead);
            listener.onIntensityNoseSelected(intensityNose);
        }
        return true;
    }

    /**
     * Each value is passed through unscaled. Like the style variant, it returns true as long as
     * the filter exists.
     */
    public boolean setFUFaceBeauty(float redLevel,
                                   float blurLevel,
                                   float colorLevel,
                                   float eyeEnlarging,
                                   float cheekThinning,
                                   float intensityChin,
                                   float eyeBright) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return false;
        }

        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.onRedLevelSelected(redLevel);
            listener.onBlurLevelSelected(blurLevel);
            listener.onColorLevelSelected(colorLevel);
            listener.onEyeEnlargeSelected(eyeEnlarging);
            listener.onCheekThinningSelected(cheekThinning);
            listener.onIntensityChinSelected(intensityChin);
            listener.onEyeBrightSelected(eyeBright);
        }
        return true;
    }

    /**
     * The arguments map as written: cheekThinning goes to cheek V, intensityCheek to cheek
     * thinning, and cheekLong to the long-nose setter.
     */
    public boolean setFUFaceBeauty(float smile,
                                   float eyeEnlarging,
                                   float eyeDistance,
                                   float cheekThinning,
                                   float intensityNose,
                                   float intensityPhiltrum,
                                   float intensityCheek,
                                   float intensityMouth,
                                   float intensityForehead,
                                   float intensityCanthus,
                                   float eyeRotate,
                                   float intensityChin,
                                   float cheekSmall,
                                   float cheekLong,
                                   float cheekNarrow) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return false;
        }

        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.onSmileSelected(smile);
            listener.onEyeEnlargeSelected(eyeEnlarging);
            listener.onEyeSpaceSelected(eyeDistance);
            listener.onCheekVSelected(cheekThinning);
            listener.onIntensityNoseSelected(intensityNose);
            listener.onPhiltrumSelected(intensityPhiltrum);
            listener.onCheekThinningSelected(intensityCheek);
            listener.onIntensityMouthSelected(intensityMouth);
            listener.onIntensityForeheadSelected(intensityForehead);
            listener.onCanthusSelected(intensityCanthus);
            listener.onEyeRotateSelected(eyeRotate);
            listener.onIntensityChinSelected(intensityChin);
            listener.onCheekSmallSelected(cheekSmall);
            listener.onLongNoseSelected(cheekLong);
            listener.onCheekNarrowSelected(cheekNarrow);
        }
        return true;
    }

    public void setMakeup(String type) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.setMakeup(type);
        }
    }

    public void setIsMakeupFlipPoints(boolean isLeftFlippedMakeup, boolean isRightFlippedMakeup) {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return;
        }
        OnFUControlListener listener = targetFilter.getFuRenderer();
        if (listener != null) {
            listener.setIsMakeupFlipPoints(isLeftFlippedMakeup, isRightFlippedMakeup);
        }
    }

    /**
     * Passes the makeup type and its intensity straight to the renderer, if the filter and
     * renderer exist.
     */
    public void setMakeupIntensity(String type, float value) {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilterA == null) {
            return;
        }
        OnFUControlListener listener = targetFilterA.getFuRenderer();
        if (listener != null) {
            listener.setMakeupItemIntensity(type, value);
        }
    }

    /**
     * This overload selects makeup by path; the next one uses a Context and Uri.
     */
    public void setMakeupFromOutside(String path) {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilterA == null) {
            return;
        }
        OnFUControlListener listener = targetFilterA.getFuRenderer();
        if (listener != null) {
            listener.onMakeupSelected(path);
        }
    }

    public void setMakeupFromOutside(Context context, Uri uri) {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilterA == null) {
            return;
        }
        OnFUControlListener listener = targetFilterA.getFuRenderer();
        if (listener != null) {
            listener.onMakeupSelected(context, uri);
        }
    }

    /**
     * Returns null when the face-effect filter is absent.
     */
    public FURenderer getFuRenderer() {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilterA == null) {
            return null;
        }
        return targetFilterA.getFuRenderer();
    }

    /**
     * The bytes are decoded as an encoded image. If decoding fails, the bitmap is null and the
     * listener receives null. No rotation is applied, because force is false. The width and height
     * arguments are not used.
     */
    @Override
    public void onData(byte[] data, int width, int height) {
        long t1 = System.currentTimeMillis();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        long t2 = System.currentTimeMillis();
        Bitmap bitmap2 = dealBitmap(bitmap, mPictureHeight, mPictureWidth, false);
        long t3 = System.currentTimeMillis();

        new StringBuilder().append("a =").append(t2 - t1).append(", b =").append(t3 - t2);
        captureFilterFrame(bitmap2);
    }

    /**
     * Scales the bitmap to the given size. Example: 1440x2560 to 1080x1920 scales both axes by
     * 0.75. With force set, the filter's rotation is remapped (0 to 270, 90 to 180, 180 to 90, 270
     * to 0, any other value unchanged) and applied. A result of 0 or 180 also gets a (-1,-1)
     * scale, a point reflection through the origin.
     */
    public Bitmap dealBitmap(Bitmap bitmap, int dstWidth, int dstHeight, boolean force) {
        if (null == bitmap) {
            return null;
        }

        // Reads slot 1 of the renderer list directly instead of going through genVerifyFilter; a
        // null entry means rotation 0.
        SoulFaceFilter targetFilterA = (SoulFaceFilter) renderers.get(1);
        int rotation = targetFilterA != null ? targetFilterA.getRotation() : 0;

        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        final float scaleWidth = ((float) dstWidth) / width;
        final float scaleHeight = ((float) dstHeight) / height;
        Matrix matrix = new Matrix();
        if (scaleWidth != 1 || scaleHeight != 1) {
            matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        }
        if (force) {
            rotation = ((rotation == 0) ? 270 : ((rotation == 90) ? 180
                    : ((rotation == 180) ? 90 : ((rotation == 270) ? 0 : rotation))));
            matrix.postRotate(rotation);
            if (rotation == 0 || rotation == 180) {
                matrix.postScale(-1, -1);
            }
        }
        // Bitmap.createBitmap applies the matrix to the whole source, so the returned size follows
        // the scaled and rotated bounds.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return bitmap;
    }

    // 裁切的方式
    public Bitmap dealBitmapByCrop(Bitmap bitmap, int dstWidth, int dstHeight, boolean force) {
        if (null == bitmap) {
            return null;
        }

        SoulFaceFilter targetFilterA = (SoulFaceFilter) renderers.get(1);
        int rotation = targetFilterA != null ? targetFilterA.getRotation() : 0;

        final int width = Math.min(dstWidth, bitmap.getWidth());
        final int height = Math.min(dstHeight, bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (force) {
            rotation = ((rotation == 0) ? 270 : ((rotation == 90) ? 180
                    : ((rotation == 180) ? 90 : ((rotation == 270) ? 0 : rotation))));
            matrix.postRotate(rotation);
            if (rotation == 0 || rotation == 180) {
                matrix.postScale(-1, -1);
            }
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return bitmap;
    }

    /**
     * Adds to the last renderer without a null check and without tracking, so it is not the same
     * as the writer target.
     */
    public void addTarget(GLTextureInputRenderer target) {
        lastRender.addTarget(target);
    }

    /**
     * Reports true when the face-effect filter is absent.
     */
    public boolean isMosaic() {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return true;
        }
        return targetFilter.isMosaic();
    }


    public boolean isAvatarLoaded() {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return false;
        }
        return targetFilter.isAvatarLoaded();
    }

    public boolean isDetectFace() {
        SoulFaceFilter targetFilter = (SoulFaceFilter) genVerifyFilter(1);
        if (targetFilter == null) {
            return false;
        }
        return targetFilter.isDetectFace();
    }

    /**
     * Only the exact DisplayUtils class, checked by class equality rather than instanceof,
     * supports exposure compensation; any other camera returns false.
     */
    public boolean setCameraExposureCompensation(float value) {
        if (null != fastImageCamera && fastImageCamera.getClass() == DisplayUtils.class) {
            return ((DisplayUtils) fastImageCamera).setExposureCompensation(value);
        }
        return false;
    }

    public boolean getCurrentFrameBodyIsBareness() {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        return targetFilterA == null ? false : targetFilterA.isBodyBareness();
    }

    //获取当前帧主要人脸信息
    public RingFaceInfo getCurrentFrameMainFaceInfo() {
        SoulFaceFilter targetFilterA = (SoulFaceFilter) genVerifyFilter(1);
        return targetFilterA == null ? new RingFaceInfo() : targetFilterA.getMainFaceInfo();
    }

}
