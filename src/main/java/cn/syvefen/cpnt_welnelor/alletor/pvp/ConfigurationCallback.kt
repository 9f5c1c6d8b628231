/*
 * Reports a confirmed number type, fee gear and support mode, or a close.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

interface ConfigurationCallback {
    fun onConfirm(numType: Int?, feeGear: Int?, supportMode: Int?)

    fun onClose()
}
