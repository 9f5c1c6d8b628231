package executors.task

/** A scheduled pool task that knows the delay it was scheduled with, so its real queue wait can be told apart. */
interface DelayedTask {
    var delayMillis: Long
}
