package cn.quarolor.android.base.block_frame.frame

import androidx.annotation.Nullable

/**
 * 更新动作
 */
fun interface IUpdate<T> {
    /**
     * 通过旧数据[oldValue]进一步构造出新数据，返回的即新数据
     *
     * @param oldValue 旧数据
     * @return 新数据
     */
    fun update(@Nullable oldValue: T?): T?
}
