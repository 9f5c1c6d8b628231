/*
 * Parcelable holder for a resource URL and a jump URL, both defaulting to empty strings and
 * settable only inside the class.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachineActivityInfo : Parcelable {
    var resourceUrl: String? = ""
        private set
    var jumpUrl: String? = ""
        private set
}
