/*
 * Decodes an audio file to 16-bit PCM with MediaExtractor and MediaCodec, then reduces it to one
 * gain value per 512-sample frame, for drawing a waveform. open checks the file and its extension,
 * builds an instance and runs decodeFile. decodeFile fills the decoded buffer, sample count,
 * bitrate and the frame arrays in a single pass, and the getters only read what that pass left. An
 * optional ProgressListener is polled while input is fed and can cancel decoding.
 */
package cn.syvefen.android.square.music.file;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

public class SoundFile {

    private ProgressListener progressListener = null;
    private File file;
    /**
     * Byte length of the file, cast to int. It is the total for progress fractions and the basis
     * of the bitrate.
     */
    private int fileSize;
    private int   frameCount;
    /**
     * Interleaved PCM, 2 bytes per sample per channel. It starts at 1 MiB and is reallocated
     * larger as decoder output arrives.
     */
    private ByteBuffer  decodedBuffer;
    private ShortBuffer decodedShortBuffer;
    private float exactFrameCount;
    /**
     * frameGains, frameLengths and frameOffsets each hold one entry per 512-sample frame.
     */
    private int[] frameGains;
    private int[] frameLengths;
    private int[] frameOffsets;
    private int bitrate;
    private String extension;
    /**
     * Samples per channel, not total shorts in the buffer.
     */
    private int sampleCount;
    private int sampleRate;
    private int channels;

    /**
     * fractionComplete is bytes read divided by file size. Returning false stops decoding.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private SoundFile() {
    }

    /**
     * Builds a fresh array on every call. The entries are lowercase because open compares them
     * against the lowercased file name.
     */
    public static String[] getSupportedExtensions() {
        return new String[]{"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg"};
    }

    /**
     * Throws FileNotFoundException if the file is absent and returns null if there is no extension
     * or it is unsupported. Otherwise it decodes synchronously on the calling thread. For example,
     * "Song.MP3" passes as "mp3", while "track" returns null.
     */
    public static SoundFile open(String fileName, ProgressListener progressListener)
            throws java.io.IOException, InvalidInputException {
        File inputFile = new File(fileName);

        if (!inputFile.exists()) {
            throw new FileNotFoundException(fileName);
        }

        //check file extension
        final String filename = inputFile.getName();
        final String[] components = filename.toLowerCase().split("\\.");
        if (components.length < 2) {
            return null;
        }

        if (!Arrays.asList(getSupportedExtensions()).contains(components[components.length - 1])) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.setProgressListener(progressListener);
        soundFile.decodeFile(inputFile);
        return soundFile;
    }


    /**
     * 用mediacodec解码音频文件，并把波形数据在frameGains[]里
     *
     * @param inputFile
     * @throws java.io.IOException
     * @throws InvalidInputException
     */
    private void decodeFile(File inputFile) throws IOException, InvalidInputException {
        //首先得到音频文件的参数
        MediaExtractor extractor = new MediaExtractor();
        file = inputFile;

        // Taken from the full path with its original case, unlike the lowercased check in open.
        String[] components = file.getPath().split("\\.");
        extension = components[components.length - 1];
        fileSize = (int) file.length();


        // The extractor is released before the exception propagates.
        try {
            extractor.setDataSource(file.getPath());
        } catch (IOException e) {
            extractor.release();
            throw e;
        }
        int numTracks = extractor.getTrackCount();
        // find and select the first audio track present in the file.
        int i;
        MediaFormat format = null;
        // The loop leaves i at the selected track. If no MIME type starts with "audio/", i ends
        // equal to numTracks.
        for (i = 0; i < numTracks; i++) {
            format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                break;
            }
        }
        if (i == numTracks) {
            extractor.release();
            throw new InvalidInputException("No audio track found in " + file);
        }
        // Channel count and rate drive all later byte-to-sample math. The expected sample count
        // computed next from the duration in microseconds caps the decode loop: 3,000,000 µs at
        // 44100 Hz gives 132300.
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // expected total number of samples per channel.
        int expectedNumSamples =
            (int) ((format.getLong(MediaFormat.KEY_DURATION) / 1000000.f) * sampleRate + 0.5f);

