/*
 * Gathers in public fields everything one share may need, such as a post, a user, media, a tag or
 * a link. The SHARE_TYPE and LINK_TYPE constants name the values for shareType and linkType, and
 * linkType defaults to LINK_TYPE_COMMON. Instances travel between Android components as a
 * Parcelable: writeToParcel writes a fixed sequence of fields, and the Parcel constructor reads
 * them back in exactly that order. CREATOR lets the framework rebuild instances from a parcel, and
 * toString prints many fields in one line.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.square.post.bean.Post;

import java.util.Random;

/**
 * 分享包含 1、人 2、帖子 3、图片，以及postId
 */
public class ChatShareInfo implements Parcelable {

    /**
     * 通用链接
     */
    public static final int LINK_TYPE_COMMON = 0;
    /**
     * 元神卡牌
     */
    public static final int LINK_TYPE_GAME = 1;

    public int shareType;
    public MediaType type;//图片、音频、视频

    public String userAvatarColor;
    public String userAvatarName;
    public String content;
    public String url;
    public int postId;
    public int songId;
    public String userSignature;

    public String shareImgUrl;
    public String shareUrl;

    public String songMid;

    public String userIdEcpt;

    public int postCount;//分享用户发帖数量
    public int userDayTime;//分享用户的天数
    public String thumbUrl; // 图片地址
    public String linkUrl; // 跳转地址
    public String title; // 标题
    public String desc; // 简介
    public int linkType = LINK_TYPE_COMMON; // 0：通用链接；1：元神卡牌
    public String tagId; // 标签id
    public String tagName; // 标签名称
    public int officialTag; // 官方标识

    public String shareTitle;
    public String shareContent;

    public boolean isFlash;
    public String aiUserIdJson;

    public static final int SHARE_TYPE_POST = 0;
    public static final int SHARE_TYPE_USER = 1;
    public static final int SHARE_TYPE_MEDIA = 2;
    public static final int SHARE_TYPE_TAG = 3;
    public static final int SHARE_TYPE_INVITE_GIFT = 4;
    public static final int SHARE_WEB_LINK_RECONGINZE = 5;//识别链接分享
    public static final int SHARE_TYPE_TOPIC = 6;
    public static final int SUB_TYPE_COMMON_VIEW = 1;

    /**
     * The empty constructor leaves every field at its default, with linkType at LINK_TYPE_COMMON
     * and a fresh Random.
     */
    public ChatShareInfo() {
    }

    /**
     * Written and read as a Serializable inside the parcel, so Post has to stay serializable.
     */
    public Post post;
    public String shareContentWeibo;

    public static final String APP = "APP";
    public static final String IMAGE = "IMAGE_LOCAL";
    public static final String AUDIO = "AUDIO";
    public static final String VIDEO = "VIDEO";
    public static final String BNS_TYPE_SECRECT_CIRCLE = "SecretFriendsCircle";

    public String icon;
    public String subTitle;
    public String businessType;
    public String shareOutContent;
    public int beViewCnt;
    public int beChatUserCnt;
    public String userInfoType;
    public static final String USERTYPE_ANOTHER_WORLD = "westworld";

    public String audioUrl;
    /**
     * A new Random is made for each instance; it is printed by toString but not written to the
     * parcel, so a rebuilt copy gets its own new one.
     */
    public Random random = new Random();

    @Override
    public String toString() {
        // Builds one string from many fields, including the nested post and the Random instance.
        return "ChatShareInfo{" +
                "shareType=" + shareType +
                ", isFlash=" + isFlash +
                ", type=" + type +
                ", userAvatarColor='" + userAvatarColor + '\'' +
                ", userAvatarName='" + userAvatarName + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", postId=" + postId +
                ", songId=" + songId +
                ", userSignature='" + userSignature + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", songMid='" + songMid + '\'' +
                ", userIdEcpt='" + userIdEcpt + '\'' +
                ", postCount=" + postCount +
                ", userDayTime=" + userDayTime +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", linkType=" + linkType +
                ", tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", officialTag=" + officialTag +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", aiUserIdJson='" + aiUserIdJson + '\'' +
                ", post=" + post +
                ", shareContentWeibo='" + shareContentWeibo + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", random=" + random +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The media type goes as its enum ordinal, with -1 standing for null; for example, the
        // third MediaType constant is written as 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.userAvatarColor);
        dest.writeString(this.userAvatarName);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.postId);
        dest.writeString(this.userSignature);
        dest.writeInt(this.shareType);
        dest.writeString(this.userIdEcpt);
        dest.writeInt(this.postCount);
        dest.writeInt(this.userDayTime);
        dest.writeInt(this.officialTag);
        // The boolean goes as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFlash ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        dest.writeSerializable(this.post);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.linkType);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.aiUserIdJson);
        dest.writeString(this.shareImgUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.songId);
        dest.writeString(this.songMid);
        dest.writeString(this.icon);
        dest.writeString(this.subTitle);
        dest.writeString(this.businessType);
        dest.writeString(this.shareOutContent);
        dest.writeInt(this.beViewCnt);
        dest.writeInt(this.beChatUserCnt);
        dest.writeString(this.userInfoType);
    }

    /**
     * Mirrors writeToParcel step by step; reads cannot be skipped or reordered, because a parcel
     * is consumed in sequence.
     */
    public ChatShareInfo(Parcel in) {
        int tmpType = in.readInt();
        // -1 gives null; any other value indexes MediaType.values(), so the enum order must match
        // on writing and reading, or a stored ordinal maps to a different type.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.userAvatarColor = in.readString();
        this.userAvatarName = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.postId = in.readInt();
        this.userSignature = in.readString();
        this.shareType = in.readInt();
        this.userIdEcpt = in.readString();
        this.postCount = in.readInt();
        this.userDayTime = in.readInt();
        this.officialTag = in.readInt();
        // Any nonzero byte reads as true.
        this.isFlash = in.readByte() != 0;
        this.tagId = in.readString();
        this.tagName = in.readString();
        // The cast holds only if the serialized object is a Post, as writeToParcel writes it.
        this.post = (Post) in.readSerializable();
        this.thumbUrl = in.readString();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.linkType = in.readInt();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.aiUserIdJson = in.readString();
        this.shareImgUrl = in.readString();
        this.shareUrl = in.readString();
        this.songId = in.readInt();
        this.songMid = in.readString();
        this.icon = in.readString();
        this.subTitle = in.readString();
        this.businessType = in.readString();
        this.shareOutContent = in.readString();
        this.beViewCnt = in.readInt();
        this.beChatUserCnt = in.readInt();
        this.userInfoType = in.readString();
    }

    /**
     * Used by the framework to rebuild instances: createFromParcel runs the Parcel constructor,
     * and newArray makes an empty array of the given size.
     */
    public static final Creator<ChatShareInfo> CREATOR = new Creator<ChatShareInfo>() {
        @Override
        public ChatShareInfo createFromParcel(Parcel source) {
            return new ChatShareInfo(source);
        }

        @Override
        public ChatShareInfo[] newArray(int size) {
            return new ChatShareInfo[size];
        }
    };
}
