/*
 * Voice changing runs in one path: changeVoice checks that the source wav exists, confirms the
 * source directly for type 0, and otherwise shows the progress dialog and starts a worker thread.
 * That thread reads the wav, finds its sample data, resamples it by the preset's rate with linear
 * interpolation, ring-modulates it for type 3, and writes it under a new 44-byte PCM header. The
 * result is posted back to the main thread, which closes the dialog and then either confirms the
 * new file or shows a failure toast. The dialog and its text view are touched only on the main
 * thread, and setSource also closes a dialog left open from extraction.
 */
package cn.syvefen.android.mediaedit.redit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.widget.toast.ToastPresenter;

/**
 * The voice change mode of the video editor. The page hands over the video's sound as a 16-bit
 * PCM wav (setSource, reporting the extraction with updateProgress while the progress dialog is
 * up). Choosing a voice writes a changed copy of that wav next to it and tells the page
 * (onVoiceConfirm with the new wav): the original voice (type 0) is the source itself; the other
 * presets resample the sound (higher or lower pitch) and the robot voice adds a ring modulation.
 */
public class ChangeVoiceEditFunc extends AbsEditFuc<NoOpEditPresenterD, BeautifyEditFilterView> {
    /**
     * For type 0 the path passed is the source wav itself, not a copy.
     */
    public interface IChangeVoiceEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onVoiceConfirm(VoiceChangeParams changeParams, String wavPath);
    }

    /**
     * The worker thread posts its result here so the dialog and the listener are used on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private BeautifyEditFilterView panel;
    private String source;
    private String currentVoicePath = "";
    /**
     * progressText is non-null only while a dialog exists, so updateProgress does nothing
     * otherwise.
     */
    private Dialog progressDialog;
    private TextView progressText;
    /** What the progress dialog says it is doing; the percent follows it. */
    private String progressLabel = "变声处理中";

    public ChangeVoiceEditFunc() {
        super();
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.ChangeVoiceMode;
    }

    @Override
    NoOpEditPresenterD createPresenter() {
        return new NoOpEditPresenterD();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // An argument never replaces a source that is already set.
        if (arguments != null && TextUtils.isEmpty(source)) {
            source = arguments.getString("voiceSource");
        }
    }

    @Override
    protected void initView(ViewGroup container, BeautifyEditFilterView view) {
        panel = view;
    }

    @Override
    protected void onEnter() {
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onExit(boolean save) {
        closeDialog();
    }

    @Override
    protected void release() {
        closeDialog();
    }

    /** The wav of the video's sound that voices are made from. */
    public void setSource(String wavPath) {
        this.source = wavPath;
        dismissProgressDialog();
    }

    /** The wav of the chosen voice; empty until one is chosen. */
    public String getCurrentVoicePath() {
        return currentVoicePath;
    }

    public void changeVoice(VoiceChangeParams params) {
        // A missing or non-file source makes this a no-op, and the listener is not called.
        if (params == null || TextUtils.isEmpty(source) || !new File(source).isFile()) {
            return;
        }
        if (params.type == 0) {
            confirm(params, source);
            return;
        }
        showProgressDialog();
        // The path is captured so that a setSource during the run does not change which file is
        // processed.
        final String src = source;
        new Thread(() -> {
            // For example, "/x/sound.wav" with type 2 gives "/x/sound_voice2.wav", and a path
            // without a dot gets the suffix appended; choosing the same preset again rewrites the
            // same file.
            String out = src.substring(0, src.lastIndexOf('.') < 0 ? src.length() : src.lastIndexOf('.')) + "_voice" + params.type + ".wav";
            boolean ok = process(src, out, params.type);
            main.post(() -> {
                dismissProgressDialog();
                if (ok) {
                    confirm(params, out);
                } else {
                    ToastPresenter.showString("变声失败");
                }
            });
        }, "voice-change").start();
    }

    private void confirm(VoiceChangeParams params, String wavPath) {
        currentVoicePath = wavPath;
        if (listener instanceof IChangeVoiceEditFuncSupportListener) {
            ((IChangeVoiceEditFuncSupportListener) listener).onVoiceConfirm(params, wavPath);
        }
    }

    /** Rate factor of each preset: above 1 raises the pitch, below 1 lowers it. */
    private static float rateOf(int type) {
        // Type 3 (robot) keeps rate 1, so only its ring modulation changes the sound.
        switch (type) {
            case 1:
                return 1.35f;
            case 2:
                return 0.8f;
            case 4:
                return 0.65f;
            default:
                return 1f;
        }
    }

    private static boolean process(String src, String out, int type) {
        try {
            byte[] wav = readAll(src);
            int dataStart = findData(wav);
            if (dataStart < 0) {
                return false;
            }
            ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
            // Channel count and sample rate are read at the canonical header offsets 22 and 24;
            // the max(1) keeps the frame division from dividing by zero.
            int channels = Math.max(1, header.getShort(22));
            int sampleRate = header.getInt(24);
            // Everything after the data header counts as samples, with a trailing partial frame
            // dropped; for example, 88200 bytes in stereo give 22050 frames.
            int frames = (wav.length - dataStart) / (2 * channels);
            short[] in = new short[frames * channels];
            ByteBuffer.wrap(wav, dataStart, frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(in);
            float rate = rateOf(type);
            // With rate 1.35, 22050 frames shrink to 16333, making the sound shorter and higher;
            // with 0.8 they grow to 27562.
            int outFrames = (int) (frames / rate);
            short[] res = new short[outFrames * channels];
            for (int f = 0; f < outFrames; f++) {
                // Each output frame samples the input at f times rate: at f = 3 and rate 1.35, pos
                // is 4.05, so i0 = 4, i1 = 5 and frac = 0.05; i1 is clamped at the last frame.
                float pos = f * rate;
                int i0 = Math.min(frames - 1, (int) pos);
                int i1 = Math.min(frames - 1, i0 + 1);
                float frac = pos - i0;
                for (int c = 0; c < channels; c++) {
                    float v = in[i0 * channels + c] * (1 - frac) + in[i1 * channels + c] * frac;
                    if (type == 3) {
                        // Multiplies by a 30 Hz sine, where f / sampleRate is the output frame's
                        // time in seconds.
                        v *= (float) Math.sin(2 * Math.PI * 30 * f / (double) Math.max(1, sampleRate));
                    }
                    // Clamping keeps the value in 16-bit range before the cast truncates it.
                    res[f * channels + c] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                }
            }
            ByteBuffer body = ByteBuffer.allocate(res.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            body.asShortBuffer().put(res);
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(wavHeader(body.capacity(), sampleRate, channels));
                os.write(body.array());
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static byte[] readAll(String path) throws IOException {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
    }

    /** Offset of the sample data after the "data" chunk header, or -1. */
    private static int findData(byte[] wav) {
        // The search starts after the 12-byte RIFF/WAVE header, and the first "data" match wins;
        // adding 8 skips the chunk id and its size field, which is not read.
        for (int i = 12; i + 8 <= wav.length; i++) {
            if (wav[i] == 'd' && wav[i + 1] == 'a' && wav[i + 2] == 't' && wav[i + 3] == 'a') {
                return i + 8;
            }
        }
        return -1;
    }

    private static byte[] wavHeader(int dataLength, int sampleRate, int channels) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus the 8 bytes of "RIFF" and this size field, which
        // is 36 plus the data length for a 44-byte header.
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        // Format 1 is PCM; byte rate is rate × channels × 2 and block align is channels × 2, for
        // 16-bit samples.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }

    public void showProgressDialog() {
        // The attached page is the dialog's context, and no second dialog is built while one is
        // showing.
        Context context = editFuncUnit == null ? null : editFuncUnit.getAttachPage();
        if (context == null || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setText(progressLabel);
        content.addView(progressText);
        progressDialog = new Dialog(context);
        progressDialog.setContentView(content);
        // Back cannot close the dialog, so only dismissProgressDialog does.
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
        progressDialog.show();
    }

    public void updateProgress(int progress) {
        if (progressText != null) {
            // The label is followed by the percent, for example "<label> 40%".
            progressText.setText(progressLabel + " " + progress + "%");
        }
    }

    /** Sets what the progress dialog says, also while it is open (e.g. an export's "downloading"). */
    public void setProgressLabel(String label) {
        progressLabel = label;
        if (progressText != null) {
            progressText.setText(label);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Both fields are cleared even when nothing was showing, so the next showProgressDialog
        // builds a fresh dialog.
        progressDialog = null;
        progressText = null;
    }

    public void closeDialog() {
        dismissProgressDialog();
    }
}
