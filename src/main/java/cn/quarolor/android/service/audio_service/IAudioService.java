package cn.quarolor.android.service.audio_service;

/** Something that uses the audio (a room, a call, the music player), registered with AudioServiceHolder. */
public interface IAudioService {
    HolderType getHolderType();

    String getHolderName();

    boolean isRunning();

    boolean canClose();

    /** Stops the holder; returns whether it closed. */
    boolean close(Reason reason);
}
