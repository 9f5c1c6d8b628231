/*
 * Copies an input texture to the default framebuffer through a pass-through shader pair. init
 * builds the program once and points the sampler at texture unit 0. The first processTexture call
 * also allocates an offscreen framebuffer and texture pair sized to that frame. drawTexture
 * combines lazy init with processTexture, and destroy releases the program and the offscreen pair.
 */
package project.android.fastimage.filter.soul;

import android.opengl.GLES20;

import cn.syvefen.android.svideoedit.EmojiSource;

public class RingScreenFilter extends EmojiSource {
    /**
     * Passes vertex position and texture coordinate through unchanged.
     */
    private static final String vertexShader = "attribute vec4 a_Position;\nattribute vec4 a_TexCoord;\nvarying vec2 v_TexCoord;\nvoid main() {\n    v_TexCoord = a_TexCoord.xy;\n    gl_Position = a_Position;\n}\n";
    private static final String fragmentShader = "precision mediump float;\nuniform sampler2D u_Texture;\nvarying vec2 v_TexCoord;\nvoid main(){\n  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n}\n";
    private int[] frameBuffer;
    private int[] texture_out;
    private int srcWidth;
    private int srcHeight;

    /**
     * Deletes any existing pair first so a repeat call does not leak GL names. It then allocates
     * an empty RGBA texture of width by height with clamp-to-edge wrapping and linear filtering
     * and attaches it as the framebuffer's color attachment. The new framebuffer is left bound on
     * return.
     */
    private void initFBO(int width, int height) {
        if (this.frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffer, 0);
            this.frameBuffer = null;
        }

        if (this.texture_out != null) {
            GLES20.glDeleteTextures(1, this.texture_out, 0);
            this.texture_out = null;
        }

        this.frameBuffer = new int[1];
        this.texture_out = new int[1];
        GLES20.glGenFramebuffers(1, this.frameBuffer, 0);
        GLES20.glGenTextures(1, this.texture_out, 0);
        GLES20.glBindFramebuffer(36160, this.frameBuffer[0]);
        GLES20.glActiveTexture('蓀');
        GLES20.glBindTexture(3553, this.texture_out[0]);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.texture_out[0], 0);
    }

    @Override
    public void destroy() {
        super.uninitProgram();
        if (this.frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffer, 0);
            this.frameBuffer = null;
        }

        if (this.texture_out != null) {
            GLES20.glDeleteTextures(1, this.texture_out, 0);
            this.texture_out = null;
        }

    }

    /**
     * Builds the program if needed, then draws with index 0 and timestamp 0. It returns the
     * framebuffer name, which exists because processTexture allocates it on the first call.
     */
    public int drawTexture(int ttid, int width, int height) {
        if (super.mProgramId == -1) {
            this.init();
        }
        this.processTexture(0, ttid, width, height, 0L);
        return this.frameBuffer[0];
    }

    /**
     * Precondition: processTexture must have run and destroy must not have; otherwise frameBuffer
     * is null and this throws.
     */
    @Override
    public int getFramebuffer() {
        return this.frameBuffer[0];
    }

    public int getTextureOut() {
        return this.texture_out[0];
    }

    @Override
    public void init() {
        // A program id of -1 marks "not built". The sampler uniform is set once here because a
        // uniform value persists in its program between uses.
        if (super.mProgramId == -1) {
            super.mProgramId = super.initProgram(vertexShader, fragmentShader);
            GLES20.glUseProgram(super.mProgramId);
            int mTextureLoc = GLES20.glGetUniformLocation(super.mProgramId, "u_Texture");
            GLES20.glUniform1i(mTextureLoc, 0);
            GLES20.glUseProgram(0);
        }
    }

    @Override
    public int processTexture(int index, int ttid, int width, int height, long timeStamp) {
        // The size is captured only while srcWidth or srcHeight is zero, so the offscreen pair
        // keeps the dimensions of the first frame processed.
        if (this.srcWidth == 0 || this.srcHeight == 0) {
            this.srcWidth = width;
            this.srcHeight = height;
            initFBO(width, height);
        }
        super.mFramebufferOutId = 0;

        // Draws the input texture straight to the default (screen) framebuffer
        GLES20.glUseProgram(super.mProgramId);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, ttid);
        super.enableVertex();
        // Draws four vertices as a triangle strip, between the base class's enableVertex and
        // disableVertex calls.
        GLES20.glDrawArrays(5, 0, 4);
        super.disableVertex();
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glUseProgram(0);
        return this.texture_out[0];
    }
}
