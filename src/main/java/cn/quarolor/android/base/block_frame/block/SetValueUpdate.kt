/*
 * Full-replace update: ignores the current value and returns the stored one.
 */
package cn.quarolor.android.base.block_frame.block

import cn.quarolor.android.base.block_frame.frame.IUpdate

internal class SetValueUpdate<T : Any?>
/**
 * 全量更新
 */(private val value: T?) : IUpdate<T> {
    override fun update(t: T?): T? {
        return value
    }
}
