// Stand-in for the short-video SDK's base GL texture filter (cn.syvefen.android.svideoedit, here under
// the name the app's files use), whose render pipeline does not run on the host: it builds a program
// from the shaders a subclass gives and binds a full-screen quad to a_Position / a_TexCoord.
package cn.syvefen.android.svideoedit;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class EmojiSource {
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected int mProgramId = -1;
    protected int mFramebufferOutId;
    private final FloatBuffer quad = buffer(QUAD);
    private final FloatBuffer tex = buffer(TEX);
    private int positionLoc = -1;
    private int texCoordLoc = -1;

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    public void init() {
    }

    /** The id of the program linked from both shaders; 0 when it does not link. */
    protected int initProgram(String vertexShader, String fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        positionLoc = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLoc = GLES20.glGetAttribLocation(program, "a_TexCoord");
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    protected void uninitProgram() {
        if (mProgramId > 0) {
            GLES20.glDeleteProgram(mProgramId);
        }
        mProgramId = -1;
    }

    protected void enableVertex() {
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, tex);
    }

    protected void disableVertex() {
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
    }

    /** Draws the input texture and answers the texture the result is in (the input, here). */
    public int processTexture(int index, int textureId, int width, int height, long timeStamp) {
        return textureId;
    }

    public int getFramebuffer() {
        return mFramebufferOutId;
    }

    public void destroy() {
        uninitProgram();
    }
}
