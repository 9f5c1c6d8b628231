/*
 * Renders an avatar plus a Bs animation bundle onto a GLTextureView through the inherited
 * AvatarRenderer pipeline. setAvatarAndBs only queues work on the inherited eventQueue. When that
 * work runs, applyAvatarAndBs stores the avatar and bundle path and hands the avatar to
 * avatarModule. When the module's create callback reports an item handle, the handle goes into
 * skyBoxIds[1]; if it is positive, the Bs bundle is loaded from the stored path and started.
 * drawTexture shows renderedTextureId only once that handle is set and otherwise the plain
 * textureId, and resumeScene re-queues the stored avatar.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarRenderer;

import com.quarolor.slmediasdkandroid.capture.effect.RingAvatarModule;
import com.soulface.module.IEffectModule;
import com.soulface.pta.entity.AvatarPTA;
import com.soulface.pta.utils.GlUtil;
import com.soulface.utils.MediaLog;

import project.android.fastimage.filter.soul.RingRender;

public class AvatarBsRenderer extends AvatarRenderer {

    private RingAvatarModule avatarModule;
    private AvatarPTA avatar;
    /**
     * Read inside the bundle-created callback, so the path used is whatever applyAvatarAndBs last
     * stored; before any such call it is null.
     */
    private String bundlePath;

    public AvatarBsRenderer(GLTextureView textureView) {
        super(textureView);
        avatarModule = new RingAvatarModule(false);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext eglContext) {
        super.onSurfaceCreated(config, eglContext);
        avatarModule.create(textureView.getContext(), new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int event, int itemHandle) {
                MediaLog.d("AvatarBsRenderer","load Avatar And Bs Animation itemHandle = "+itemHandle);
                // drawTexture treats a positive skyBoxIds[1] as the signal that the avatar item
                // exists.
                skyBoxIds[1] = itemHandle;
                // 加载口型 bundle，并使之应用到模型
                RingRender.setViewWidth(0, 0, 1080, 1920);
                RingRender.setAvatarPositionX(0, 0, -1500f);
                if (itemHandle > 0) {
                    int bsHandle = RingRender.loadBsBundle(bundlePath);
                    if (bsHandle > 0) {
                        // startPlaying gets the bundle handle minus one, e.g. a returned handle of
                        // 3 is passed as 2.
                        RingRender.startPlaying(0, bsHandle - 1, false);
                    }
                }
            }
        });

        RingRender.setARModeEnable(false);

    }

    @Override
    public void resumeScene() {
        super.resumeScene();

        eventQueue.add(this::applyPendingAvatar);
    }

    @Override
    public void runPendingEvents() {
        super.runPendingEvents();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);

    }

    /**
     * Empty and without a super call, so the parent's drawScene does not run here; visible output
     * comes from drawTexture.
     */
    @Override
    public void drawScene() {

    }

    @Override
    protected void drawTexture() {
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        GLES20.glClearColor(1f, 1f, 1f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (renderedTextureId > 0 && skyBoxIds[1] > 0) {
            // Logs only on frames where frameCount is a multiple of 30 (0, 30, 60 ...).
            if (frameCount % 30 == 0) {
                MediaLog.d("AvatarBsRenderer", "drawFrame mFuTextureId = " + renderedTextureId);
            }
            frameDrawer.drawFrame(renderedTextureId, GlUtil.IDENTITY_MATRIX, mvpMatrix);
        } else {
            if (frameCount % 30 == 0) {
                MediaLog.d("AvatarBsRenderer", "drawFrame emptyTextureId = " + textureId);
            }
            frameDrawer.drawFrame(textureId, GlUtil.IDENTITY_MATRIX, mvpMatrix);
        }
    }

    @Override
    protected void releaseResources() {
        MediaLog.d("Common", "onSurfaceDestroy");
        if (avatarModule != null) {
            avatarModule.destroy();

        }
        super.releaseResources();
    }

    /**
     * No-op until applyAvatarAndBs has stored an avatar.
     */
    private void applyPendingAvatar() {
        if (avatar != null) {
            avatarModule.setAvatar(avatar);
        }
    }

    private void applyAvatarAndBs(AvatarPTA curAvatar, String strBundlePath) {
        MediaLog.d("AvatarBsRenderer", "real setAvatarAndBs = avatar = " + curAvatar + " ,bundlePath = " + strBundlePath);

        this.bundlePath = strBundlePath;

        this.avatar = curAvatar;
        avatarModule.setAvatar(curAvatar);
    }

    public void setAvatarAndBs(AvatarPTA avatar, String path) {
        MediaLog.d("AvatarBsRenderer", "fake setAvatarAndBs = avatar = " + avatar + " ,bundlePath = " + path);
        eventQueue.add(() -> applyAvatarAndBs(avatar, path));
    }

}