        //编解码器MediaCodec
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        // No surface, no crypto and flags 0 configure the codec as a decoder.
        codec.configure(format, null, null, 0);
        codec.start();

        int decodedSamplesSize = 0;  // size of the output buffer containing decoded samples.
        byte[] decodedSamples = null;
        //解码得到的pcm数据放在缓冲区//////////////////////////////////////////////////////////////////
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        decodedBuffer = ByteBuffer.allocate(1 << 20);
        boolean firstSampleData = true;
        int tot_size_read = 0;
        boolean sawInputEOS = false;
        // Each pass offers at most one input sample and takes at most one output buffer, and each
        // dequeue waits up to 100 microseconds.
        for (; ; ) {
            //1.把需要解压的数据填充到input buffer .
            // 如果inputBufIndex为负数, 码流直接进入dequeueOutputBuffer
            int inputBufIndex = codec.dequeueInputBuffer(100);
            if (!sawInputEOS) {
                if (inputBufIndex >= 0) {
                    int sampleSize = extractor.readSampleData(inputBuffers[inputBufIndex], 0);
                    // For "audio/mp4a-latm", a 2-byte first sample is skipped without being
                    // queued, though its bytes still count toward progress.
                    if (firstSampleData
                        && format.getString(MediaFormat.KEY_MIME).equals("audio/mp4a-latm")
                        && sampleSize == 2) {
                        extractor.advance();
                        tot_size_read += sampleSize;
                    } else if (sampleSize < 0) {
                        // A negative read means the extractor is exhausted. An empty buffer
                        // flagged END_OF_STREAM lets the decoder drain and later report EOS on its
                        // output side.
                        codec.queueInputBuffer(inputBufIndex, 0, 0, -1,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    } else {
                        codec.queueInputBuffer(inputBufIndex, 0, sampleSize,
                            extractor.getSampleTime(), 0);
                        extractor.advance();
                        tot_size_read += sampleSize;
                        if (progressListener != null) {
                            // Cancelling releases the extractor and codec and returns early, so
                            // sampleCount and the frame arrays are never set: getFrameGains
                            // returns null and getFrameCount returns 0.
                            if (!progressListener.reportProgress((float) tot_size_read / fileSize)) {
                                // We are asked to stop reading the file. Returning immediately.
                                extractor.release();
                                codec.stop();
                                codec.release();
                                return;
                            }
                        }
                    }
                    // Cleared after the first dequeued input buffer, whichever branch ran.
                    firstSampleData = false;
                }
            }

            //2.从output出去结果
            int res = codec.dequeueOutputBuffer(info, 100);
            // Other negative results, such as a timeout or a format change, fall through to the
            // exit checks.
            if (res >= 0) {
                if (info.size > 0) {
                    // The scratch array only grows, to the largest chunk seen so far, and is
                    // reused.
                    if (decodedSamplesSize < info.size) {
                        decodedSamplesSize = info.size;
                        decodedSamples = new byte[decodedSamplesSize];
                    }
                    outputBuffers[res].get(decodedSamples, 0, info.size);
                    outputBuffers[res].clear();
                    // Extrapolates from bytes read to the whole file, plus 20%, with at least 5
                    // MiB beyond what this chunk needs. For example, 2 MiB decoded after reading a
                    // quarter of the file gives 2 × 4 × 1.2 = 9.6 MiB.
                    if (decodedBuffer.remaining() < info.size) {
                        int position = decodedBuffer.position();
                        int newSize = (int) (position * (fileSize * 1.0 / tot_size_read) * 1.2);
                        if (newSize - position < info.size + 5 * (1 << 20)) {
                            newSize = position + info.size + 5 * (1 << 20);
                        }
                        ByteBuffer newDecodedBytes = null;
                        //尝试分配
                        int retry = 10;
                        // Up to ten attempts. If all fail, the loop ends and the instance keeps
                        // only the samples decoded so far.
                        while (retry > 0) {
                            try {
                                newDecodedBytes = ByteBuffer.allocate(newSize);
                                break;
                            } catch (OutOfMemoryError oome) {
                                retry--;
                            }
                        }
                        if (retry == 0) {
                            // Failed to allocate memory... Stop reading more data and finalize the
                            // instance with the data decoded so far.
                            break;
                        }
                        // After rewind, put copies the whole old capacity. The saved position is
                        // then restored so the next put appends after the real data.
                        decodedBuffer.rewind();
                        newDecodedBytes.put(decodedBuffer);
                        decodedBuffer = newDecodedBytes;
                        decodedBuffer.position(position);
                    }
                    decodedBuffer.put(decodedSamples, 0, info.size);
                }
                codec.releaseOutputBuffer(res, false);
            } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
            }
            // info is reused across passes, so its flags come from the last successful dequeue.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            // Stops once the per-channel count reaches the duration estimate, even if the decoder
            // could produce more.
            if (decodedBuffer.position() / (2 * channels) >= expectedNumSamples) {
                // Desired frame count reached.
                break;
            }
        }
        // Assumes 16-bit output. For example, 4,410,000 bytes of stereo gives 1,102,500 samples.
        sampleCount = decodedBuffer.position() / (channels * 2);  // One sample = 2 bytes.
        decodedBuffer.rewind();
        // Byte order must be set before asShortBuffer, because the view takes its order at
        // creation.
        decodedBuffer.order(ByteOrder.LITTLE_ENDIAN);
        decodedShortBuffer = decodedBuffer.asShortBuffer();

