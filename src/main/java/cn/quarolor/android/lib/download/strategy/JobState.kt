/*
 * Three job states: default, started and cancel; this file defines no transitions between them.
 */
package cn.quarolor.android.lib.download.strategy

enum class JobState {
    DEFAULT, STARTED, CANCEL
}
