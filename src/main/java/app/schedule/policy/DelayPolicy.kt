/*
 * Singleton policy using the BasePolicy defaults of DiscardOldPolicy and StopExpPolicy.
 */
package app.schedule.policy

/**
 * 延时执行
 * */
object DelayPolicy : BasePolicy() {

    override fun toString(): String {
        return "DelayPolicy"
    }

}
