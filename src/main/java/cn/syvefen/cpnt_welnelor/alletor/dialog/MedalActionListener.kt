/*
 * Declares two callbacks, one for picking a medal and one for sending it.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

interface MedalActionListener {
     fun onActionPick() // 选中
     fun onActionSend() // 送出
}
