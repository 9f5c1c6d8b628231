/*
 * Common result, code and message fields extended by response beans; @Parcelize skips these body
 * properties when parcelling.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
open class MusicMarketBaseBean : Parcelable {
    var result: Boolean = false
    var resCode: String = ""
    var resMsg: String = ""
}
