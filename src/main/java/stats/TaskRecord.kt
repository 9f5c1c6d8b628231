package stats

/** One finished task of a monitored pool: the pool, the task's hash and tag, Rx or not, failed or not. */
data class TaskRecord(
    val poolName: String,
    val hash: Int,
    val tag: String?,
    val isRxTask: Boolean,
    val isError: Boolean
)
