package cn.syvefen.lib.sensetime.ui.avatar;

import android.opengl.GLES20;

import com.soulface.gles.core.Program;

/**
 * Draws a 2D texture (the avatar frame) onto the whole surface; made and used on the GL thread.
 */
public class TextureDrawer extends Program {

    public TextureDrawer() {
        super(VERTEX_SHADER, FRAGMENT_SHADER_2D, GLES20.GL_TEXTURE_2D);
    }
}
