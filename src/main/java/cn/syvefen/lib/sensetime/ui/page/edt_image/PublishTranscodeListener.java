/*
 * Finishes a publish transcode. On completion it packs the output path, tags, location, post text
 * and materials into a CameraPublish, then closes the edit screen and resets the camera UI through
 * events. After a short delay on the main thread it finishes the current activity, closes the
 * camera and starts the publish service. Failures are logged with a fallback message, progress is
 * only logged, and cancellation is ignored.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.os.Handler;
import android.os.Looper;

import app.eventbus.EventBusHelper;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.CloseEditEvent;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;

import logging.Logger;

class PublishTranscodeListener implements TranscodeListener {
    final PublishExportConsumer consumer;
    final String outputPath;

    PublishTranscodeListener(PublishExportConsumer consumer, String outputPath) {
        this.consumer = consumer;
        this.outputPath = outputPath;
    }

    /**
     * 转码完成
     */
    @Override
    public void onCompleted() {
        consumer.fragment.loadLocationAsync();

        final CameraPublish cameraPublish = new CameraPublish();
        cameraPublish.mediaPath = outputPath;
        cameraPublish.type = 1;
        cameraPublish.tags = consumer.tags;

        cameraPublish.poi = consumer.fragment.poi;
        // The text is read from the fragment's edit view at completion time, so edits made during
        // transcoding are included.
        cameraPublish.postContent = consumer.fragment.contentEdit.getText().toString();

        cameraPublish.materialsInfos = consumer.fragment.materialsInfos;

        // The fragment fills in its remaining publish settings on the same object before it is
        // handed off.
        consumer.fragment.applyQuickApplyParams(cameraPublish);
        consumer.fragment.applySoulCameraFlag(cameraPublish);

        EventBusHelper.post(new CloseEditEvent());
        EventBusHelper.post(new RestCameraUiEvent());
        // The lambda captures the finished CameraPublish, and the launch waits 300 ms on the main
        // looper after the close events are posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> launchPublish(cameraPublish), 300);
    }

    private static void launchPublish(CameraPublish cameraPublish) {
        // Only the current activity, if there is one, is finished, and this happens before the
        // camera close event and the publish service start.
        if (MartianApp.getInstance().getCurrentActivity() != null) {
            MartianApp.getInstance().getCurrentActivity().finish();
        }
        EventBusHelper.post(new CloseCameraEvent());
        SoulRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
    }

    @Override
    public void onFailed(Exception e) {
        // A null exception still produces a log entry, with Unknown reason as its message.
        SLogHolder.logger.writeClientError(100505004,"Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
        SLogHolder.logger.d("sl_transcoder","squared edit Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onProcess(double percentage) {
        // The percent is logged with two decimals, so 0.4567 logs 45.67%.
        Logger.d(String.format("current progress:%.2f%%", percentage * 100));
    }
}
