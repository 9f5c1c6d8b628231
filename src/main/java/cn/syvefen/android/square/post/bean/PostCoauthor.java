/*
 * Serializable view of an audio post with its coauthoring details, with two converters.
 * getCoauthor copies the coauthor fields into a new Coauthor. toPost builds a Post with one AUDIO
 * attachment made from duration and url. The converters copy different subsets of fields, and
 * fields a converter does not set keep the target's defaults.
 */
package cn.syvefen.android.square.post.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.lib_input.bean.Coauthor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostCoauthor implements Serializable {
    public long postId;
    public String title;
    public long duration;
    public String composer;
    public int style;
    public int instrument;
    public String url;

    public int coauthorType;    // 类型，1 表示等待创作

    public long parentPostId;  //父postId
    public String parentAuthorIdEcpt;  //父作者加密Id
    public String authorIdEcpt;
    public boolean postLiked;
    public boolean postFollowed;
    public String signature;

    public String avatarName;
    public String avatarColor;

    public int coauthorCount;

    public int type;
    public int priv;

    public int officialTag;

    public List<Tag> tags;


    public Coauthor getCoauthor() {
        Coauthor cp = new Coauthor();
        // Coauthor.type takes coauthorType, not this class's own type field.
        cp.type = coauthorType;
        cp.authorIdEcpt = authorIdEcpt;
        cp.postId = postId;
        cp.title = title;
        cp.composer = composer;
        cp.style = style;
        cp.instrument = instrument;
        cp.coauthorCount = coauthorCount;
        cp.parentAuthorIdEcpt = parentAuthorIdEcpt;
        cp.parentPostId = parentPostId;
        cp.priv = priv;
        cp.officialTag = officialTag;
        return cp;
    }

    public boolean isWaitMake() {
        return coauthorType == 1;
    }

    public Post toPost() {
        Post post = new Post();
        post.id = postId;
        post.liked = postLiked;
        post.authorIdEcpt = authorIdEcpt;
        post.avatarName = avatarName;
        post.avatarColor = avatarColor;

        Attachment attachment = new Attachment();
        attachment.type = Media.AUDIO;
        // Narrowing keeps only the low 32 bits, so durations above Integer.MAX_VALUE wrap.
        attachment.fileDuration = (int) duration;
        attachment.fileUrl = url;
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        post.attachments = attachments;
        post.officialTag = officialTag;
        // Requires tags to be null or an ArrayList; any other List type throws ClassCastException
        // here. The Post gets the same list object.
        post.tags = (ArrayList<Tag>) tags;
        return post;
    }
}
