package audio;

/**
 * One SoundTouch job of the voice changer (lib_input.util.SoundTouchHelper): tempo and speed as factors of the
 * original (1.0 = unchanged), pitch in semitones, and the WAV file read and the one written.
 */
public class SoundTouchParams {
    public float tempo = 1f;
    public float pitch;
    public float speed = 1f;
    public String inputPath;
    public String outputPath;
}
