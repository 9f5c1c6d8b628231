package cn.quarolor.android.service.audio_service;

/** An audio holder that can also be paused and resumed. */
public interface IAudioServiceExt extends IAudioService {
    boolean canPause();

    boolean isPause();

    void pause();

    void play();
}
