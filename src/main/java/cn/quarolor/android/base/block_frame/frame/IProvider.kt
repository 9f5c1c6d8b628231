package cn.quarolor.android.base.block_frame.frame

import cn.quarolor.android.base.block_frame.block.BlockKey

/**
 * 上下文
 */
interface IProvider {
    /**
     * 清空块内数据
     *
     */
    @Deprecated("已废弃，请使用clearX")
    fun clear()

    /**
     * Replacement for the deprecated clear.
     */
    fun clearX()

    /**
     * 传递并存储需要共享的数据
     *
     * @param value 数据
     */
    @Deprecated("已废弃，请使用provideX")
    fun provide(value: Any?)

    /**
     * Keyed replacement for the deprecated provide. The value is read back with getX using the
     * same key.
     */
    fun <T> provideX(key: BlockKey<T>?, value: T?)

    /**
     * 获取数据 优先从当前模块获取 当前模块为空则从父模块获取，以此类推
     *
     * @param T 数据的类型
     * @param clz 数据的类型
     * @return [block_frame][T]
     */
    @Deprecated("已废弃，请使用getX")
    fun <T> get(clz: Class<T>?): T?

    fun <T> getX(key: BlockKey<T>?): T?

    /**
     * 移除当前模块的数据 只移除当前模块 不会向上递归移除
     *
     * @param T 数据的类型
     * @param clz 数据的类型
     */
    @Deprecated("已废弃，请使用removeX")
    fun <T> remove(clz: Class<T>?)

    /**
     * Keyed replacement for the deprecated remove.
     */
    fun <T> removeX(key: BlockKey<T>?)

    /**
     * 观察类型为[T]的数据变更
     *
     * @param T 数据的类型
     * @param clz 数据的类型
     * @return [block_frame][Observable]
     */
    @Deprecated("已废弃，请使用observeX")
    fun <T> observe(clz: Class<T>): Observable<T>?

    fun <T> observeX(key:BlockKey<T>): Observable<T>?
}
