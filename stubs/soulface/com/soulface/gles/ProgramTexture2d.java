package com.soulface.gles;

import android.opengl.GLES20;

import com.soulface.gles.core.Program;

/** Stand-in for the face SDK's 2D-texture program (com.soulface.gles.ProgramTexture2d). */
public class ProgramTexture2d extends Program {

    public ProgramTexture2d() {
        super(VERTEX_SHADER, FRAGMENT_SHADER_2D, GLES20.GL_TEXTURE_2D);
    }
}