        //Calculate the bitrate
        bitrate = (int) ((fileSize * 8) * ((float) sampleRate / sampleCount) / 1000);

        // The bitrate above is in kbit/s. A 1,000,000-byte file at 44100 Hz with 441000 samples
        // gives 8,000,000 × 0.1 / 1000 = 800.
        extractor.release();
        codec.stop();
        codec.release();

        //计算出音频的波形frameGains[]
        frameCount = sampleCount / getSamplesPerFrame();
        // frameCount is rounded up and exactFrameCount is not. 1000 samples give 2 frames and
        // 1.953.
        exactFrameCount = sampleCount / ((float) getSamplesPerFrame());
        System.out.println(sampleCount + "sstest" + getSamplesPerFrame() + "--" + exactFrameCount);
        if (sampleCount % getSamplesPerFrame() != 0) {
            frameCount++;
        }
        frameGains = new int[frameCount];
        frameLengths = new int[frameCount];
        frameOffsets = new int[frameCount];
        // Encoded bytes per frame at the average bitrate. At 800 kbit/s and 44100 Hz this is
        // 100000 × 512 / 44100 ≈ 1160.
        int nbBytesPerFrame =
            (int) (((bitrate * 1000) / 8) * ((float) getSamplesPerFrame() / sampleRate));
        int frame = 0;
        while (frame < frameCount) {
            int gain = -1;
            // A frame's gain is the largest per-sample mean of absolute values across channels.
            // Stereo -300 and 100 give 200. In the last partial frame, reads past the end add
            // nothing.
            for (int sample = 0; sample < getSamplesPerFrame(); sample++) {
                int value = 0;
                for (int j = 0; j < channels; j++) {
                    if (decodedShortBuffer.remaining() > 0) {
                        value += Math.abs(decodedShortBuffer.get());
                    }
                }
                value /= channels;
                if (gain < value) {
                    gain = value;
                }
            }
            // The square root compresses the range: a peak of 10000 becomes 100, and full scale
            // 32768 becomes 181.
            frameGains[frame] = (int) Math.sqrt(gain);  // here's where we calculate the frame gains
            frameLengths[frame] = nbBytesPerFrame;
            // Each offset is frame index times bytes per frame, computed fresh in double so
            // rounding does not accumulate.
            frameOffsets[frame] = (int) ((double) frame * ((bitrate * 1000) / 8) * (getSamplesPerFrame() / (float) sampleRate));
            frame++;
        }
        // Rewound so the short view starts again at the first sample.
        decodedShortBuffer.rewind();
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Fixed at 512. frame counts, gains, lengths and offsets all depend on it.
     */
    public int getSamplesPerFrame() {
        return 512;
    }

    public class InvalidInputException extends Exception {
        private static final long serialVersionUID = -2505698991597837165L;

        public InvalidInputException(String message) {
            super(message);
        }
    }

    private void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
