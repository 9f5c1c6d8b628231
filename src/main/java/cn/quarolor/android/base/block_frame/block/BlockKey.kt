/*
 * Typed key compared by identity, since no equals is defined.
 */
package cn.quarolor.android.base.block_frame.block

class BlockKey<T: Any?>()
