package cn.syvefen.android.square.comment.bean;

import android.text.TextUtils;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.square.post.bean.WornMedal;

/**
 * One comment (or reply) under a post, as the comment list shows it: author, text with its @ marks
 * and pictures, likes, the reply it answers, its sub-comments and the author's badges. Also used for
 * the barrage rows of a music post (barrageType).
 */
public class CommentInfo implements Serializable {

    public long id;
    /** Id the server gave to a comment that was sent from this device (null until then). */
    public Long commentId;
    public long ownerId;
    public long rootCommentId;
    /** Id of the comment this one answers; 0 for a top-level comment. */
    public long replyToId;
    public String replyToAuthorIdEcpt;
    public String replyToUserIdEcpt;
    public String replyToNickName;

    public String content;
    public List<AtInfo> atInfoModels;
    public List<CommentFile> fileModels;
    /** md5 of a local picture sent with the comment. */
    public String md5;
    /** "NORMAL" or "ANONYMOUS". */
    public String state;
    public long createTime;

    public String authorIdEcpt;
    public String authorNickName;
    public String authorAvatarName;
    public String authorAvatarColor;
    public String authorSchoolName;
    /** 1 for an official (anonymous-looking) author. */
    public int officialTag;
    public CommentAuthor commentAuthor;
    public ReplyUser beReplyUser;
    /** Guardian pendant shown on the avatar. */
    public String commodityUrl;

    public int likes;
    public boolean liked;
    /** The post's author liked this comment. */
    public boolean authorLiked;

    public boolean superVIP;
    public boolean showSuperVIP;
    public WornMedal superVIPMedal;
    public List<WornMedal> wornMedals;
    /** 1 and 2: the two kinds of special (highlighted) comment; anything else is plain. */
    public int tonalityType;
    /** 1 when the comment is pinned to the top. */
    public int topType;
    private boolean ssr;

    public int subCommentCount;
    public List<CommentInfo> subComments;

    /** Added on this device (not yet in a page from the server). */
    public boolean isAdd;
    public boolean isBarrage;
    public int barrageType;
    public boolean isDetailFirstComment;
    public boolean isDetailSubComment;
    /** Flash the row's background once (a comment just jumped to). */
    public boolean showBgAnimation;

    /** The like count as shown: empty when there are none. */
    public String getLikeNumbers() {
        return likes <= 0 ? "" : String.valueOf(likes);
    }

    public boolean hasSuperMedal() {
        return superVIPMedal != null && !TextUtils.isEmpty(superVIPMedal.getIconUrl());
    }

    public boolean isSsr() {
        return ssr;
    }

    public void setSsr(boolean ssr) {
        this.ssr = ssr;
    }

    /** How the comment's author stands to the post and to the current user. */
    public static class CommentAuthor implements Serializable {
        public boolean isPostAuthor;
        public boolean isCurrentUserFollow;
        public String ipLocation;
    }

    /** The user a reply answers. */
    public static class ReplyUser implements Serializable {
        public String userIdEcpt;
        public String nickName;
    }
}
