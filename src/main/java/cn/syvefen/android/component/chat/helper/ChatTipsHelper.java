/*
 * Decides whether an incoming message should play the concern alert sound for its sender.
 */
package cn.syvefen.android.component.chat.helper;

import android.text.TextUtils;

import app.profile.UserSession;
import app.sound.NoticeSoundPlayer;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.imlib.msg.ImMessage;

public class ChatTipsHelper {
    // 是否有标志属性
    public static boolean isChatTipsGuide(ImMessage imMessage) {
        // imMessage must not be null, because only its chat message is null-checked. A guide is a
        // type 19 message whose "type" trans ext is "chatTipsGuide".
        return null != imMessage.getChatMessage()
                && imMessage.getChatMessage().getMsgType() == 19
                && "chatTipsGuide".equals(imMessage.getChatMessage().getStringTransExt("type"));
    }

    public static void showConcernAlert(ImMessage imMessage, String ownerIdx) {
        if (TextUtils.isEmpty(ownerIdx)) {
            return;
        }

        if (isChatTipsGuide(imMessage)) {
            return;
        }

        // The sound is picked by the encrypted user id. It plays only when isSelfConcerned returns
        // false for the raw id.
        if (!ConcernAlertUtils.isSelfConcerned(ownerIdx)) {
            String global = UserSession.encryptUserIdValue(ownerIdx);
            NoticeSoundPlayer.getInstance().playSound(ConcernAlertUtils.getMusicIndexForUser(global));
        }
    }
}
