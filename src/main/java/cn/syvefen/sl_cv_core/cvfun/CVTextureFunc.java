/*
 * Wraps an ImageUtil helper for GL texture work. init4 must run before any method other than
 * release, since each of them dereferences the helper it creates. Callers can get a prepared
 * texture of a given size, copy a 2D texture into a new 2D texture with flip and rotation, or read
 * a 2D or external OES texture back into a Bitmap. release frees the helper.
 */
package cn.syvefen.sl_cv_core.cvfun;

import android.content.Context;
import android.graphics.Bitmap;

import cn.syvefen.sl_cv_core.bridge.ICVRenderApply;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public class CVTextureFunc {

    protected ICVRenderApply renderApply;

    protected ImageUtil imageUtil;

    public void init4(Context context) {
        imageUtil = new ImageUtil();
    }

    public int prepareTexture(int texture, int width, int height) {
        int prepareTex = imageUtil.prepareTexture(width, height);
        return prepareTex;
    }

    public int transferTexture(int texture,
                               int rotation,
                               boolean isFlipX, boolean isFlipY,
                               int width,
                               int height) {
        // Source and destination are both 2D here; transferTextureToTexture below is the variant
        // that also accepts OES sources.
        ImageUtil.Transition transition = new ImageUtil.Transition().flip(isFlipX, isFlipY).rotate(rotation);
        return imageUtil.transferTextureToTexture(texture, EffectsSDKEffectConstants.TextureFormat.Texure2D,
                EffectsSDKEffectConstants.TextureFormat.Texure2D, width, height, transition);
    }

    public void release() {
        // Guarded so that calling release before init4 does nothing instead of throwing.
        if (imageUtil != null) {
            imageUtil.release();
        }
    }

    public Bitmap transferTextureToBitmap(int texture,
                                          int width,
                                          int height,
                                          AbsCVFunc.CVTextureFormat textureFormat) {
        // Any format other than Texure2D, null included, is read as an external OES texture.
        if (textureFormat == AbsCVFunc.CVTextureFormat.Texure2D) {
            return imageUtil.transferTextureToBitmap(texture, EffectsSDKEffectConstants.TextureFormat.Texure2D, width, height);
        } else {
            return imageUtil.transferTextureToBitmap(texture, EffectsSDKEffectConstants.TextureFormat.Texture_Oes, width, height);
        }
    }

    public int transferTextureToTexture(int texture,
                                        AbsCVFunc.CVTextureFormat textureFormat,
                                        int width,
                                        int height,
                                        ImageUtil.Transition transition) {
        // The output is a 2D texture either way; only the source format follows textureFormat, and
        // any non-2D value is treated as OES.
        if (textureFormat == AbsCVFunc.CVTextureFormat.Texure2D) {
            return imageUtil.transferTextureToTexture(texture, EffectsSDKEffectConstants.TextureFormat.Texure2D, EffectsSDKEffectConstants.TextureFormat.Texure2D, width, height, transition);
        } else {
            return imageUtil.transferTextureToTexture(texture, EffectsSDKEffectConstants.TextureFormat.Texture_Oes, EffectsSDKEffectConstants.TextureFormat.Texure2D, width, height, transition);
        }
    }


}
