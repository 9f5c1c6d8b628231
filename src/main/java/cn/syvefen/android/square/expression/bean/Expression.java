package cn.syvefen.android.square.expression.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One expression (custom sticker image) of the user's collection or of an expression pack:
 * id, the pack it belongs to, the image URL (packUrl) and its size. Parcelable, as the expression
 * screens pass lists of them in intents.
 */
public class Expression implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long packId;
    public String packUrl;
    public int width;
    public int height;

    public Expression() {
    }

    protected Expression(Parcel in) {
        id = in.readLong();
        packId = in.readLong();
        packUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(packId);
        dest.writeString(packUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /** An expression is one and the same by its id (the id that the move and delete requests send). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && ((Expression) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Expression> CREATOR = new Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel in) {
            return new Expression(in);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };
}
