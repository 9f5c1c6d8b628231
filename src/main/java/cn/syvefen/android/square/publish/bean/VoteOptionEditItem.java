/*
 * Holds one vote option in editable form: its type, text content, an attachment and the original
 * image path. It is passed as a Parcelable and is converted to and from VoteOptionShowItem by
 * AddPostVoteInfoBody and PostVoteInfo.
 */
package cn.syvefen.android.square.publish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

public class VoteOptionEditItem extends BaseApiBean implements Parcelable {
    private String content;
    private int type;
    private Attachment attachment;
    private String originImagePath;    // 原始图片路径

    /**
     * Rebuilds through the private Parcel constructor; subclasses inherit this CREATOR, so
     * anything read with it comes back as this exact class.
     */
    public static final Creator<VoteOptionEditItem> CREATOR = new Creator<VoteOptionEditItem>() {
        @Override
        public VoteOptionEditItem createFromParcel(Parcel source) {
            return new VoteOptionEditItem(source);
        }

        @Override
        public VoteOptionEditItem[] newArray(int size) {
            return new VoteOptionEditItem[size];
        }
    };

    public Attachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public int getType() {
        return type;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor; the attachment goes through Java
        // serialization, so Attachment must be Serializable for this to work.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeSerializable(this.attachment);
        dest.writeString(this.originImagePath);
    }

    /**
     * The convert methods create items with this constructor and then fill them through setters.
     */
    public VoteOptionEditItem() {
    }

    private VoteOptionEditItem(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.attachment = (Attachment) in.readSerializable();
        this.originImagePath = in.readString();
    }
}
