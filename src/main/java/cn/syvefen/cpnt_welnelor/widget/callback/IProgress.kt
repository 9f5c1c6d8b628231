/*
 * Contract for a view with a progress value, a maximum and a secondary progress.
 */
package cn.syvefen.cpnt_welnelor.widget.callback

interface IProgress {
    var progress: Int

    fun setMax(max: Int)

    fun setSecondProgress(progress: Int)
}
