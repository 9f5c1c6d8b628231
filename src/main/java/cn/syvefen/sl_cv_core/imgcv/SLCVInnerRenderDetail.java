/*
 * Draws a bitmap through a GL program into an offscreen framebuffer, runs that output texture
 * through an image-quality controller set to video super-resolution mode, and hands the resulting
 * bitmap to a callback. init, on the GL thread, compiles the shader and creates two textures the
 * size of the bitmap: the first holds the bitmap and the second is attached to the framebuffer.
 * renderFrame draws the full quad from the first into the second, then processes the second.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import cn.syvefen.sl_cv_core.cvfun.AbsCVFunc;

import com.effectsar.labcv.core.lens.ImageQualityInterface;
import com.effectsar.labcv.core.lens.util.ImageQualityUtil;
import com.effectsar.labcv.core.util.ImageUtil;

import app.effects.ImageQualityController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SLCVInnerRenderDetail {

    //NDC标准化设备坐标
    private float[] vertexCoords = new float[]{
            -1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
    };
    /**
     * Each pair maps to the vertex at the same index, corner for corner, so the quad samples the
     * whole texture from 0 to 1 on both axes.
     */
    private float[] texCoords = new float[]{
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };


    /**
     * Direct, native-order copies of the arrays above, read by glVertexAttribPointer on each
     * frame; their position must stay at 0.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int programId;
    private int[] framebufferIds = new int[1];
    /**
     * Index 0 holds the uploaded bitmap and index 1 is the framebuffer's colour target, both the
     * size of the bitmap.
     */
    private int[] textureIds = new int[2];
    private Context context;
    private Point viewSize = new Point();

    protected ImageUtil imageUtil;
    private Bitmap bitmap;
    private final ImageQualityController effectHelper;
    private Callback callback;

    public SLCVInnerRenderDetail(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        imageUtil = new ImageUtil();
        effectHelper = new ImageQualityController();
        effectHelper.init4(context);
        this.vertexBuffer = createFloatBuffer(vertexCoords);
        this.texCoordBuffer = createFloatBuffer(texCoords);
    }

    /**
     * 将顶点数据或纹理坐标数据拷贝到内存中
     *
     * @param coords 顶点数据或纹理坐标数据
     * @return FloatBuffer
     */
    private static FloatBuffer createFloatBuffer(float[] coords) {
        // 首先，分配内存
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coords.length * Float.SIZE / Byte.SIZE);
        // 然后让它以本地字节顺序(native byte order)工作
        byteBuffer.order(ByteOrder.nativeOrder());
        // 转换成我们所需要的FloatBuffer
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        // 将坐标数据拷贝到java的本地内存中
        floatBuffer.put(coords);
        // 复位，再开始读
        floatBuffer.position(0);
        return floatBuffer;
    }

    /**
     * Needs a current GL context; writes the bitmap size into outSize, fills textureIds[0..1] and
     * frameIds[0], and leaves no texture or framebuffer bound.
     */
    private static void createTextures(Bitmap bitmap, Point outSize,
                                       int[] textureIds, int[] frameIds) {
        outSize.set(bitmap.getWidth(), bitmap.getHeight());
        //第一步：创建texture
        GLES20.glGenTextures(2, textureIds, 0);
        for (int i = 0; i < 2; i++) {
            //第二步：绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            //第三步：设置过滤模式
            //设置纹理缩小的过滤(缩小采用就近点采样)
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置纹理放大的过滤(线性过滤)
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            //设置纹理的边缘过渡模式(拉伸)
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            if (i == 0) {
                // 第四步：将bitmap绑定到纹理
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap, 0);
            } else {
                // A null pixel buffer allocates storage without uploading any data: a 640x480
                // bitmap gives 640*480*4 = 1,228,800 bytes of uninitialized RGBA.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            }
            // 第五步：解绑
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        GLES20.glGenFramebuffers(1, frameIds, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameIds[0]);
        // With texture 1 as colour attachment 0, draws made while this framebuffer is bound land
        // in that texture instead of on screen.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[1], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void setViewport(int width, int height) {
        // Uses viewSize, the bitmap size captured in init, so the viewport matches the offscreen
        // textures exactly.
        GLES20.glViewport(0, 0, viewSize.x, viewSize.y);
    }


    /**
     * 初始化shader
     */
    public void init() {
        // Attributes at locations 0 and 1 carry position and texture coordinates; the sampler
        // uTextureUnit defaults to unit 0, where renderFrame binds texture 0.
        programId = GlProgramUtil.createProgram(
                "#version 300 es\n" +
                        "layout (location = 0) in vec4 vPosition;\n" +
                        "layout (location = 1) in vec2 aTextureCoord;\n" + // 输入的纹理坐标
                        "out vec2 vTexCoord;\n" + // 传递给片段着色器的纹理坐标
                        "void main() {\n" +
                        "\tgl_Position = vPosition;\n" +
                        "\t vTexCoord = aTextureCoord;\n" +
                        "}",
                "#version 300 es\n" +
                        "precision mediump float;\n" +
                        "uniform sampler2D uTextureUnit;\n" +
                        "in vec2 vTexCoord;\n" +
                        "out vec4 fragColor;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\tfragColor = texture(uTextureUnit, vTexCoord);\n" +
                        "}");
        createTextures(bitmap, viewSize, textureIds, framebufferIds);
        effectHelper.selectImageQuality(ImageQualityController.VIDEO_SR_MODE, true);
    }


    /**
     * 通知GL容器绘制当前帧
     */
    public void renderFrame() {
        // A fresh result per frame; its texture, width and height are read back below.
        ImageQualityInterface.ImageQualityResult outImageQualityResult = new ImageQualityInterface.ImageQualityResult();
        //第一步：使用我们的渲染程序
        GLES20.glUseProgram(programId);
        //第二步：传入坐标信息
        GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        // Client-side arrays are passed directly, so no buffer object may be bound to
        // GL_ARRAY_BUFFER when this runs.
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        //第三步，激活纹理偏移单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 绑定纹理并加载图片
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // Bound before the draw so the quad is written into texture 1, which goes to the
        // controller next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        //第四步，执行绘制操作
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 第五步：处理画质增强
        effectHelper.processTexture(textureIds[1], viewSize.x, viewSize.y, outImageQualityResult);
        // 第六步：通过工具类把增强后的纹理转换成bitmap
        Bitmap finalBitmap = bitmap;
        // Without video super-resolution support the source bitmap is returned unchanged and the
        // controller's output is never read back.
        if (ImageQualityUtil.isSupportVideoSR()) {
            // Uses the result's own width and height rather than viewSize.
            finalBitmap = effectHelper.transferTextureToBitmap(outImageQualityResult.getTexture(), outImageQualityResult.getWidth(), outImageQualityResult.getHeight(), AbsCVFunc.CVTextureFormat.Texure2D);
        }
        // 第七步：通过回调返回bitmap
        callback.onCall(finalBitmap);
    }


    /**
     * Must be set before the first renderFrame, which calls the callback without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 返回增强之后的图片
         *
         * @param bitmap 增强之后的图片
         */
        void onCall(Bitmap bitmap);
    }
}
