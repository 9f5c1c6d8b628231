/*
 * Chat conversation helpers: one refreshes a single user's conversation and its entry in the
 * conversation list, and the other tells pat messages apart from all other messages.
 */
package cn.syvefen.android.component.chat.helper;

import android.content.Context;
import android.text.TextUtils;

import app.profile.UserSession;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.cynevel.android.component.SoulRouter;

import java.util.Collections;

public class ChatConversationUtils {

    public static void updateConversation(Context context, String ownerId) {
        // An empty or null ownerId, or a null context, does nothing.
        if (TextUtils.isEmpty(ownerId) || context == null) {
            return;
        }
        // The user service's list update receives this encrypted id, not the raw ownerId.
        String global = UserSession.encryptUserIdValue(ownerId);
        // Nothing is loaded or refreshed unless mask chat is supported for this context.
        if (MaskChatUtils.isMaskSupported(context)) {
            IMManager.getInstance().getChatManager().loadOrGetConversation(ownerId, 0);
            IUserComponentService userComponentService = SoulRouter.getInstance().getService(IUserComponentService.class);
            if (userComponentService != null) {
                userComponentService.updateConversationList(Collections.singletonList(global),
                        false, true);
            }
        }
    }

    public static boolean isNotPatMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return false;
        }
        // Non-JSON content always counts as not a pat. JSON content counts as not a pat unless its
        // messageType is "pat_it". A null message returns false.
        return !(chatMessage.getMsgContent() instanceof JsonMsg) ||
                !"pat_it".equals(((JsonMsg) chatMessage.getMsgContent()).messageType);
    }
}
