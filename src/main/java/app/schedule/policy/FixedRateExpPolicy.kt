/*
 * Singleton ExpPolicy whose string form is its own name, used by DiscardOldFixedRatePolicy.
 */
package app.schedule.policy

/**
 * 无延迟，严格按照既定的间隔进行下次任务
 * */
object FixedRateExpPolicy : ExpPolicy() {

    override fun toString(): String {
        return "FixedRateExpPolicy"
    }


}
