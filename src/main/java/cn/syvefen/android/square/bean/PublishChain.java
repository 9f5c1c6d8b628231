/*
 * Describes one file of a post on its way from the device to the server, and lets it cross process
 * boundaries through a Parcel or Java serialization. The base keeps the paths, the resulting url
 * and the media type; MediaChain and AudioChain add their own fields and parcel them after the
 * base's, while ImgChain and VideoChain only fix the type. getFilePath and getUploadPath prefer
 * the processed copy over the source, and the upload token is kept only in memory.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One file of a post on its way to the server: the local source, an optional processed
 * (compressed or converted) copy, the upload token and, once uploaded, its url.
 */
public class PublishChain implements Parcelable, Serializable {
    public String srcFile;
    /** Compressed or converted copy; uploaded instead of srcFile when set. */
    public String processFile;
    public String fileUri;
    public String originImagePath;
    public String url;
    public Media type;
    /**
     * Transient, and not written to the parcel either, so a copy rebuilt from a Parcel or a
     * serialized stream has a null token.
     */
    public transient UploadToken uploadToken;

    public PublishChain(String srcFile, Media type) {
        this.srcFile = srcFile;
        this.type = type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later field. Only the subclass constructors shown here call it.
     */
    protected PublishChain(Parcel in) {
        srcFile = in.readString();
        processFile = in.readString();
        fileUri = in.readString();
        originImagePath = in.readString();
        url = in.readString();
        String t = in.readString();
        // The type travels as its enum name, with null staying null; valueOf throws if the name is
        // not a Media constant.
        type = t == null ? null : Media.valueOf(t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcFile);
        dest.writeString(processFile);
        dest.writeString(fileUri);
        dest.writeString(originImagePath);
        dest.writeString(url);
        dest.writeString(type == null ? null : type.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSrcPath() {
        return srcFile;
    }

    /** The file to upload: the processed copy when there is one, else the source. */
    public String getFilePath() {
        // An empty string counts as no copy: with processFile "" and srcFile "/a.jpg" the result
        // is "/a.jpg".
        return TextUtils.isEmpty(processFile) ? srcFile : processFile;
    }

    public String getUploadPath() {
        return getFilePath();
    }

    public Media getType() {
        return type;
    }

    public Media getMediaType() {
        return type;
    }

    /** Upload module the token is requested for. */
    public Media getModule() {
        // Same value as getType and getMediaType: the media type doubles as the upload module.
        return type;
    }

    @Override
    public String toString() {
        // Leaves out fileUri, originImagePath and the token.
        return getClass().getSimpleName() + "{srcFile=" + srcFile + ", processFile=" + processFile + ", url=" + url + ", type=" + type + "}";
    }

    /**
     * 图片/视频素材
     */
    public static class MediaChain extends PublishChain {
        public ArrayList<MaterialsInfo> materialsInfoList;
        public boolean isFromSoulCamera;
        public String videoCoverUrl;
        /** Seconds (video). */
        public int duration;

        public MediaChain(String srcFile) {
            // Starts as IMAGE; type is a public field, so callers can change it afterwards.
            super(srcFile, Media.IMAGE);
        }

        @SuppressWarnings("unchecked")
        protected MediaChain(Parcel in) {
            super(in);
            // The list is whatever readSerializable builds, cast unchecked to
            // ArrayList<MaterialsInfo>.
            materialsInfoList = (ArrayList<MaterialsInfo>) in.readSerializable();
            // The boolean is carried as an int, 1 for true.
            isFromSoulCamera = in.readInt() == 1;
            videoCoverUrl = in.readString();
            duration = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base fields first, then these four in the same order the Parcel constructor reads
            // them.
            super.writeToParcel(dest, flags);
            dest.writeSerializable(materialsInfoList);
            dest.writeInt(isFromSoulCamera ? 1 : 0);
            dest.writeString(videoCoverUrl);
            dest.writeInt(duration);
        }

        public static final Creator<MediaChain> CREATOR = new Creator<MediaChain>() {
            @Override
            public MediaChain createFromParcel(Parcel in) {
                return new MediaChain(in);
            }

            @Override
            public MediaChain[] newArray(int size) {
                return new MediaChain[size];
            }
        };
    }

    /**
     * 音频素材，可带封面图或视频
     */
    public static class AudioChain extends PublishChain {
        public String imagePath;
        public String videoPath;
        public int duration;
        public ArrayList<MaterialsInfo> materialsInfoList;

        public AudioChain(String srcFile) {
            super(srcFile, Media.AUDIO);
        }

        protected AudioChain(Parcel in) {
            super(in);
            imagePath = in.readString();
            videoPath = in.readString();
            duration = in.readInt();
            // Read after duration because writeToParcel writes the list last here, unlike
            // MediaChain, where it comes first.
            materialsInfoList = (ArrayList<MaterialsInfo>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(imagePath);
            dest.writeString(videoPath);
            dest.writeInt(duration);
            dest.writeSerializable(materialsInfoList);
        }

        public static final Creator<AudioChain> CREATOR = new Creator<AudioChain>() {
            @Override
            public AudioChain createFromParcel(Parcel in) {
                return new AudioChain(in);
            }

            @Override
            public AudioChain[] newArray(int size) {
                return new AudioChain[size];
            }
        };
    }

    /**
     * 反馈图片
     */
    public static class ImgChain extends PublishChain {
        /**
         * Sets only the IMAGE type; it adds no fields of its own.
         */
        public ImgChain(String srcFile) {
            super(srcFile, Media.IMAGE);
        }
    }

    /**
     * 反馈视频
     */
    public static class VideoChain extends PublishChain {
        public int duration;

        public VideoChain(String srcFile) {
            super(srcFile, Media.VIDEO);
        }
    }
}
