package cn.quarolor.android.base.block_frame.frame

/**
 * 观察者
 */
fun interface IObserver<T> {
    /**
     * 响应数据变化
     */
    fun onChanged(value: T?)
}
