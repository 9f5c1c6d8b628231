/*
 * Callback for a changed added count and for a window layout request.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

interface KtvActionListener {
    fun addedCountChanged(count: Int?)

    fun setWindowLayout()
}
