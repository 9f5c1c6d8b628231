/*
 * Handles the upload result for the watermarked image and finishes the flow on the fragment held
 * by the UploadCallbackAction. Both outcomes dismiss the fragment's save dialog; an error also
 * toasts the message. On success for a chat-photo source, it posts a SenseTimeEvent and finishes
 * the activity with result 2002. For other sources, the page fades out when neither saving nor an
 * event is requested; otherwise it posts an ExpressionSavedEvent.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.ExpressionSavedEvent;
import cn.syvefen.lib.sensetime.utils.CallBack;
import app.eventbus.EventBusHelper;
import app.util2.ToastUtils;

class UploadCallback implements CallBack {
    final UploadCallbackAction action;
    final String url;

    UploadCallback(UploadCallbackAction uploadCallbackAction, String urlLocal) {
        this.action = uploadCallbackAction;
        this.url = urlLocal;
    }

    @Override
    public void onError(String s, Throwable throwable) {
        action.fragment.saveDialog.dismiss();
        ToastUtils.showText(s);
    }

    @Override
    public void onSuccess() {
        action.fragment.saveDialog.dismiss();
        ToastUtils.showText(action.fragment.getString(R.string.square_store_alert));
        if ("CHAT_PHOTO".equals(action.fragment.source)) {
            // This event carries action.path, the image before watermarking, while
            // ExpressionSavedEvent below carries url, the watermark step's result.
            EventBusHelper.post(new SenseTimeEvent("photo", action.path, false, 0L, 102, "", true, action.fragment.expressionId, "", 0));
            if (action.fragment.getActivity() != null) {
                action.fragment.getActivity().setResult(2002);
                action.fragment.getActivity().finish();
            }
            return;
        }

        if (!action.saveToAlbum && !action.needEvent) {
            if (action.fragment.getActivity() != null) {
                action.fragment.fadeOutAndExit();
            }
        } else {
            EventBusHelper.post(new ExpressionSavedEvent(url, true, action.fragment.fromVote, action.fragment.stickerParams));
        }
    }
}
