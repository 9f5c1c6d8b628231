/*
 * Each call returns a new, empty, mutable map from string keys to state-list drawables.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.graphics.drawable.StateListDrawable

object IconStateDrawablesInitializer : () -> HashMap<String, StateListDrawable> {
    override fun invoke(): HashMap<String, StateListDrawable> = HashMap()
}
