package cn.syvefen.android.square.bean.audio;

import java.io.Serializable;

import cn.syvefen.android.lib.common.log.Media;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

/**
 * An audio post of the audio lists (liked, by style, by author): the post and its audio, the
 * author, the style or label it was filed under, and the list's state of it (playing, exposed).
 */
public class NewAudioPost implements Serializable {

    /** A label an audio is filed under (shown as "more: label"). */
    public static class Label implements Serializable {
        private Long labelId;
        private String labelName;

        public Long getLabelId() { return labelId; }
        public void setLabelId(Long labelId) { this.labelId = labelId; }
        public String getLabelName() { return labelName; }
        public void setLabelName(String labelName) { this.labelName = labelName; }
    }

    public long postId;
    public Media type;
    public String url;
    public String postContent;
    public long createTime;
    /** Length of the audio in seconds. */
    public int fileDuration;
    public String audioName;
    public boolean audioNameExist;
    public String authorIdEcpt;
    public String authorName;
    public String avatarName;
    public String avatarColor;
    public boolean followed;
    public boolean liked;
    public long styleId;
    public String styleName;
    public Label label;
    public SongInfoModel songInfoModel;
    /** Extra data of the recommendation that delivered the post, sent back with reports. */
    public String algExt;

    /** Set while the post's audio plays in the list. */
    public transient boolean isPlaying;
    /** Set once the post was reported as shown. */
    public transient boolean expose;

    public boolean hasLabel() {
        return label != null && label.getLabelId() != null;
    }

    public boolean hasStyle() {
        return styleId > 0;
    }

    public String labelName() {
        return label == null ? null : label.getLabelName();
    }

    /** True when the post is shown under its label (it has one with a name). */
    public boolean showLabel() {
        return hasLabel() && labelName() != null && !labelName().isEmpty();
    }
}
