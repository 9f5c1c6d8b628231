/*
 * Three priority levels, declared from LOW to HIGH, so ordinal rises with priority.
 */
package cn.quarolor.android.lib.download.strategy

enum class JobPriority {
    LOW, NORMAL, HIGH
}
