/*
 * Decodes an audio file, optionally limited to a millisecond range, into raw PCM on a background
 * thread. start builds a DecodeTask and submits it to TaskRunner; the task selects the first audio
 * track, drives a MediaCodec decoder and passes each decoded chunk to the listener. It then
 * reports onSuccess with the track's channel count and sample rate, or onFail when setup failed.
 * Set the listener before start, because the task captures it at creation.
 */
package cn.talvafen.android.audiolib.nls;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 语音识别转码器
 * 这里的转码是指将源音频解码为pcm格式
 */
public class AudioMediaCodec {
    /**
     * Defaults until prepareExtractor overwrites both from the chosen track; onSuccess reports
     * these values.
     */
    private int channels = 1;
    private int sampleRate = 16000;
    /**
     * Values of 0 or less mean no bound, so decoding runs from the beginning to the end of the
     * stream; the one-argument constructor passes -1 for both.
     */
    private long startTimeMs;
    private long endTimeMs;
    private String sourcePath;
    private DecodeTask decodeTask;
    private OnProgressListener progressListener;
    public AudioMediaCodec(String sourcePath, long startTimeMs, long endTimeMs) {
        this.sourcePath = sourcePath;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public AudioMediaCodec(String sourcePath) {
        this(sourcePath, -1L, -1L);
    }

    static void log(String log) {
        logMessage(log);
    }

    private static void logMessage(String log) {
    }

    public void setProgressListener(OnProgressListener l){
        progressListener = l;
    }

    /**
     * Each call makes a new DecodeTask, so the whole range is decoded again.
     */
    public void start(){
        decodeTask = new DecodeTask(sourcePath, progressListener);
        decodeTask.setRange(startTimeMs, endTimeMs);
        TaskRunner.submit(decodeTask);
    }

    public interface OnProgressListener {
        void onProgress(int progress, int total);
        void onSuccess(int channels, long sampleRate);
        void onFail();
        void onByteResultChanged(byte[] pcmData);
    }

    /**
     * 音频解码
     */
    private class DecodeTask implements IExec {
        private String path;
        private MediaExtractor extractor;
        private MediaCodec codec;
        private OnProgressListener listener;
        int durationMs=0;
        private long startMs;
        private long endMs;
        /**
         * Once true, exec, prepareExtractor and decodeLoop return at once, so a task does its work
         * at most once.
         */
        private boolean finished;
        public DecodeTask(String path, OnProgressListener listener){
            this.path = path;
            this.listener = listener;
            finished=false;
        }
        /**
         * Picks the first track whose MIME type starts with audio; with no such track codec stays
         * null, which exec treats as a failure.
         */
        private void prepareExtractor() throws IOException {
            if(finished){
                return;
            }
            extractor = new MediaExtractor();
            extractor.setDataSource(this.path);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (!TextUtils.isEmpty(mime) && mime.startsWith("audio")) {
                    extractor.selectTrack(i);
                    try {
                        // KEY_DURATION is in microseconds, so 3,200,000 becomes 3200 ms; if
                        // reading it as an integer throws, MediaPlayer supplies the duration in
                        // milliseconds instead.
                        durationMs=format.getInteger(MediaFormat.KEY_DURATION) / 1000;

                    } catch (Exception e) {
                        MediaPlayer mctemp=new MediaPlayer();
                        try {
                            mctemp.setDataSource(path);
                            mctemp.prepare();
                            durationMs = mctemp.getDuration();
                        } finally {
                            mctemp.release();
                        }
                    }
                    codec = MediaCodec.createDecoderByType(mime);
                    channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    codec.configure(format, null, null, 0);
                    codec.start();
                    log("New decode codec start:" + format.toString());
                    break;
                }
            }
        }

        /**
         * Nulling each handle lets release run more than once, as exec does after decoding.
         */
        private void release() {
            finished = true;
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        }

        public void setRange(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }
        //开始解析
        @Override
        public void exec() {
            if (finished) {
                return;
            }
            // ready is true only for a configured decoder. An IOException leaves it false and
            // leads to onFail; a RuntimeException frees resources and propagates to ExecObserver.
            boolean ready = false;
            try {
                if (TextUtils.isEmpty(path)) {
                    listener.onFail();
                    return;
                }
                prepareExtractor();
                ready = codec != null;
            } catch (IOException e) {
            } catch (RuntimeException e) {
                release();
                throw e;
            }
            if (ready) {
                try {
                    decodeLoop();
                } finally {
                    release();
                }
            }
            // Also frees an extractor that was opened before a failed setup.
            release();
            if(!ready){
                if(listener!=null) listener.onFail();
            }
            finished=true;
        }

            /**
             * Feeds samples in and drains output in one loop so neither side stalls; the loop ends
             * when an output buffer carries the end-of-stream flag.
             */
            private void decodeLoop() {
                if (finished) {
                    return;
                }
                ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
                ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // The range is in milliseconds but the extractor uses microseconds, so 2500 ms
                // seeks to 2,500,000 µs, landing on the nearest sync sample.
                if (this.startMs > 0) {
                    extractor.seekTo(this.startMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                boolean finishSigSent = false;
                boolean finish = false;
                while (!finish) {
                    if (!finishSigSent) {
                        // Waits up to 5000 µs; a negative index means no input buffer was free,
                        // and the loop goes on to drain output.
                        int inputBufIndex = codec.dequeueInputBuffer(5000);
                        if (inputBufIndex >= 0) {
                            ByteBuffer buffer = codecInputBuffers[inputBufIndex];
                            int sampleSize = extractor.readSampleData(buffer, 0);
                            // Input ends with an empty END_OF_STREAM buffer when samples run out
                            // or, with endMs 10000, once a sample time exceeds 10,000,000 µs.
                            if (sampleSize < 0 || (endMs > 0 && extractor.getSampleTime() > endMs * 1000)) {
                                codec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                finishSigSent = true;
                            } else {
                                long presentationTimeUs = extractor.getSampleTime();
                                codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, 0);
                                extractor.advance();
                            }
                        }
                    }
                    int outputBufIndex = codec.dequeueOutputBuffer(info, 5000);
                    if (outputBufIndex >= 0) {
                        // Config data is not audio, so it is returned to the codec without
                        // reaching the listener.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            codec.releaseOutputBuffer(outputBufIndex, false);
                            continue;
                        }
                        if (info.size != 0) {
                            // Position and limit bound the valid region, so get copies exactly
                            // info.size bytes.
                            ByteBuffer buffer = codecOutputBuffers[outputBufIndex];
                            ((Buffer) buffer).position(info.offset);
                            ((Buffer) buffer).limit(info.offset + info.size);
                            byte[] array = new byte[info.size];
                            buffer.get(array);
                            this.listener.onByteResultChanged(array);
                        }
                        // Each output buffer goes back to the codec, or the codec would run out of
                        // buffers and stall.
                        codec.releaseOutputBuffer(outputBufIndex, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            if (listener != null)
                                listener.onSuccess(channels, sampleRate);
                            finish = true;
                        }
                        //成功解析完一帧数据
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // The output buffer array can be replaced, so it is fetched again before
                        // the next index is used.
                        codecOutputBuffers = codec.getOutputBuffers();
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = codec.getOutputFormat();
                    }
                }
            }
        }
    }
