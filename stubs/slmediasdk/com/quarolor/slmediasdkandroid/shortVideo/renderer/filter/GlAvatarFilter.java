package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import cn.syvefen.android.avatar.attribute.CameraConfig;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.soulface.pta.entity.AvatarPTA;

/**
 * Stand-in for the media SDK's avatar filter (slmediasdk, not served), which draws the 3D avatar (its
 * PTA, action and camera) over a texture into its own frame buffer. The avatar engine is native and
 * absent: the filter keeps what it is given and draws nothing.
 */
public class GlAvatarFilter extends GlFilter<AvatarPTA> {

    private final boolean transparent;
    private final Fbo fbo = new Fbo();
    private String action;
    private CameraConfig cameraConfig;

    public GlAvatarFilter(boolean transparent) {
        this.transparent = transparent;
    }

    @Override
    public void setFrameSize(int width, int height) {
        fbo.setup(width, height);
    }

    public void updateAction(String action) {
        this.action = action;
    }

    public void updateCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    /** The frame buffer the avatar is drawn into. */
    public Fbo getFbo() {
        return fbo;
    }

    @Override
    public void release() {
        fbo.release();
    }
}
