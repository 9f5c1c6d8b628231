/*
 * Wraps a contract response: the base result fields plus an inner record of the contract between
 * producer and singer, with its time span and state.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class MusicMarketContractBean : MusicMarketBaseBean() {
    var data: MusicMarketInnerData? = null

    @SuppressLint("ParcelCreator")
    @Parcelize
    class MusicMarketInnerData : Parcelable {
        var contractId: Int = -1
        var createTime: Long = 0 // 合约创建时间
        var expireTime: Long = 0 // 合约失效时间
        var producer: MusicRoleModel? = null
        var singer: MusicRoleModel? = null
        /**
         * Matches the STATE_ constants below; -1 means no state has been set.
         */
        var state: Int = -1 // 合约状态，1，待签约；2，已签约；3，已终止;4, 已失效
        var signDay = 0 // 合约周期
    }

    /**
     * Codes compared against MusicMarketInnerData.state.
     */
    companion object {
        const val STATE_UN_SIGNED = 1 // 待签约
        const val STATE_SIGNED = 2 // 已签约
        const val STATE_BREAK_OFF_CONTRACT = 3 // 已终止
        const val STATE_EXPIRE = 4 // 合约失效
    }
}
