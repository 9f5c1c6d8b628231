package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.imlib.msg.ImMessage;
import web.UrlBuilder;

/**
 * Actions on a single chat message that several chat screens share: opening the picture or video
 * of a bubble in the media preview, and reporting a message.
 */
public final class ChatMessageActions {

    /** Source code of the complaint page for a report made from a private chat. */
    private static final String COMPLAINT_SOURCE = "707";

    /**
     * Set while the media preview opened from a chat is showing; the chat screen clears it when it
     * comes back, so one tap opens one preview.
     */
    public static boolean previewOpened;

    private ChatMessageActions() {
    }

    /**
     * Opens the picture (or video) at path of message in the media preview. messages is the
     * conversation shown around it; the preview is opened once until the chat screen resumes.
     */
    public static void previewChatMedia(View view, String path, ImMessage message, List<ImMessage> messages) {
        if (previewOpened || TextUtils.isEmpty(path) || message == null) {
            return;
        }
        previewOpened = true;
        SoulRouter.instance().build("/image/preview")
                .withString("KEY_URL", path)
                .withString("KEY_USER_ID", message.getFrom())
                .withString("KEY_SOURCE", "chat")
                .navigate();
    }

    /** Opens the complaint page for message msgId of the user userIdEcpt. */
    public static void reportChatMessage(String userIdEcpt, String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserIdEcpt", userIdEcpt == null ? "" : userIdEcpt);
        params.put("msgId", msgId == null ? "" : msgId);
        String url = UrlBuilder.buildUrl(Const.appBaseUrl + "webview/#/complaints?source=" + COMPLAINT_SOURCE, params);
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", url)
                .withBoolean("isShare", false)
                .navigate();
    }
}
