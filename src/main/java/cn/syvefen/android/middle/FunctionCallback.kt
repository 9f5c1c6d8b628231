/*
 * Callback with two outcomes, success or fail, neither carrying data.
 */
package cn.syvefen.android.middle

interface FunctionCallback {
    /**
     * 成功
     */
    fun success()

    /**
     * 失败
     */
    fun fail()
}
