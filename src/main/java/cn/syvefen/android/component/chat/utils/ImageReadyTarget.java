/*
 * Glide target for one uploaded image URL; ChatImageSender.sendPendingImages creates one per URL,
 * all sharing one validated list. Each successful load appends a ValidateMsgBean, and the load
 * that fills the list to uploadedUrls.size() checks the sender, adds a countdown time when needed,
 * and sends the first entry to the server check with an ImageValidateCallback. Any failed load
 * fails the whole message.
 */
package cn.syvefen.android.component.chat.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.im3.MsgTypeNames;
import app.profile.UserSession;

import cn.syvefen.android.component.chat.api.ChatRequestHelper;
import cn.syvefen.android.component.chat.bean.ValidateMsgBean;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import app.util2.GsonUtils2;

class ImageReadyTarget extends SimpleTarget<Bitmap> {
     final ChatImageSender sender;
     /**
      * Shared by every target of one batch; its size decides which load goes on to the server
      * check.
      */
     final ArrayList validated;
     final String url;

    ImageReadyTarget(ChatImageSender sender, ArrayList validated, String url) {
        super();
        this.sender = sender;
        this.validated = validated;
        this.url = url;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        MsgTypeNames.logDebug("asyncValidateImage 异步发图：发给" + (this.sender.message != null ? this.sender.message.to : "空用户") + " 图片张数：" + this.sender.uploadedUrls.size() + " 图片加载失败");
        this.sender.onSendFailedAsync();
        ToastPresenter.showString("发送失败");
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // 获取图片宽高并创建消息体
        final ChatMessage chatMsg;
        // With no message nothing is added, so the batch can never reach the check.
        if (this.sender.message == null) {
            MsgTypeNames.logDebug("异步发图：asyncSendImageMsg blocked: tempMsg == null");
        } else {
            this.validated.add(new ValidateMsgBean(
                    this.sender.message.msgId,
                    this.url,
                    resource.getHeight() + "",
                    resource.getWidth() + "",
                    ""));    // 初始扩展信息为空

            // 检查是否所有图片都加载完成
            if (this.validated.size() < this.sender.uploadedUrls.size()) {
                // Earlier loads stop here: with two URLs, the first load leaves the size at 1 and
                // only the second, at 2, continues.
                MsgTypeNames.logDebug("异步发图：asyncSendImageMsg blocked: tempMsg == null");
            } else {
                // 验证发送者权限
                if (!this.sender.message.from.equals(UserSession.getCurrentUserId())) {
                    // A message whose sender isn't the current user stops here with a failure
                    // callback.
                    MsgTypeNames.logDebug("异步发图：asyncSendImageMsg blocked: 发送者不是当前用户，消息发送方：" + this.sender.message.from + " 当前登录用户：" + UserSession.getCurrentUserId());
                    this.sender.onSendFailedAsync();
                } else {
                    // 附加聊天限时的倒计时时间
                    Conversation conversation = IMManager.getInstance().getChatManager()
                            .getConversationByTo(this.sender.message.to);

                    // The countdown is attached only when the conversation exists, its roundCount
                    // is zero or less and chat_limit_time is positive; the value is that same
                    // chat_limit_time.
                    if (conversation != null && conversation.getExtInt("roundCount") <= 0
                            && conversation.getExtLong("chat_limit_time") > 0L) {
                        this.sender.message.getChatMessage().putTransExt("countDownTime",
                                conversation.getExtLong("chat_limit_time"));
                    }

                    // 序列化扩展信息
                    String extString = "";
                    chatMsg = this.sender.message.getChatMessage();
                    // Extras are serialized only when the map is non-empty; otherwise an empty
                    // string is sent.
                    if (chatMsg != null && !chatMsg.extMap.isEmpty()) {
                        extString = GsonUtils2.toJson(chatMsg.extMap);
                    }

                    // 发送预校验请求
                    MsgTypeNames.logDebug("asyncValidateImage 异步发图：发给" + this.sender.message.to + " 图片张数：" + this.validated.size() + " 开始请求接口");

                    // Only the first validated entry goes to the server check, with the recipient
                    // id encrypted.
                    String encryptedUserId = UserSession.encryptUserIdValue(this.sender.message.to);
                    String safeExtString = extString;

                    // 调用预校验API
                    ChatRequestHelper.sendValidateMsg(
                            encryptedUserId,
                            (ValidateMsgBean) this.validated.get(0),
                            safeExtString,
                            1,
                            new ImageValidateCallback(this)
                    );
                }
            }
        }
    }
}
