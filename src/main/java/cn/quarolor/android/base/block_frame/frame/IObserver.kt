package cn.quarolor.android.base.block_frame.frame

/**
 * 观察者
 */
interface IObserver<T> {
    /**
     * 响应数据变化
     */
    fun onChanged(value: T?)
}
