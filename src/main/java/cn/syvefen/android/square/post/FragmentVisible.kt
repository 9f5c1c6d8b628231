/*
 * Declares a single query that reports whether a fragment is currently visible.
 */
package cn.syvefen.android.square.post

interface FragmentVisible {
    fun isFragmentVisible(): Boolean
}
