package cn.syvefen.android.component.chat.service;

import android.view.View;

import java.util.List;

import app.groupchat.message.GroupChatMessageUtilsKt;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * The media preview for other components: each call opens the chat's picture preview
 * (/image/preview) on the given picture. The history form hands its list to the preview, which
 * pages through it, as the chat's media history does.
 */
public class PreViewServiceImpl implements IPreViewService {

    @Override
    public void preView(List<ImMessage> imMessages, View view, String alias, ImMessage message) {
        open(GroupChatMessageUtilsKt.getMediaLocalOrUrl(message), message == null ? null : message.getFrom(), alias);
    }

    /** The callers (the mini program's previewImage) pass the current url first and the user second. */
    @Override
    public void preViewHistory(String alias, String avatarName, String signature, List<PreviewMedia> imMessages) {
        FileSizeUtils.previewMediaList = imMessages;
        open(alias, avatarName, "history");
    }

    /** The callers (the group chat's picture and expression rows) pass the picture's url second and the chat kind third. */
    @Override
    public void preViewSingle(View view, String avatarName, String signature, List<PreviewMedia> imMessages, ImMessage message) {
        open(avatarName, message == null ? null : message.getFrom(), signature);
    }

    private void open(String url, String userId, String source) {
        SoulRouter.instance().build("/image/preview").withString("KEY_URL", url)
                .withString("KEY_USER_ID", userId)
                .withString("KEY_SOURCE", source).navigate();
    }
}
