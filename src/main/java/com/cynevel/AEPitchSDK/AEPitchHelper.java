/*
 * Feeds raw audio bytes to the native pitch library in fixed-size frames and reports each frame's
 * pitch to a callback. Every state change except pause runs as a task on one single-thread
 * executor, so tasks take effect in the order they are made and the byte buffer is only touched on
 * that thread. initWithPitch configures the library, sizes the buffer and loads the reference
 * pitch; start resets the buffer and playback time; sendAudioData appends bytes and drives
 * handlePitch; release tears everything down. pause sets the volatile inputSize to -1 from the
 * caller's thread, which ends frame processing and makes later audio chunks be discarded until
 * start runs.
 */
package com.cynevel.AEPitchSDK;

import android.util.Log;

import com.cynevel.AEPitchSDK.util.SNodeInfo;
import com.cynevel.AEPitchSDK.util.SNodeList;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：
 *      pitch
 */
public class AEPitchHelper {
    private static final String TAG = AEPitchHelper.class.getSimpleName();
    /**
     * Frame size in bytes taken from the library; it is 0 before init and -1 while paused, and
     * sendAudioData, handlePitch and markedStage all check it.
     */
    private volatile int inputSize;
    /**
     * Number of bytes the window slides after each frame.
     */
    private int shiftSize;

    /**
     * Sliding audio window; arrLength counts the valid bytes at its start, and the rest of the
     * array is spare room for incoming chunks.
     */
    private byte[] arr;
    private int arrLength;
    IAEPitchLogicCallback pitchLogicCallback;
    private final ExecutorService executor;

    public interface IAEPitchLogicCallback {
        public void onPitch(float pitch);
    }
    /**
     * Scores come straight from the native library; the sentence score reads as 0 before
     * initialization or while paused.
     */
    IAEMarkPitch markPitch = new IAEMarkPitch() {
        public int markedScore() {
            return AEPitchLib.getInstance().getSongScore();
        }

        public int markedStage() {
            return inputSize > 0 ? AEPitchLib.getInstance().getSentenceScore() : 0;
        }
    };

    public interface IAEMarkPitch {
        public int markedScore();

        public int markedStage();
    }

    public AEPitchHelper(IAEPitchLogicCallback callback) {
        pitchLogicCallback = callback;
        executor = Executors.newSingleThreadExecutor();
    }
    /**
     * Runs pitch frames until fewer than inputSize bytes remain. Example with inputSize 1024 and shiftSize 256: buffer
     * 1536 bytes, frame fires at 1024 bytes, window slides by 256, leaving 768.
     */
    private void handlePitch() {
        while (inputSize > 0 && arr != null && arrLength >= inputSize) {
            byte[] sub = new byte[inputSize];
            System.arraycopy(arr, 0, sub, 0, inputSize);
            float result = AEPitchLib.getInstance().dio(sub);
            if (pitchLogicCallback != null) {
                pitchLogicCallback.onPitch(result);
            }
            inputSize = AEPitchLib.getInstance().getInputSize();
            shiftSize = AEPitchLib.getInstance().getShiftSize();
            // Sizes are re-read after every frame, so the buffer is rebuilt at the library's
            // current sizes; it keeps everything after the first shiftSize bytes, which is the
            // next frame's overlap plus any unprocessed tail.
            byte[] newarr = new byte[inputSize + (shiftSize * 2)];
            System.arraycopy(arr, shiftSize, newarr, 0, arr.length - shiftSize);
            arrLength -= shiftSize;
            arr = newarr;
        }
    }

    private void loadStandardPitch(String pitchData) {
        AEPitchLib.getInstance().setReferenceF0Ex(pitchData);
    }

    private void loadStandardPitch(SNodeList pitchList) {
        AEPitchLib.getInstance().setReferenceF0(pitchList);
    }
    /**
     * Returns the library's current time value, which start sets from its millisecond argument.
     */
    public int getCurrentPitch() {
        return AEPitchLib.getInstance().getCurrentTime();
    }

    public IAEMarkPitch getMarkPitch() {
        return markPitch;
    }

