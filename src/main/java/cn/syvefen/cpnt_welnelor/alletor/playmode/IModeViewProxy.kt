/*
 * Gives callers the root View that a play mode's UI builds on.
 */
package cn.syvefen.cpnt_welnelor.alletor.playmode

import android.view.View

interface IModeViewProxy {

    fun getModeRootView(): View

}
