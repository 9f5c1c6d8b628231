/*
 * Captures a GL texture into a Bitmap. encodePicture draws the texture into a temporary
 * framebuffer at the output size, reads the pixels back, restores the viewport and deletes the
 * framebuffer. A new thread turns those pixels into a Bitmap and passes it to the listener.
 * Callers must be on a thread with a current GL context, and the listener runs on that background
 * thread. The static id arrays are reused by every call.
 */
package cn.syvefen.lib.sensetime.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.soulface.gles.ProgramTexture2d;
import com.soulface.gles.core.Program;
import com.soulface.pta.utils.GlUtil;

import java.nio.IntBuffer;

public abstract class PictureEncoder {
    private static int[] framebuffers = new int[1];
    private static int[] textures = new int[1];

    //读取保存到bitmap中的像素需要时间会消耗资源
    public static void encodePicture(int textureId, float[] mvpMatrix, float[] texMatrix, int x, int y, int width, int height, int outPutWidth, int outPutHeight, OnEncoderPictureListener onEncoderPictureListener) {
        // One int per pixel at the output size; the width×height region read below must fit in it.
        IntBuffer rgbaBuf = IntBuffer.allocate(outPutWidth * outPutHeight);
        GlUtil.createFBO(textures, framebuffers, outPutWidth, outPutHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        //保存viewport
        int[] viewPort = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewPort, 0);
        // 根据目标画面重新设置画面大小
        GLES20.glViewport(0, 0, outPutWidth, outPutHeight);
        Program programTexture2d = new ProgramTexture2d();//初始化program2d
        programTexture2d.updateTexCoordArray(new float[]{
                0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f});
        programTexture2d.drawFrame(textureId, mvpMatrix, texMatrix);//将纹理绘制到新的Framebuffer上
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuf);
        GLES20.glFinish();
        // The per-pixel conversion runs off the GL thread; rgbaBuf is plain Java memory, so
        // deleting the framebuffer afterwards does not affect it.
        new Thread(() -> {
            convertToBitmap(outPutWidth, outPutHeight, rgbaBuf, onEncoderPictureListener);
        }).start();

        //恢复原来的viewport
        GLES20.glViewport(viewPort[0], viewPort[1], viewPort[2], viewPort[3]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        //解绑framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteTextures(1, textures, 0);
        GLES20.glDeleteFramebuffers(1, framebuffers, 0);
    }

    private static void convertToBitmap(int width, int height, IntBuffer pixels, OnEncoderPictureListener onEncoderPictureListener) {
        int[] pixelsMirroredVertically = new int[width * height];
        int[] sourcePixelsBacking = pixels.array();
        for (int y = 0; y < height; y++) {
            int targetLineStart = y * width;
            // GL rows are bottom-up, so target row y takes source row height-1-y; with height 4,
            // row 0 comes from row 3.
            int originLineStart = (height - y - 1) * width;
            for (int x = 0; x < width; x++) {
                int originPixel = sourcePixelsBacking[originLineStart + x];
//                原先像素是RGBA的格式
                int targetPixel = (originPixel & 0xFF00FF00)
                        | ((originPixel << 16) & 0x00FF0000)
                        | ((originPixel >> 16) & 0x000000FF);
                pixelsMirroredVertically[targetLineStart + x] = targetPixel;
            }
        }
        Bitmap mBitmap = Bitmap.createBitmap(pixelsMirroredVertically, width, height, Bitmap.Config.ARGB_8888);
        // Bitmap.createBitmap from an int array returns an immutable bitmap; the copy hands the
        // listener a mutable one.
        Bitmap mBitmap1 = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (onEncoderPictureListener != null) {
            onEncoderPictureListener.onEncoderPictureListener(mBitmap1);
        }
    }

    public interface OnEncoderPictureListener {
        void onEncoderPictureListener(Bitmap bitmap);
    }
}
