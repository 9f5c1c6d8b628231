package cn.syvefen.android.component.setting.bean

import android.os.Parcel
import android.os.Parcelable
import cn.syvefen.lib.abtest.entities.ABValueSet

/**
 * One row of the AB debug list: an experiment key, its values in every source, and whether the
 * developer may edit it. Passed to ABTestDialog in its arguments, so the value set is written
 * field by field.
 */
class ABBean(val key: String, val valueSet: ABValueSet, val editable: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(valueSet.remote)
        dest.writeString(valueSet.dev)
        dest.writeString(valueSet.mock)
        dest.writeString(valueSet.local)
        dest.writeString(valueSet.areaId)
        dest.writeString(valueSet.description)
        dest.writeInt(if (editable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ABBean> {
        override fun createFromParcel(source: Parcel): ABBean {
            val key = source.readString() ?: ""
            val valueSet = ABValueSet(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString()
            )
            return ABBean(key, valueSet, source.readInt() == 1)
        }

        override fun newArray(size: Int): Array<ABBean?> = arrayOfNulls(size)
    }
}
