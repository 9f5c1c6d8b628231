package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

/**
 * One notice of the notice list (a like, comment, gift, reminder ...), as the server sends it and as the
 * notice table stores it. {@code extJson} is the raw extension text; {@code noticeExtJson} its parsed form.
 */
public class Notice implements Serializable {

    public long id;
    public NoticeType type;
    public String title;
    public String content;
    public String push;
    public Attachment attachmentsModel;
    public long targetId;
    public String targetIdEcpt;
    public long targetPostId;
    public long targetCommentId;
    public long subTargetId;
    public long targetComplaintId;
    public String actorIdEcpt;
    public String targetUserIdEcpt;
    public String targetUserAvatarName;
    public String targetUserAvatarColor;
    public String targetUserAvatarName1;
    public String targetUserAvatarColor1;
    public boolean read;
    public long createTime;
    public boolean deleted;
    public int officialTag;
    public int likeNum;
    public String prefix;
    public String desUserIdEcpt;
    public String postContent;
    public Integer receiverId;
    public int voteNum;
    public int giftNum;
    public int wipeDustNum;
    public int songId;
    public boolean thank;
    public String tab;
    public String extJson;
    public String defendUrl;
    public int tabIndex;
    public String targetDefendUrl;
    public int foldNum;
    public int likeType;
    public long actorId;
    public int neverNotice;
    public int noticeLocation;

    public transient NoticeExtJson noticeExtJson;

    /**
     * The key its folded group is kept under (see notice.db.FoldNoticeHandler): the bubble for a
     * bubble-pricked notice, else the target (the liked tag intro).
     */
    public long getNoticeFoldId() {
        return type == NoticeType.PRICK_BUBBLING_PUSH ? subTargetId : targetId;
    }
    public transient NoticeExtJson extJsonObj;
}
