package cn.syvefen.android.component.chat.bean;

import android.text.TextUtils;

import java.io.Serializable;

import cn.syvefen.imlib.msg.ImMessage;
import formatter.GroupMessageFormatter;

/**
 * What the input bar replies to. A bubble reply quotes the bubble's text under its owner's
 * signature with the mood image (ext) after it; a normal reply quotes a chat message.
 */
public class ReplyContent implements Serializable {
    /** Stands where the mood image goes in getShowContent: right after "signature：". */
    private static final String IMAGE_SLOT = "\uFFFC";

    private final ReplayType fromType;
    private final String content;
    private final String ext;
    private final String originSignature;
    private final String fullContent;
    private final ImMessage imMsg;
    public boolean meta;

    public ReplyContent(ReplayType fromType, String content, String ext, String originSignature, String fullContent) {
        this(fromType, content, ext, originSignature, fullContent, null);
    }

    public ReplyContent(ReplayType fromType, String content, String ext, String originSignature, String fullContent, ImMessage imMsg) {
        this.fromType = fromType;
        this.content = content;
        this.ext = ext;
        this.originSignature = originSignature;
        this.fullContent = fullContent;
        this.imMsg = imMsg;
    }

    public ReplayType getFromType() {
        return fromType;
    }

    public String getContent() {
        return content;
    }

    public String getFullContent() {
        return fullContent;
    }

    public String getExt() {
        return ext;
    }

    public String getOriginSignature() {
        return originSignature;
    }

    public ImMessage getImMsg() {
        return imMsg;
    }

    public boolean isMeta() {
        return meta;
    }

    public String getShowSignature() {
        return originSignature == null ? "" : originSignature;
    }

    /** "signature：" then one character for the mood image, then the quoted text. */
    public String getShowContent() {
        return getShowSignature() + "：" + IMAGE_SLOT + (TextUtils.isEmpty(content) ? (fullContent == null ? "" : fullContent) : content);
    }

    /** For a NORMAL reply: "nickname：digest" of the quoted message, or "" without one. */
    public String getImReplyContent() {
        if (imMsg == null) {
            return "";
        }
        Object name = imMsg.getChatMessage() == null ? null : imMsg.getChatMessage().getExt("userNickName");
        String digest = GroupMessageFormatter.format(imMsg);
        return name == null ? digest : name + "：" + digest;
    }
}
