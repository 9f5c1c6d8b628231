package com.soulface;

import com.soulface.entity.Sticker;
import com.soulface.pta.entity.AvatarPTA;

import java.util.List;

/**
 * Stand-in for the face-effect SDK (com.soulface), which no registry serves and whose engine is
 * native. The effects the camera draws on faces: stickers, avatar, colour filters, makeup and the
 * beauty and face-shape strengths (0..1).
 */
public interface IEffectManager {
    void setStickers(List<Sticker> stickers);

    void setAvatar(AvatarPTA avatar);

    void setSLFilter(String lutPath);

    void setSLREFilter(String effectDir);

    void setExtraMakeup(String path);

    void setMakeup(String type);

    void setMakeupIntensity(float intensity);

    void setBlurLevel(float value);

    void setColorLevel(float value);

    void setRedLevel(float value);

    void setEyeBright(float value);

    void setEyeEnlarging(float value);

    void setCheekThinning(float value);

    void setCheekNarrow(float value);

    void setCheekSmall(float value);

    void setCheekV(float value);

    void setIntensityChin(float value);

    void setIntensityForehead(float value);

    void setIntensityNose(float value);

    void setIntensityLongNose(float value);

    void setIntensityMouth(float value);

    void setIntensitySmile(float value);

    void setIntensityCanthus(float value);

    void setIntensityEyeSpace(float value);

    void setIntensityEyeRotate(float value);

    void setIntensityPhiltrum(float value);
}
