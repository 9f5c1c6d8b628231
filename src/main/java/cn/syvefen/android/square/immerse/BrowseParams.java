package cn.syvefen.android.square.immerse;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import cn.syvefen.android.square.post.bean.Post;

/**
 * What the post media browser (/square/BrowseActivity, extra "param") opens with: the post, the
 * index of the tapped picture, the page it was opened from, and the on-screen rectangles and
 * already loaded preview urls of the post's pictures for the entry animation.
 */
public class BrowseParams implements Parcelable {
    public Post post;
    public int index;
    public String source;
    public ArrayList<Rect> rects;
    public ArrayList<String> preUrls;

    public BrowseParams(Post post, int index, String source, ArrayList<Rect> rects, ArrayList<String> preUrls) {
        this.post = post;
        this.index = index;
        this.source = source;
        this.rects = rects;
        this.preUrls = preUrls;
    }

    protected BrowseParams(Parcel in) {
        post = (Post) in.readSerializable();
        index = in.readInt();
        source = in.readString();
        rects = in.createTypedArrayList(Rect.CREATOR);
        preUrls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(post);
        dest.writeInt(index);
        dest.writeString(source);
        dest.writeTypedList(rects);
        dest.writeStringList(preUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseParams> CREATOR = new Creator<BrowseParams>() {
        @Override
        public BrowseParams createFromParcel(Parcel in) {
            return new BrowseParams(in);
        }

        @Override
        public BrowseParams[] newArray(int size) {
            return new BrowseParams[size];
        }
    };
}
