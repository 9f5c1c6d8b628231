/*
 * Holds a dynamic resource's source URL, name and id and moves them through an Android Parcel.
 * writeToParcel writes the fields in the order that the Parcel constructor reads them, and CREATOR
 * rebuilds instances through that constructor.
 */
package cn.quarolor.android.lib.dynamic.resources

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 动态化资源内容
 * */
@Keep
open class BaseResourcesBody() : Parcelable {
    var sourceUrl: String? = null

    /* 资源名称 */
    var name: String? = null

    /* 唯一id */
    var id: Int? = null

    constructor(parcel: Parcel) : this() {
        sourceUrl = parcel.readString()
        name = parcel.readString()
        id = parcel.readInt()
    }

    override fun toString(): String {
        return "BaseResourcesBody(downloadUrl=$sourceUrl, name=$name, id=$id)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeString(name)
        // A null id is written as 0, so after a round trip a missing id reads back as 0, not null.
        parcel.writeInt(id ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResourcesBody> {
        override fun createFromParcel(parcel: Parcel): BaseResourcesBody {
            return BaseResourcesBody(parcel)
        }

        override fun newArray(size: Int): Array<BaseResourcesBody?> {
            return arrayOfNulls(size)
        }
    }

}
