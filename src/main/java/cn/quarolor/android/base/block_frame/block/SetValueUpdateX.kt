package cn.quarolor.android.base.block_frame.block

import cn.quarolor.android.base.block_frame.frame.IUpdate

internal class SetValueUpdateX<T : Any?>
/**
 * 全量更新
 */(private val value: T?) : IUpdate {
    override fun update(oldValue: Any?): Any? {
        return value
    }
}
