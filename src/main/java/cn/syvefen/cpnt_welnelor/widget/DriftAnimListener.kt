/*
 * Receives the notice model when its drift finishes or is cancelled.
 */
package cn.syvefen.cpnt_welnelor.widget

import cn.syvefen.cpnt_welnelor.bean.DriftNoticeModel

interface DriftAnimListener {
    fun onDriftEnd(model: DriftNoticeModel?)
}
