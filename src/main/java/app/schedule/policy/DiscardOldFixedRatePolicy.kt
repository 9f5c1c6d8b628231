package app.schedule.policy

/**
 * 抛弃旧的任务，任务执行终止后按照FixedRate间隔执行
 * */
object DiscardOldFixedRatePolicy : BasePolicy(DiscardOldPolicy, FixedRateExpPolicy)
