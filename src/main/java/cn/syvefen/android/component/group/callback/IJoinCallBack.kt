/*
 * Callback telling the caller whether joining finished with success or failure.
 */
package cn.syvefen.android.component.group.callback

interface IJoinCallBack {
    fun joinSuccess()

    fun joinFailed()
}
