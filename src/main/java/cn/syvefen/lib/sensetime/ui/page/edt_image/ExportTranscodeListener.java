/*
 * Reacts to the export transcoder. Progress is shown on the fragment as a whole percentage.
 * Completion saves the output to the album, deletes the temporary cache and overlay files, reloads
 * the editor with the consumer's reload path and then re-applies the filter. Failures are only
 * logged, and cancellation does nothing.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.os.Handler;

import app.util2.FileUtil2;
import app.util2.ToastUtils;

import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;

import java.io.File;

import media.edit.utils.AsyncRunner;

class ExportTranscodeListener implements TranscodeListener {
    final ExportTranscodeConsumer consumer;
    final String outputPath;

    ExportTranscodeListener(ExportTranscodeConsumer consumer, String outputPath) {
        this.consumer = consumer;
        this.outputPath = outputPath;
    }

    /**
     * 转码完成
     */
    @Override
    public void onCompleted() {
        String savedPath =  outputPath, cachePath = consumer.cachePath, overlayPath = consumer.overlayPath, reloadPath = consumer.reloadPath;
        // The finishing work is handed to AsyncRunner.subscribeIoMain, whose callback receives the
        // copied paths.
        AsyncRunner.subscribeIoMain(aBoolean -> onTranscodeFinished(savedPath, cachePath, overlayPath, reloadPath, aBoolean));
    }

    private void onTranscodeFinished(String savedPath, String cachePath, String overlayPath, String reloadPath, Boolean aBoolean) throws Exception {
        FileUtil2.saveToAlbum(savedPath);
        // Both temporary files are deleted after the album save call returns; the boolean results
        // of delete are ignored.
        new File(cachePath).delete();
        new File(overlayPath).delete();
        consumer.fragment.stopVoiceChange();
        ToastUtils.showText("下载成功");
        consumer.fragment.setVoiceChangeType("变声效果加载中\n请耐心等待!");
        consumer.fragment.setMediaPath(reloadPath);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. After 700 ms the filter is re-applied to the media just set by setMediaPath.
        new Handler().postDelayed(new ApplyFilterRunnable(this),700);
    }

    @Override
    public void onFailed(Exception e) {
        if (e != null) {
            SLogHolder.logger.writeClientError(100505004,"Picture transcoder failed:" + e.getMessage());
            SLogHolder.logger.d("sl_transcoder","squared edit Picture transcoder failed:" + e.getMessage());
        }
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onProcess(final double percentage) {
        AsyncRunner.subscribeIoMain(aBoolean -> updateProgress(percentage, aBoolean));
    }

    private void updateProgress(double progress, Boolean aBoolean) throws Exception {
        // The fraction becomes a whole percent by truncation, so 0.456 shows 45.
        consumer.fragment.updateVoiceProgress((int) (progress * 100));
    }
}
