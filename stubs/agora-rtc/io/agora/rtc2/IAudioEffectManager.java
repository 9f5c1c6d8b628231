package io.agora.rtc2;

/**
 * Stand-in for the Agora RTC SDK's sound effect manager (io.agora.rtc2.IAudioEffectManager).
 */
public interface IAudioEffectManager {
    int preloadEffect(int soundId, String filePath);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopEffect(int soundId);

    int stopAllEffects();

    int setVolumeOfEffect(int soundId, double volume);
}
