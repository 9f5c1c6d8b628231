/*
 * The constructor compiles and links both shaders at once, deleting the shader objects after they
 * are attached. drawFrame looks up aPosition, aTextureCoord, uMVPMatrix and uTexMatrix by name on
 * every call. It draws the quad as a four-vertex triangle strip with an 8-byte stride (two floats
 * per vertex), then unbinds the texture and the program. updateTexCoordArray swaps in the buffer
 * that later draws use, and release deletes the program only once, because it resets the handle to
 * zero.
 */
package com.soulface.gles.core;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the face SDK's GL program base (com.soulface.gles.core.Program): a shader program
 * that draws a texture onto a full-screen quad, with a texture and an MVP matrix. It must be made,
 * used and released on the GL thread.
 */
public abstract class Program {

    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected int programHandle;
    protected final FloatBuffer vertexBuffer = floatBuffer(QUAD);
    protected FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);
    private final int textureTarget;

    protected Program(String vertexShader, String fragmentShader, int textureTarget) {
        this.textureTarget = textureTarget;
        programHandle = link(vertexShader, fragmentShader);
    }

    public void updateTexCoordArray(float[] coords) {
        texCoordBuffer = floatBuffer(coords);
    }

    /** Draws textureId with mvpMatrix (position) and texMatrix (texture coordinates). */
    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix) {
        GLES20.glUseProgram(programHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        int position = GLES20.glGetAttribLocation(programHandle, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }

    /** The vertex shader every drawer shares: position by uMVPMatrix, coordinates by uTexMatrix. */
    protected static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    protected static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private static int link(String vertexShader, String fragmentShader) {
        int vs = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
