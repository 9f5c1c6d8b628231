package audio;

import cn.quarolor.android.service.audio_service.IAudioServiceExt;

/** Base for audio holders that can be paused; the holder name defaults to the holder type's name. */
public abstract class PausableAudioService implements IAudioServiceExt {
    @Override
    public String getHolderName() {
        return getHolderType().name();
    }
}
