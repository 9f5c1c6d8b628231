/*
 * Singleton RepeatPolicy, used as the default repeat choice in BasePolicy.
 */
package app.schedule.policy

/**
 * 丢掉上次的任务
 */
object DiscardOldPolicy : RepeatPolicy() {

    override fun toString(): String {
        return "DiscardOldPolicy"
    }

}
