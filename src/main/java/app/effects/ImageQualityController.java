/*
 * Adapts an image-quality manager to the CV texture function framework. init4 builds the manager
 * against the external files "assets" directory, and it must run before the selection, ISO or
 * texture calls. release destroys the manager after the base class cleans up. The class adds no
 * render ops and ignores named parameter values.
 */
package app.effects;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.sl_cv_core.ISLCVFuncInter;
import cn.syvefen.sl_cv_core.bridge.ICVRenderApply;
import cn.syvefen.sl_cv_core.cvfun.CVTextureFunc;

import com.effectsar.labcv.core.lens.ImageQualityInterface;
import com.effectsar.labcv.core.lens.ImageQualityManager;
import com.effectsar.labcv.core.lens.ImageQualityResourceHelper;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import java.util.ArrayList;

import cvrender.CVRenderOp;

public class ImageQualityController extends CVTextureFunc implements ISLCVFuncInter {
    /**
     * Sentinel modes for selectImageQuality; any value other than these selects one-key
     * enhancement.
     */
    public static int UNSET_MODE = -1;
    public static int VIDEO_SR_MODE = -2;

    private ImageQualityInterface imageQuality;

    @Override
    public void init4(Context context) {
        super.init4(context);
        imageQuality = new ImageQualityManager(context, new ImageQualityResourceHelper(context.getApplicationContext()));
        imageQuality.init(context.getExternalFilesDir("assets").getAbsolutePath(), imageUtil);
    }

    @Override
    public void release() {
        super.release();
        // Null if init4 never ran; the check lets release run before init4.
        if (imageQuality != null) {
            imageQuality.destroy();
        }
    }

    public void selectImageQuality(int i, boolean bool) {
        // -1, UNSET_MODE's initial value, returns without changing the selection. Otherwise -2
        // picks video super-resolution and any other value, e.g. 0, picks one-key enhancement;
        // bool is passed through.
        if (i == -1) {
            return;
        }

        EffectsSDKEffectConstants.ImageQualityType sr_mode = EffectsSDKEffectConstants.ImageQualityType.IMAGE_QUALITY_TYPE_ONEKEY_ENHANCE;
        if (i != UNSET_MODE && i == VIDEO_SR_MODE) {
            sr_mode = EffectsSDKEffectConstants.ImageQualityType.IMAGE_QUALITY_TYPE_VIDEO_SR;
        }
        imageQuality.selectImageQuality(sr_mode, bool);
    }

    public void setCameraIso(int iso, int maxIso) {
        imageQuality.setCameraIsoInfo(iso, maxIso);
    }

    public int processTexture(int textureId, int width, int height, ImageQualityInterface.ImageQualityResult result) {
        return imageQuality.processTexture(textureId, width, height, result);
    }

    @Override
    public void configureFunc(@NonNull ICVRenderApply renderApply, @NonNull ArrayList<CVRenderOp> ops, @NonNull ArrayList<String> strings) {

    }

    @Override
    public void apply(@NonNull String s, float v) {

    }
}
