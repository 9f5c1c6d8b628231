package cn.syvefen.android.square.bean;

import java.io.Serializable;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

/**
 * A music post of the music list (original music, next music).
 */
public class MusicPost implements Serializable {
    public long postId;
    public Media type;
    public String url;
    public int fileDuration;
    public String authorIdEcpt;
    /** The author's plain user id (the music post made from a chat message). */
    public String audthorId;
    public String avatarName;
    public String avatarColor;
    public boolean liked;
    /** 1 for posts of the official account. */
    public int officialTag;
    public SongInfoModel songInfoModel;
    public String algExt;

    /** The same post as an audio post of the audio lists. */
    public NewAudioPost toAudioPost() {
        NewAudioPost post = new NewAudioPost();
        post.postId = postId;
        post.type = type;
        post.url = url;
        post.fileDuration = fileDuration;
        post.authorIdEcpt = authorIdEcpt;
        post.avatarName = avatarName;
        post.avatarColor = avatarColor;
        post.liked = liked;
        post.songInfoModel = songInfoModel;
        post.algExt = algExt;
        return post;
    }
}
