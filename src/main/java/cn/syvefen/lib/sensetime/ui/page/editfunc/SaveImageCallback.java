/*
 * Turns the result of a bitmap save into the fragment's closing steps, reaching all fragment state
 * through the consumer it was built with.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.content.Context;

import app.eventbus.EventBusHelper;
import app.media.MediaResult;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.storage.request.callback.Callback;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.util2.ToastUtils;

/**
 * Result of the delayed image save started by SaveImageConsumer. A failure dismisses the
 * fragment's save dialog, shows a toast and reports. Success finishes the activity and posts a
 * photo event built from the consumer's fields.
 */
class SaveImageCallback implements Callback {
    /**
     * Gives access to the fragment, the flag and the code used for the success event.
     */
    final SaveImageConsumer consumer;

    SaveImageCallback(SaveImageConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailed(@NotNull Context context, @NotNull MediaResult mediaResult) {
        // A failure leaves the activity open and hides only the fragment's dialog.
        consumer.fragment.hideSaveLoading();
        ToastUtils.showText("保存失败");
        HashMap<String, Object> map = new HashMap<>();
        if (mediaResult != null) {
            map.put("exception", mediaResult.getMsg());
        }
        RingAnalyticsV2.getInstance().onEvent("pef","PbMediaImagePreviewEditFailed", map);
    }

    @Override
    public void onSuccess(@NotNull Context context, @NotNull MediaResult mediaResult) {
        StApp.getInstance().getCall().dismissLoading();
        if (consumer.fragment.getActivity() != null) {
            consumer.fragment.getActivity().finish();
        }
        // The event pairs the saved path with the fragment's current path, and passes
        // keepOriginal, sourceCode, the camera flag and sourceFrom along.
        SenseTimeEvent timeEvent = new SenseTimeEvent("photo", mediaResult.getPath(), consumer.fragment.getPath(), consumer.keepOriginal, consumer.sourceCode, consumer.fragment.isFromCameraOrCropped() || consumer.fragment.fromSoulCamera, consumer.fragment.sourceFrom);
        timeEvent.edit = consumer.fragment.isEdited();
        timeEvent.materialsInfos = consumer.fragment.materialsList;
        consumer.fragment.applyQuickInfoToEvent(timeEvent);
        EventBusHelper.post(timeEvent);
    }
}
