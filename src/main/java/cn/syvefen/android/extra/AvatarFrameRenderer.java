/*
 * Renders one avatar frame per call off screen. It picks a source bitmap by frame index and
 * uploads it to a GL texture the first time it is used. It draws that texture through a
 * passthrough filter into its own Fbo, then through an optional custom filter and the avatar
 * filter. The construction and every call issue GL commands, so a context must be current on the
 * calling thread. setBitmaps must come before renderFrame, and renderFrame returns the avatar
 * filter's framebuffer id for the caller to read back.
 */
package cn.syvefen.android.extra;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlAvatarFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.soulface.pta.entity.AvatarPTA;

import java.util.List;

import project.android.fastimage.filter.soul.RingRender;

public class AvatarFrameRenderer {
    private final int width;
    private final int height;
    /**
     * One slot per bitmap; 0 means the bitmap has not been uploaded yet.
     */
    private int[] textureIds;
    private GlNoFilter passthroughFilter;
    private GlFilter baseFilter;
    private GlFilter customFilter;
    private GlAvatarFilter avatarFilter;
    private List<Bitmap> bitmaps;
    private AvatarPTA avatarPta;

    private Fbo fbo;

    public AvatarFrameRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        setupFilters(width, height);
    }

    private static int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        // A null or recycled bitmap yields texture id 0 and issues no GL calls.
        if (bitmap != null && !bitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹素最接近的纹理元素
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Copies the bitmap's pixels into mip level 0 of the bound texture, which stays bound
            // when the method returns.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return texture[0];
        }
        return 0;
    }


    private void setupFilters(int width, int height) {
        passthroughFilter = new GlNoFilter();
        passthroughFilter.setup();
        baseFilter = new GlFilter<>();
        baseFilter.setup();
        fbo = new Fbo();
        // The Fbo uses the same size as the filters, so the passthrough output fills the frame
        // that the later filters read.
        fbo.setup(width, height);
        avatarFilter = new GlAvatarFilter(false);
        avatarFilter.setup();
        passthroughFilter.setFrameSize(width, height);
        baseFilter.setFrameSize(width, height);
        avatarFilter.setFrameSize(width, height);
    }

    public void release() {
        if (avatarFilter != null) {
            avatarFilter.release();
        }
        if (customFilter != null) {
            customFilter.release();
            customFilter = null;
        }
        if (fbo != null) {
            fbo.release();
            fbo = null;
        }
        if (passthroughFilter != null) {
            passthroughFilter.release();
            passthroughFilter = null;
        }
        if (baseFilter != null) {
            baseFilter.release();
            baseFilter = null;
        }
        if (textureIds != null) {
            // Texture name 0 in slots never uploaded is ignored by glDeleteTextures.
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        }

        RingRender.destroy();
    }

    public void setAvatarParams(AvatarPTA avatarPta) {
        this.avatarPta = avatarPta;
        avatarFilter.setFilterParams(avatarPta);
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        // Resets the texture cache to all zeros, sized to the new list.
        textureIds = new int[bitmaps.size()];
    }

    public void setRotation(int rotation) {
        // A vertical flip is always applied; rotation is added only when non-zero.
        MatrixUtils.flip(passthroughFilter.getMatrix(), false, true);
        if (rotation != 0)
            MatrixUtils.rotate(passthroughFilter.getMatrix(), rotation);
    }

    public int renderFrame(int count, String action, CameraConfig cameraConfig) {
        fbo.bindFbo();
        GLES20.glViewport(0, 0, fbo.getWidth(), fbo.getHeight());
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        //加载素材纹理
        int index = Math.min(count, textureIds.length - 1);
        // Uploads lazily. A bitmap that gave 0, because it was null or recycled, is retried on
        // every frame that selects it.
        if (textureIds[index] <= 0) {
            Bitmap bitmap = bitmaps.get(index);
            textureIds[index] = createTexture(bitmap);
        }
        //绘制素材
        passthroughFilter.setTexture(textureIds[index]);
        passthroughFilter.draw();
        fbo.unBindFbo();
        // The offscreen result becomes the input of the next stage. Without a custom filter it
        // goes straight to the avatar filter.
        int textureId = fbo.getTextureId();
        if (customFilter != null) {
            textureId = customFilter.draw(textureId, fbo.getWidth(), fbo.getHeight(), 0, true);
        }
        if (avatarFilter != null) {
            // An empty or null action keeps whatever action the avatar filter already has, and a
            // null camera config likewise keeps the previous one.
            if (!TextUtils.isEmpty(action)) {
                avatarFilter.updateAction(action);
            }
            if (cameraConfig != null)
                avatarFilter.updateCameraConfig(cameraConfig);
            avatarFilter.draw(textureId, fbo.getWidth(), fbo.getHeight(), 0, true);
        }
        // Rebinds the default framebuffer so later GL calls do not draw into a filter's target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // This is a framebuffer id, not a texture id; the recorder binds it to read pixels.
        return avatarFilter.getFbo().getFrameBufferId();
    }
}
