// Stand-in for the app's SoundTouch wrapper (cn.syvefen.android.libsoundtouch.SoundTouch), the JNI binding of the
// native SoundTouch audio library (tempo, pitch and speed changes of a WAV file), which no registry serves.
// The native library cannot load on the JVM: the settings are kept, and processFile processes nothing and answers
// -1 (the library's failure code), so callers report the voice change as failed.
package cn.syvefen.android.libsoundtouch;

public class SoundTouch {
    private float tempo = 1f;
    private float pitchSemiTones;
    private float speed = 1f;

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** 0 when inputPath was processed into outputPath; here always -1 (no native library). */
    public int processFile(String inputPath, String outputPath) {
        return -1;
    }
}
