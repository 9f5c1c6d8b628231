/*
 * Builds a GLES 2 program in one call: loadShader compiles each stage, both are attached and
 * linked, and the shader objects are then flagged for deletion, since the linked program does not
 * need them. A compile or link failure logs the info log, frees what was created and returns 0, so
 * callers test the result for 0. Needs a thread with a current GL context.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles and links a GL program from vertex and fragment shader sources; 0 when either fails.
 */
public class GlProgramUtil {
    private static final String TAG = "GlProgramUtil";

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader has already compiled, so it is freed here when the fragment stage
            // fails.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Deleting attached shaders only flags them; GL frees them once the program is deleted or
        // they are detached.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile status of 0 is GL_FALSE.
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
