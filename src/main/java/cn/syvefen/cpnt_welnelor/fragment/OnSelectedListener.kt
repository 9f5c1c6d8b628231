/*
 * Callback contract through which a background picker reads the selected background per classify
 * id, reports a new selection and asks whether selecting is allowed.
 */
package cn.syvefen.cpnt_welnelor.fragment

import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel

interface OnSelectedListener {
    fun getClassifySelectedBackgroundId(classifyId: Long?): Long?
    fun onBackgroundSelected(classifyId: Long?, dataModel: BackgroundDataModel?, needCallback: Boolean = true)
    fun canSelectBackground(): Boolean?
}
