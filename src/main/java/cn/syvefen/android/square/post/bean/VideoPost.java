/*
 * Serializable video post with helpers that format counts for display and a converter to the
 * general Post type. The count helpers return an empty string for zero or negative counts, the
 * exact number up to 999, and the server-provided text above 999. For placeholder sessions, likes
 * and shares come only from the text fields.
 */
package cn.syvefen.android.square.post.bean;

import app.profile.UserSession;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import java.io.Serializable;
import java.util.List;

public class VideoPost implements Serializable {
    public long id;
    public String fileSource;
    public long createTime;
    public String authorIdEcpt;
    public String alias;
    public String signature;
    public String avatarName;
    public String avatarColor;
    public String fileUrl;
    public String content;
    public long likes;
    public long comments;
    public long shares;
    public long follows;
    public boolean liked;
    public boolean collected;
    public boolean followed;
    public String likeNum;
    public String commentNum;
    public String shareNum;
    public String followNum;
    public boolean soulmate;          // 是否匹配
    public boolean relay;             // 是否可以接力
    public boolean download;
    public List<String> commentContent;
    public int officialTag;
    public Integer chatOpt = 1;   //聊天权限

    public String getCommonNumbers() {
        // Example: 1500 returns commentNum, 42 returns "42", and 0 returns "". Unlike the like and
        // share helpers, there is no placeholder-session branch.
        if (comments > 999) {
            return commentNum;
        }
        if (comments <= 0) {
            return "";
        } else {
            return String.valueOf(comments);
        }
    }

    public String getLikeNumbers() {
        if (UserSession.isPlaceholder()) {
            // Placeholder sessions ignore likes and return likeNum unless it is "0"; a null
            // likeNum is returned as null.
            return !"0".equals(likeNum) ? likeNum : "";
        } else {
            if (likes > 999) {
                return likeNum;
            }
            if (likes <= 0) {
                return "";
            } else {
                return String.valueOf(likes);
            }
        }

    }

    public String getShareNumbers() {
        if (UserSession.isPlaceholder()) {
            return !"0".equals(shareNum) ? shareNum : "";
        } else {
            if (shares > 999) {
                return shareNum;
            }
            if (shares <= 0) {
                return "";
            } else {
                return String.valueOf(shares);
            }
        }
    }

    public String getVideoPreview() {
        // Asks CDNSwitchUtils for the frame of fileUrl at offset 0.
        return CDNSwitchUtils.getVideoFrameUrl(fileUrl, 0);
    }

    public Post toPost() {
        // Copies only id, flags, creation time, author id, comment count, content and chatOpt, and
        // always sets type to Media.VIDEO. Likes, shares, fileUrl and the avatar fields are not
        // carried over.
        Post post = new Post();
        post.id = this.id;
        post.collected = this.collected;
        post.liked = this.liked;
        post.createTime = this.createTime;
        post.authorIdEcpt = this.authorIdEcpt;
        post.comments = this.comments;
        post.content = this.content;
        post.chatOpt = chatOpt;
        post.type = Media.VIDEO;
        return post;
    }

}
