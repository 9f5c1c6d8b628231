package task

/**
 * What a pool reports about one of its tasks, running or queued: its tag and name, the seconds it
 * waited before it ran, whether it runs, when it started (uptime millis, or seconds since start in
 * a snapshot), whether it is an Rx task, and its extras.
 */
data class TaskInfo(
    val tag: String? = null,
    val name: String? = null,
    val costSeconds: Long = 0,
    val isRunning: Boolean = false,
    val startMillis: Long = 0,
    val isRxTask: Boolean = false,
    val extras: Map<String?, String?>? = null
)
