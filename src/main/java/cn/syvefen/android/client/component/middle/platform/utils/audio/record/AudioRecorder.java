/*
 * Records mono 16-bit PCM from the microphone into one PCM file per segment, then merges the
 * segments into one WAV and reports through RecordListener. Calls go prepare(name), then start;
 * pause followed by start opens a new segment file, and stop or stopRecording releases the
 * AudioRecord and merges on an IO thread. A background task reads audio while the shared volatile
 * status stays STATUS_START, and a Handler tick counts seconds and stops at maxSeconds. After
 * release, prepare is needed again before the next start.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.abtest.TypedValueReader;

import app.eventbus.EventBusHelper;

import model.MergeSuccessEvent;

import app.rxutil.RxUtils2;

import audio.AudioPaths;
import audio.WavMerger;

import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.android.starringpower.InfoGather;

import task.NamedTask;

import logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音机
 */
public class AudioRecorder {
    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP
    }

    /**
     * Static, so shared by all instances: true from start until pause or stopRecording.
     */
    public static boolean recording = false;

    private String fileName;
    /**
     * Volatile because the writer loop on the IO thread polls it while pause and stop change it
     * from the caller's thread.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    /**
     * Segment names, not paths; release maps each through AudioPaths.getPcmPath and then clears
     * the list.
     */
    private List<String> segmentPaths = new ArrayList<>();
    private AudioRecord audioRecord;
    private int bufferSize = 0;//缓存大小
    /**
     * Read by prepare for the AudioRecord and passed to the WAV merge, so set it before prepare.
     */
    private int sampleRate = 16000;//采样率
    /**
     * With the default 90, the 90th timer tick calls stop instead of reporting onRecording(90).
     */
    private int maxSeconds = 90;//最长录音时长
    /**
     * Not reset by pause, so counting continues across segments; only stopRecording(true) or
     * setRecordedSeconds puts it back.
     */
    private int recordedSeconds = 0;//已录音时长
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the recorder; the timer and its stop call run there.
     */
    private Handler handler = new Handler();

    private OnRecordingListener recordingListener;

    /**
     * 列表转wav
     */
    private void mergeSegments(List<String> segments, Boolean flag, String name) throws Exception{
        // Runs on an IO thread and merges the PCM files into one mono WAV named after name.
        // Exceptions are printed and reported as a failed merge.
        try {
            // Segment paths are copied in order, so the WAV follows recording order; the pcm/temp
            // folder under external storage is created if missing.
            List<String> temp = new ArrayList<>();
            for (int j = 0; j < segments.size(); j++) {
                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/pcm/temp/";
                File file = new File(folderPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                long time = System.currentTimeMillis();
                temp.add(segments.get(j));
            }

            // 将所有pcm文件合并成一个wav文件
            boolean ret = WavMerger.mergeToWav(temp, AudioPaths.getWavPath(name), sampleRate, 1);
            // Success posts MergeSuccessEvent and hands the WAV path to onSuccess; a false result
            // gives onError with -300, the same code as the exception path.
            if (ret) {
                EventBusHelper.post(new MergeSuccessEvent());
                if (recordListener != null) {
                    recordListener.onSuccess(AudioPaths.getWavPath(name));
                }
            } else {
                if (recordListener != null) {
                    recordListener.onError(-300, "录音生成失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onError(-300, "录音生成失败");
            }
        }
    }

    private void mergeSegmentsAsync(List<String> segments) {
        // The name is captured before fileName is cleared because the IO task runs later; clearing
        // it makes start throw until prepare sets a new name.
        String name = fileName;
        fileName = null;
        RxUtils2.runOnIo(flag -> mergeSegments(segments, flag, name));
    }

    public RecordListener recordListener;

    public interface RecordListener {
        void onSuccess(String path);

        void onError(int errorCode, String msg);

        void onStop();
    }

    /**
     * Maps a name to its WAV path, the same path mergeSegments writes for that name.
     */
    public static String resolvePath(String segmentPath) {
        return AudioPaths.getWavPath(segmentPath);
    }

    /**
     * 录制到pcm
     */
    private void writeAudioData(RecordStreamListener listener) throws InterruptedException {
        // Runs on the IO task queued by start and stays in the read loop until pause or
        // stopRecording changes status.
        byte[] buffer = new byte[bufferSize];
        FileOutputStream os = null;
        try {
            String currentFileName = fileName;
            // status is still PAUSE on a resume, since start does not change it before this task
            // runs. With fileName abc the first segment is abc, the one after the first pause
            // abc1, then abc2.
            if (status == Status.STATUS_PAUSE) {
                currentFileName += segmentPaths.size();
            }
            segmentPaths.add(currentFileName);
            File file = new File(AudioPaths.getPcmPath(currentFileName));
            if (file.exists()) {
                file.delete();
            }
            // An existing file of the same name is deleted first. If opening throws
            // FileNotFoundException, os stays null and the loop below still reads but writes
            // nothing and calls no listener.
            os = new FileOutputStream(file);
        } catch (IllegalStateException e) {
            e.getMessage();
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            e.getMessage();
        }
        try {
            InfoGather.g(getClass().getName(), Thread.currentThread().getStackTrace()[1].getMethodName(), RecordStreamListener.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set only after the file is opened, so isRecording stays false until the segment is
        // ready.
        this.status = Status.STATUS_START;
        String recMode = TypedValueReader.getValue("210368", String.class) ;
        boolean aecEnable = recMode.equalsIgnoreCase("a");
        while (this.status == Status.STATUS_START) {
            // Each pass reads at most bufferSize bytes; the loop ends once pause or stopRecording
            // moves status away from STATUS_START.
            int readSize = audioRecord.read(buffer, 0, bufferSize);
            // Reads returning an error code or no data are not written.
            if (os != null && readSize > 0) {
                // Checked again after the read so data read after pause or stop is not written.
                if (status == Status.STATUS_START) {
                    try {
                        os.write(buffer, 0, readSize);
                        if (listener != null) {
                            // The listener gets both the full buffer length and readSize, so
                            // readSize tells it how many bytes are valid.
                            listener.recordOfByte(buffer, 0, buffer.length, readSize);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    /**
     * 初始化
     */
    public void prepare(String name) {
        // Minimum buffer size for mono 16-bit at sampleRate; every read in the writer loop uses
        // this many bytes.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // recordedSeconds is not reset here, so only stopRecording(true) or setRecordedSeconds
        // starts the count over.
        this.fileName = name;
        this.status = Status.STATUS_READY;
    }

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRecordedSeconds() {
        return recordedSeconds;
    }
    public Status getStatus() {
        return status;
    }
    public boolean isRecording() {
        return this.status == Status.STATUS_START;
    }


    /**
     * 暂停
     */
    public void pause() {
        // recording is cleared even when pause then throws because nothing is recording.
        recording = false;
        if (this.status == Status.STATUS_START) {
            // Stopping the AudioRecord and setting PAUSE ends the writer loop, which closes the
            // current segment; removing the Handler callbacks halts the seconds timer.
            audioRecord.stop();
            this.status = Status.STATUS_PAUSE;
            handler.removeCallbacksAndMessages(null);
        } else {
            throw new IllegalStateException("没有在录音");
        }
    }


    /**
     * 释放资源
     */
    public void release() {
        try {
            // With no segments no merge runs, so neither onSuccess nor onError is called.
            if (segmentPaths.size() > 0) {
                List<String> tmpPaths = new ArrayList<>();
                for (String item : segmentPaths) {
                    String path = AudioPaths.getPcmPath(item);
                    if (!TextUtils.isEmpty(path)) {
                        tmpPaths.add(path);
                    }
                }
                segmentPaths.clear();
                mergeSegmentsAsync(tmpPaths);
            }
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }
        try {
            if (audioRecord != null) {
                // The AudioRecord is released and nulled and status set to NO_READY, so start
                // throws until prepare runs again.
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        status = Status.STATUS_NO_READY;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public void setRecordedSeconds(int recordedSeconds) {
        this.recordedSeconds = recordedSeconds;
    }

    public interface OnRecordingListener {
        void onRecording(int seconds);
    }

    /**
     * 开始录音
     */
    public void start(RecordStreamListener listener, RecordListener listenerRecord) {
        this.recordListener = listenerRecord;
        // Both checks are needed: release resets status, and its merge clears fileName.
        if (status == Status.STATUS_NO_READY || TextUtils.isEmpty(fileName)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        SoulRouter.instance().service(MiddlePlanetService.class).handleOnVideoStart();
        // Starting while already recording throws; starting from STATUS_READY or STATUS_PAUSE goes
        // on, the latter opening a new segment.
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }

        recording = true;
        audioRecord.startRecording();
        // The writer runs on an IO thread; its exceptions are printed and logged, not passed to
        // recordListener.
        LightExecutor.executeIo(new NamedTask("AudioRecord") {
            @Override
            public void execute() {
                try {
                    writeAudioData(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogHolder.logger.w("AudioRecorder", Log.getStackTraceString(e));
                }
            }
        });
        //每秒计时，达到最长时长后停止
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ticks once a second after a 1 s delay, so partial seconds are dropped: pausing
                // at 2.5 s leaves recordedSeconds at 2.
                AudioRecorder.this.recordedSeconds++;
                // On reaching maxSeconds stop runs instead of onRecording, and the return skips
                // the repost.
                if (AudioRecorder.this.recordedSeconds >= maxSeconds) {
                    stop();
                    return;
                }
                if (recordingListener != null) {
                    recordingListener.onRecording(recordedSeconds);
                }
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }


    /**
     * 结束录音
     */
    public void stop() {
        // Stops with the seconds count reset to 0.
        stopRecording(true);
    }

    /**
     * 结束录音
     *
     */
    public void stopRecording(boolean reset) {
        // reset false keeps recordedSeconds for a later recording; true sets it to 0.
        recording = false;
        handler.removeCallbacksAndMessages(null);
        // Before any start nothing is stopped or released, but onStop is still called below.
        if (this.status == Status.STATUS_NO_READY || this.status == Status.STATUS_READY) {
            Logger.d("录音尚未开始");
        } else {
            // STATUS_STOP ends the writer loop; release then merges all segments, including those
            // from earlier pauses.
            this.status = Status.STATUS_STOP;
            audioRecord.stop();
            if (reset) {
                recordedSeconds = 0;
            }
            release();
        }
        if(recordListener != null) {
            recordListener.onStop();
        }
    }
}
