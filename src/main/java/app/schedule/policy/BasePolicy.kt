/*
 * Sealed base that pairs a repeat policy with an interval policy.
 */
package app.schedule.policy

sealed class BasePolicy(
    // 重复执行策略
    val repeatPolicy: RepeatPolicy = DiscardOldPolicy,
    // 执行间隔策略
    val expPolicy: ExpPolicy = StopExpPolicy
)
