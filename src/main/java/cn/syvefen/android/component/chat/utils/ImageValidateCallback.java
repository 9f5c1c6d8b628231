/*
 * Receives the server pre-check result for one image batch and either completes the send through
 * the sender or fails it.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.component.chat.bean.PreCheckData;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;

import app.im3.MsgTypeNames;

class ImageValidateCallback extends SimpleHttpCallback<PreCheckData> {
     final ImageReadyTarget target;

    ImageValidateCallback(ImageReadyTarget target) {
        super();
        this.target = target;
    }

    @Override
    public void onError(int code, String error) {
        // A request error shows the server's message and fails the send.
        MsgTypeNames.logDebug("asyncValidateImage 异步发图：发给" + target.sender.message.to + " 图片张数：" + target.validated.size() + " 接口请求失败");
        ToastPresenter.showString(error);
        target.sender.onSendFailedAsync();
    }

    @Override
    public void onNext(PreCheckData preCheckData) {
        // PreCheckHandler decides: on true the validated entries become ImgMsg items and go to
        // dispatchValidated, otherwise the message fails.
        if (PreCheckHandler.handlePreCheck(preCheckData)) {
            MsgTypeNames.logDebug("asyncValidateImage 异步发图：发给" + target.sender.message.to + " 图片张数：" + target.validated.size() + " 接口请求成功");
            ArrayList imgMsgList = new ArrayList();
            target.sender.fillImageInfo(imgMsgList, target.validated);
            target.sender.dispatchValidated(imgMsgList);
        } else {
            target.sender.onSendFailedAsync();
        }
    }
}
