/*
 * Holds one secondary category of group topics and lets it travel in an Android Parcel. The four
 * fields are written and read back in the same order.
 */
package cn.syvefen.android.component.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 群话题 二级分类
 */
public class ClassifyBean implements Parcelable {

    public String classifyName;
    public int classifyId;
    public boolean hasJuniorRank;
    public boolean isSelected;

    /**
     * The no-argument constructor leaves the name null, the id 0 and both flags false.
     */
    public ClassifyBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classifyName);
        dest.writeInt(this.classifyId);
        dest.writeByte(this.hasJuniorRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClassifyBean that = (ClassifyBean) o;
        return Objects.equals(classifyId, that.classifyId) &&
                Objects.equals(classifyName, that.classifyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(classifyId);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any nonzero byte is read as true.
     */
    protected ClassifyBean(Parcel in) {
        this.classifyName = in.readString();
        this.classifyId = in.readInt();
        this.hasJuniorRank = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel source) {
            return new ClassifyBean(source);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };
}
