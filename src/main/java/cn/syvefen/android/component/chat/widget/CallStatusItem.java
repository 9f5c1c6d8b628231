/*
 * Renders call-record chat rows in both directions. bindReceiveText and bindSendText each pick an
 * icon from the CallMsg type field: 0 gives a voice icon, and any other value gives a video icon.
 * Both pass the icon to bindCallText, which sizes it, places it to the left of the text, picks a
 * label from callType and styles the bubble. The icon size is worked out on the first bind and
 * cached. The night-mode flag is read once in the constructor, so a preference change after that
 * is not seen by an existing binder.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.ChatBubbleUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;

import java.util.List;
import java.util.Locale;

import app.util2.SharedPrefs;

public class CallStatusItem extends BaseTextBinder {
    /**
     * Icon edge in pixels. Zero means not yet computed, and the first bind sets it from 20dp.
     */
    private int cachedIconSize;
    private boolean nightMode;

    public CallStatusItem(@AbsChatDualItem.Constraint int type, ImUserBean currentUser, AbsChatDualItem.OnRowChatItemClickListener rowChatItemClickListener) {
        super(type, currentUser, rowChatItemClickListener);
        this.nightMode = SharedPrefs.getBooleanById(cn.syvefen.android.square.R.string.sp_night_mode);
    }

    private void bindCallText(Drawable drawVoiceCall, AbsChatDualItem.ViewHolder holder, ImMessage message) {
        // The conversion needs this.context, so it runs on the first bind and the result is reused
        // by every later bind of this binder.
        if (this.cachedIconSize == 0) {
            this.cachedIconSize = DpUtils.dip2px(this.context, 20.0f);
        }
        // setCompoundDrawables uses the drawable's bounds as they are, and a drawable with empty
        // bounds draws nothing, so the bounds must be set first. A null icon simply clears the
        // left drawable.
        if (drawVoiceCall != null) {
            drawVoiceCall.setBounds(0, 0, this.cachedIconSize, this.cachedIconSize);
        }
        TextView textView = (TextView) holder.obtainView(R.id.content_text);
        textView.setCompoundDrawables(drawVoiceCall, null, null, null);
        textView.setCompoundDrawablePadding(DpUtils.dp2px(8.0f));
        CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
        // A callType outside 1 to 5 matches no case, so the text is left as it was; on a recycled
        // view that is the previous row's label.
        switch (callMsg.callType) {
            case 1:
                // Case 1 is the only case whose label depends on the binder's viewType; viewType 0
                // gets the same fixed label as case 5.
                if (this.viewType == 0) {
                    textView.setText("\u5df2\u53d6\u6d88");
                } else {
                    textView.setText("\u5bf9\u65b9\u672a\u5e94\u7b54");
                }
                break;
            case 2:
                textView.setText("\u5df2\u62d2\u7edd");
                break;
            case 3:
                // The duration string from voiceChatMsg.content is inserted into the template
                // as-is, using the default locale.
                textView.setText(String.format(Locale.getDefault(), "\u901a\u8bdd\u65f6\u957f %s", callMsg.voiceChatMsg.content));
                break;
            case 4:
                // Case 4 picks one of two labels from the boolean transport ext "notCloseFriend".
                if (message.getChatMessage().getBooleanTransExt("notCloseFriend")) {
                    textView.setText("\u672a\u63a5\u901a");
                } else {
                    textView.setText("\u5bf9\u65b9\u5fd9");
                }
                break;
            case 5:
                textView.setText("\u5df2\u53d6\u6d88");
                break;
        }
        // The bubble style comes from the "bubble" string ext. The third argument is true for
        // every message status except 2, and the cached night-mode flag is passed as the fourth.
        ChatBubbleUtils.setBubbleBackground(holder.container.findViewById(R.id.content_text_container), message.getChatMessage().getStringTransExt("bubble"), message.getMsgStatus() != 2, this.nightMode);
    }

    @Override
    protected void bindReceiveText(AbsChatDualItem.ReceiveViewHolder holder, TextView tvMessage, ImMessage message, int position, @NonNull List<Object> payloads) {
        Drawable imgGotCall;
        if (((CallMsg) message.getChatMessage().getMsgContent()).type == 0) {
            imgGotCall = ContextCompat.getDrawable(this.context, R.drawable.icon_tab_voicecall);
        } else {
            imgGotCall = ContextCompat.getDrawable(this.context, R.drawable.c_ct_icon_toolbar_video);
        }
        bindCallText(imgGotCall, holder, message);
    }

    @Override
    protected void bindSendText(AbsChatDualItem.SendViewHolder holder, TextView tvMessage, ImMessage message, int position, List<Object> payloads) {
        Drawable imgSentCall;
        // Sent rows use separate voice and video icons, chosen by the same type test as received
        // rows.
        if (((CallMsg) message.getChatMessage().getMsgContent()).type == 0) {
            imgSentCall = ContextCompat.getDrawable(this.context, R.drawable.c_ct_icon_send_voice);
        } else {
            imgSentCall = ContextCompat.getDrawable(this.context, R.drawable.c_ct_icon_send_video);
        }
        bindCallText(imgSentCall, holder, message);
    }
}
