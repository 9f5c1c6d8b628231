/*
 * Wraps an EffectManager for camera texture effects, built with a resource helper and a license
 * helper and bound to the caller's listener at construction. init must succeed before the other
 * calls. After that, composer nodes, their intensities, camera facing and per-frame processing are
 * passed straight through.
 */
package app.effects;

import android.content.Context;

import com.effectsar.labcv.core.effect.EffectManager;
import com.effectsar.labcv.core.effect.EffectResourceHelper;
import com.effectsar.labcv.core.license.EffectLicenseHelper;
import com.effectsar.labcv.core.util.LogUtils;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public class EffectsController {
    private EffectManager effectManager = null;

    public EffectsController(Context context, EffectManager.OnEffectListener listener) {
        effectManager = new EffectManager(context, new EffectResourceHelper(context), EffectLicenseHelper.getInstance(context));
        effectManager.setOnEffectListener(listener);
    }
    public void setComposerNodes(String[] nodes, String[] tags) {
        effectManager.setComposeNodes(nodes, tags);
    }

    public void destroy() {
        if (effectManager != null) {
            effectManager.destroy();
        }
    }

    public void init() {
        // On a nonzero code this only logs it and skips setPipeline(false).
        int ret = effectManager.init();
        if (ret != 0) {
            LogUtils.e("mEffectManager.init() fail!! error code =" + ret);
        } else {
            effectManager.setPipeline(false);
        }
    }

    public void setCameraFacing(boolean front) {
        effectManager.setCameraPosition(front);
    }
    /**
     * Returns the manager's result unchanged for the given texture, format, rotation and
     * timestamp.
     */
    public boolean process(int textureId, int texWidth, int texHeight, int bufFormat, EffectsSDKEffectConstants.Rotation rotation, long timeStamp) {
        return effectManager.process(textureId, texWidth, texHeight, bufFormat, rotation, timeStamp);
    }

    public void updateNodeIntensity(String node, String key, float v1) {
        effectManager.updateComposerNodeIntensity(node, key, v1);
    }
}
