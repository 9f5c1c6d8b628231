package cn.syvefen.sl_cv_core.cvfun;

/**
 * Base of the CV functions; CVTextureFormat tells a plain 2D texture from a camera (OES) texture.
 */
public abstract class AbsCVFunc {

    public enum CVTextureFormat {
        Texure2D, Texture_Oes
    }
}
