/*
 * Serializable record of operator and bgUrlAuditStatus, defaulting to empty and 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class GmBackGround : Serializable {
    var operator: String = ""
    var bgUrlAuditStatus = 0
}
