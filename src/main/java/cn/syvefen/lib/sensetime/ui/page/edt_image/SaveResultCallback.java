/*
 * Receives the outcome of the PNG save started by SaveImageConsumer. On failure it clears the
 * fragment's loading state, shows a failure toast and reports the media error to analytics. On
 * success it dismisses the loading dialog, finishes the host activity and posts a SenseTimeEvent
 * describing the saved photo.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.storage.request.callback.Callback;

import java.util.HashMap;

import app.media.MediaResult;

import app.eventbus.EventBusHelper;

import org.jetbrains.annotations.NotNull;

import app.util2.ToastUtils;

class SaveResultCallback implements Callback {
    final SaveImageConsumer consumer;

    SaveResultCallback(SaveImageConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailed(@NotNull Context context, @NotNull MediaResult mediaResult) {
        // exportMedia showed the fragment's own loading dialog.
        consumer.fragment.hideLoadingState();
        ToastUtils.showText("保存失败");
        HashMap<String,Object> map = new HashMap<>();
        // The error message is added only when a result object exists; otherwise the event carries
        // an empty map.
        if (mediaResult != null){
            map.put("exception",mediaResult.getMsg());
        }
        RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImagePreviewEditFailed",map);
    }

    @Override
    public void onSuccess(@NotNull Context context, @NotNull MediaResult mediaResult) {
        StApp.getInstance().getCall().dismissLoading();
        // The activity is finished before the event is built; the fragment object is still read
        // afterwards for its path, edit state and materials.
        if (consumer.fragment.getActivity() != null) {
            consumer.fragment.getActivity().finish();
        }
        SenseTimeEvent event = new SenseTimeEvent("photo", mediaResult.getPath(), consumer.fragment.getPath(), consumer.flag,
                consumer.index, consumer.fragment.fromCamera, consumer.fragment.sourceFrom);
        event.edit = consumer.fragment.hasEdits2();
        event.materialsInfos = consumer.fragment.materialsInfos;
        consumer.fragment.fillQuickApply(event);
        EventBusHelper.post(event);

    }
}
