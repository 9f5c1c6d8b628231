package cn.syvefen.cpnt_welnelor.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only isSelected is mutable; playType and playName stay fixed after construction.
 */
@Parcelize
data class FeatureTagModel(
    val playType: Int = 0,
    val playName: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    companion object {
        const val TAG_KTV = 1
        const val TAG_PK = 2
        const val TAG_ACTION = 3
    }

    /**
     * Describe the kinds of special objects contained in the marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled by writeToParcel.
     */
    override fun describeContents(): Int {
        // Zero means the parceled form holds no file descriptors.
        return 0
    }
}
