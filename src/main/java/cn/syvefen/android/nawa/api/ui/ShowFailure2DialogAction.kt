/*
 * A no-argument function object that holds a NawaModelLoadHelper and calls invokeFailure when
 * invoked.
 */
package cn.syvefen.android.nawa.api.ui

internal class ShowFailure2DialogAction(private val helper: NawaModelLoadHelper) : () -> Unit {
    override fun invoke() {
        invokeFailure()
    }

    fun invokeFailure() {
    }
}
