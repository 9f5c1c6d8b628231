/*
 * Declares a single operation, showPartyClose, for implementers to provide.
 */
package cn.syvefen.cpnt_welnelor.alletor

interface ISlideContainer {

    fun showPartyClose()
}
