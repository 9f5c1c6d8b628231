/*
 * Serializable holder for two status integers, both 0 until set.
 */
package cn.syvefen.android.component.goodgift.bean

import java.io.Serializable

class GoodGiftCodeBean : Serializable {
    var pinCodeStatus = 0

    var exchangeStatus = 0
}
