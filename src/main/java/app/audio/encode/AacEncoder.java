/*
 * Encodes raw PCM audio into AAC with a platform MediaCodec and hands each encoded frame to an
 * Mp4Muxer. configure creates and starts the codec, and it must run before encode or release. Each
 * encode call queues one buffer of input and stamps it from the running byte count. It then drains
 * whatever output the codec has ready, adding the muxer track when the codec reports its output
 * format.
 */
package app.audio.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AacEncoder {

    private MediaCodec codec;
    private MediaCodec.BufferInfo bufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;

    private final String mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;


    /**
     * Timestamp in microseconds for the next queued buffer, so the first buffer is queued at 0.
     */
    private double presentationTimeUs = 0;
    private int bytesQueued = 0;       //实际放进去的字节数

    private int sampleRate = 16000;
    private int channelCount = 2;
    private int bitRate = 128000;

    public AacEncoder() {
    }


    public void release() {
        codec.release();
    }

    public void encode(byte[] data, Mp4Muxer mp4file) throws IOException {


        // A timeout of -1 blocks until an input buffer frees up, so encode can stall while the
        // codec is busy.
        int inputIndex = codec.dequeueInputBuffer(-1);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputIndex];
            ((Buffer) inputBuffer).clear();
            inputBuffer.put(data);
            ((Buffer) inputBuffer).limit(data.length);
            bytesQueued += data.length;

            // The next timestamp is derived assuming 2 bytes per sample: after 4096 bytes at 16000
            // Hz stereo, 4096/2 = 2048 samples, and 1000000*2048/16000/2 = 64000 us.
            codec.queueInputBuffer(inputIndex, 0, data.length, (long) presentationTimeUs, 0);
            //update presentationTimeUs
            presentationTimeUs = 1000000l * (bytesQueued / 2) / sampleRate / channelCount;
        }

        int outputIndex = 0;
        // Drains without waiting (timeout 0) until dequeueOutputBuffer returns -1, meaning nothing
        // more is ready now; other negative status codes just loop again.
        while (outputIndex != -1) {

            outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (outputIndex >= 0) {
                ByteBuffer encodedData = outputBuffers[outputIndex];
                ((Buffer) encodedData).position(bufferInfo.offset);
                ((Buffer) encodedData).limit(bufferInfo.offset + bufferInfo.size);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && bufferInfo.size != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.

                } else {
                    // write encoded data to muxer

                    mp4file.writeSample(encodedData, bufferInfo);

                }


                // Hands the buffer back so the codec can reuse it; otherwise the codec runs out of
                // output buffers.
                codec.releaseOutputBuffer(outputIndex, false);
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer starts when its track is added here; any frame dequeued before this is
                // dropped, because writeSample returns -1 until then.
                mp4file.addTrack(codec.getOutputFormat());

            }
        }

    }


    /**
     * 配置编码器
     */
    public void configure(int sampleRate, int channelCount, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;

        //create Encoder
        try {
            codec = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //config encoder
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, this.bitRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, this.channelCount);            //编码通道数
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, this.sampleRate);               //采样率
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);      //最大缓存区

        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();

        //get inputBuffers and outputBuffers
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();

    }

}