    /**
     * Lets the caller fill the SNodeInfo for each index while the builder builds the reference
     * note list.
     */
    public interface IAEPitchDataBridge {
        public SNodeInfo inflatePitch(int index, SNodeInfo info);
    }
    /**
     * Must be queued before sendAudioData, since the buffer is created here or in start. A null
     * config returns without initializing anything.
     */
    public void initWithPitch(final AEPitchConfig pitchConfig) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (pitchConfig == null) {
                    return;
                }
                AEPitchLib.getInstance().init(pitchConfig.fs, pitchConfig.period, pitchConfig.warmup, pitchConfig.stepPeriod);
                inputSize = AEPitchLib.getInstance().getInputSize();
                shiftSize = AEPitchLib.getInstance().getShiftSize();
                arr = new byte[inputSize + (shiftSize * 2)];
                // The window starts pre-filled with inputSize - shiftSize zero bytes, so the first
                // frame fires after only shiftSize bytes of real audio; with sizes 1024 and 256
                // the array is 1536 long and starts with 768 used bytes.
                arrLength = inputSize - shiftSize;
                // A non-empty file path wins over the node list; the node list is used only if it
                // holds at least one note.
                if (pitchConfig.pitchPath != null && !pitchConfig.pitchPath.isEmpty()) {
                    loadStandardPitch(pitchConfig.pitchPath);
                } else if (pitchConfig.pitchNode != null && pitchConfig.pitchNode.nodeList.size() > 0) {
                    loadStandardPitch(pitchConfig.pitchNode);
                }
            }
        });
    }


    /**
     * Discards buffered audio, restores the pre-filled window and sets the library's clock to
     * mill; because inputSize is re-read, this also resumes after pause.
     */
    public void start(final long mill) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                inputSize = AEPitchLib.getInstance().getInputSize();
                shiftSize = AEPitchLib.getInstance().getShiftSize();
                arr = new byte[inputSize + (shiftSize * 2)];
                arrLength = inputSize - shiftSize;
                AEPitchLib.getInstance().setCurrentTime(mill);
            }
        });
    }

    /**
     * Runs on the caller's thread, not the executor, so it takes effect even while tasks are still
     * queued; before init (inputSize 0) it changes nothing.
     */
    public void pause() {
        if (inputSize > 0) {
            inputSize = -1;
        }
    }

    /**
     * Reads dataLength bytes from the buffer's current position and advances it. A chunk that
     * doesn't fit the remaining space is dropped after reading, and the error is logged.
     */
    public void sendAudioData(final ByteBuffer data, final int dataLength) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (inputSize < 0) {
                    return;
                }
                byte[] tmp = new byte[dataLength];
                for (int i = 0; i < tmp.length; i++) {
                    tmp[i] = data.get();
                }
                // With sizes 1024 and 256 and 768 bytes held, the largest chunk accepted is 1536 -
                // 768 = 768 bytes.
                if (dataLength + arrLength > arr.length) {
                    Log.e(TAG, "pay attention!! input data format config error");
                    return;
                }
                System.arraycopy(tmp, 0, arr, arrLength, dataLength);
                arrLength = arrLength + dataLength;
                handlePitch();
            }
        });
    }

    /**
     * Queued like the other tasks, so audio sent earlier is processed first; afterwards inputSize
     * stays -1 and later sendAudioData tasks return at once.
     */
    public void release() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                pause();
                pitchLogicCallback = null;
                arr = new byte[0];
                arrLength = 0;
                arr = null;
                try {
                    // Blocks the executor thread for 200 ms before the native library is shut
                    // down, delaying any task queued behind it.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AEPitchLib.getInstance().uninit();
            }
        });
    }

    /**
     * Holds the builder's values; the helper reads its fields directly.
     */
    public static class AEPitchConfig {

        int fs; //音频采样率
        int period; //音频帧长度
        int warmup; //warmup间隔
        int stepPeriod; //pitch计算的间隔

        private SNodeList pitchNode; //音频的标准pitch
        private String pitchPath; //音频的标准pitch->c文件的全路径

        private AEPitchConfig(Builder builder) {
            this.fs = builder.fs;
            this.period = builder.period;
            this.warmup = builder.warmup;
            this.stepPeriod = builder.stepPeriod;
            this.pitchNode = builder.pitchNode;
            this.pitchPath = builder.pitchPath;
        }

        public static class Builder {
            int fs; //音频采样率
            int period; //音频帧长度
            int warmup; //warmup间隔
            int stepPeriod; //pitch计算的间隔
            private SNodeList pitchNode; //音频的标准pitch
            private String pitchPath; //音频的标准pitch->c文件的全路径

            /**
             * initParam or initParamByDefault must come before loadPitchData, because they create
             * the node list it appends to; calling either again afterwards replaces the list and
             * drops loaded notes.
             */
            public Builder initParam(int fs, int period, int warmup, int stepPeriod) {
                this.fs = fs;
                this.period = period;
                this.warmup = warmup;
                this.stepPeriod = stepPeriod;
                this.pitchNode = new SNodeList();
                return this;
            }

            public Builder initParamByDefault() {
                this.fs = 44100;
                this.period = 10;
                this.warmup = 100;
                this.stepPeriod = 50;
                this.pitchNode = new SNodeList();
                return this;
            }

            /**
             * Only the size of inflateList is used; for each index the bridge receives a new
             * SNodeInfo, and whatever it returns is appended.
             */
            public Builder loadPitchData(List inflateList, IAEPitchDataBridge pitchDataBridge) {
                for (int i = 0; i < inflateList.size(); i++) {
                    SNodeInfo pitchItem = pitchDataBridge.inflatePitch(i, new SNodeInfo());
                    pitchNode.addNode(pitchItem);
                }
                return this;
            }

            /**
             * A non-empty path set here takes precedence over loaded notes in initWithPitch.
             */
            public Builder loadPitchPath(String pitchPath) {
                this.pitchPath = pitchPath;
                return this;
            }

            public AEPitchConfig build() {
                return new AEPitchConfig(this);
            }
        }
    }
}
