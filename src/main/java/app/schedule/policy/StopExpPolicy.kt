/*
 * Singleton ExpPolicy, used as the default interval choice in BasePolicy.
 */
package app.schedule.policy

/**
 * 执行一次，不重复执行
 * */
object StopExpPolicy : ExpPolicy() {

    override fun toString(): String {
        return "StopExpPolicy"
    }

}
