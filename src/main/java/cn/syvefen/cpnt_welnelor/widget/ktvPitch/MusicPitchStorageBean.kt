/*
 * Serializable holder pairing two nullable MusicPitch lists, pitches and showPitches, both null
 * until assigned.
 */
package cn.syvefen.cpnt_welnelor.widget.ktvPitch

import cn.syvefen.cpnt_welnelor.widget.lrc.bean.MusicPitch

import java.io.Serializable

class MusicPitchStorageBean : Serializable {
    var pitches: ArrayList<MusicPitch>? = null
    var showPitches: ArrayList<MusicPitch>? = null
}
