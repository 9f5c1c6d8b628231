/*
 * Writes two raw pieces of 1,000 and 600 bytes, merges them with WavMerger.mergeToWav at 16,000 Hz
 * and one channel, then reads the file back with Java Sound.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A41: the pieces of a recording become one WAV file that a player reads as 16-bit PCM at the recording's rate, with every sample in order; the pieces are removed. */
public class WavMergerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void piecesBecomeOnePlayableWav() throws Exception {
        byte[] first = new byte[1000];
        byte[] second = new byte[600];
        // Counting up, then down from 255, gives each piece a pattern in which a swapped, dropped
        // or extra byte shows; both lengths are even, so they hold whole 16-bit samples, 500 and
        // 300.
        for (int i = 0; i < first.length; i++) first[i] = (byte) i;
        for (int i = 0; i < second.length; i++) second[i] = (byte) (255 - i);
        File a = dir.newFile("a.pcm");
        File b = dir.newFile("b.pcm");
        Files.write(a.toPath(), first);
        Files.write(b.toPath(), second);
        File wav = new File(dir.getRoot(), "voice.wav");

        // The piece paths go in merge order, then the output path, rate and channel count; the
        // call must report true.
        assertTrue(WavMerger.mergeToWav(Arrays.asList(a.getPath(), b.getPath()), wav.getPath(), 16000, 1));

        try (AudioInputStream in = AudioSystem.getAudioInputStream(wav)) {
            AudioFormat format = in.getFormat();
            assertEquals(AudioFormat.Encoding.PCM_SIGNED, format.getEncoding());
            assertEquals(16000f, format.getSampleRate(), 0f);
            assertEquals(1, format.getChannels());
            assertEquals(16, format.getSampleSizeInBits());
            // readAllBytes returns only the data after the WAV header, so it matches the 1,600
            // input bytes only if the header's length is right and nothing is added or lost.
            byte[] samples = in.readAllBytes();
            byte[] both = new byte[1600];
            System.arraycopy(first, 0, both, 0, 1000);
            System.arraycopy(second, 0, both, 1000, 600);
            assertArrayEquals(both, samples);
        }
        assertFalse("the pieces are removed", a.exists() || b.exists());
    }
}
