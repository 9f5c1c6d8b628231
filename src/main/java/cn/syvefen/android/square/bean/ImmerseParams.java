/*
 * Bundles a post with an image index, source and tag strings, a follow flag, preview URLs, a
 * rectangle and a bitmap, and passes them as a Parcelable. Its only constructor reads from a
 * Parcel, so new instances come from CREATOR.
 */
package cn.syvefen.android.square.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.square.post.bean.Post;

import java.util.ArrayList;

/**
 * 沉浸式新参数
 */
public class ImmerseParams implements Parcelable {
    public Post post;
    public Bitmap enlargeBitmap;
    public Rect currentRect;
    public int imageIndex;
    public String source;
    public String tagName;
    public boolean follow;
    /**
     * Defaults to -1 and is not part of the parcel, so an instance rebuilt by CREATOR keeps -1.
     */
    public int immerseFragmentIndex = -1;
    public ArrayList<String> previewUrlList;

    /**
     * Reads in the same order writeToParcel writes: post, index, source, tag name, follow byte,
     * URL list, rectangle, bitmap. Any change to one side must be made on the other.
     */
    protected ImmerseParams(Parcel in) {
        post = (Post) in.readSerializable();
        imageIndex = in.readInt();
        source = in.readString();
        tagName = in.readString();
        follow = in.readByte() != 0;
        previewUrlList = in.createStringArrayList();
        currentRect = in.readParcelable(Rect.class.getClassLoader());
        enlargeBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(post);
        dest.writeInt(imageIndex);
        dest.writeString(source);
        dest.writeString(tagName);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeStringList(previewUrlList);
        dest.writeParcelable(currentRect, flags);
        dest.writeParcelable(enlargeBitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImmerseParams> CREATOR = new Creator<ImmerseParams>() {
        @Override
        public ImmerseParams createFromParcel(Parcel in) {
            return new ImmerseParams(in);
        }

        @Override
        public ImmerseParams[] newArray(int size) {
            return new ImmerseParams[size];
        }
    };
}
