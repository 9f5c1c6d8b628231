/*
 * The caller sets the fields and toBytes writes them in RIFF field order. Nothing derives
 * chunkSize, byteRate, blockAlign or dataSize, so the caller must keep them consistent with each
 * other and with the audio.
 */
package audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The canonical 44-byte header of a PCM WAV file (RIFF chunk, "fmt " sub-chunk, "data" sub-chunk),
 * written little-endian.
 */
public class WavHeader {
    /**
     * In the WAV format chunkSize is the file length minus 8, that is 36 + dataSize with this
     * 44-byte header.
     */
    public int chunkSize;
    /**
     * 16 is the length of the PCM fmt body, and format 1 means uncompressed PCM.
     */
    public int subchunk1Size = 16;
    public short audioFormat = 1;
    public short numChannels;
    public int sampleRate;
    /**
     * For 16-bit mono at 44100 Hz, blockAlign is 1 * 16 / 8 = 2 bytes and byteRate is 44100 * 2 =
     * 88200.
     */
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int dataSize;

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, chunkSize);
        out.write(new byte[]{'W', 'A', 'V', 'E'});
        out.write(new byte[]{'f', 'm', 't', ' '});
        writeInt(out, subchunk1Size);
        writeShort(out, audioFormat);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataSize);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        // Least significant byte first; write keeps only the low 8 bits, so 88200 (0x15888) is
        // written as 88 58 01 00.
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, short v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
