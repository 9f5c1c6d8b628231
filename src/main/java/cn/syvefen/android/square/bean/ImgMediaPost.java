/*
 * Holds one post as a flat serializable record of counters, author display data and media files,
 * and toPost copies it into a Post. toPost maps postId to id, fileType to type and fileUrlList to
 * attachments, and copies the other carried fields under the same names.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单组图片
 */
public class ImgMediaPost implements Serializable {

    public long postId;
    public Media fileType;
    public ArrayList<Attachment> fileUrlList;
    public String authorId;
    public String authorIdEcpt;    // 帖子发布者Id
    public boolean relay;
    public String content;            // 帖子内容
    public boolean download;
    public boolean followed;
    public boolean collected;
    public boolean liked;
    public long createTime;
    public long comments;            // 评论数量
    public long follows;
    public long likes;
    public long shares;
    public String likeNum;            //赞数量
    public String commentNum;    //评论数
    public String shareNum;            //分享数
    public String followNum;        // 关注数量
    public String alias;            // 别名
    public String signature;        // 昵称
    public boolean soulmate;            // 是否是灵魂伴侣
    public String avatarName;        // 头像
    public String avatarColor;        // 头像背景色
    public ArrayList<String> commentContent;
    public int officialTag;
    public Integer chatOpt = 1;//聊天开关

    public ImgMediaPost() {
    }

    /**
     * Builds a new Post on each call. fileUrlList and commentContent are handed over as the same
     * list references, so changing them through the Post also changes them here. authorId, relay,
     * soulmate, alias and the string counts likeNum, commentNum, shareNum and followNum are not
     * copied.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = postId;
        post.authorIdEcpt = authorIdEcpt;
        post.content = content;
        post.createTime = createTime;
        post.download = download;
        post.followed = followed;
        post.collected = collected;
        post.liked = liked;
        post.type = fileType;
        post.attachments = fileUrlList;
        post.comments = comments;
        post.follows = follows;
        post.likes = likes;
        post.shares = shares;
        post.signature = signature;
        post.avatarName = avatarName;
        post.avatarColor = avatarColor;
        post.commentContent = commentContent;
        post.officialTag = officialTag;
        post.chatOpt = chatOpt;
        return post;
    }
}
