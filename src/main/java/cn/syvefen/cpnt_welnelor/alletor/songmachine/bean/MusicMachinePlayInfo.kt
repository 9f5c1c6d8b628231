/*
 * Parcelable pair of activity info and song play info, both null by default and assignable only
 * within the class.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachinePlayInfo : Parcelable {
    var activityInfo : MusicMachineActivityInfo? = null
        private set

    var playInfo : MusicMachineInfo? = null
        private set
}
